/*
 * Java half of the stand-in for the native audio library that PackageUtils loads (not served
 * anywhere): the natives of the app's AudioPlayer (open, read, getFrequency, ..., Wav2Mp3) are the
 * C functions of stubs/elpaudio/elpaudio.c, which hand each call to the static method of the same
 * name here. Written from AudioPlayer's calls only. MP3 is decoded with jump3r's decoder (the
 * pure-Java port of LAME's mpglib) and WAV is encoded through the SimpleLame stand-in (jump3r).
 */
package com.iflytek.elpmobile.utils;

import com.uraroji.garage.android.lame.SimpleLame;

import de.sciss.jump3r.mp3.MP3Data;
import de.sciss.jump3r.mp3.VBRTag;
import de.sciss.jump3r.mpg.Common;
import de.sciss.jump3r.mpg.Interface;
import de.sciss.jump3r.mpg.MPGLib;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Open MP3 sources by id (from 1). A source is a file path, a file:// or http(s):// URI (fetched
 * into the cache folder given by setPath), or "pck://begin:length.mp3|source", that byte range of
 * another source. Decoded sound is 16-bit little-endian PCM, channels interleaved; times are in ms.
 */
final class ElpAudio {

    private static final int[][] BITRATES = {
            {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320},   // MPEG-1 layer III
            {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160}};      // MPEG-2 / 2.5 layer III
    private static final int[][] RATES = {{11025, 12000, 8000}, null, {22050, 24000, 16000}, {44100, 48000, 32000}};

    private static final Map<Integer, Track> TRACKS = new HashMap<>();
    private static int lastId;
    private static String cachePath;

    private ElpAudio() {
    }

    /** One opened MP3: its frames (offset, length) and the decoder's place in them. */
    private static final class Track {
        byte[] data;
        final List<int[]> frames = new ArrayList<>();
        int sampleRate;
        int channels;
        int samplesPerFrame;
        MPGLib mpg;
        MPGLib.mpstr_tag state;
        int nextFrame;
        long samplesOut;
        int pendingAt;
        byte[] pendingBytes = new byte[0];
    }

    static int sslInit() {
        return 0;
    }

    static int setPath(String path) {
        cachePath = path;
        return 0;
    }

    /** The source's id, or -1 when it can't be read or holds no MP3 frame. */
    static synchronized int open(String uri) {
        try {
            Track track = new Track();
            track.data = bytes(uri);
            index(track);
            if (track.frames.isEmpty()) {
                return -1;
            }
            restart(track, 0);
            TRACKS.put(++lastId, track);
            return lastId;
        } catch (IOException | RuntimeException e) {
            return -1;
        }
    }

    static synchronized int getFrequency(int id) {
        Track track = TRACKS.get(id);
        return track == null ? 0 : track.sampleRate;
    }

    static synchronized int getChannel(int id) {
        Track track = TRACKS.get(id);
        return track == null ? 0 : track.channels;
    }

    /** Bytes per sample: 2 (16-bit). */
    static synchronized int getBitsSample(int id) {
        return TRACKS.containsKey(id) ? 2 : 0;
    }

    static synchronized int getDuration(int id) {
        Track track = TRACKS.get(id);
        return track == null ? 0
                : (int) ((long) track.frames.size() * track.samplesPerFrame * 1000 / track.sampleRate);
    }

    /** Time of the sound handed out so far by read. */
    static synchronized int getCurrentPosition(int id) {
        Track track = TRACKS.get(id);
        return track == null ? 0 : (int) (track.samplesOut * 1000 / track.sampleRate);
    }

    /**
     * Up to len bytes of PCM into buffer; the count, 0 at the end of the sound, -1 for an unknown
     * id.
     */
    static synchronized int read(int id, byte[] buffer, int len) {
        Track track = TRACKS.get(id);
        if (track == null) {
            return -1;
        }
        while (track.pendingAt == track.pendingBytes.length && track.nextFrame < track.frames.size()) {
            decodeFrame(track);
        }
        int n = Math.min(Math.min(len, buffer.length), track.pendingBytes.length - track.pendingAt);
        System.arraycopy(track.pendingBytes, track.pendingAt, buffer, 0, n);
        track.pendingAt += n;
        track.samplesOut += n / (2 * track.channels);
        return n;
    }

