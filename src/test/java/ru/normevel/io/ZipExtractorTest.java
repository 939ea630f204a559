/*
 * Extracts zips made in the test and saves streams through FileSaver.
 */
package ru.normevel.io;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ZipExtractorTest
{
    /**
     * JUnit supplies a fresh temporary folder for each test and deletes it afterwards.
     */
    @TempDir
    Path dir;
    
    /**
     * Builds a zip in memory in which every entry holds its own name's bytes, so tests can compare
     * contents with names; with no names it has no entries.
     */
    private static InputStream zip(String... names) throws IOException
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the ZipOutputStream writes the zip's central directory, so the bytes are taken
        // only after the try block.
        try (ZipOutputStream z = new ZipOutputStream(bytes))
        {
            for (String name : names)
            {
                z.putNextEntry(new ZipEntry(name));
                z.write(name.getBytes());
            }
        }
        return new ByteArrayInputStream(bytes.toByteArray());
    }
    
    @Test
    void extractsFilesButNothingOutsideTheTarget() throws Exception
    {
        File dst = dir.resolve("dst").toFile();
        // Since dst lies inside dir, the entry ../outside.txt would land at dir/outside.txt, which
        // the check below proves was not written.
        assertTrue(ZipExtractor.extract(zip("a.txt", "sub/b.txt", "../outside.txt"), dst, null, true));
        assertEquals("a.txt", new String(Files.readAllBytes(dst.toPath().resolve("a.txt"))));
        assertEquals("sub/b.txt", new String(Files.readAllBytes(dst.toPath().resolve("sub/b.txt"))));
        assertFalse(Files.exists(dir.resolve("outside.txt")));
        // A zip with no entries makes extract return false.
        assertFalse(ZipExtractor.extract(zip(), dir.resolve("empty").toFile(), null, true));
    }
    
    /**
     * Records close instead of closing, so a test can see whether FileSaver closed its input.
     */
    private static class Input extends ByteArrayInputStream
    {
        boolean closed;
        
        Input(byte[] data) { super(data); }
        
        @Override
        public void close() { closed = true; }
    }
    
    @Test
    void fileSaverSavesAndClosesOnlyWhenAsked() throws Exception
    {
        File out = dir.resolve("out.bin").toFile();
        Input in = new Input(new byte[] {1, 2, 3});
        FileSaver.INSTANCE.write(out, in, false, false);
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(out.toPath()));
        assertFalse(in.closed);
        in = new Input(new byte[] {4});
        FileSaver.INSTANCE.write(out, in, true, false);
        assertArrayEquals(new byte[] {4}, Files.readAllBytes(out.toPath()));
        assertTrue(in.closed);
    }
    
    @Test
    void fileSaverThrowsOnlyWithoutNoException() throws Exception
    {
        File out = dir.resolve("out.bin").toFile();
        // Only read() is overridden; the array reads that InputStream builds on it throw the same
        // way.
        InputStream broken = new InputStream()
        {
            @Override
            public int read() throws IOException { throw new IOException("broken"); }
        };
        // With the last argument true the read failure is swallowed; with false it reaches the
        // caller.
        FileSaver.INSTANCE.write(out, broken, false, true);
        assertThrows(IOException.class, () -> FileSaver.INSTANCE.write(out, broken, false, false));
    }
}
