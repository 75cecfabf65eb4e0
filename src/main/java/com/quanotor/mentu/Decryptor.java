/*
 * Exposes one static decrypt that hands data and key to a shared StringFog XOR implementation and
 * returns the resulting string.
 */
package com.quanotor.mentu;

import com.github.megatronking.stringfog.xor.StringFogImpl;

public final class Decryptor {
    private static final StringFogImpl stringFog = new StringFogImpl();

    public static String decrypt(byte[] data, byte[] key) {
        return stringFog.decrypt(data, key);
    }
}
