/*
 * Reports the JVM architecture as the exit status: 64 if os.arch contains "64", 32 otherwise, and
 * 1 if it is unset or blank.
 */
package ru.normevel.core;

public class JavaArch
{

    public static void main(String[] args)
    {
	
	int i = 1;
	String arch = System.getProperty("os.arch");
	
	if (arch != null && (arch = arch.trim()).length() > 0)
	{
	    if (arch.contains("64")) i = 64; else i = 32;
	}
	
	System.exit(i);
    }

}
