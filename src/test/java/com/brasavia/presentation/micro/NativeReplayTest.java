package com.brasavia.presentation.micro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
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
import com.brasavia.presentation.modules.recorder.models.StrokeModel;
import com.fenbevel.router.RouterManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/** The native player (reached by its route) replays a recording's strokes to the end. */
public class NativeReplayTest extends AsTeacher {
    @Test
    public void strokesAreReplayedPointByPointToTheEnd() throws Exception {
        MicroCourseModel course = MicroSteps.recordCourse();
        // Robolectric's MediaPlayer decodes nothing: it is told how long each sound lasts
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        MicroPlayActivity play = open(course);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("播放完毕", ShadowToast.getTextOfLatestToast());
        Field page = MicroPlayActivity.class.getDeclaredField("currPageModel");
        page.setAccessible(true);
        PageModel shown = (PageModel) page.get(play);
        assertEquals(2, shown.getShowStrokes().size());
        assertEquals(6, shown.getShowStrokes().get(1).getPointModels().size());
    }

    /** Two undos in a row take back both strokes drawn before them. */
    @Test
    public void twoUndosInARowHideBothStrokesBeforeThem() throws Exception {
        MicroCourseModel course = MicroSteps.recordCourse(1, 2);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        MicroPlayActivity play = open(course);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Field page = MicroPlayActivity.class.getDeclaredField("currPageModel");
        page.setAccessible(true);
        List<StrokeModel> shown = ((PageModel) page.get(play)).getShowStrokes();
        assertEquals(4, shown.size());
        assertFalse(shown.get(0).getIsShow());
        assertFalse(shown.get(1).getIsShow());
    }

    /** Dragging the replay marker to the end of the bar plays the last page. */
    @Test
    public void draggingTheMarkerToTheEndPlaysTheLastPage() throws Exception {
        MicroCourseModel course = MicroSteps.recordCourse(2);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        MicroPlayActivity play = open(course);
        dragMarker(play, 1f);

        Field page = MicroPlayActivity.class.getDeclaredField("currPagePosition");
        page.setAccessible(true);
        assertEquals(1, page.getInt(play));
    }

    /** A recording whose video.txt is gone (deleted while the list still shows it) closes the player. */
    @Test
    public void aRecordingWithoutItsVideoFileClosesThePlayer() throws Exception {
        MicroCourseModel course = MicroSteps.recordCourse();
        assertTrue(new File(course.localPath, "video.txt").delete());
        MicroPlayActivity play = open(course);

        assertTrue(play.isFinishing());
    }

    /** Dragging the replay marker back to the first page plays on through the last page. */
    @Test
    public void seekingToTheFirstPagePlaysOnToTheEnd() throws Exception {
        MicroCourseModel course = MicroSteps.recordCourse(2);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        MicroPlayActivity play = open(course);
        // released at the left end of the bar, the marker stands on page 0
        dragMarker(play, 0f);
        Field model = MicroPlayActivity.class.getDeclaredField("currPageModel");
        model.setAccessible(true);
        PageModel first = (PageModel) model.get(play);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        Field page = MicroPlayActivity.class.getDeclaredField("currPagePosition");
        page.setAccessible(true);
        assertEquals(1, page.getInt(play));
        assertEquals("播放完毕", ShadowToast.getTextOfLatestToast());
        // the page begun before the seek is drawn again from its first stroke, once
        assertEquals(2, first.getShowStrokes().size());
    }

    /** Drags the replay marker from the bar's left end to the given share of its width and lets go. */
    private static void dragMarker(MicroPlayActivity play, float share) {
        View bar = play.findViewById(R.id.msk_play);
        // the shown screen draws its bar (Robolectric renders no frames by itself)
        bar.draw(new Canvas(Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888)));
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, bar.getWidth() * share, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, bar.getWidth() * share, 10, 0));
    }

    /** Opens the native player on the course by its route. */
    private static MicroPlayActivity open(MicroCourseModel course) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        bundle.putString("recorderRootPath", course.localPath);
        RouterManager.getService(app).toMicroPlayActivity(bundle);
        return Robolectric.buildActivity(MicroPlayActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }
}
