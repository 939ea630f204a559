/*
 * Decrypts data encrypted with the JDK's Blowfish/ECB/PKCS5Padding through BlowfishStreams.
 */
package ru.norrotix;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.InvalidKeyException;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import org.junit.jupiter.api.Test;

class BlowfishStreamsTest
{
    private static final byte[] key = "test key".getBytes();
    
    private static void assertRoundTrip(byte[] plain) throws Exception
    {
        Cipher c = Cipher.getInstance("Blowfish/ECB/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "Blowfish"));
        InputStream in = BlowfishStreams.decryptStream(new ByteArrayInputStream(c.doFinal(plain)), key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1) out.write(b);
        assertArrayEquals(plain, out.toByteArray());
    }
    
    @Test
    void decryptsWholeAndShortBlocks() throws Exception
    {
        assertRoundTrip("sixteen bytes!!!".getBytes());
        assertRoundTrip("short".getBytes());
    }
    
    @Test
    void emptyKeyIsRefused()
    {
        assertThrows(InvalidKeyException.class, 
            () -> BlowfishStreams.decryptStream(new ByteArrayInputStream(new byte[8]), new byte[0]));
    }
}
