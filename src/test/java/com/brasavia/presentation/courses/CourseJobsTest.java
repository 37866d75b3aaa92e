/*
 * Walks a teacher's own courses through the app's screens and checks the results in the store's
 * tables. The path is: the personal tab, the course list, a course's preview, the editor, and the
 * content screen with its resource picker. The helpers chain in that order: myCourses opens the
 * list, editFromList goes through the preview to the editor, and contentOf goes on from the
 * editor. The static chapter and clickable helpers are also used by CourseContentRulesTest. Cover
 * pictures are made as one-colour PNGs and returned to the editor as the album's result.
 */
package com.brasavia.presentation.courses;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.brasavia.presentation.AsTeacher;
import com.brasavia.presentation.R;
import com.brasavia.presentation.Screens;
import com.brasavia.presentation.common.dialog.AddCourseFragmentDialog;
import com.brasavia.presentation.databinding.ActivityMyCourseEditBinding;
import com.brasavia.presentation.modules.personal.views.AddCourseContentActivity;
import com.brasavia.presentation.modules.personal.views.CourseResourcesActivity;
import com.brasavia.presentation.modules.personal.views.MyCourseActivity;
import com.brasavia.presentation.modules.personal.views.MyCourseEditActivity;
import com.brasavia.presentation.modules.webview.views.MyCourseInfoActivity;
import com.brasavia.stubserver.CourseArea;
import com.brasavia.stubserver.HomeArea;
import com.brasavia.stubserver.MicroArea;
import com.brasavia.stubserver.PersonalArea;
import com.brasavia.stubserver.Seed;
import com.brasavia.stubserver.Store;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** A teacher's own courses, from the personal tab, against the server stand-in. */
public class CourseJobsTest extends AsTeacher {

    private MyCourseActivity myCourses() throws Exception {
        // The list loads asynchronously. It counts as ready once its 加载中 text is gone.
        Screens.personalTab().rlMyCourse.performClick();
        MyCourseActivity list = Screens.startNext(MyCourseActivity.class);
        Screens.waitUntil(() -> !Screens.texts(list).contains("加载中"));
        return list;
    }

    /** My courses, a course's row (its preview), then the preview's "编辑". */
    private MyCourseEditActivity editFromList(String name) throws Exception {
        MyCourseActivity list = myCourses();
        // The row may appear only after the list's request completes, so the test waits before
        // clicking it.
        Screens.waitUntil(() -> Screens.row(list.getViewDatabinding().recycleViewMicro.getRecyclerView(), name) != null);
        Screens.row(list.getViewDatabinding().recycleViewMicro.getRecyclerView(), name).performClick();
        MyCourseInfoActivity preview = Screens.startNext(MyCourseInfoActivity.class);
        assertEquals(name, preview.getViewDatabinding().toolbarTitle.getText().toString());
        // The preview's web page calls setTitle. The toolbar must then show the name with the （预览）
        // suffix instead of the plain name it showed first.
        Screens.pageCalls((WebView) preview.getViewDatabinding().flWebviewContainer.getView(), "setTitle", name + "（预览）");
        assertEquals(name + "（预览）", preview.getViewDatabinding().toolbarTitle.getText().toString());
        // clickMenuItem returns true only if the menu handled the edit item.
        assertTrue(shadowOf(preview).clickMenuItem(R.id.action_edit));
        MyCourseEditActivity edit = Screens.startNext(MyCourseEditActivity.class);
        // The editor fills in the course name after loading it, so the test waits until the field
        // matches.
        Screens.waitUntil(() -> name.contentEquals(edit.getViewDatabinding().etEditCourseName.getText()));
        return edit;
    }

    /** The course's content screen, reached from its editor's "添加内容". */
    private AddCourseContentActivity contentOf(String name) throws Exception {
        editFromList(name).getViewDatabinding().toolbarTitleAdd.performClick();
        AddCourseContentActivity content = Screens.startNext(AddCourseContentActivity.class);
        Screens.idle(500);
        return content;
    }

