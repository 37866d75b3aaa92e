/*
 * Opens the profile-related screens as the signed-in teacher and checks what each shows or starts:
 * the homepage web page, the about screen, the side panel with its questions and update check, and
 * the public page with its share dialog. Screens are reached through the personal tab, the
 * profile's own methods, the router service, or by showing the panel fragment over an activity.
 * Web pages are checked through the URL their WebView last loaded and through simulated calls from
 * the page.
 */
package com.brasavia.presentation.modules.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.brasavia.commonmodule.common.views.X5WebView;
import com.brasavia.presentation.AsTeacher;
import com.brasavia.presentation.R;
import com.brasavia.presentation.Screens;
import com.brasavia.presentation.databinding.FragmentPersonalSettingBinding;
import com.brasavia.presentation.modules.login.views.FindPwdActivity;
import com.brasavia.presentation.modules.login.views.ResetPwdActivity;
import com.brasavia.presentation.modules.main.views.PersonalFragment;
import com.brasavia.presentation.modules.personal.views.AboutActivity;
import com.brasavia.presentation.modules.personal.views.PersonalActivity;
import com.brasavia.presentation.modules.personal.views.PersonalEditActivity;
import com.brasavia.presentation.modules.personal.views.PersonalShowActivity;
import com.brasavia.presentation.modules.webview.views.PersonalInfoActivity;
import com.brasavia.stubserver.Seed;
import com.brasavia.utils.TDevice;
import com.fenbevel.router.RouterManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.charset.StandardCharsets;

/** My homepage, about, the side panel, the student profile and the public page. */
public class ProfileScreensTest extends AsTeacher {

    @Test
    public void myHomepageShowsTheWorkroomPageAndOpensItsEditing() throws Exception {
        FragmentPersonalSettingBinding tab = Screens.personalTab();
        // The name is loaded from the server, so the row is clicked only once the tab shows it.
        Screens.waitUntil(() -> "王老师".contentEquals(tab.tvName.getText()));
        tab.rlPersonal.performClick();
        PersonalInfoActivity homepage = Screens.startNext(PersonalInfoActivity.class);
        assertEquals("王老师", homepage.getViewDatabinding().toolbarTitle.getText().toString());
        // The homepage URL carries the teacher's id as both author and user, with school 1, on the
        // stub server's base URL.
        assertEquals(server.server().baseUrl() + "h5/mobile/src/view/workroom.html?authorid=" + teacher
                + "&schoolid=1&userid=" + teacher, lastLoaded(homepage.getViewDatabinding().flWebviewContainer));
        // A setTitle call from the page, simulated through its bridge, replaces the toolbar title.
        Screens.pageCalls((WebView) homepage.getViewDatabinding().flWebviewContainer.getView(), "setTitle", "王老师的工作室");
        assertEquals("王老师的工作室", homepage.getViewDatabinding().toolbarTitle.getText().toString());

        Screens.withText(homepage.getWindow().getDecorView(), "编辑").performClick();
        // The edit button passes the teacher's id to the editor as a string in the bundle.
        assertEquals(String.valueOf(teacher), Screens.nextIntent(PersonalEditActivity.class).getBundleExtra("bundle").getString("id"));
    }

    /**
     * Reads the URL that the X5WebView's underlying WebView last loaded.
     */
    private static String lastLoaded(X5WebView page) {
        return shadowOf((WebView) page.getView()).getLastLoadedUrl();
    }

    @Test
    public void theProfileOpensAboutBindPhoneAndPasswordChange() {
        PersonalActivity profile = Screens.start(PersonalActivity.class, new Intent(app, PersonalActivity.class));
        // The profile's methods are called directly, and each starts the next screen.
        profile.gotoAbout();
        AboutActivity about = Screens.startNext(AboutActivity.class);
        // The about screen shows the version name that TDevice reports, after a fixed prefix.
        assertEquals("当前版本号：v " + TDevice.getVersionName(), about.getViewDatabinding().tvVersion.getText().toString());

        profile.bindPhone();
        Screens.nextIntent(FindPwdActivity.class);
        profile.changePassword();
        // Password change starts the reset screen with type 1; the default of 0 would mean the
        // extra was missing.
        assertEquals(1, Screens.nextIntent(ResetPwdActivity.class).getIntExtra("type", 0));
    }

    @Test
    public void theSidePanelShowsTheRoomTheQuestionsAndANewerVersion() throws InterruptedException {
        // A newer release is seeded with a small payload, so the update check finds something to
        // offer.
        Seed.release(store, 41, "3.3.0", "", "PK".getBytes(StandardCharsets.UTF_8));

        // nothing in the app shows the panel: it is shown over one of the app's screens
        AboutActivity host = Screens.start(AboutActivity.class, new Intent(app, AboutActivity.class));
        PersonalFragment.newInstance().show(host.getSupportFragmentManager(), "personal");
        Screens.idle(100);
        // The panel is found again by the tag it was shown under.
        View panel = ((PersonalFragment) host.getSupportFragmentManager().findFragmentByTag("personal")).getView();
        // The panel shows the user's role text and the share section.
        assertTrue(Screens.texts(panel).contains("teacher"));
        assertTrue(Screens.texts(panel).contains("分享到"));

        panel.findViewById(R.id.rl_question).performClick();
        Screens.idle(100);
        View question = Screens.withText(panel, "什么是微课APP？");
        ((View) question.getParent()).performClick();
        assertTrue(Screens.texts(panel).get(Screens.texts(panel).indexOf("什么是微课APP？") + 1).startsWith("微课APP是一款"));

        panel.findViewById(R.id.rl_about).performClick();
        Screens.idle(100);
        Screens.withText(panel, "检查更新").performClick();
        // The update button appears once the check has found the seeded release.
        Screens.waitUntil(() -> Screens.withText(panel, "更新到 3.3.0") != null);
        Thread.sleep(600); // the button takes one click per 500 ms (of real time)
        Screens.withText(panel, "更新到 3.3.0").performClick();
        // The install screen is started only after the download completes, so the test waits for
        // it.
        Screens.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        // The install intent points to the downloaded package through the app's file provider.
        assertEquals("content://com.brasavia.presentation.dayanjoy.fileprovider/external/micro_course/micro_course.apk",
                install.getData().toString());
    }

    @Test
    public void thePublicPageShowsTheUsersWorkroomAndSharesIt() {
        // The router service opens the public page, which startNext then picks up.
        RouterManager.getService(app).toPersonalShowActivity();
        PersonalShowActivity page = Screens.startNext(PersonalShowActivity.class);
        String url = lastLoaded(page.getViewDatabinding().wv);
        // Only the start of the URL is checked, up to the author id.
        assertTrue(url, url.startsWith(server.server().baseUrl() + "h5/mobile/src/view/workroom.html?authorid=" + teacher));

        // Clicking the title opens the share dialog, whose first option is checked.
        page.getViewDatabinding().toolbarTitle.performClick();
        assertEquals("微信", ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getItem(0));
    }
}
