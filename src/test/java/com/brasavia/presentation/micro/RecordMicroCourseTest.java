package com.brasavia.presentation.micro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.brasavia.data.db.models.MicroCourseModel;
import com.brasavia.data.utils.DBUtil;
import com.brasavia.presentation.AsTeacher;
import com.brasavia.presentation.R;
import com.brasavia.presentation.Screens;
import com.brasavia.presentation.base.BaseApplication;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;

/** Record a micro course (strokes and sound) on the whiteboard and keep it on the device. */
public class RecordMicroCourseTest extends AsTeacher {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void drawTwoStrokesWithSoundSaveAndTheLocalListShowsIt() throws Exception {
        Set<Thread> threadsBefore = Thread.getAllStackTraces().keySet();
        // record, two strokes, save (the recorder pauses and asks first, then closes once all is written)
        MicroSteps.recordCourse();
        // the paused recording is stopped: its record thread ends
        assertTrue(Screens.waitUntil(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getName().equals("RecordThread") && !threadsBefore.contains(t))));

        List<MicroCourseModel> rows = DBUtil.daoSession.getMicroCourseModelDao().loadAll();
        assertEquals(1, rows.size());
        MicroCourseModel course = rows.get(0);
        assertEquals(BaseApplication.sUserBean.id, course.userId);
        assertTrue(course.title, course.title.startsWith("Recorder"));
        assertEquals(1, course.status);
        JSONObject video = new JSONObject(read(new File(course.localPath, "video.txt")));
        assertEquals(course.title, video.getJSONObject("video").getString("title"));
        JSONArray pages = video.getJSONArray("pages");
        assertEquals(1, pages.length());
        JSONArray strokes = new JSONArray(read(new File(course.localPath, pages.getJSONObject(0).getString("stroke"))));
        assertEquals(2, strokes.length());
        assertEquals(6, strokes.getJSONObject(1).getJSONArray("paths").length());
        assertTrue(new File(course.localPath + ".zip").length() > 0);
        // the sound decodes to all the microphone's 16-bit samples after the WAV header: the encoder was flushed
        File wav = tmp.newFile("audio.wav");
        new de.sciss.jump3r.Main().run(new String[]{"--decode", course.localPath + "/audio.mp3", wav.getPath()});
        assertTrue("wav " + wav.length(), wav.length() >= 44 + 2L * spokenSamples);

        ViewGroup list = MicroSteps.openMicroTab().getView().findViewById(R.id.recycle_view_micro_local);
        assertTrue(Screens.waitUntil(() -> Screens.texts(list).contains(course.title)));
        assertTrue(Screens.texts(list).contains(course.time_long));
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