    /** Goes on from the frame that holds the time ms. */
    static synchronized int seekTo(int id, long ms) {
        Track track = TRACKS.get(id);
        if (track == null) {
            return -1;
        }
        long frame = Math.max(0, ms) * track.sampleRate / 1000 / track.samplesPerFrame;
        restart(track, (int) Math.min(frame, track.frames.size()));
        return 0;
    }

    static synchronized int close(int id) {
        return TRACKS.remove(id) == null ? -1 : 0;
    }

    /**
     * Encodes the 8- or 16-bit PCM WAV file wavPath into the MP3 file mp3Path (same rate and
     * channels, 128 kbit/s). 0 when done, -1 when the WAV can't be read or the MP3 written.
     */
    static int Wav2Mp3(String wavPath, String mp3Path) {
        try {
            ByteBuffer wav = ByteBuffer.wrap(Files.readAllBytes(new File(wavPath).toPath())).order(ByteOrder.LITTLE_ENDIAN);
            if (wav.remaining() < 12 || wav.getInt(0) != 0x46464952 || wav.getInt(8) != 0x45564157) { // RIFF, WAVE
                return -1;
            }
            int channels = 0;
            int rate = 0;
            int bits = 0;
            int dataAt = -1;
            int dataLen = 0;
            for (int at = 12; at + 8 <= wav.limit(); ) {
                int chunk = wav.getInt(at);
                int size = wav.getInt(at + 4);
                if (chunk == 0x20746d66 && wav.getShort(at + 8) == 1) {   // "fmt ", PCM
                    channels = wav.getShort(at + 10);
                    rate = wav.getInt(at + 12);
                    bits = wav.getShort(at + 22);
                } else if (chunk == 0x61746164) {                          // "data"
                    dataAt = at + 8;
                    dataLen = Math.min(size, wav.limit() - dataAt);
                    break;
                }
                at += 8 + size + (size & 1);
            }
            if (dataAt < 0 || (channels != 1 && channels != 2) || (bits != 8 && bits != 16) || rate <= 0) {
                return -1;
            }
            int frames = dataLen / (channels * bits / 8);
            int chunk = 4096;
            short[] left = new short[chunk];
            short[] right = new short[chunk];
            byte[] mp3 = new byte[(int) (1.25 * chunk) + 7200];
            try (OutputStream out = new FileOutputStream(mp3Path)) {
                synchronized (SimpleLame.class) {
                    SimpleLame.init(rate, channels, rate, 128);
                    try {
                        for (int done = 0; done < frames; ) {
                            int n = Math.min(chunk, frames - done);
                            for (int i = 0; i < n; i++) {
                                int at = dataAt + (done + i) * channels * bits / 8;
                                left[i] = sample(wav, at, bits);
                                right[i] = channels == 2 ? sample(wav, at + bits / 8, bits) : left[i];
                            }
                            int size = SimpleLame.encode(left, right, n, mp3);
                            if (size < 0) {
                                return -1;
                            }
                            out.write(mp3, 0, size);
                            done += n;
                        }
                        int size = SimpleLame.flush(mp3);
                        if (size < 0) {
                            return -1;
                        }
                        out.write(mp3, 0, size);
                    } finally {
                        SimpleLame.close();
                    }
                }
            }
            return 0;
        } catch (IOException | RuntimeException e) {
            return -1;
        }
    }

    private static short sample(ByteBuffer wav, int at, int bits) {
        return bits == 16 ? wav.getShort(at) : (short) (((wav.get(at) & 0xFF) - 128) << 8);
    }

    // --- sources ---

    private static byte[] bytes(String uri) throws IOException {
        if (uri.startsWith("pck://")) {
            int bar = uri.indexOf('|');
            String[] range = uri.substring(6, uri.indexOf('.', 6)).split(":");
            int begin = Integer.parseInt(range[0]);
            int length = Integer.parseInt(range[1]);
            byte[] all = bytes(uri.substring(bar + 1));
            byte[] part = new byte[Math.max(0, Math.min(length, all.length - begin))];
            System.arraycopy(all, begin, part, 0, part.length);
            return part;
        }
        if (uri.startsWith("http://") || uri.startsWith("https://")) {
            return fetch(uri);
        }
        String path = uri.startsWith("file://") ? uri.substring(7) : uri;
        return Files.readAllBytes(new File(path).toPath());
    }

