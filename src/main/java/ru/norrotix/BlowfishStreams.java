/*
 * Entry point that wraps an InputStream in a Blowfish-decrypting stream using the caller's key.
 */
package ru.norrotix;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;

public final class BlowfishStreams
{
    private static Charset charset = Charset.forName("UTF8");
    
    private static final byte[] keyBytes = "KEY_CHANGE".getBytes(charset);
    /**
     * Byte count of keyBytes in UTF-8.
     */
    public static final int keyLength = keyBytes.length;
    
    public static InputStream decryptStream
    (InputStream in, byte[] key) throws InvalidKeyException 
    {
        return new BlowfishInputStream(in, key);
    }
    
}
