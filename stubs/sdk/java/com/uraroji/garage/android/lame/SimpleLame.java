/*
 * Stand-in for the LAME MP3 encoder's Android wrapper (com.uraroji.garage.android.lame.SimpleLame),
 * a native library that Maven Central does not serve. Written from this app's calls only
 * (Mp3Recorder: init, encode, flush, close). It encodes real MP3 with jump3r (de.sciss:jump3r), the
 * pure-Java port of LAME.
 */
package com.uraroji.garage.android.lame;

import de.sciss.jump3r.lowlevel.LameEncoder;

import javax.sound.sampled.AudioFormat;

/** One encoder shared by the whole app, as in the native wrapper: init, encode..., flush, close. */
public class SimpleLame {
    private static LameEncoder encoder;
    private static int channels;

    /**
     * @param inSamplerate  sample rate of the 16-bit PCM handed to encode
     * @param outChannel    1 (mono: only the left buffer is read) or 2
     * @param outSamplerate sample rate of the MP3
     * @param outBitrate    MP3 bit rate in kbit/s
     */
    public static synchronized void init(int inSamplerate, int outChannel, int outSamplerate, int outBitrate) {
        close();
        channels = outChannel == 2 ? 2 : 1;
        AudioFormat pcm = new AudioFormat(inSamplerate, 16, channels, true, false);
        encoder = new LameEncoder(pcm, outBitrate,
                channels == 1 ? LameEncoder.CHANNEL_MODE_MONO : LameEncoder.CHANNEL_MODE_JOINT_STEREO,
                LameEncoder.QUALITY_MIDDLE, false);
        if (outSamplerate != inSamplerate) {
            encoder.setTargetFormat(new AudioFormat(outSamplerate, 16, channels, true, false));
        }
    }

    /**
     * Encodes samples frames of PCM into mp3buf.
     *
     * @return the number of MP3 bytes written (0 while the encoder gathers a frame), -1 when mp3buf
     * is too small, -3 when init has not been called or encoding failed
     */
    public static synchronized int encode(short[] bufferLeft, short[] bufferRight, int samples, byte[] mp3buf) {
        if (encoder == null) {
            return -3;
        }
        byte[] pcm = new byte[samples * channels * 2];
        int at = 0;
        for (int i = 0; i < samples; i++) {
            at = put(pcm, at, bufferLeft[i]);
            if (channels == 2) {
                at = put(pcm, at, bufferRight[i]);
            }
        }
        try {
            return encoder.encodeBuffer(pcm, 0, pcm.length, mp3buf);
        } catch (ArrayIndexOutOfBoundsException e) {
            return -1;
        } catch (RuntimeException e) {
            return -3;
        }
    }

    /** Writes the encoder's last frames into mp3buf; returns their byte count, or -3 without init. */
    public static synchronized int flush(byte[] mp3buf) {
        if (encoder == null) {
            return -3;
        }
        try {
            return encoder.encodeFinish(mp3buf);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    public static synchronized void close() {
        if (encoder != null) {
            encoder.close();
            encoder = null;
        }
    }

    /** 16-bit little-endian. */
    private static int put(byte[] pcm, int at, short sample) {
        pcm[at] = (byte) sample;
        pcm[at + 1] = (byte) (sample >> 8);
        return at + 2;
    }
}
