/*
 * Stream helpers: copies one stream into another through a buffer.
 */
package org.meltefen.decoder;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils
{
    // Copies every byte of in to out. With close set, both streams are closed afterwards.
    public static void copy
    (InputStream in, OutputStream out, int bufferSize, boolean close)
    throws IOException
    {
        try
        {
            byte[] buffer = new byte[bufferSize];
            int len;
            
            while ((len = in.read(buffer)) != -1) out.write(buffer, 0, len);
        }
        
        finally
        {
            if (close)
            {
                try { in.close(); } finally { out.close(); }
            }
        }
    }
    
    private StreamUtils() {}
}
