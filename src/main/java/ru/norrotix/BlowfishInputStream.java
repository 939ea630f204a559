/*
 * Decrypts a stream eight bytes at a time, keeping one encrypted block read ahead so the final
 * block can be spotted. When the source ends, the last decrypted byte gives the number of padding
 * bytes, and read stops before them.
 */
package ru.norrotix;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;

final class BlowfishInputStream extends InputStream
{
    
    private BlowfishCipher cipher;
    private byte[] nextBlock;
    private byte[] block;
    
    private InputStream src;
    private int padding = 0;
    private int pos = 0;
    private boolean firstBlock = true;
    
    public BlowfishInputStream
    (InputStream s, byte[] key) throws InvalidKeyException 
    {
        cipher = new BlowfishCipher();
        nextBlock = new byte[8];
        block = new byte[8];
        
        src = s;
        cipher.init(true,"Blowfish",key);
    }
    
    @Override
    public final int read() throws IOException
    {
        
        // With padding p, only bytes 0 to 7 - p of the final block are data. For p = 3, positions
        // 0 to 4 are returned and position 5 gives -1.
        if(this.padding > 0 && this.pos >= 8 - this.padding) return -1;
        
        if(firstBlock || this.pos >= 8)
        {
            if(firstBlock)
            {
                // The first call has no read-ahead block yet, so it fills block directly.
                readBlock(block);
                firstBlock = false;
            }
            else
                System.arraycopy(this.nextBlock, 0, this.block, 0, 8); 
            
            // read ahead one block to detect the last one
            int len = readBlock(this.nextBlock);
            byte[] res = new byte[8];
            
            cipher.processBlock(this.block, 0, res, 0);
            
            // res replaces block, so the plaintext is what read returns from.
            this.block = res;
            
            // the last byte of the final block holds the padding length
            if(len < 0) this.padding = this.block[7];
            
            this.pos = 0;
        }
        
        // A padding of 8 means the whole final block is padding, so nothing from it is returned.
        if(this.padding == 8) return -1;
            
        return this.block[this.pos++] & 0xFF;
    }
    
    // Reads until b holds eight bytes or the source ends, since one read may return fewer.
    // Returns the byte count, or -1 when the source had none left.
    private int readBlock(byte[] b) throws IOException
    {
        int n = 0, r;
        while (n < 8 && (r = src.read(b, n, 8 - n)) >= 0) n += r;
        return n == 0 ? -1 : n;
    }
    
}
