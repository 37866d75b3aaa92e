/*
 * Stand-in for com.iflytek.elpmobile.utils.PackageUtils, a native helper that Maven Central does
 * not serve. Written from this app's calls only: checkSum (Mp3Recorder, AudioPlayer), getMd5
 * (CropperActivity) and jni_getAudioLevel (Mp3Recorder). Everything is computed in Java.
 * Loading the class loads the helper's native library, which holds AudioPlayer's natives (the
 * stand-in stubs/elpaudio/elpaudio.c with ElpAudio); AudioPlayer calls checkSum("") for that.
 */
package com.iflytek.elpmobile.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.CRC32;

public class PackageUtils {

    static {
        System.loadLibrary("elpaudio");
    }

    /** CRC-32 checksum of the text's UTF-8 bytes. */
    public static long checkSum(String text) {
        CRC32 crc = new CRC32();
        crc.update(text.getBytes(StandardCharsets.UTF_8));
        return crc.getValue();
    }

    /** MD5 of the text's UTF-8 bytes as 32 lower-case hex digits. */
    public static String getMd5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Level of the first size samples of 16-bit PCM, in decibels of their RMS amplitude over one
     * step: 0 for silence, about 90 for a full-scale signal.
     */
    public static int jni_getAudioLevel(short[] buffer, int size) {
        int n = Math.min(size, buffer.length);
        if (n <= 0) {
            return 0;
        }
        double sum = 0;
        for (int i = 0; i < n; i++) {
            sum += (double) buffer[i] * buffer[i];
        }
        double rms = Math.sqrt(sum / n);
        return rms <= 1 ? 0 : (int) Math.round(20 * Math.log10(rms));
    }
}
