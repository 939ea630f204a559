/*
 * Destination for a stream written into a file.
 */
package ru.normevel.io;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public interface FileSink
{
    /**
     * close and noException are passed through unchanged, with the meaning FileSaver gives them.
     */
    void write 
    (File out, InputStream in, boolean close, boolean noException)
    throws IOException; 
}
