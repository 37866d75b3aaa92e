/*
 * Drives the settings screen of a logged-in teacher, opened from the personal tab, through its own
 * rows, each found by its visible label. Each test clicks one row and checks what follows: the
 * cache folder emptied through a confirm dialog, a seeded newer release downloaded and handed to
 * the installer, the version-code rule for offering an update, the About screen's version line,
 * and the share board's copy-link item. The app and store fields come from AsTeacher.
 */
package com.brasavia.presentation.modules.personal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.brasavia.presentation.AsTeacher;
import com.brasavia.presentation.R;
import com.brasavia.presentation.Screens;
import com.brasavia.presentation.helpers.G;
import com.brasavia.presentation.helpers.VersionUpdateHelper;
import com.brasavia.presentation.helpers.versionhelper.VersionUtilty;
import com.brasavia.presentation.modules.personal.views.AboutActivity;
import com.brasavia.presentation.modules.personal.views.DownloadUrlActivity;
import com.brasavia.presentation.modules.personal.views.SettingActivity;
import com.brasavia.stubserver.Seed;
import com.brasavia.utils.TDevice;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The settings screen clears the cache, updates the app, shares its address and opens About. */
public class SettingsTest extends AsTeacher {

    /**
     * The settings screen under test, opened fresh in setUp before each test.
     */
    private SettingActivity settings;

    @Before
    public void setUp() throws Exception {
        // The click must come first: Screens.startNext takes the screen that this click started.
        Screens.personalTab().rlSetting.performClick();
        settings = Screens.startNext(SettingActivity.class);
    }

    /**
     * Looks the row up by its label in the settings window's view tree, clicks it, then idles
     * through Screens.idle(100) before the test looks for what the click opened.
     */
    private void click(String row) {
        Screens.withText(settings.getWindow().getDecorView(), row).performClick();
        Screens.idle(100);
    }

    @Test
    public void clearingTheCacheEmptiesTheCacheFolder() throws IOException {
        // A 4096-byte file in the app's cache directory, so the cache is not empty and its
        // deletion can be checked.
        File cached = new File(app.getCacheDir(), "page.cache");
        Files.write(cached.toPath(), new byte[4096]);
        click("清除缓存");
        // The clear-cache dialog is looked up under the fragment tag "broadcast_course", the tag
        // it is shown with.
        DialogFragment dialog = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("broadcast_course");
        assertTrue(Screens.texts(dialog.getDialog().getWindow().getDecorView()).get(0).startsWith("缓存大小"));

        Screens.withText(dialog.getDialog().getWindow().getDecorView(), "清空").performClick();
        assertFalse(cached.exists());
    }

    @Test
    public void aNewerReleaseIsDownloadedAndHandedToTheInstaller() throws InterruptedException, IOException {
        byte[] apk = "PK new release".getBytes(StandardCharsets.UTF_8);
        // Version code 40 is above the installed 39 checked in the version-code test, so an update
        // is offered.
        Seed.release(store, 40, "3.2.0", "修复若干问题", apk);

        click("检查更新");
        // Waits for both the dialog and its size text ending in "M", so the offer's details have
        // been filled in before they are read.
        Screens.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_apk_size)).getText().toString().endsWith("M"));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("3.2.0", ((TextView) offer.findViewById(R.id.tv_du_current_version)).getText().toString());
        offer.findViewById(R.id.btn_version_update_ok).performClick();
        File saved = new File(G.UPDATE_APK_FOLDER + "shishuo8_microcourse.apk");
        // The download runs before the installer is started, so the test waits for a started
        // activity.
        Screens.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The apk is handed over as a content URI through the app's file provider, pointing under
        // external storage.
        assertEquals("content://com.brasavia.presentation.dayanjoy.fileprovider/external/MicroCourseVideo/ApkUpdate/shishuo8_microcourse.apk",
                install.getData().toString());
        // Without the read grant the installer could not open the content URI.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void anUpdateIsOfferedOnlyForAHigherVersionCode() {
        VersionUpdateHelper helper = new VersionUpdateHelper(settings, VersionUtilty.entranceType.ABOUT_US);
        assertEquals(39, VersionUtilty.getAppVersionCode());
        // requestedUpdate(current, offered) is true only when offered is greater: 39 to 40 offers,
        // 39 to 39 and 40 to 39 do not.
        assertTrue(helper.requestedUpdate(39, 40));
        assertFalse(helper.requestedUpdate(39, 39));
        assertFalse(helper.requestedUpdate(40, 39));
    }

    @Test
    public void aboutUsOpensAboutWithTheVersion() {
        click("关于我们");
        AboutActivity about = Screens.startNext(AboutActivity.class);
        assertEquals("当前版本号：v " + TDevice.getVersionName(), about.getViewDatabinding().tvVersion.getText().toString());
    }

    @Test
    public void theDownloadAddressIsCopiedFromTheShareBoard() {
        click("下载地址");
        DownloadUrlActivity screen = Screens.startNext(DownloadUrlActivity.class);
        screen.getViewDatabinding().tvShareUrl.performClick();
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        // Item 4 of the share board is the copy-link entry; clicking it puts the apk download URL
        // from resources on the clipboard.
        assertEquals("复制链接", board.getListView().getAdapter().getItem(4));
        shadowOf(board).clickOnItem(4);

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(app.getString(R.string.iclassAPKUrl), clipboard.getText().toString());
        assertTrue(Screens.texts(screen).contains("复制成功"));
    }
}
