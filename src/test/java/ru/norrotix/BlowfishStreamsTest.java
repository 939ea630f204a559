/*
 * Decrypts data encrypted with the JDK's Blowfish/ECB/PKCS5Padding through BlowfishStreams.
 */
package ru.norrotix;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import org.junit.jupiter.api.Test;

class BlowfishStreamsTest
{
    private static final byte[] key = "test key".getBytes();
    
    /**
     * Encrypts with the JDK's padded Blowfish and decrypts through BlowfishStreams, optionally
     * from a source that trickles bytes.
     */
    private static void assertRoundTrip(byte[] plain, boolean trickle) throws Exception
    {
        Cipher c = Cipher.getInstance("Blowfish/ECB/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "Blowfish"));
        // PKCS5 padding always adds 1 to 8 bytes, so the ciphertext is the next multiple of 8
        // above the plaintext length.
        InputStream src = new ByteArrayInputStream(c.doFinal(plain));
        if (trickle) src = new FilterInputStream(src)
        {
            // gives at most three bytes per call, as a network stream may
            @Override
            public int read(byte[] b, int off, int len) throws IOException
            {
                return super.read(b, off, Math.min(len, 3));
            }
        };
        InputStream in = BlowfishStreams.decryptStream(src, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1 && out.size() <= plain.length) out.write(b);
        assertArrayEquals(plain, out.toByteArray());
    }
    
    @Test
    void decryptsWholeAndShortBlocks() throws Exception
    {
        // Sixteen bytes fill two blocks and get a whole padding block, 24 bytes in all; "short" is
        // five bytes padded with three.
        assertRoundTrip("sixteen bytes!!!".getBytes(), false);
        assertRoundTrip("short".getBytes(), false);
    }
    
    @Test
    void decryptsWhenTheSourceGivesShortReads() throws Exception
    {
        // Twenty-three bytes encrypt to 24, which at three bytes per read takes at least eight
        // reads of the source.
        assertRoundTrip("twenty-three bytes long".getBytes(), true);
    }
    
    @Test
    void emptyKeyIsRefused()
    {
        // The lambda calls only decryptStream, so the empty key must be refused by that call.
        assertThrows(InvalidKeyException.class, 
            () -> BlowfishStreams.decryptStream(new ByteArrayInputStream(new byte[8]), new byte[0]));
    }
}
