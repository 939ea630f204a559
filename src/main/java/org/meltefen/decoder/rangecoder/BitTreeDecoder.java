/*
 * Decodes fixed-width symbols through a RangeDecoder, walking a binary tree of adaptive
 * probabilities in which the node index is built from the bits already read.
 */
package org.meltefen.decoder.rangecoder;

import java.io.IOException;

public final class BitTreeDecoder
{
    private int numBits;
    
    
    private short[] probs;
    

    public BitTreeDecoder(int numBits)
    {
        this.numBits = numBits;
        this.probs   = new short[1 << numBits];
    }
    
    
    public final void reset()
    {
        RangeDecoder.initProbs(probs);
    }

    
    public final int decode(RangeDecoder rc) throws IOException
    {
        int m = 1;
        for (int i = numBits; i != 0; i--) 
            m = (m << 1) + rc.decodeBit(probs, m);
        
        // m starts at 1 and gains one bit per step, so it ends in [1 << numBits, 2 << numBits).
        // Subtracting the top bit leaves the symbol: with numBits 3 and bits 1,0,1, m becomes 13
        // and the result is 5.
        return m - (1 << numBits);
    }
    
    // Decodes the bits least significant first.
    public final int reverseDecode(RangeDecoder rc) throws IOException
    {
        int bit = 0, m = 1, symbol = 0;
        for (int i = 0; i < numBits; i++)
        {
            bit = rc.decodeBit(probs, m);
            m <<= 1;
            m += bit;
            // The tree index m still grows from the top, but each bit lands at position i of
            // symbol, so the first bit read becomes bit 0.
            symbol |= (bit << i);
        }
        
        return symbol;
    }
    
    
}
