package com.brasavia.presentation.micro;

import static com.brasavia.presentation.Screens.idle;
import static com.brasavia.presentation.Screens.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.brasavia.data.db.models.MicroCourseModel;
import com.brasavia.data.utils.DBUtil;
import com.brasavia.presentation.R;
import com.brasavia.presentation.Screens;
import com.brasavia.presentation.modules.main.views.McHomeActivity;
import com.brasavia.presentation.modules.main.views.MicroCourseFragment;
import com.brasavia.presentation.modules.recorder.views.RecorderMainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

/** The steps the micro-course tests share: the micro tab, recording a course, drawing. */
public final class MicroSteps {

    private MicroSteps() {
    }

    /** The home screen with its micro-course tab opened. */
    public static MicroCourseFragment openMicroTab() {
        McHomeActivity home = Robolectric.buildActivity(McHomeActivity.class).setup().get();
        idle();
        home.viewDatabinding.linMicroBottom.performClick();
        idle();
        return Screens.fragment(home, MicroCourseFragment.class);
    }

    /**
     * Records a course through the recorder screen: record, two strokes, save; returns its row.
     */
    static MicroCourseModel recordCourse() throws InterruptedException {
        return recordCourse(1);
    }

    /** As {@link #recordCourse()}, then adds board pages up to the given count, one stroke on each. */
    static MicroCourseModel recordCourse(int pages) throws InterruptedException {
        return recordCourse(pages, 0);
    }

    /** As {@link #recordCourse(int)}, with the given number of undos (eraser menu) after the first page's strokes. */
    static MicroCourseModel recordCourse(int pages, int undos) throws InterruptedException {
        ActivityController<RecorderMainActivity> screen = Robolectric.buildActivity(RecorderMainActivity.class).setup();
        RecorderMainActivity recorder = screen.get();
        idle();
        recorder.findViewById(R.id.iv_recorder).performClick();
        ViewGroup switcher = recorder.findViewById(R.id.switcher_recorder);
        stroke(currentPage(switcher), 10, 10, 200, 120);
        stroke(currentPage(switcher), 50, 300, 400, 80);
        for (int undo = 0; undo < undos; undo++) {
            idle(100);
            recorder.findViewById(R.id.iv_eraser).performClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.iv_cancel).performClick();
        }
        soundEncoded(recorder);
        for (int page = 2; page <= pages; page++) {
            recorder.findViewById(R.id.iv_add).performClick();
            idle();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.iv_board).performClick();
            idle();
            stroke(currentPage(switcher), 30, 30, 300, 200);
        }
        recorder.findViewById(R.id.iv_save).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(recorder::isFinishing);
        // the system destroys the finished screen, which lets go of the process-wide MP3 recorder
        screen.pause().stop().destroy();
        List<MicroCourseModel> rows = DBUtil.daoSession.getMicroCourseModelDao().loadAll();
        return rows.get(rows.size() - 1);
    }

    /** Waits until the record thread has encoded the microphone's sound into the MP3 file. */
    static void soundEncoded(RecorderMainActivity recorder) throws InterruptedException {
        File mp3 = new File(recorder.viewModel.mModel.get().getMp3Path());
        waitUntil(() -> mp3.length() > 7000);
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
}
