/*
 * Tests AudioPlayer end to end on a generated sound. The helper toneMp3 writes a one-second 440 Hz
 * WAV and converts it with Wav2Mp3, and prepared opens a new player on that MP3. Robolectric's
 * ShadowAudioTrack passes each PCM write to listeners registered through its static methods. The
 * speaker listener collects the sound, while a test's own listener pauses or throws at the first
 * write and keeps that write's track and thread in the track and consumer fields. tearDown removes
 * both listeners so none reaches a later test.
 */
package com.brasavia.presentation.common.mp3recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.AudioTrack;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** AudioPlayer turns a WAV into an MP3, and plays that MP3 as PCM on an AudioTrack. */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Filled on the player's writing thread and read by the test thread after completion, so both
     * sides lock on it.
     */
    private final ByteArrayOutputStream played = new ByteArrayOutputStream();
    private final ShadowAudioTrack.OnAudioDataWrittenListener speaker =
            (AudioTrack track, byte[] data, android.media.AudioFormat format) -> {
                synchronized (played) {
                    played.write(data, 0, data.length);
                }
            };

    /** A test's own listener, if any; and what startPausedAtFirstWrite saw of the first write. */
    private ShadowAudioTrack.OnAudioDataWrittenListener listener;
    private AudioTrack track;
    private Thread consumer;

    @After
    public void tearDown() {
        ShadowAudioTrack.removeAudioDataListener(speaker);
        ShadowAudioTrack.removeAudioDataListener(listener);
    }

    @Test
    public void convertsWavToMp3AndPlaysIt() throws Exception {
        int rate = 16000;
        File mp3 = toneMp3(rate);

        ShadowAudioTrack.addAudioDataListener(speaker);
        AudioPlayer player = prepared(mp3);
        // 1 s, and the encoder's delay and padding: whole frames of 36 ms
        assertTrue("duration " + player.getAudioDuration(),
                player.getAudioDuration() >= 1000 && player.getAudioDuration() <= 1150);
        CountDownLatch done = new CountDownLatch(1);
        player.setOnCompletionListener(mp -> done.countDown());
        player.start();
        assertTrue("playback did not complete", done.await(20, TimeUnit.SECONDS));
        assertFalse(player.isPlaying());

        // about one second of mono 16-bit sound (the encoder adds its delay and padding) ...
        short[] pcm;
        synchronized (played) {
            // Each sample is two little-endian bytes, so a byte count of 32000 gives 16000
            // samples.
            ByteBuffer bytes = ByteBuffer.wrap(played.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
            pcm = new short[bytes.remaining() / 2];
            bytes.asShortBuffer().get(pcm);
        }
        // At 16000 Hz this accepts 16000 to 20799 samples: at least the full second, plus under
        // 30% of padding.
        assertTrue("samples " + pcm.length, pcm.length >= rate && pcm.length < rate * 13 / 10);
        // ... that is still the 440 Hz tone: count rising zero crossings over the middle half second
        int rising = 0;
        // Samples 4000 to 11999 make up half a second. A 440 Hz tone rises through zero once per
        // cycle, so 220 crossings are expected, with a tolerance of 3.
        for (int i = rate / 4; i < rate * 3 / 4; i++) {
            rising += pcm[i - 1] < 0 && pcm[i] >= 0 ? 1 : 0;
        }
        assertEquals(220, rising, 3);
        player.release();
    }

    @Test
    public void aWriteThatThrowsEndsPlayback() throws Exception {
        AudioPlayer player = prepared(toneMp3(16000));
        CountDownLatch written = new CountDownLatch(1);
        // The listener runs on the thread that writes to the track, so the exception lands in the
        // player's write path. The test expects that thread to finish within 10 s and isPlaying to
        // turn false.
        listener = (t, data, format) -> {
            consumer = Thread.currentThread();
            written.countDown();
            throw new IllegalStateException("track gone");
        };
        ShadowAudioTrack.addAudioDataListener(listener);
        player.start();
        assertTrue("no write", written.await(20, TimeUnit.SECONDS));
        consumer.join(10000);
        assertFalse(consumer.isAlive());
        assertFalse("still playing after the write failed", player.isPlaying());
        player.release();
    }

    @Test
    public void releaseWhilePausedEndsTheWorkersAndReleasesTheTrack() throws Exception {
        AudioPlayer player = prepared(toneMp3(16000));
        startPausedAtFirstWrite(player);
        player.release();
        // Checked right after release returns, so release must have stopped the paused consumer
        // before returning, and released its track as well.
        assertFalse("consumer thread still running", consumer.isAlive());
        assertEquals(AudioTrack.STATE_UNINITIALIZED, track.getState());
    }

    @Test
    public void resetWhilePausedEndsTheWorkersAndReleasesTheTrack() throws Exception {
        File mp3 = toneMp3(16000);
        AudioPlayer player = prepared(mp3);
        startPausedAtFirstWrite(player);
        player.reset();
        assertFalse("consumer thread still running", consumer.isAlive());
        assertEquals(AudioTrack.STATE_UNINITIALIZED, track.getState());

        // the reset player plays its next source once started
        ShadowAudioTrack.removeAudioDataListener(listener);
        player.setDataSource(mp3.getPath());
        assertTrue(player.prepare());
        CountDownLatch done = new CountDownLatch(1);
        player.setOnCompletionListener(mp -> done.countDown());
        player.start();
        assertTrue("the next source did not play", done.await(20, TimeUnit.SECONDS));
        player.release();
    }

    @Test
    public void playResumesAPauseMadeAfterDecodingEnded() throws Exception {
        AudioPlayer player = prepared(toneMp3(16000));
        CountDownLatch done = new CountDownLatch(1);
        player.setOnCompletionListener(mp -> done.countDown());
        // Seeking to the full duration leaves nothing to decode. Pausing before start makes the
        // consumer wait even though decoding ends at once.
        player.seekTo(player.getAudioDuration()); // nothing is left to decode
        player.pause();
        player.start();
        // the decoder finds the end at once and finishes; the consumer waits, paused
        Field decodeThread = AudioPlayer.class.getDeclaredField("decodeThread");
        decodeThread.setAccessible(true);
        Thread decoder = (Thread) decodeThread.get(player);
        decoder.join(10000);
        assertFalse(decoder.isAlive());
        // play must return true and continue from the pause until the completion listener fires.
        assertTrue(player.play());
        assertTrue("playback did not resume", done.await(20, TimeUnit.SECONDS));
        player.release();
    }

    /** Starts the player and pauses it from its first write, keeping that write's track and thread. */
    private void startPausedAtFirstWrite(AudioPlayer player) throws InterruptedException {
        CountDownLatch written = new CountDownLatch(1);
        // pause is called inside the write callback, that is on the consumer thread itself, while
        // it is in the middle of a write.
        listener = (t, data, format) -> {
            track = t;
            consumer = Thread.currentThread();
            player.pause();
            written.countDown();
        };
        ShadowAudioTrack.addAudioDataListener(listener);
        player.start();
        assertTrue("no write", written.await(20, TimeUnit.SECONDS));
    }

    private AudioPlayer prepared(File mp3) throws Exception {
        AudioPlayer player = new AudioPlayer();
        // Each player gets its own new temporary folder as its cache path.
        player.setCachePath(tmp.newFolder().getPath());
        player.setDataSource(mp3.getPath());
        assertTrue(player.prepare());
        return player;
    }

    /** 1 s of a 440 Hz tone, mono 16-bit at rate, as a WAV converted to MP3. */
    private File toneMp3(int rate) throws Exception {
        // 44 header bytes, then 2 bytes per sample. At rate 16000 that is 32044 bytes, in
        // little-endian order as WAV needs.
        ByteBuffer wav = ByteBuffer.allocate(44 + rate * 2).order(ByteOrder.LITTLE_ENDIAN);
        // The header declares one channel, the given rate, 2 bytes per frame and 16 bits per
        // sample. Its size fields count the rate * 2 data bytes.
        wav.putInt(0x46464952).putInt(36 + rate * 2).putInt(0x45564157)
                .putInt(0x20746d66).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                .putInt(0x61746164).putInt(rate * 2);
        for (int i = 0; i < rate; i++) {
            // An amplitude of 12000 stays well inside the 16-bit range of ±32767.
            wav.putShort((short) (12000 * Math.sin(2 * Math.PI * 440 * i / rate)));
        }
        File wavFile = tmp.newFile("tone.wav");
        Files.write(wavFile.toPath(), wav.array());
        File mp3 = new File(tmp.getRoot(), "tone.mp3");

        AudioPlayer converter = new AudioPlayer();
        // Wav2Mp3 is called on a separate player, and a return value of 0 is taken as success.
        assertEquals(0, converter.Wav2Mp3(wavFile.getPath(), mp3.getPath()));
        byte[] encoded = Files.readAllBytes(mp3.toPath());
        // One second of mono sound is expected to encode to more than 1000 and fewer than 20000
        // bytes.
        assertTrue("mp3 of " + encoded.length + " bytes", encoded.length > 1000 && encoded.length < 20000);
        return mp3;
    }
}
