/*
 * These tests cover the micro-course cloud tab against the stub server: paged listing, opening a
 * course's web page, editing its title and subject, refusing a bad price, deleting, and
 * downloading and unpacking an archive. Courses are seeded through uploaded. Its records are read
 * again afterwards to see what the app changed on the server. openEdit reaches the edit screen
 * through the router, the course page and its edit button. Waits on counts and field values give
 * background loads time to finish before each assert.
 */
package com.brasavia.presentation.micro;

import static com.brasavia.presentation.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brasavia.app.AppConfig;
import com.brasavia.data.db.models.MicroCourseModel;
import com.brasavia.data.utils.DBUtil;
import com.brasavia.presentation.AsTeacher;
import com.brasavia.presentation.R;
import com.brasavia.presentation.Screens;
import com.brasavia.presentation.modules.main.views.MicroCourseFragment;
import com.brasavia.presentation.modules.main.views.views.MicroEditActivity;
import com.brasavia.presentation.modules.webview.views.MicroCloudInfoActivity;
import com.brasavia.stubserver.MicroArea;
import com.brasavia.stubserver.Seed;
import com.brasavia.stubserver.Store;
import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.fenbevel.router.RouterManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The teacher's micro courses on the server: listed, downloaded, shown, edited, deleted. */
public class CloudCourseTest extends AsTeacher {
    @Test
    public void cloudListShowsTheServersCoursesNewestFirstTwelveAPage() throws Exception {
        // Thirteen courses are one more than a page of 12, so the second page must hold exactly
        // one.
        for (int i = 1; i <= 13; i++) {
            uploaded("云端微课" + i);
        }
        MicroCourseFragment tab = MicroSteps.openMicroTab();
        tab.getView().findViewById(R.id.lin_indicator_cloud).performClick();
        idle();
        EasyRecyclerView list = tab.getView().findViewById(R.id.recycle_view_micro_cloud);
        RecyclerArrayAdapter<?> rows = (RecyclerArrayAdapter<?>) list.getRecyclerView().getAdapter();
        // The first page has 12 rows, newest first. uploaded gives later ids later createdAt
        // seconds, so 云端微课13 leads.
        Screens.waitUntil(() -> rows.getCount() == 12);
        assertEquals("云端微课13", ((MicroCourseModel) rows.getItem(0)).title);

        // Scrolling to the last row is what makes the list ask for the next page.
        list.getRecyclerView().scrollToPosition(rows.getItemCount() - 1);
        idle();
        Screens.waitUntil(() -> rows.getCount() == 13);
        // The one row on the second page is the oldest course.
        assertEquals("云端微课1", ((MicroCourseModel) rows.getItem(12)).title);

    }