    private HomeArea.Course course(String name, String money) {
        HomeArea.Course course = Seed.course(store, teacher, name, "", money);
        // New courses are seeded unpublished, so nothing here depends on a published state.
        course.isPublish = 0;
        return course;
    }

    /**
     * Shared with CourseContentRulesTest. sortnum is set to the id, so chapters order by creation
     * time. Ids come from the "chapter" sequence, which parts also draw from.
     */
    static CourseArea.Chapter chapter(Store store, HomeArea.Course course, String title) {
        synchronized (store) {
            CourseArea.Chapter chapter = new CourseArea.Chapter();
            chapter.id = store.nextId("chapter");
            chapter.courseId = course.id;
            chapter.userId = course.userId;
            chapter.title = title;
            chapter.sortnum = chapter.id;
            chapter.createdAt = Store.now();
            CourseArea.tables(store).chapters.add(chapter);
            return chapter;
        }
    }

    @Test
    public void aNewCourseIsSavedAndTheListShowsIt() throws Exception {
        MyCourseActivity list = myCourses();
        list.getViewDatabinding().ivAddCourse.performClick();
        MyCourseEditActivity edit = Screens.startNext(MyCourseEditActivity.class);
        ActivityMyCourseEditBinding form = edit.getViewDatabinding();
        Drawable placeholder = form.ivMyCourseImage.getDrawable();
        // Identity comparison: the test waits until the placeholder drawable object has been
        // replaced.
        Screens.waitUntil(() -> form.ivMyCourseImage.getDrawable() != placeholder); // a default cover is put up
        form.etEditCourseName.setText("一元二次方程 #1");
        // The name field drops the space and the #, so "一元二次方程 #1" is kept as "一元二次方程1".
        assertEquals("一元二次方程1", form.etEditCourseName.getText().toString());
        form.etEditCoursePay.setText("9.9");
        form.toolbarTitleSave.performClick();
        Screens.waitForText(edit, "课程创建成功");

        HomeArea.Course saved = HomeArea.tables(store).courses.get(0);
        assertEquals("一元二次方程1", saved.name);
        assertEquals(teacher, saved.userId);
        // A price typed as "9.9" is stored with two decimals, as "9.90".
        assertEquals("9.90", saved.money);
        assertEquals(0, saved.isPublish);
        assertTrue("a default cover: " + saved.pic1, saved.pic1.contains("course_cover/default"));

        // After a successful create, the next screen to start is expected to be the content
        // screen. Leaving it and returning to the list should show the new course.
        Screens.idle(5000);
        assertNotNull(Screens.startNext(AddCourseContentActivity.class));
        Screens.leaveAndReturn(list);
        Screens.waitForText(list, "一元二次方程1");
    }

    @Test
    public void theEditorOpenedFromThePreviewSavesTheChangeAndANewCover() throws Exception {
        HomeArea.Course course = course("函数入门", "0.00");
        MyCourseEditActivity edit = editFromList("函数入门");
        ActivityMyCourseEditBinding form = edit.getViewDatabinding();
        assertEquals("编辑课程", form.toolbarTitle.getText().toString());
        form.etEditCourseName.setText("函数入门（上）");
        form.etEditCoursePay.setText("20");
        // A transparent picture still counts as a new cover.
        pickCover(edit, Color.TRANSPARENT);
        form.toolbarTitleSave.performClick();
        Screens.waitForText(edit, "课程编辑成功");

        assertEquals("函数入门（上）", course.name);
        // "20" is stored as "20.00". The cover's path must follow the workroom_cover layout and
        // end with the teacher's id, an underscore, digits and .jpg.
        assertEquals("20.00", course.money);
        assertTrue(course.pic1, course.pic1.matches("aliba/resources/workroom_cover/.+/" + teacher + "_\\d+\\.jpg"));
        assertNotNull("the cover was put to the object store", store.object(course.pic1));
    }

