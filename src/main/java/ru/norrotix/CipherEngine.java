/*
 * Contract for a block cipher: initialise once with a key, then transform single blocks.
 */
package ru.norrotix;

import java.security.InvalidKeyException;

abstract class CipherEngine
{
    abstract void init(boolean operation, String algo, byte[] keyBytes) throws InvalidKeyException;  
    abstract void processBlock(byte[] in, int inOffset, byte[] out, int outOffset); 
}
