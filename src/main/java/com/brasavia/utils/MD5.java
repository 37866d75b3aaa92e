/*
 * Computes MD5 digests of byte arrays, and of strings as hex text built by toHex.
 */
package com.brasavia.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要
 */
public class MD5 {

    /**
     * Gets a fresh MessageDigest on each call, so calls from several threads share no digest
     * state.
     */
    public static byte[] digest(byte[] data) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance("MD5").digest(data);
    }

    /**
     * 32 lower-case hex digits of the UTF-8 bytes; "" for null.
     */
    public static String getMD5Code(String str) {
        if (str == null) {
            return "";
        }
        try {
            return toHex(digest(str.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required algorithm on the Java platform, so this branch is not expected; it
            // becomes an unchecked exception.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Two lower-case hex digits a byte.
     */
    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The shift keeps the sign bits, but the 0xf mask drops them: byte -1 (0xff) gives 'f'
            // then 'f'.
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
