/*
 * Prints the digit after the first "digit." in java.version and exits with it, or -1 if there is
 * no match. For "1.8.0_292" it gives 8. For "17.0.2" the match starts at "7." and gives 0.
 */
package ru.normevel.core;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JavaVer
{

    public static void main(String[] args)
    {
	
	String ver = System.getProperty("java.version");
	Matcher m = versionPattern.matcher(ver);
	int digit = -1;
	
	if (m.find()) digit = Integer.valueOf(m.group(1));
	
	System.out.println(digit);
	System.exit(digit);
	
    }
    
    private static final Pattern versionPattern = Pattern.compile("\\d\\.(\\d)\\..*");

}
