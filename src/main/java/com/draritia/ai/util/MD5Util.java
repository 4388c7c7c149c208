package com.draritia.ai.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a string, as the API's sign.
 */
public class MD5Util {
    /**
     * The lower-case hex MD5 of the string's UTF-8 bytes.
     */
    public static String encode(String text) {
        try {
            // MD5 gives 16 bytes, hence 32 hex characters. A null text throws.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // %02x keeps leading zeros and prints a byte in 0..255, so 0x0a gives "0a" and -1
                // gives "ff".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not an expected path.
            throw new IllegalStateException(e);
        }
    }
}