    @Test
    public void aCloudCourseOpensItsPageFromTheServer() throws Exception {
        uploaded("勾股定理");
        MicroCourseFragment tab = MicroSteps.openMicroTab();
        tab.getView().findViewById(R.id.lin_indicator_cloud).performClick();
        idle();
        EasyRecyclerView list = tab.getView().findViewById(R.id.recycle_view_micro_cloud);
        Screens.waitUntil(() -> list.getRecyclerView().getChildCount() > 1);
        list.getRecyclerView().getChildAt(0).performClick();
        // Clicking the row starts the page with startActivity, not for a result.
        Intent toPage = shadowOf(tab.getActivity()).getNextStartedActivity();
        MicroCloudInfoActivity page = Robolectric.buildActivity(MicroCloudInfoActivity.class, toPage).setup().get();
        idle();

        // The container is a com.tencent.smtt.sdk.WebView. Its getView returns the
        // android.webkit.WebView underneath, whose Robolectric shadow records loaded URLs.
        android.webkit.WebView web = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView)
                page.findViewById(R.id.fl_webview_container)).getView();
        String url = shadowOf(web).getLastLoadedUrl();
        // The URL must open the detail page on the h5 host with id=1, matching the single seeded
        // course. Any further query parameters follow the "&".
        assertTrue(url, url.startsWith(AppConfig.h5Host + "/mobile/src/view/microDetails.html?id=1&"));
        // The URL is fetched for real, so the stub server must serve a detail page whose h1 holds
        // the course title.
        String html = new String(readAll(new URL(url).openStream()), "UTF-8");
        assertTrue(html, html.contains("<h1 id=\"title\">勾股定理</h1>"));
        // the page's script names the bar
        Screens.pageCalls(web, "setTitle", "勾股定理");
        assertEquals("勾股定理", ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void editedTitleAndSubjectAreSavedOnTheServer() throws Exception {
        MicroArea.Micro course = uploaded("分数的加法");
        MicroEditActivity edit = openEdit(course);
        TextView name = edit.findViewById(R.id.et_edit_micro_name);

        // The full-width brackets are part of the title the server must end up with.
        name.setText("分数的加法（一）");
        // The description row opens the subject popup. tv_math and then btn_ok set the category
        // field to "数学".
        edit.viewDatabinding.llEditDescription.performClick();
        PopupWindow subjects = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        subjects.getContentView().findViewById(R.id.tv_math).performClick();
        subjects.getContentView().findViewById(R.id.btn_ok).performClick();
        assertEquals("数学", ((TextView) edit.findViewById(R.id.et_edit_micro_category)).getText().toString());
        edit.viewDatabinding.toolbarTitleSave.performClick();

        // Waiting on course.title relies on the server updating this same record. The subject,
        // sent in the same save, is then checked directly.
        Screens.waitUntil(() -> "分数的加法（一）".equals(course.title));
        assertEquals("数学", course.learn);
    }

    /** A price that is no number is refused with an alert, and nothing is saved. */
    @Test
    public void aPriceThatIsNoNumberIsRefused() throws Exception {
        MicroArea.Micro course = uploaded("勾股定理");
        MicroEditActivity edit = openEdit(course);
        TextView name = edit.findViewById(R.id.et_edit_micro_name);

        name.setText("勾股定理（一）");
        ((TextView) edit.findViewById(R.id.et_edit_micro_pay)).setText(".");
        edit.viewDatabinding.toolbarTitleSave.performClick();

        Screens.waitForText(edit, "价格格式不正确！");
        assertEquals("勾股定理", course.title);
    }

    @Test
    public void deletedCourseIsGoneFromTheServer() throws Exception {
        MicroArea.Micro course = uploaded("要删除的微课");
        MicroEditActivity edit = openEdit(course);
        // button() returns the first Button in the container, searching depth first. This test
        // relies on that being the delete button.
        button(edit.findViewById(R.id.ll_edit_container)).performClick();
        idle();
        // The confirmation is a fragment tagged "course_local_delete", and tv_affirm_operation
        // confirms it.
        edit.getSupportFragmentManager().findFragmentByTag("course_local_delete").getView()
                .findViewById(R.id.tv_affirm_operation).performClick();

        Map<Integer, MicroArea.Micro> rows = MicroArea.rows(store);
        Screens.waitUntil(() -> !rows.containsKey(course.id));
        assertFalse(rows.containsKey(course.id));
    }

    @Test
    public void downloadedCourseIsUnpackedAndKeptLocally() throws Exception {
        MicroArea.Micro course = uploaded("下载的微课");
        // The archive holds a single video.txt carrying the title. It is stored under the key in
        // the course's file1, and its etag is given as a quoted string.
        Store.StoredObject zip = new Store.StoredObject();
        zip.etag = "\"1\"";
        zip.bytes = zip("video.txt", "{\"pages\":[],\"video\":{\"title\":\"下载的微课\",\"version\":1.1}}");
        store.putObject(course.file1, zip);
        MicroCourseFragment tab = MicroSteps.openMicroTab();
        tab.getView().findViewById(R.id.lin_indicator_cloud).performClick();
        idle();
        EasyRecyclerView list = tab.getView().findViewById(R.id.recycle_view_micro_cloud);
        Screens.waitUntil(() -> list.getRecyclerView().getChildCount() > 1);
        // The first row's tv_download button starts the download, not a click on the row itself.
        list.getRecyclerView().getChildAt(0).findViewById(R.id.tv_download).performClick();

        // Waits until exactly one course has been saved in the local database.
        Screens.waitUntil(() -> DBUtil.daoSession.getMicroCourseModelDao().count() == 1);
        MicroCourseModel kept = DBUtil.daoSession.getMicroCourseModelDao().loadAll().get(0);
        // The local id is the server's integer id written as a string.
        assertEquals(String.valueOf(course.id), kept.id);
        assertTrue(kept.isDownloaded);
        assertTrue(new String(Files.readAllBytes(new File(kept.localPath, "video.txt").toPath()), "UTF-8")
                .contains("下载的微课"));
        // the downloaded archive beside the unpacked folder is let go of
        assertFalse(heldOpen(new File(kept.localPath).getParentFile()));
    }

    /**
     * Builds a zip in memory with one UTF-8 entry. Closing the stream in the try block writes the
     * archive's end records before toByteArray, so the bytes form a complete zip.
     */
    private static byte[] zip(String name, String text) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            out.putNextEntry(new ZipEntry(name));
            out.write(text.getBytes("UTF-8"));
        }
        return bytes.toByteArray();
    }

    /** A course of the teacher's as an earlier upload left it on the server. */
    private MicroArea.Micro uploaded(String title) {
        MicroArea.Micro micro = Seed.micro(store, teacher, title);
        micro.timeLong = 12;
        micro.fileSize = 2048;
        // The seconds are 10 + id, so later courses are newer: id 1 gives ":11" and id 13 gives
        // ":23".
        micro.createdAt = "2018-07-24 10:00:" + (10 + micro.id);
        return micro;
    }

    /** The edit screen, opened by the edit button of the course's page (as the cloud list opens it). */
    /** The course's edit screen, reached from its page, once it shows the course's title. */
    private static MicroEditActivity openEdit(MicroArea.Micro course) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        // The bundle carries the course id under "id" for the router to hand on to the page.
        bundle.putInt("id", course.id);
        // The router starts the page from the application, so the intent is taken from the
        // application's shadow, not an activity's.
        RouterManager.getService(app).toMicroCloudInfoActivity(bundle);
        MicroCloudInfoActivity page = Robolectric.buildActivity(MicroCloudInfoActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        page.findViewById(R.id.tv_micro_edit).performClick();
        Intent toEdit = shadowOf(page).getNextStartedActivity();
        MicroEditActivity edit = Robolectric.buildActivity(MicroEditActivity.class, toEdit).setup().get();
        TextView name = edit.findViewById(R.id.et_edit_micro_name);
        // The method returns only once the name field shows the server's title, that is, once the
        // course has loaded into the screen.
        Screens.waitUntil(() -> course.title.equals(name.getText().toString()));
        return edit;
    }

    /**
     * try-with-resources on an effectively final parameter closes the stream after readAllBytes
     * returns or throws.
     */
    private static byte[] readAll(java.io.InputStream in) throws Exception {
        try (in) {
            return in.readAllBytes();
        }
    }

    /**
     * Searches children in order, descending into nested groups. It returns the first Button met,
     * or null when the tree has none.
     */
    private static Button button(android.view.ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof Button) {
                return (Button) group.getChildAt(i);
            }
            if (group.getChildAt(i) instanceof android.view.ViewGroup) {
                Button found = button((android.view.ViewGroup) group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
