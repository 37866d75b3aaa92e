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
import com.easyrecyclerview.EasyRecyclerView;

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
        MicroCourseModel course = MicroSteps.recordCourse();
        MicroCourseFragment tab = MicroSteps.openMicroTab();
        EasyRecyclerView list = tab.getView().findViewById(R.id.recycle_view_micro_local);
        RecyclerView rows = list.getRecyclerView();
        Screens.waitUntil(() -> rows.getChildCount() > 1);
        rows.getChildAt(0).performClick();
        Intent toPlayer = shadowOf(tab.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals(MicroWebPlayActivity.class.getName(), toPlayer.getComponent().getClassName());

        MicroWebPlayActivity player = Robolectric.buildActivity(MicroWebPlayActivity.class, toPlayer).setup().get();
        idle();
        assertTrue(new File(AppConfig.getInstance().getAPP_STORAGE_ROOT(), "play.html").length() > 0);
        android.webkit.WebView web = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) player.findViewById(R.id.wv)).getView();
        assertEquals("file:///" + AppConfig.getInstance().getAPP_STORAGE_ROOT() + "/play.html", shadowOf(web).getLastLoadedUrl());

        // the page has loaded: it is handed the recording, then asks for the sound and the strokes
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        String call = shadowOf(web).getLastLoadedUrl();
        assertTrue(call, call.startsWith("javascript: player({\"video.txt\":{\"video\":{\"title\":\"" + course.title));
        assertTrue(call, call.endsWith(",\"Recorders/" + course.title + "\")"));
        Object android = shadowOf(web).getJavascriptInterface("Android");
        Method getData = android.getClass().getMethod("getData", String.class);
        getData.setAccessible(true);
        String sound = (String) getData.invoke(android, "audio.mp3");
        assertTrue(sound.startsWith("data:audio/mp3;base64,"));
        assertArrayEquals(Files.readAllBytes(new File(course.localPath, "audio.mp3").toPath()),
                Base64.getMimeDecoder().decode(sound.substring("data:audio/mp3;base64,".length())));
        assertEquals(2, new JSONArray((String) getData.invoke(android, "page0/stroke")).length());
    }
}
