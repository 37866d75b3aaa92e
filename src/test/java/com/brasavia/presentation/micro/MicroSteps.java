package com.brasavia.presentation.micro;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasavia.data.db.models.MicroCourseModel;
import com.brasavia.data.utils.DBUtil;
import com.brasavia.presentation.R;
import com.brasavia.presentation.modules.main.views.McHomeActivity;
import com.brasavia.presentation.modules.main.views.MicroCourseFragment;
import com.brasavia.presentation.modules.recorder.views.RecorderMainActivity;
import com.brasavia.stubserver.StubServerRule;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/** The steps the micro-course tests share: a signed-in teacher, the micro tab, drawing, waiting. */
public final class MicroSteps {

    private MicroSteps() {
    }

    /**
     * The seeded teacher signed in by the login screen's path, the local database opened as the
     * splash screen opens it, the permissions the recorder asks for granted, and a tone on the
     * microphone.
     */
    public static Application teacherSignedIn(StubServerRule server) throws InterruptedException {
        server.loginAsTeacher();
        Application app = RuntimeEnvironment.getApplication();
        DBUtil.setupDatabase(app);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.PROCESS_OUTGOING_CALLS);
        // Two seconds of a 440 Hz tone (the first read the recorder makes), then silence.
        AtomicBoolean spoken = new AtomicBoolean();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                if (spoken.getAndSet(true)) {
                    return 0;
                }
                for (int i = 0; i < size; i++) {
                    data[offset + i] = (short) (12000 * Math.sin(2 * Math.PI * 440 * i / 16000.0));
                }
                return size;
            }
        });
        return app;
    }

    /** The home screen with its micro-course tab opened. */
    static MicroCourseFragment openMicroTab() {
        ActivityController<McHomeActivity> home = Robolectric.buildActivity(McHomeActivity.class).setup();
        idle();
        home.get().viewDatabinding.linMicroBottom.performClick();
        idle();
        return (MicroCourseFragment) home.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MicroCourseFragment).findFirst().get();
    }

    /**
     * Records a course through the recorder screen: record, two strokes, save; returns its row.
     */
    static MicroCourseModel recordCourse() throws InterruptedException {
        ActivityController<RecorderMainActivity> screen = Robolectric.buildActivity(RecorderMainActivity.class).setup();
        RecorderMainActivity recorder = screen.get();
        idle();
        recorder.findViewById(R.id.iv_recorder).performClick();
        ViewGroup switcher = recorder.findViewById(R.id.switcher_recorder);
        stroke(currentPage(switcher), 10, 10, 200, 120);
        stroke(currentPage(switcher), 50, 300, 400, 80);
        soundEncoded(recorder);
        recorder.findViewById(R.id.iv_save).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(recorder::isFinishing);
        // the system destroys the finished screen, which lets go of the process-wide MP3 recorder
        screen.pause().stop().destroy();
        List<MicroCourseModel> rows = DBUtil.daoSession.getMicroCourseModelDao().loadAll();
        return rows.get(rows.size() - 1);
    }

    /** Waits until the record thread has encoded the microphone's sound into the MP3 file. */
    static void soundEncoded(RecorderMainActivity recorder) throws InterruptedException {
        File mp3 = new File(recorder.viewModel.mModel.get().getMp3Path());
        waitFor(() -> mp3.length() > 7000);
    }

    /** A finger stroke from (x0, y0) to (x1, y1) in five moves. */
    static void stroke(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** The drawing surface of the page the recorder shows. */
    static View currentPage(ViewGroup switcher) {
        return ((ViewGroup) switcher.getChildAt(0)).getChildAt(0);
    }

    /** Every text the view tree shows (rows of a list included). */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (work done on other threads posts back). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            Thread.sleep(10);
        }
        idle();
    }
}