    /** The cover's "从相册选择", with a picture of one colour picked in the album. */
    private static void pickCover(MyCourseEditActivity edit, int colour) throws IOException {
        // Opens the cover dialog and chooses 从相册选择. It then takes the album intent the editor
        // started and returns RESULT_OK with the picture file's URI as data.
        edit.getViewDatabinding().ivMyCourseImage.performClick();
        Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择").performClick();
        Intent album = shadowOf(edit).getNextStartedActivityForResult().intent;
        shadowOf(edit).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(colour))));
    }

    private static File picture(int colour) throws IOException {
        // Every call writes the same cover.png in the cache directory, so a second picture
        // overwrites the first file. A 170x100 bitmap of one colour is compressed as PNG, which
        // ignores the quality value of 100.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.png");
        Bitmap bitmap = Bitmap.createBitmap(170, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Each course keeps its own new cover: a second course's new cover does not replace the first's. */
    @Test
    public void twoCoursesGivenNewCoversKeepTheirOwnPictures() throws Exception {
        HomeArea.Course first = course("代数", "0.00");
        HomeArea.Course second = course("几何", "0.00");
        MyCourseEditActivity edit = editFromList("代数");
        pickCover(edit, Color.RED);
        edit.getViewDatabinding().toolbarTitleSave.performClick();
        Screens.waitForText(edit, "课程编辑成功");
        // The first cover's stored bytes are captured before the second course is edited, since
        // the local cover.png is overwritten by the blue picture.
        byte[] firstCover = store.object(first.pic1).bytes;
        edit = editFromList("几何");
        pickCover(edit, Color.BLUE);
        edit.getViewDatabinding().toolbarTitleSave.performClick();
        Screens.waitForText(edit, "课程编辑成功");

        assertNotEquals(first.pic1, second.pic1);
        assertArrayEquals("the first course's cover is still its own", firstCover, store.object(first.pic1).bytes);
    }

    /** A course of the teacher's that has no price is listed among their courses as free. */
    @Test
    public void aCourseWithoutAPriceIsListedAsFree() throws Exception {
        // A null price must be shown in the course's row as 免费.
        course("公开课", null);
        MyCourseActivity list = myCourses();
        Screens.waitUntil(() -> Screens.row(list.getViewDatabinding().recycleViewMicro.getRecyclerView(), "公开课") != null);
        View row = Screens.row(list.getViewDatabinding().recycleViewMicro.getRecyclerView(), "公开课");
        assertNotNull("shown: " + Screens.texts(list), row);
        assertNotNull(Screens.texts(row).toString(), Screens.withText(row, "免费"));
    }

    /** A new course is saved even when the server offers no default cover. */
    @Test
    public void aNewCourseIsSavedWhenThereIsNoDefaultCover() throws Exception {
        synchronized (store) {
            // With the default image table emptied, the editor has no default cover to put up, and
            // saving must still create the course.
            CourseArea.tables(store).defaultImages.clear();
        }
        myCourses().getViewDatabinding().ivAddCourse.performClick();
        MyCourseEditActivity edit = Screens.startNext(MyCourseEditActivity.class);
        edit.getViewDatabinding().etEditCourseName.setText("统计初步");
        edit.getViewDatabinding().toolbarTitleSave.performClick();
        Screens.waitForText(edit, "课程创建成功");

        assertEquals("统计初步", HomeArea.tables(store).courses.get(0).name);
    }

    @Test
    public void deletingACourseTakesItOffTheServer() throws Exception {
        course("旧课程", "0.00");
        MyCourseEditActivity edit = editFromList("旧课程");
        edit.getViewDatabinding().btnDeleteCourse.performClick();
        Screens.idle(100);
        // Deleting goes through a confirmation dialog, and only its 删除 button sends the request.
        Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除").performClick();
        Screens.waitForText(edit, "删除成功");

        assertTrue(HomeArea.tables(store).courses.isEmpty());
    }

    @Test
    public void aChapterAddedOnTheContentScreenIsInTheServersTree() throws Exception {
        course("几何初步", "0.00");
        AddCourseContentActivity content = contentOf("几何初步");
        Screens.withText(content.getWindow().getDecorView(), "添加章节").performClick();
        Screens.idle(100);
        // The add-chapter dialog is found by its fragment tag "add_course" after the 100 ms idle
        // lets it attach.
        AddCourseFragmentDialog dialog = (AddCourseFragmentDialog) content.getSupportFragmentManager()
                .findFragmentByTag("add_course");
        dialog.getViewDatabinding().etDialogContent.setText("第一章 点和线");
        dialog.getViewDatabinding().tvAffirmOperation.performClick();
        Screens.waitForText(content, "第一章 点和线");

        assertEquals(1, CourseArea.tables(store).chapters.size());
        assertEquals("第一章 点和线", CourseArea.tables(store).chapters.get(0).title);
    }

    @Test
    public void aMicroCourseAndALiveRoomPickedForAChapterAreBoundToIt() throws Exception {
        HomeArea.Course course = course("概率", "0.00");
        CourseArea.Chapter chapter = chapter(store, course, "第一章 随机事件");
        MicroArea.Micro micro = Seed.micro(store, teacher, "抛硬币");
        AddCourseContentActivity content = contentOf("概率");
        Screens.waitForText(content, "第一章 随机事件");
        clickable(Screens.withText(content.getWindow().getDecorView(), "第一章 随机事件")).performClick();

        // Clicking the chapter starts CourseResourcesActivity for a result. The test plays the
        // picker's part: it first cancels, then starts the picker itself with the same intent.
        ShadowActivity.IntentForResult pick = shadowOf(content).getNextStartedActivityForResult();
        assertEquals(CourseResourcesActivity.class.getName(), pick.intent.getComponent().getClassName());
        // leaving the picker without a pick adds nothing
        shadowOf(content).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertTrue(CourseArea.tables(store).parts.isEmpty());
        CourseResourcesActivity resources = Screens.start(CourseResourcesActivity.class, pick.intent);
        Screens.waitForText(resources, "抛硬币");
        clickable(Screens.withText(resources.getWindow().getDecorView(), "抛硬币")).performClick();
        // Picking a row finishes the picker. Its result code and intent are then passed back to
        // the content screen by hand.
        assertTrue(resources.isFinishing());
        shadowOf(content).receiveResult(pick.intent, shadowOf(resources).getResultCode(),
                shadowOf(resources).getResultIntent());
        Screens.waitForText(content, "抛硬币");

        CourseArea.Part part = CourseArea.tables(store).parts.get(0);
        assertEquals(chapter.id, part.chapterId);
        assertEquals(micro.id, part.resourceId);
        // A micro course is bound with resourceType 1. The live room below gets 2 and becomes the
        // second part.
        assertEquals(1, part.resourceType);

        // the 直播间 tab lists the teacher's live rooms
        PersonalArea.Liveroom room = Seed.liveroom(store, teacher, "概率直播课");
        clickable(Screens.withText(content.getWindow().getDecorView(), "第一章 随机事件")).performClick();
        pick = shadowOf(content).getNextStartedActivityForResult();
        // A new picker is started from the second pick intent. Its 直播间 tab must list the live room
        // seeded just before.
        resources = Screens.start(CourseResourcesActivity.class, pick.intent);
        resources.getViewDatabinding().tvLiveroom.performClick();
        Screens.waitForText(resources, "概率直播课");
        clickable(Screens.withText(resources.getWindow().getDecorView(), "概率直播课")).performClick();
        shadowOf(content).receiveResult(pick.intent, shadowOf(resources).getResultCode(),
                shadowOf(resources).getResultIntent());
        Screens.waitForText(content, "概率直播课");
        part = CourseArea.tables(store).parts.get(1);
        assertEquals(room.id, part.resourceId);
        assertEquals(2, part.resourceType);
    }

    /** The view, or its nearest ancestor, that takes clicks. */
    static View clickable(View view) {
        // Walks up through the parents until a view with a click listener is found. If no ancestor
        // has one, the walk leaves the view tree and the cast or call fails.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }
}
