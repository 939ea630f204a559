/*
 * Implements a binary range decoder over an InputStream, with 11-bit adaptive probabilities.
 * setStream must come before init, which loads the first five bytes into code. After each bit,
 * decodeBit and decodeDirectBits renormalise by shifting in a byte whenever range falls below
 * 2^24.
 */
package org.meltefen.decoder.rangecoder;

import java.io.IOException;
import java.io.InputStream;


public final class RangeDecoder
{
    private int range;
    
    
    private int code; 
    

    private InputStream inStream;
    
    public final void setStream(InputStream stream) { inStream = stream; }
    
    public final void releaseStream() { inStream = null; }
    
    
    public final void init() throws IOException
    {
        code = 0;
        // -1 sets every bit of range, the widest interval a 32-bit int can hold.
        range = -1;
        // Five shifts of 8 push the first byte out of the 32-bit int, so only the last four bytes
        // remain in code.
        for(int i = 0; i < 5; i++) code = (code << 8) | inStream.read();
    }
    
    public final int decodeDirectBits(int count) throws IOException
    {
        int result = 0;
        for(int i = count; i != 0; i--)
        {
            range >>>= 1;
            // t is the sign bit of code - range: 1 when code is below range, which decodes a 0
            // bit. Otherwise t - 1 is all ones, so range is subtracted.
            int t = (code - range) >>> 31;
            code -=  range & (t - 1);
            result = (result << 1) | (1 - t);
            
            if ((range & 0xff000000) == 0)
            {
                code = (code << 8) | inStream.read();
                range <<= 8;
            }
        }
        return result;
    }
    
    public final int decodeBit(short[] probs, int index) throws IOException
    {
        int prob = probs[index];
        // Scales the probability (out of 2048) to the current range. With prob 1024, the bound is
        // about half of range.
        int newBound = (range >>> 11) * prob;
        
        // unsigned comparison of code and newBound
        if ((code ^ 0x80000000) < (newBound ^ 0x80000000))
        {
            range = newBound;
            // Moves prob a thirty-second of the way toward 2048, making a 0 more likely next time.
            // From 1024 it rises to 1056.
            probs[index] = (short)(prob + ((1 << 11) - prob >>> 5));
            
            if ((range & 0xff000000) == 0)
            {
                code = (code << 8) | inStream.read();
                range <<= 8;
            }
            return 0;
        }
        
        
        range -= newBound;
        code -= newBound;
        // Moves prob a thirty-second of the way toward 0. From 1024 it falls to 992.
        probs[index] = (short)(prob - (prob >>> 5));
        
        if ((range & 0xff000000) == 0)
        {
            code = (code << 8) | inStream.read();
            range <<= 8;
        }
        return 1;
    }
    
    static public void initProbs(short[] probs) 
    {
        // 1 << 10 is 1024, half of the 2048 scale, so both bit values start equally likely.
        for (int i = 0; i < probs.length; i++) probs[i] = (1 << 10);
    }
    
    
}
