/*
 * Drives the demo screens through the Screens helpers, with a stub server and a temporary folder
 * as rules. The click helper finds a view by its visible text in the window's decor view, fails
 * with the missing text, clicks, and idles. Screens.startNext then builds the screen the click
 * started. The checks read toasts and visible texts. For upload, the address in the success toast
 * must serve back the file's bytes.
 */
package com.brasavia.presentation.modules.demo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brasavia.presentation.R;
import com.brasavia.presentation.Screens;
import com.brasavia.presentation.modules.demo.views.UploadActivity;
import com.brasavia.presentation.modules.main.views.MainActivity;
import com.brasavia.presentation.modules.user.models.UserModel;
import com.brasavia.presentation.modules.user.views.UserActivity;
import com.brasavia.presentation.modules.user.views.UserDetailActivity;
import com.brasavia.stubserver.StubServerRule;
import com.easyrecyclerview.EasyRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * The developer screens: the start page (started by an explicit intent, as nothing in the app
 * starts it) opens the Gson demo and, by its router route, the user list; a user row opens the
 * detail; the upload screen sends a picked file to the upload address on the configured server.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoScreensTest {
    /**
     * A new stub server for each test; the upload success message must begin with its base URL.
     */
    @Rule
    public final StubServerRule server = new StubServerRule();
    @Rule
    public final TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void startPageOpensTheGsonDemo() {
        MainActivity main = Screens.start(MainActivity.class);
        click(main, "测试用户");
        TestGsonActivity gson = Screens.startNext(TestGsonActivity.class);

        click(gson, "获取用户");
        assertEquals("按钮被点击了", ShadowToast.getTextOfLatestToast());
        // The gson demo's texts must include the name and age labels with null and 0.
        assertTrue(Screens.texts(gson).containsAll(Arrays.asList("名字: null", "年龄: 0")));
    }

    @Test
    public void userListRowOpensItsDetail() {
        MainActivity main = Screens.start(MainActivity.class);
        click(main, "加载数据");
        UserActivity users = Screens.startNext(UserActivity.class);

        // loadUsers is an empty template: rows are what the list's adapter is given
        users.viewModel.userListAdapter.get().addAll(Arrays.asList(user(7, "张三", "一中"), user(9, "李四", "二中")));
        // idle(100) gives the list time to lay out its rows before their texts are read.
        Screens.idle(100);
        RecyclerView list = ((EasyRecyclerView) users.findViewById(R.id.recycle_view_user)).getRecyclerView();
        // Each row gives its name and then its school, in the order the adapter was given them.
        assertEquals(Arrays.asList("张三", "一中", "李四", "二中"), Screens.texts(list));

        // Child 1 is the second row, so the detail intent must carry 9 as userId inside its
        // "bundle" extra.
        list.getChildAt(1).performClick();
        Intent detail = Screens.nextIntent(UserDetailActivity.class);
        assertEquals(9, detail.getBundleExtra("bundle").getInt("userId"));
        // Building the detail screen from that intent checks that it opens.
        Screens.start(UserDetailActivity.class, detail);
    }

    @Test
    public void uploadSendsThePickedFileToTheServer() throws Exception {
        File file = tmp.newFile("notes.txt");
        Files.write(file.toPath(), "课堂笔记".getBytes(StandardCharsets.UTF_8));
        UploadActivity upload = Screens.start(UploadActivity.class);

        click(upload, "选择文件");
        // Picking goes through a chooser, and the ACTION_GET_CONTENT intent is wrapped in its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(upload).getNextStartedActivity();
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The pick result is handed back against the chooser intent with a file URI; the screen
        // must then show the file's path.
        shadowOf(upload).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Screens.idle(100);
        assertTrue(Screens.texts(upload).contains(file.getPath()));

        upload.findViewById(R.id.btn_upload).performClick();
        // The wait's outcome is not asserted, so the null check after it gives a clear message
        // when no toast came.
        Screens.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        String toast = ShadowToast.getTextOfLatestToast();
        assertNotNull("no answer to the upload", toast);
        assertTrue(toast, toast.startsWith("上传成功: " + server.server().baseUrl()));
        // The toast text after its prefix is the stored file's URL on the stub server; reading it
        // must give back the bytes written above.
        try (InputStream stored = new URL(toast.substring("上传成功: ".length())).openStream()) {
            assertArrayEquals(Files.readAllBytes(file.toPath()), stored.readAllBytes());
        }
    }

    private static UserModel user(int id, String name, String school) {
        UserModel user = new UserModel();
        user.userId = id;
        user.name = name;
        user.school = school;
        return user;
    }

    private static void click(Activity screen, String text) {
        View view = Screens.withText(screen.getWindow().getDecorView(), text);
        assertNotNull("no " + text, view);
        view.performClick();
        Screens.idle(100);
    }
}
