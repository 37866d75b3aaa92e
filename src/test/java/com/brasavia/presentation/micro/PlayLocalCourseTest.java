/*
 * Records a course, opens it from the micro tab's local list into the web player, and checks what
 * the player gives its page: the play.html address, the javascript call that carries the
 * recording, and what the bridge object named "Android" returns when asked for sound or strokes.
 * Every test goes through the private open helper, which clicks the first local row and builds the
 * player from the intent it started. The bridge methods are reached by reflection because
 * getJavascriptInterface hands back a plain Object. The shadow WebView runs no script; it only
 * records the URLs it was asked to load, so the last loaded URL is what the tests read.
 */
package com.brasavia.presentation.micro;

import static com.brasavia.presentation.Screens.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.brasavia.app.AppConfig;
import com.brasavia.data.db.models.MicroCourseModel;
import com.brasavia.presentation.AsTeacher;
import com.brasavia.presentation.R;
import com.brasavia.presentation.Screens;
import com.brasavia.presentation.modules.main.views.MicroCourseFragment;
import com.brasavia.presentation.modules.player.views.MicroWebPlayActivity;
import com.brasavia.presentation.modules.recorder.models.RecorderModel;
import com.easyrecyclerview.EasyRecyclerView;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Base64;

/** A local micro course plays in the web player. */
public class PlayLocalCourseTest extends AsTeacher {
    @Test
    public void theRecordingOpensInThePlayerPage() throws Exception {
        // recordCourse() leaves one page with two strokes, which is why two stroke entries are
        // expected at the end.
        MicroCourseModel course = MicroSteps.recordCourse();
        MicroWebPlayActivity player = open(course);
        // play.html must already be written into the app storage root; if it were missing or empty
        // the test would stop here, before any URL is checked.
        assertTrue(new File(AppConfig.getInstance().getAPP_STORAGE_ROOT(), "play.html").length() > 0);
        // The view found by id is the wrapping WebView class; getView() gives the Android WebView
        // beneath it, whose shadow records the loads.
        android.webkit.WebView web = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) player.findViewById(R.id.wv)).getView();
        assertEquals("file:///" + AppConfig.getInstance().getAPP_STORAGE_ROOT() + "/play.html", shadowOf(web).getLastLoadedUrl());

        // the page has loaded: it is handed the recording, then asks for the sound and the strokes
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // Page-finished is called by hand because nothing runs the page. The player answers by
        // loading a javascript: URL, so that call becomes the last loaded URL.
        String call = shadowOf(web).getLastLoadedUrl();
        // The call begins with the parsed video.txt, keyed by its file name and titled with the
        // course title. It ends with "Recorders/<title>" as the second argument.
        assertTrue(call, call.startsWith("javascript: player({\"video.txt\":{\"video\":{\"title\":\"" + course.title));
        assertTrue(call, call.endsWith(",\"Recorders/" + course.title + "\")"));
        // the recording's extension object reaches the page as the object it is
        assertTrue(call, call.contains("\"exts\":{}"));
        // setAccessible lets the reflective call through even if the bridge's runtime class is not
        // public.
        Object android = shadowOf(web).getJavascriptInterface("Android");
        Method getData = android.getClass().getMethod("getData", String.class);
        getData.setAccessible(true);
        // For "audio.mp3" the bridge returns a data URI. Its part after the prefix, read with the
        // MIME decoder (which allows line breaks), must give back the file's exact bytes.
        String sound = (String) getData.invoke(android, "audio.mp3");
        assertTrue(sound.startsWith("data:audio/mp3;base64,"));
        assertArrayEquals(Files.readAllBytes(new File(course.localPath, "audio.mp3").toPath()),
                Base64.getMimeDecoder().decode(sound.substring("data:audio/mp3;base64,".length())));
        // "page0/stroke" returns the first page's stroke array: two entries for the two recorded
        // strokes.
        assertEquals(2, new JSONArray((String) getData.invoke(android, "page0/stroke")).length());
    }

    /** The page asks for the sound of its second page, and gets that page's sound. */
    @Test
    public void aPagesSoundIsPlayedForThatPage() throws Exception {
        // Two pages are recorded so that page index 1 exists.
        MicroCourseModel course = MicroSteps.recordCourse(2);
        MicroWebPlayActivity player = open(course);
        // The second page's audio path is read from video.txt, not assumed. The file is then
        // overwritten with six known bytes, so the payload can be compared exactly.
        String second = new Gson().fromJson(new String(Files.readAllBytes(new File(course.localPath, "video.txt").toPath()), "UTF-8"),
                RecorderModel.class).getPageModels().get(1).getPageAudioPath();
        byte[] sound = {1, 2, 3, 4, 5, 6};
        Files.write(new File(course.localPath, second).toPath(), sound);
        android.webkit.WebView web = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) player.findViewById(R.id.wv)).getView();
        Object android = shadowOf(web).getJavascriptInterface("Android");
        Method onAudioPlay = android.getClass().getMethod("onAudioPlay", int.class);
        onAudioPlay.setAccessible(true);
        // Asks for page 1's sound; idle() lets queued main-looper work run before the last URL is
        // read.
        onAudioPlay.invoke(android, 1);
        idle();
        String call = shadowOf(web).getLastLoadedUrl();
        assertTrue(call, call.startsWith("javascript:audio('data:audio/mp3;base64,"));
        // The base64 text runs from after the first comma to two characters before the end, which
        // drops the closing quote and parenthesis of audio('...').
        assertArrayEquals(sound, Base64.getMimeDecoder().decode(call.substring(call.indexOf(',') + 1, call.length() - 2)));
    }

    /** A recording whose data file is gone opens on the page an earlier one left, and the page is handed nothing. */
    @Test
    public void aRecordingWithoutItsDataFileDoesNotCrashThePlayer() throws Exception {
        // The first open loads the player page once. After video.txt is deleted, a second player
        // opens, and page-finished must leave the last URL unchanged, so no javascript call was
        // made.
        MicroCourseModel course = MicroSteps.recordCourse();
        open(course);
        assertTrue(new File(course.localPath, "video.txt").delete());
        MicroWebPlayActivity player = open(course);
        android.webkit.WebView web = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) player.findViewById(R.id.wv)).getView();
        String page = shadowOf(web).getLastLoadedUrl();
        shadowOf(web).getWebViewClient().onPageFinished(web, page);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
    }

    /** The course's row in the local list opens the player. */
    private static MicroWebPlayActivity open(MicroCourseModel course) throws Exception {
        // Each call opens a new home screen with its micro tab.
        MicroCourseFragment tab = MicroSteps.openMicroTab();
        RecyclerView rows = ((EasyRecyclerView) tab.getView().findViewById(R.id.recycle_view_micro_local)).getRecyclerView();
        Screens.waitUntil(() -> rows.getChildCount() > 1);
        rows.getChildAt(0).performClick();
        // The tab starts the player for a result, so the intent comes from the started-for-result
        // record, and its target is checked before the activity is built from it.
        Intent toPlayer = shadowOf(tab.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals(MicroWebPlayActivity.class.getName(), toPlayer.getComponent().getClassName());
        MicroWebPlayActivity player = Robolectric.buildActivity(MicroWebPlayActivity.class, toPlayer).setup().get();
        idle();
        return player;
    }
}
