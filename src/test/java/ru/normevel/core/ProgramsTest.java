/*
 * Runs JavaArch and JavaVer in a child JVM and checks their exit status and output.
 */
package ru.normevel.core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.Scanner;
import org.junit.jupiter.api.Test;

class ProgramsTest
{
    /**
     * Launches the JVM running the tests, with the test class path and one -D property, merging
     * error output into standard output so the single stream carries everything printed.
     */
    private static Process start(String property, Class<?> main) throws Exception
    {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        return new ProcessBuilder(java, property, "-cp", System.getProperty("java.class.path"), 
            main.getName()).redirectErrorStream(true).start();
    }
    
    @Test
    void javaArchExitsWithTheArchitecture() throws Exception
    {
        assertEquals(64, start("-Dos.arch=amd64", JavaArch.class).waitFor());
        assertEquals(32, start("-Dos.arch=x86", JavaArch.class).waitFor());
        // A blank os.arch matches neither case and must give exit status 1.
        assertEquals(1, start("-Dos.arch= ", JavaArch.class).waitFor());
    }
    
    @Test
    void javaVerPrintsTheDigitItExitsWith() throws Exception
    {
        // -Dx=1 only fills the property argument that start requires.
        Process p = start("-Dx=1", JavaVer.class);
        int printed = new Scanner(p.getInputStream()).nextInt();
        assertEquals(printed, p.waitFor());
        // On a 1.8 runtime the expected digit is 8, on any other 0.
        assertEquals(System.getProperty("java.version").startsWith("1.8") ? 8 : 0, printed);
    }
}
