package com.brasavia.presentation.micro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.brasavia.data.db.models.MicroCourseModel;
import com.brasavia.presentation.AsTeacher;
import com.brasavia.presentation.R;
import com.brasavia.presentation.modules.player.views.MicroPlayActivity;
import com.brasavia.presentation.modules.recorder.models.PageModel;
import com.fenbevel.router.RouterManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/** The native player (reached by its route) replays a recording's strokes to the end. */
public class NativeReplayTest extends AsTeacher {
    @Test
    public void strokesAreReplayedPointByPointToTheEnd() throws Exception {
        MicroCourseModel course = MicroSteps.recordCourse();
        // Robolectric's MediaPlayer decodes nothing: it is told how long each sound lasts
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        bundle.putString("recorderRootPath", course.localPath);
        RouterManager.getService(app).toMicroPlayActivity(bundle);
        Intent toPlay = shadowOf(app).getNextStartedActivity();
        MicroPlayActivity play = Robolectric.buildActivity(MicroPlayActivity.class, toPlay).setup().get();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("播放完毕", ShadowToast.getTextOfLatestToast());
        Field page = MicroPlayActivity.class.getDeclaredField("currPageModel");
        page.setAccessible(true);
        PageModel shown = (PageModel) page.get(play);
        assertEquals(2, shown.getShowStrokes().size());
        assertEquals(6, shown.getShowStrokes().get(1).getPointModels().size());
    }

    /** Dragging the replay marker to the end of the bar plays the last page. */
    @Test
    public void draggingTheMarkerToTheEndPlaysTheLastPage() throws Exception {
        MicroCourseModel course = MicroSteps.recordCourse(2);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        bundle.putString("recorderRootPath", course.localPath);
        RouterManager.getService(app).toMicroPlayActivity(bundle);
        MicroPlayActivity play = Robolectric.buildActivity(MicroPlayActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        View bar = play.findViewById(R.id.msk_play);
        // the shown screen draws its bar (Robolectric renders no frames by itself)
        bar.draw(new Canvas(Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888)));
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, bar.getWidth(), 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, bar.getWidth(), 10, 0));

        Field page = MicroPlayActivity.class.getDeclaredField("currPagePosition");
        page.setAccessible(true);
        assertEquals(1, page.getInt(play));
    }
}
