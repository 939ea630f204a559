/*
 * Reports the JVM architecture as the exit status: 64 if os.arch contains "64", 32 otherwise, and
 * 1 if it is unset or blank.
 */
package ru.normevel.core;

public class JavaArch
{

    public static void main(String[] args)
    {
	
	int status = 1;
	String arch = System.getProperty("os.arch");
	
	if (arch != null && (arch = arch.trim()).length() > 0)
	{
	    if (arch.contains("64")) status = 64; else status = 32;
	}
	
	System.exit(status);
    }

}
