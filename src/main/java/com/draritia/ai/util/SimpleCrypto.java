/*
 * AES-CBC helpers that turn a seed string into a 128-bit key and carry ciphertext as uppercase hex
 * text. The string encrypt hex-encodes what doFinal returns for the string's default-charset
 * bytes, and the string decrypt reverses this through toByte, doFinal and new String. Each doFinal
 * call builds a fresh Cipher, so calls share no state.
 */
package com.draritia.ai.util;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Simple AES crypto
 */
public class SimpleCrypto {

    public static String encrypt(byte[] rawKey, String string) throws Exception {
        byte[] result = encrypt(rawKey, string.getBytes());
        return toHex(result);
    }

    public static String decrypt(byte[] rawKey, String string) throws Exception {
        byte[] encrypted = toByte(string);
        byte[] result = decrypt(rawKey, encrypted);
        return new String(result);
    }

    /**
     * Seeds a SHA1PRNG generator with the seed's default-charset bytes and asks an AES
     * KeyGenerator for a 128-bit key, so the returned array holds 16 bytes.
     */
    public static byte[] getRawKey(String seed) throws Exception {
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
        sr.setSeed(seed.getBytes());
        kgen.init(128, sr);
        SecretKey skey = kgen.generateKey();
        return skey.getEncoded();
    }

    public static byte[] encrypt(byte[] raw, byte[] clear) throws Exception {
        return doFinal(Cipher.ENCRYPT_MODE, raw, clear);
    }

    public static byte[] decrypt(byte[] raw, byte[] encrypted) throws Exception {
        return doFinal(Cipher.DECRYPT_MODE, raw, encrypted);
    }

    /**
     * The same raw array serves as both key and IV, so it must be exactly 16 bytes, the AES block
     * size; a 24- or 32-byte key fails at init. With PKCS5 padding, 5 input bytes encrypt to 16
     * bytes and 16 input bytes encrypt to 32.
     */
    public static byte[] doFinal(int encryptMode, byte[] raw, byte[] any) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // the key bytes double as the IV
        IvParameterSpec iv = new IvParameterSpec(raw);
        cipher.init(encryptMode, skeySpec, iv);
        return cipher.doFinal(any);
    }

    public static String toHex(String txt) {
        return toHex(txt.getBytes());
    }

    public static String fromHex(String hex) {
        return new String(toByte(hex));
    }

    /**
     * Reads two hex digits per byte, so an odd-length string loses its last digit; "FF" parses to
     * 255, which byteValue turns into -1.
     */
    public static byte[] toByte(String hexString) {
        int len = hexString.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++) {
            result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2), 16).byteValue();
        }
        return result;
    }

    public static String toHex(byte[] buf) {
        if (buf == null) {
            return "";
        }
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendHex(result, buf[i]);
        }
        return result.toString();
    }

    private final static String HEX = "0123456789ABCDEF";

    private static void appendHex(StringBuffer sb, byte b) {
        // The mask after the shift strips sign extension: byte -1 shifts to -1 and masks to 15,
        // giving "FF", while 0x3C gives "3C".
        sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
    }

}
