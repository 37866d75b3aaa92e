/*
 * These tests drive the recorder screen's add-page popup. The options are a blank board page, a
 * camera page that passes through CameraActivity and CropperActivity, and album picks that are
 * cancelled or confirmed with nothing chosen. The "current/total" page counter is the check after
 * each step. The first test also saves the course and reads the pages list from its video.txt. The
 * camera, cropper and album screens are built by hand from the intents the recorder starts, and
 * their results are handed back through the recorder's shadow.
 */
package com.brasavia.presentation.micro;

import static com.brasavia.presentation.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brasavia.data.db.models.MicroCourseModel;
import com.brasavia.data.utils.DBUtil;
import com.brasavia.presentation.AsTeacher;
import com.brasavia.presentation.R;
import com.brasavia.presentation.Screens;
import com.brasavia.presentation.common.camera.CameraActivity;
import com.brasavia.presentation.common.emulatewechat.CropperActivity;
import com.brasavia.presentation.common.emulatewechat.ImageSelectorActivity;
import com.brasavia.presentation.modules.recorder.views.RecorderMainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** While recording, add a blank board page and a photo page (camera, then cropper). */
public class AddPageTest extends AsTeacher {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void boardAndCameraPagesAreRecordedAndSaved() throws Exception {
        ActivityController<RecorderMainActivity> screen = Robolectric.buildActivity(RecorderMainActivity.class).setup();
        RecorderMainActivity recorder = screen.get();
        idle();
        // Starts recording; with the one starting page the counter reads "1/1".
        recorder.findViewById(R.id.iv_recorder).performClick();
        TextView pageCount = recorder.findViewById(R.id.tv_pagecount);
        assertEquals("1/1", pageCount.getText().toString());

        // A board page is added and shown, so both current and total rise to 2.
        addPage(recorder, R.id.iv_board);
        assertEquals("2/2", pageCount.getText().toString());

        addPage(recorder, R.id.iv_camera);
        Intent toCamera = shadowOf(recorder).getNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), toCamera.getComponent().getClassName());
        // the camera wrote its picture to the file it was given; the cropper is opened on it
        String photo = toCamera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT).toString().substring("file://".length());
        writeJpeg(new File(photo));
        Activity camera = Robolectric.buildActivity(CameraActivity.class, toCamera).setup().get();
        // The cropper is given the photo's path under the "path" extra, with the camera screen as
        // the intent's context.
        Activity cropper = Robolectric.buildActivity(CropperActivity.class,
                new Intent(camera, CropperActivity.class).putExtra("path", photo)).setup().get();
        idle();
        // Confirming the crop must finish the camera screen with a result. That result is then
        // delivered to the recorder under toCamera's request.
        cropper.findViewById(R.id.cropper_sure).performClick();
        idle();
        assertTrue(camera.isFinishing());
        shadowOf(recorder).receiveResult(toCamera, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        // The photo page makes three pages, and it is the one shown.
        assertEquals("3/3", pageCount.getText().toString());

        // Save asks for confirmation in an AlertDialog. Its positive button commits the course,
        // and the recorder then finishes.
        recorder.findViewById(R.id.iv_save).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitUntil(recorder::isFinishing);
        // The screen is taken through pause, stop and destroy before the database and the saved
        // files are read.
        screen.pause().stop().destroy();
        // The saved course is the only row in the table.
        MicroCourseModel course = DBUtil.daoSession.getMicroCourseModelDao().loadAll().get(0);
        JSONArray pages = new JSONObject(new String(Files.readAllBytes(new File(course.localPath, "video.txt").toPath()),
                StandardCharsets.UTF_8)).getJSONArray("pages");
        assertEquals(3, pages.length());
        // The board page at index 1 has an empty img entry. The photo page at index 2 names a
        // non-empty file under the course's localPath.
        assertEquals("", pages.getJSONObject(1).getString("img"));
        assertTrue(new File(course.localPath, pages.getJSONObject(2).getString("img")).length() > 0);
    }

    @Test
    public void aCancelledAlbumPickAddsNoPage() throws Exception {
        RecorderMainActivity recorder = Robolectric.buildActivity(RecorderMainActivity.class).setup().get();
        idle();
        // Recording is not started here; the picture option opens ImageSelectorActivity for a
        // result.
        addPage(recorder, R.id.iv_picture);
        Intent toAlbum = shadowOf(recorder).getNextStartedActivityForResult().intent;
        assertEquals(ImageSelectorActivity.class.getName(), toAlbum.getComponent().getClassName());
        // A cancel with null data must leave the counter at "1/1".
        shadowOf(recorder).receiveResult(toAlbum, Activity.RESULT_CANCELED, null);
        assertEquals("1/1", ((TextView) recorder.findViewById(R.id.tv_pagecount)).getText().toString());
    }

    /** Confirming the album with no picture chosen adds no page and the recorder stays on its page. */
    @Test
    public void anAlbumConfirmedWithNothingChosenAddsNoPage() {
        RecorderMainActivity recorder = Robolectric.buildActivity(RecorderMainActivity.class).setup().get();
        idle();
        addPage(recorder, R.id.iv_picture);
        Intent toAlbum = shadowOf(recorder).getNextStartedActivityForResult().intent;
        Activity album = Robolectric.buildActivity(ImageSelectorActivity.class, toAlbum).setup().get();
        // Confirm is clicked with no picture selected. The next line passes whatever result code
        // and data the album set back to the recorder.
        album.findViewById(R.id.btn_confirm).performClick();
        shadowOf(recorder).receiveResult(toAlbum, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        idle();
        assertEquals("1/1", ((TextView) recorder.findViewById(R.id.tv_pagecount)).getText().toString());
    }

    /**
     * Clicks the add button, then the given option in the latest popup. The first idle lets the
     * popup appear, and the second lets the option's action run. option must be an id inside the
     * popup's content view.
     */
    private static void addPage(RecorderMainActivity recorder, int option) {
        recorder.findViewById(R.id.iv_add).performClick();
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(option).performClick();
        idle();
    }

    /**
     * Writes a 320x240 solid blue JPEG at quality 90, so the cropper gets a decodable image at the
     * path the camera was handed.
     */
    private static void writeJpeg(File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
