/*
 * Exercises the ways a teacher's session ends or the app closes: logging out in the settings, a
 * token the server rejects during a password change, the double back press on home, a home screen
 * torn down after being rebuilt, and back on the login screen ending the process. Each test starts
 * from the logged-in state that AsTeacher provides, including its `store` and `teacher`. The
 * `restart` helper checks what was saved rather than what is in memory: it drops the in-memory
 * login, lets the splash route, and returns the screen the splash picked.
 */
package com.brasavia.presentation.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.brasavia.app.AppConfig;
import com.brasavia.presentation.AsTeacher;
import com.brasavia.presentation.Screens;
import com.brasavia.presentation.base.BaseApplication;
import com.brasavia.presentation.databinding.ContentResetPwdBinding;
import com.brasavia.presentation.modules.login.views.LoginActivity;
import com.brasavia.presentation.modules.login.views.ResetPwdActivity;
import com.brasavia.presentation.modules.login.views.SplashActivity;
import com.brasavia.presentation.modules.main.views.McHomeActivity;
import com.brasavia.presentation.modules.personal.views.SettingActivity;
import com.brasavia.utils.SharedPreferencesHelper;
import com.fenbevel.router.RouterManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

/** Log out and leave the app, as the logged-in teacher. */
public class LeaveTest extends AsTeacher {
    /** The next start of the app goes where the saved session says. */
    private static Intent restart() {
        // Dropping the in-memory login makes the splash rely only on the saved preferences, as a
        // cold start would.
        BaseApplication.clearLoginStatus();
        Screens.start(SplashActivity.class);
        // 1500 ms of looper time carries the splash past its delay, so it has already started its
        // next screen, which is the intent returned below.
        Screens.idle(1500);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void loggingOutInTheSettingsEndsTheSession() {
        // The router only starts the screen; `startNext` then builds the activity from that
        // pending intent.
        RouterManager.getService(RuntimeEnvironment.getApplication()).toSettingActivity();
        SettingActivity settings = Screens.startNext(SettingActivity.class);
        Screens.withText(settings.getWindow().getDecorView(), "退出登录").performClick();

        // Logging out must start login, finish settings, clear the in-memory token and set the
        // `log_out` flag in the `AppSP` preferences.
        Screens.nextIntent(LoginActivity.class);
        assertTrue(settings.isFinishing());
        assertNull(AppConfig.token);
        assertTrue(SharedPreferencesHelper.getPreferences(settings, "AppSP").getBoolean("log_out", true));
        // The saved flag keeps the next app start on login and away from home.
        assertEquals(LoginActivity.class.getName(), restart().getComponent().getClassName());
    }

    @Test
    public void aTokenTheServerNoLongerKnowsLogsOut() throws Exception {
        RouterManager.getService(RuntimeEnvironment.getApplication()).toResetPwdActivity();
        ResetPwdActivity screen = Screens.startNext(ResetPwdActivity.class);
        // The server does not hold this token, so the password change fails authentication, and
        // the screen answers that failure by logging out.
        AppConfig.token = "expired";
        ContentResetPwdBinding form = screen.getViewDatabinding().content;
        form.etOldPwd.setText("teacher123");
        form.etNewPwd.setText("changed1");
        form.etNewRePwd.setText("changed1");
        form.button.performClick();

        // The reply arrives off the main thread, so the test waits until the screen finishes
        // before checking where it led.
        Screens.waitUntil(screen::isFinishing);
        Screens.nextIntent(LoginActivity.class);
        assertEquals(LoginActivity.class.getName(), restart().getComponent().getClassName());
        // The rejected request changed nothing on the server, so the old password still stands.
        assertEquals("teacher123", store.userByAccount("teacher").password);
    }

    @Test
    public void backTwiceOnHomeLeavesTheApp() {
        // Checks first that the saved session leads to home, so the back presses below act on a
        // logged-in home.
        assertEquals(McHomeActivity.class.getName(), restart().getComponent().getClassName());
        McHomeActivity home = Screens.start(McHomeActivity.class);
        home.onBackPressed();
        // The first press only warns with a toast. The 2500 ms of idle time then lets that warning
        // lapse, so the next press only warns again. The press after that, inside the new window,
        // finishes the screen.
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        Screens.idle(2500);
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /** The home screen rebuilt on a turn of the device still closes without a crash. */
    @Test
    public void aTurnedHomeScreenClosesWithoutACrash() {
        ActivityController<McHomeActivity> home = Robolectric.buildActivity(McHomeActivity.class).setup();
        // `recreate` destroys the activity and builds a new instance, as a device turn does. The
        // teardown below then runs on the rebuilt instance.
        home.recreate();
        Screens.idle(100);
        home.pause().stop().destroy();
        assertTrue(home.get().isDestroyed());
    }

    @Test
    public void backOnLoginClosesTheScreensAndEndsTheProcess() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSplash", true);
        RouterManager.getService(RuntimeEnvironment.getApplication()).toLoginActivity(bundle);
        LoginActivity login = Screens.startNext(LoginActivity.class);
        // A one-element array lets the anonymous manager record the status. The value -1 marks
        // that exit was never requested.
        int[] exitStatus = {-1};
        SecurityManager previous = System.getSecurityManager();
        // Installing a manager whose `checkExit` throws keeps `System.exit` from ending the test
        // JVM, while the requested status is still recorded. The empty `checkPermission` lets
        // every other check pass, including the later call that restores the previous manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit " + status);
            }
        });
        // The `finally` block puts the previous manager back whether or not the press throws, so
        // later tests can exit normally.
        try {
            login.onBackPressed();
        } finally {
            System.setSecurityManager(previous);
        }
        // Status 0 shows that the press asked to end the process normally, not just that the
        // screen finished.
        assertEquals(0, exitStatus[0]);
        assertTrue(login.isFinishing());
    }
}
