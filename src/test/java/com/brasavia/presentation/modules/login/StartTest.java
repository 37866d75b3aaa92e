/*
 * Starts the app from `SplashActivity` with `StubServerRule` running and follows where it routes:
 * on a first start through the storage request and the guide to login, with a saved session to
 * home, and with a logged-out or incomplete session back to login. The device's storage grant is
 * set through `storage`, which edits the package's requested permissions, because the shadow
 * package manager grants whatever the package requests. Each route is read by idling the looper
 * past the splash delay and taking the next started intent.
 */
package com.brasavia.presentation.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import com.brasavia.app.AppConfig;
import com.brasavia.presentation.Screens;
import com.brasavia.presentation.base.BaseApplication;
import com.brasavia.presentation.databinding.ActivityGuideBinding;
import com.brasavia.presentation.modules.login.views.GuideActivity;
import com.brasavia.presentation.modules.login.views.LoginActivity;
import com.brasavia.presentation.modules.login.views.SplashActivity;
import com.brasavia.presentation.modules.main.views.McHomeActivity;
import com.brasavia.stubserver.StubServerRule;
import com.brasavia.utils.SharedPreferencesHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The app's start, from the launcher's SplashActivity (on a first start, the guide). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The two permissions the splash asks for, which the tests grant or withhold together.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Rule
    public final StubServerRule server = new StubServerRule();

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The storage permissions as the device holds them (not granted on a fresh install). The
     * host's package manager grants what the package requests, so a denied one is left out.
     */
    private static void storage(boolean granted) {
        // Both storage entries are removed before they are added back, so each appears at most
        // once. For example, calling `storage(false)` and then `storage(true)` leaves each entry
        // listed exactly once, and calling `storage(true)` twice adds no duplicates.
        PackageInfo info = shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName());
        List<String> requested = new ArrayList<>(Arrays.asList(info.requestedPermissions));
        requested.removeAll(Arrays.asList(STORAGE));
        if (granted) {
            requested.addAll(Arrays.asList(STORAGE));
        }
        info.requestedPermissions = requested.toArray(new String[0]);
    }

    /** A fresh install's start, through the four-page guide to the login screen. */
    @Test
    public void firstStartAsksForStorageThenOpensTheGuideThenLogin() {
        storage(false);
        SplashActivity splash = Screens.start(SplashActivity.class);
        // With storage not granted, the splash asks for it under its own request code, and the
        // system's permission screen is what was started.
        assertEquals(SplashActivity.REQUEST_CODE, shadowOf(splash).getLastRequestedPermission().requestCode);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app()).getNextStartedActivity().getAction());
        // Even after 2000 ms nothing more starts: the splash waits for the answer before routing.
        Screens.idle(2000);
        assertNull(shadowOf(app()).getNextStartedActivity());

        // the user allows storage
        storage(true);
        splash.onRequestPermissionsResult(SplashActivity.REQUEST_CODE, STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Screens.idle(1500);
        // After the splash delay, a first start opens the guide and finishes the splash.
        GuideActivity guide = Screens.startNext(GuideActivity.class);
        assertTrue(splash.isFinishing());
        ActivityGuideBinding pages = guide.getViewDatabinding();
        // The guide has four pages, and the enter button stays hidden until the last one.
        assertEquals(4, pages.viewpagerGuide.getAdapter().getCount());
        assertEquals(View.INVISIBLE, pages.imageExpericece.getVisibility());

        // Index 3 is the fourth and last page. `false` skips the scroll animation, so one short
        // idle is enough.
        pages.viewpagerGuide.setCurrentItem(3, false);
        Screens.idle(100);
        assertEquals(View.VISIBLE, pages.imageExpericece.getVisibility());
        pages.imageExpericece.performClick();
        LoginActivity login = Screens.startNext(LoginActivity.class);
        assertTrue(guide.isFinishing());
        assertTrue(Screens.texts(login).contains("登录"));

        // a second start of the same version skips the guide
        Screens.start(SplashActivity.class);
        // This start relies on what the first start saved, so the guide is skipped and login opens
        // directly.
        Screens.idle(1500);
        Screens.nextIntent(LoginActivity.class);
    }

    @Test
    public void aSavedSessionOpensHomeWithItsToken() throws Exception {
        String token = server.loginAsTeacher().token;
        // The session is saved by logging in. Dropping only the in-memory part leaves the splash
        // to restore it.
        BaseApplication.clearLoginStatus();

        Screens.start(SplashActivity.class);
        Screens.idle(1500);
        Screens.nextIntent(McHomeActivity.class);
        // The restored token is the same one the server issued, and the server still maps it to
        // the teacher.
        assertEquals(token, AppConfig.token);
        assertEquals("teacher", server.server().store().userByToken(AppConfig.token).userName);
    }

    @Test
    public void aSessionIsRestoredOnlyWithAUserIdAndWithoutLogOut() throws Exception {
        server.loginAsTeacher();
        BaseApplication.clearLoginStatus();

        // With `log_out` set, a saved session is not restored. The splash opens login, marked as
        // coming from the splash.
        SharedPreferencesHelper.getPreferences(app(), "AppSP").edit().putBoolean("log_out", true).commit();
        Screens.start(SplashActivity.class);
        Screens.idle(1500);
        Intent login = Screens.nextIntent(LoginActivity.class);
        assertTrue(login.getBundleExtra("bundle").getBoolean("isSplash"));
        assertNull(AppConfig.token);

        // A saved session whose user id is empty is not restored either, even though its token is
        // present.
        SharedPreferencesHelper.getPreferences(app(), "AppSP").edit().putBoolean("log_out", false)
                .putString("user_info", "{\"id\":\"\",\"token\":\"t\"}").commit();
        Screens.start(SplashActivity.class);
        Screens.idle(1500);
        Screens.nextIntent(LoginActivity.class);
        assertNull(AppConfig.token);
    }
}
