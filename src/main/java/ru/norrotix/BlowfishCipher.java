/*
 * Block cipher engine backed by the JDK's JCE, in ECB mode without padding, one block at a time.
 */
package ru.norrotix;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class BlowfishCipher extends CipherEngine
{
    private Cipher cipher;
    
    // operation true sets the cipher up for decryption, false for encryption.
    @Override
    final void init(boolean operation, String algo, byte[] keyBytes) throws InvalidKeyException
    {
        if (keyBytes == null || keyBytes.length == 0) throw new InvalidKeyException("empty key");
        
        try
        {
            cipher = Cipher.getInstance(algo + "/ECB/NoPadding");
            cipher.init(operation ? Cipher.DECRYPT_MODE : Cipher.ENCRYPT_MODE, 
                new SecretKeySpec(keyBytes, algo));
        }
        
        catch (InvalidKeyException e) { throw e; }
        
        catch (GeneralSecurityException e) { throw new IllegalStateException(e); }
    }
    
    @Override
    final void processBlock(byte[] in, int inOffset, byte[] out, int outOffset)
    {
        try
        {
            cipher.update(in, inOffset, 8, out, outOffset);
        }
        
        catch (GeneralSecurityException e) { throw new IllegalStateException(e); }
    }
}
