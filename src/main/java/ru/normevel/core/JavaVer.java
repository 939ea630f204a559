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
	Matcher m = vp.matcher(ver);
	int i = -1;
	
	if (m.find()) i = Integer.valueOf(m.group(1));
	
	System.out.println(i);
	System.exit(i);
	
    }
    
    private static final Pattern vp = Pattern.compile("\\d\\.(\\d)\\..*");

}
