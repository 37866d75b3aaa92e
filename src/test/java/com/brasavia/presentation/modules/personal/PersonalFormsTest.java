/*
 * Fills in the profile editor, the live-room application and the feedback form as the signed-in
 * teacher, submits them, and checks what the stub server stored in its PersonalArea tables and
 * object store. Each form is reached through the personal tab, the router service or the profile
 * screen, and is then taken with Screens.startNext. The application and feedback tests first
 * submit with a field missing and check the screen's message before completing the form.
 */
package com.brasavia.presentation.modules.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.brasavia.presentation.AsTeacher;
import com.brasavia.presentation.Screens;
import com.brasavia.presentation.databinding.ActivityFeedbackBinding;
import com.brasavia.presentation.databinding.ActivityLiveroomPemissionBinding;
import com.brasavia.presentation.databinding.ActivityPersonalEditBinding;
import com.brasavia.presentation.modules.personal.views.FeedbackActivity;
import com.brasavia.presentation.modules.personal.views.LiveroomPemissionActivity;
import com.brasavia.presentation.modules.personal.views.PersonalActivity;
import com.brasavia.presentation.modules.personal.views.PersonalEditActivity;
import com.brasavia.stubserver.PersonalArea;
import com.fenbevel.router.RouterManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The forms that change what the server holds, and their empty-field rules. */
public class PersonalFormsTest extends AsTeacher {

    @Test
    public void savingTheProfileStoresTheTitleAndTheNewAvatar() throws Exception {
        // Screens.personalTab opens the personal tab, whose edit link starts the editor.
        Screens.personalTab().tvEdit.performClick();
        PersonalEditActivity screen = Screens.startNext(PersonalEditActivity.class);
        ActivityPersonalEditBinding form = screen.getViewDatabinding();
        // The name field is filled from the server, so the test waits for it before editing.
        Screens.waitUntil(() -> form.etEditPersonName.getText().length() > 0);
        assertEquals("王老师", form.etEditPersonName.getText().toString());

        // The workroom title field is separate from the name field checked above.
        form.etEditPersonalName.setText("王老师的数学工作室");
        form.llPersonalHeader.performClick();
        // The avatar row opens a dialog whose gallery option starts the picker.
        Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择").performClick();
        // The picker is started for a result, so its intent is read from the shadow's result
        // queue.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        // The picker's answer is simulated with a file URI pointing to the PNG that picture
        // writes.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        form.toolbarTitleSave.performClick();
        // The success text shows only once the save, including the avatar upload, has finished.
        Screens.waitForText(screen, "数据保存成功");

        assertEquals("王老师的数学工作室", PersonalArea.tables(store).workroom(teacher).site);
        String avatar = store.userById(teacher).img;
        // The avatar is stored as a key in the object store, under the avatar prefix.
        assertTrue(avatar, avatar.startsWith("aliba/avatar/"));
        assertNotNull("the avatar was put to the object store", store.object(avatar));
    }

    /**
     * Writes a 40 by 30 PNG into the app's cache directory, replacing any earlier file of that
     * name, and returns it.
     */
    private File picture() throws IOException {
        File file = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void theLiveRoomApplicationNeedsEachFieldAndReachesTheServer() throws InterruptedException {
        // The router service starts the application screen, which startNext then picks up.
        RouterManager.getService(app).toLiveroomPemissionActivity();
        LiveroomPemissionActivity screen = Screens.startNext(LiveroomPemissionActivity.class);
        ActivityLiveroomPemissionBinding form = screen.getViewDatabinding();
        form.etName.setText("王芳");
        Screens.withText(screen.getWindow().getDecorView(), "提交").performClick();
        Screens.idle(100);
        // With only the name filled, the message names the identity field, the next field still
        // empty.
        assertTrue(Screens.texts(screen).contains("身份证号不能为空"));

        form.etIdentity.setText("110101198001010021");
        form.etEmail.setText("wangfang@example.com");
        form.etPhone.setText("13800000002");
        Screens.withText(screen.getWindow().getDecorView(), "提交").performClick();
        // The whole form filled in reaches the server and shows the success text.
        Screens.waitForText(screen, "成功提交申请");

        // Submitting the application sets the teacher's workroom apply state to 1.
        assertEquals(1, PersonalArea.tables(store).workroom(teacher).applyState);
        assertEquals("110101198001010021", PersonalArea.tables(store).applications.get(0).cardid);
    }

    @Test
    public void feedbackFromTheProfileReachesTheServer() throws InterruptedException {
        PersonalActivity profile = Screens.start(PersonalActivity.class, new Intent(app, PersonalActivity.class));
        profile.gotoFeedback();
        FeedbackActivity screen = Screens.startNext(FeedbackActivity.class);
        ActivityFeedbackBinding form = screen.getViewDatabinding();
        // The click is handled by the submit text's parent view, so that parent is what gets
        // clicked.
        View submit = (View) form.submit.getParent();
        submit.performClick();
        Screens.idle(100);
        // An empty content field gives the message asking for content and sends nothing.
        assertTrue(Screens.texts(screen).contains("请输入内容"));

        form.etContent.setText("希望增加夜间模式");
        // The counter shows the 8 characters typed out of a limit of 100.
        assertEquals("8/100", form.tvCount.getText().toString());
        submit.performClick();
        // The wait is on the server's table, since the screen shows nothing that marks the submit
        // as done.
        Screens.waitUntil(() -> !PersonalArea.tables(store).ideas.isEmpty());

        assertEquals("希望增加夜间模式", PersonalArea.tables(store).ideas.get(0).content);
        assertEquals(teacher, PersonalArea.tables(store).ideas.get(0).userId);
    }
}
