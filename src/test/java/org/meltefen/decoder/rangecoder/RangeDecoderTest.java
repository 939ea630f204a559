/*
 * Decodes bits and bit-tree symbols encoded by the range encoder of org.tukaani:xz.
 */
package org.meltefen.decoder.rangecoder;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import org.junit.jupiter.api.Test;
import org.tukaani.xz.ArrayCache;
import org.tukaani.xz.rangecoder.RangeCoder;
import org.tukaani.xz.rangecoder.RangeEncoderToBuffer;

/**
 * The encoder and decoder must make the same calls in the same order, starting from equally
 * initialized probabilities, or the decoded values drift apart.
 */
class RangeDecoderTest
{
    @Test
    void decodesWhatTheEncoderWrote() throws Exception
    {
        RangeEncoderToBuffer enc = new RangeEncoderToBuffer(1 << 12, ArrayCache.getDummyCache());
        short[] probs = new short[2];
        // Eight probabilities make a three-bit tree, so symbols 0 to 7 fit; this one array codes
        // both 5 and 2, and the decoder's tree is reused the same way.
        short[] tree = new short[8];
        short[] reverse = new short[8];
        RangeCoder.initProbs(probs);
        RangeCoder.initProbs(tree);
        RangeCoder.initProbs(reverse);
        int[] bits = {1, 0, 0, 1, 1, 1, 0, 1};
        for (int bit : bits) enc.encodeBit(probs, 1, bit);
        // Direct bits use no probabilities; 0x2A5 is 677, which fits in the ten bits requested.
        enc.encodeDirectBits(0x2A5, 10);
        enc.encodeBitTree(tree, 5);
        enc.encodeBitTree(tree, 2);
        enc.encodeReverseBitTree(reverse, 6);
        // finish flushes the encoder's pending bytes; without it the buffer written next would end
        // early.
        enc.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        enc.write(out);
        
        RangeDecoder rc = new RangeDecoder();
        rc.setStream(new ByteArrayInputStream(out.toByteArray()));
        rc.init();
        short[] decProbs = new short[2];
        RangeDecoder.initProbs(decProbs);
        for (int bit : bits) assertEquals(bit, rc.decodeBit(decProbs, 1));
        assertEquals(0x2A5, rc.decodeDirectBits(10));
        BitTreeDecoder treeDecoder = new BitTreeDecoder(3);
        BitTreeDecoder reverseDecoder = new BitTreeDecoder(3);
        treeDecoder.reset();
        reverseDecoder.reset();
        assertEquals(5, treeDecoder.decode(rc));
        assertEquals(2, treeDecoder.decode(rc));
        // The reverse tree sends the least significant bit first, so 6 goes out as 0, 1, 1.
        assertEquals(6, reverseDecoder.reverseDecode(rc));
    }
}
