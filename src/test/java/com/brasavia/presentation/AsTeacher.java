package com.brasavia.presentation;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Environment;

import com.brasavia.data.utils.DBUtil;
import com.brasavia.stubserver.Store;
import com.brasavia.stubserver.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * A test as the seeded teacher on a device: the server stand-in runs (StubServerRule), and before
 * each test the teacher is signed in by the login screen's path, the local database is opened as
 * the splash screen opens it, the permissions the screens ask for are granted, the storage is
 * mounted and the microphone hears a tone.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AsTeacher {
    @Rule
    public final StubServerRule server = new StubServerRule();
    /** The app, the server's store, and the signed-in teacher's id in it. */
    protected Application app;
    protected Store store;
    protected int teacher;
    /** The samples the microphone has given. */
    protected volatile int spokenSamples;

    @Before
    public void signIn() throws Exception {
        teacher = Integer.parseInt(server.loginAsTeacher().id);
        store = server.server().store();
        app = RuntimeEnvironment.getApplication();
        DBUtil.setupDatabase(app);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.PROCESS_OUTGOING_CALLS);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Two seconds of a 440 Hz tone (the first read the recorder makes), then silence.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                if (spokenSamples > 0) {
                    return 0;
                }
                for (int i = 0; i < size; i++) {
                    data[offset + i] = (short) (12000 * Math.sin(2 * Math.PI * 440 * i / 16000.0));
                }
                spokenSamples = size;
                return size;
            }
        });
    }

    /** Whether a descriptor of this process still links to the file (Linux: /proc/self/fd). */
    protected static boolean heldOpen(File file) {
        for (File fd : new File("/proc/self/fd").listFiles()) {
            try {
                if (Files.readSymbolicLink(fd.toPath()).toString().startsWith(file.getAbsolutePath())) {
                    return true;
                }
            } catch (IOException closedMeanwhile) {
            }
        }
        return false;
    }
}
