/*
 * Writes an InputStream into a file through a buffered stream, optionally reporting copy failures
 * instead of throwing them.
 */
package ru.normevel.io;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;


public final class FileSaver implements FileSink
{

    /**
     * The constructor is private, so this is the only instance.
     */
    public static final FileSaver INSTANCE = new FileSaver();
    
    
    @Override
    public final void write 
    (File out, InputStream in, boolean close, boolean noException) 
    throws IOException
    {
        BufferedOutputStream bos = null;
        
        try
        {
            bos = new BufferedOutputStream(new FileOutputStream(out));
            
            // Copies in 1024-byte chunks and passes the close flag through to the copy routine.
            org.meltefen.decoder.StreamUtils.copy(in, bos, buffersize, close);
        }
        
        catch (IOException e) 
        {
            // With noException set, the error is printed and the method returns normally.
            if (!noException) throw e; else e.printStackTrace();
        }
        
        finally
        {
            // This method closes bos itself only when close is false. Close errors are printed, not
            // thrown.
            if (!close && bos != null) 
            {
                try { bos.close(); } 
            
                catch (IOException e) { e.printStackTrace(); }
            }
        }
        
    }
    
    private FileSaver() {}
    
    private static final int buffersize = 1024;
}
