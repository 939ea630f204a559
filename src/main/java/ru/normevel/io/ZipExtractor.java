/*
 * Unpacks a zip stream into a directory, keeping only entries whose canonical path lies inside it.
 * Each file entry is written through FileSaver, which leaves the shared ZipInputStream open so the
 * next entry can be read.
 */
package ru.normevel.io;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import ru.normevel.core.naming.NameProvider;

public final class ZipExtractor
{
    static
    {
        new ExtractorHelper();
    }
    
    public static boolean extract
    (InputStream blowIS, File dstDir, NameProvider names, boolean close) 
    throws IOException
    {
        // no mapper is applied here, so entries keep their own names
        NameProvider mapper = null;
        
        dstDir.mkdirs();
        // A canonical path resolves ".." and links, so the prefix test below compares real
        // locations.
        Path dstPath = dstDir.getCanonicalFile().toPath();
        
        ZipInputStream zis = new ZipInputStream(blowIS);
        ZipEntry ze;
        int count = 0;
        
        try
        {
            while ((ze = zis.getNextEntry()) != null)
            {
                // Counts every entry, skipped ones included.
                count++;
            
                String file = ze.getName();
            
                if (mapper != null) file = mapper.mapName();
            
                if (file == null) continue;
            
                File newFile = new File(dstDir, file);
            
                // skip entries that would end up outside the target directory
                if (!newFile.getCanonicalFile().toPath().startsWith(dstPath)) continue;
            
                if (ze.isDirectory()) { newFile.mkdir(); continue; }
            
                // Creates missing parent directories, since entries can name nested files without
                // separate directory entries.
                newFile.getParentFile().mkdirs();
            
                // close is false so zis stays open for later entries. noException is true, so a
                // failed entry is printed and extraction goes on.
                FileSaver.INSTANCE.write(newFile, zis, false, true);
            }
        }
        
        finally
        {
            zis.close();
        }
        
        // Returns true if the archive held at least one entry, even when every entry was skipped.
        if (count > 0) return true;
        
        return false;
    }
}
