package com.brasavia.presentation.common.mp3recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The recording job (J24) rests on this: microphone PCM becomes an MP3 file, with a level. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Mp3RecorderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void recordingWritesMp3FramesAndReportsTheLevel() throws Exception {
        Thread testThread = Thread.currentThread();
        // A 440 Hz tone at half scale; only the read that stop() makes on this thread gets sound,
        // so the outcome does not depend on the record thread's timing.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                if (Thread.currentThread() != testThread) {
                    return 0;
                }
                for (int i = 0; i < size; i++) {
                    data[offset + i] = (short) (16384 * Math.sin(2 * Math.PI * 440 * i / 16000.0));
                }
                return size;
            }
        });
        List<Message> messages = new ArrayList<>();
        Handler ui = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                messages.add(Message.obtain(msg));
            }
        };
        File mp3 = tmp.newFile("take.mp3");
        Mp3Recorder recorder = Mp3Recorder.getInstance();
        recorder.setHandle(ui);
        recorder.setFilePath(mp3.getPath());

        recorder.start();
        recorder.stop();
        shadowOf(Looper.getMainLooper()).idle();

        byte[] bytes = Files.readAllBytes(mp3.toPath());
        // 2 s of 16 kHz mono at 32 kbit/s is about 8000 bytes of 144-byte MPEG-2 layer III frames.
        assertTrue("size " + bytes.length, bytes.length > 7000 && bytes.length < 10000);
        assertEquals(0xFF, bytes[0] & 0xFF);
        assertEquals(0xF2, bytes[1] & 0xFE);
        assertEquals(Mp3Recorder.VOICE_CHANGE_SIZE_MSG, messages.get(0).what);
        // RMS of a half-scale sine is 11585: 20 * log10(11585) = 81 dB.
        assertEquals(81, messages.get(0).obj);
        assertEquals(Mp3Recorder.MSG_REC_STOPPED, messages.get(messages.size() - 1).what);
    }
}