    /** The remote file, kept in the cache folder under the URL's hash once fetched. */
    private static byte[] fetch(String url) throws IOException {
        File cached = cachePath == null ? null
                : new File(cachePath, Integer.toHexString(url.hashCode()) + ".mp3");
        if (cached != null && cached.isFile()) {
            return Files.readAllBytes(cached.toPath());
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            byte[] data = out.toByteArray();
            if (cached != null && (cached.getParentFile().isDirectory() || cached.getParentFile().mkdirs())) {
                Files.write(cached.toPath(), data);
            }
            return data;
        } finally {
            connection.disconnect();
        }
    }

    // --- MP3 frames ---

    /** Walks the layer III frames (after an ID3v2 tag; a Xing/Info frame is not sound). */
    private static void index(Track track) {
        byte[] d = track.data;
        int at = 0;
        if (d.length > 10 && d[0] == 'I' && d[1] == 'D' && d[2] == '3') {
            at = 10 + ((d[6] & 0x7F) << 21 | (d[7] & 0x7F) << 14 | (d[8] & 0x7F) << 7 | (d[9] & 0x7F));
        }
        while (at + 4 <= d.length) {
            int length = frameLength(d, at);
            if (length <= 0 || at + length > d.length) {
                at++;
                continue;
            }
            int version = (d[at + 1] >> 3) & 3;
            int rate = RATES[version][(d[at + 2] >> 2) & 3];
            if (track.frames.isEmpty()) {
                track.sampleRate = rate;
                track.channels = ((d[at + 3] >> 6) & 3) == 3 ? 1 : 2;
                track.samplesPerFrame = version == 3 ? 1152 : 576;
                if (isInfoFrame(d, at, length)) {
                    at += length;
                    continue;
                }
            } else if (rate != track.sampleRate) {
                at++;
                continue;
            }
            track.frames.add(new int[]{at, length});
            at += length;
        }
    }

    /** Bytes of the layer III frame whose header is at at, or 0 when there is none. */
    private static int frameLength(byte[] d, int at) {
        if ((d[at] & 0xFF) != 0xFF || (d[at + 1] & 0xE0) != 0xE0 || ((d[at + 1] >> 1) & 3) != 1) {
            return 0;
        }
        int version = (d[at + 1] >> 3) & 3;
        int bitrateIndex = (d[at + 2] >> 4) & 0xF;
        int rateIndex = (d[at + 2] >> 2) & 3;
        if (version == 1 || bitrateIndex == 0 || bitrateIndex == 15 || rateIndex == 3) {
            return 0;
        }
        int bitrate = BITRATES[version == 3 ? 0 : 1][bitrateIndex] * 1000;
        int rate = RATES[version][rateIndex];
        return (version == 3 ? 144 : 72) * bitrate / rate + ((d[at + 2] >> 1) & 1);
    }

    private static boolean isInfoFrame(byte[] d, int at, int length) {
        String text = new String(d, at, Math.min(length, 64), java.nio.charset.StandardCharsets.ISO_8859_1);
        return text.contains("Xing") || text.contains("Info");
    }

    /** A fresh decoder that goes on at frame, the sound so far counted as played. */
    private static void restart(Track track, int frame) {
        Common common = new Common();
        Interface intf = new Interface();
        intf.setModules(new VBRTag(), common);
        track.mpg = new MPGLib();
        track.mpg.setModules(intf, common);
        track.state = track.mpg.hip_decode_init();
        track.nextFrame = frame;
        track.samplesOut = (long) frame * track.samplesPerFrame;
        track.pendingBytes = new byte[0];
        track.pendingAt = 0;
    }

    /** Feeds the next frame to the decoder; what it gives out becomes the pending PCM. */
    private static void decodeFrame(Track track) {
        int[] frame = track.frames.get(track.nextFrame++);
        byte[] in = new byte[frame[1]];
        System.arraycopy(track.data, frame[0], in, 0, frame[1]);
        short[] left = new short[4608];
        short[] right = new short[4608];
        MP3Data info = new MP3Data();
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        int n = track.mpg.hip_decode1_headers(track.state, in, in.length, left, right, info);
        while (n > 0) {
            for (int i = 0; i < n; i++) {
                pcm.write(left[i]);
                pcm.write(left[i] >> 8);
                if (track.channels == 2) {
                    pcm.write(right[i]);
                    pcm.write(right[i] >> 8);
                }
            }
            n = track.mpg.hip_decode1_headers(track.state, new byte[0], 0, left, right, info);
        }
        track.pendingBytes = pcm.toByteArray();
        track.pendingAt = 0;
    }
}
