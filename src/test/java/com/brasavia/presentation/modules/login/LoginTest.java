/*
 * Drives the login screen as the splash opens it, against the server that `StubServerRule` runs.
 * `setUp` builds the activity with the splash bundle and takes the binding of its first fragment,
 * the login form. `logIn` fills that form and clicks, and each test then waits for the outcome:
 * home with the session saved, inline or server errors, a refused connection, the third-party
 * login paths, browsing without a session, and the hidden server-address dialog. The last test
 * builds its own login screen without the splash bundle, to reach the storage request.
 */
package com.brasavia.presentation.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.brasavia.app.AppConfig;
import com.brasavia.data.net.NetWorks;
import com.brasavia.presentation.Screens;
import com.brasavia.presentation.base.BaseApplication;
import com.brasavia.presentation.common.dialog.SetIpFragmentDialog;
import com.brasavia.presentation.databinding.DialogSetIpFragmentBinding;
import com.brasavia.presentation.databinding.FragmentLoginBinding;
import com.brasavia.presentation.dayanjoy.wxapi.WXEntryActivity;
import com.brasavia.presentation.modules.login.views.AddAccountActivity;
import com.brasavia.presentation.modules.login.views.LoginActivity;
import com.brasavia.presentation.modules.login.views.LoginFragment;
import com.brasavia.presentation.modules.main.views.McHomeActivity;
import com.brasavia.stubserver.StubServerRule;
import com.brasavia.utils.SharedPreferencesHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;

/** The login screen as the splash opens it. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Supplies the server whose store the assertions read through `server.server().store()`.
     */
    @Rule
    public final StubServerRule server = new StubServerRule();

    private LoginActivity login;
    private FragmentLoginBinding form;

    @Before
    public void setUp() {
        Bundle bundle = new Bundle();
        // Marking the launch as coming from the splash keeps login from asking for storage. The
        // last test shows the request that happens without this flag.
        bundle.putBoolean("isSplash", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("bundle", bundle);
        login = Screens.start(LoginActivity.class, intent);
        // Takes the first attached fragment as the login form. This cast fails if another fragment
        // comes first.
        LoginFragment fragment = (LoginFragment) login.getSupportFragmentManager().getFragments().get(0);
        form = fragment.getViewDatabinding();
    }

    private static SharedPreferences prefs() {
        // `AppSP` is the preferences file in which the app keeps the session. `LeaveTest` and
        // `StartTest` read the same file.
        return SharedPreferencesHelper.getPreferences(RuntimeEnvironment.getApplication(), "AppSP");
    }

    private void logIn(String account, String password) {
        form.etUsername.setText(account);
        form.etPassword.setText(password);
        form.btnLogin.performClick();
    }

    @Test
    public void accountAndPasswordOpenHomeAndKeepTheSession() throws Exception {
        logIn("teacher", "teacher123");
        // The screen finishes only after the server's reply has been handled, so the checks below
        // see the saved state.
        Screens.waitUntil(login::isFinishing);

        Screens.nextIntent(McHomeActivity.class);
        // The in-memory token must be one the server issued for this account.
        assertEquals("teacher", server.server().store().userByToken(AppConfig.token).userName);
        assertEquals("teacher", prefs().getString("username", ""));
        assertEquals("teacher123", prefs().getString("password", ""));
        assertEquals(1, prefs().getInt("user_type", 0));
        // The saved user info carries the token, which is what a later start restores the session
        // from.
        assertTrue(prefs().getString("user_info", "").contains(AppConfig.token));
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreToldAndLeadNowhere() throws Exception {
        // Empty fields are caught on the device before any request, so the message is there at
        // once and no wait is needed.
        logIn("", "");
        assertTrue(Screens.texts(login).contains("用户名不能为空"));
        logIn("teacher", "");
        assertTrue(Screens.texts(login).contains("密码不能为空"));

        // A wrong password does reach the server. The test waits for the reply's message, then
        // checks that no screen was started and no token was set.
        logIn("teacher", "wrong");
        Screens.waitForText(login, "用户名或密码错误");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(AppConfig.token);
    }

    @Test
    public void anUnreachableServerIsToldAsAFailedConnection() throws Exception {
        int closedPort;
        // Binding to port 0 picks a free loopback port. Closing the socket leaves nothing
        // listening there, so connecting to it is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        // The host is written both to the preferences and to `AppConfig.host`. `NetWorks.init`
        // must come after both, so that the rebuilt network client uses the closed port.
        prefs().edit().putString(AppConfig.KEY_HOST, "http://127.0.0.1:" + closedPort + "/").commit();
        AppConfig.host = prefs().getString(AppConfig.KEY_HOST, null);
        NetWorks.init(RuntimeEnvironment.getApplication());

        logIn("teacher", "teacher123");
        Screens.waitForText(login, "连接失败");
    }

    @Test
    public void qqLoginWithoutTheQqAppIsTold() {
        // The test environment has no QQ app installed, so the click ends in the error text and
        // starts no activity.
        login.getViewDatabinding().llQqLogin.performClick();
        Screens.idle(100);
        assertTrue(Screens.texts(login).contains("QQ登录出错"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aNewWeChatAccountIsAskedForItsDetails() throws Exception {
        login.getViewDatabinding().llWxLogin.performClick();
        Screens.idle(100);
        // the sign-in request goes to the WeChat app
        assertEquals("com.tencent.mm", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getComponent().getPackageName());

        // WeChat signed the user in: WXEntryActivity leaves the open id and token, then login resumes
        WXEntryActivity.OPEN_ID = "wx-open-id";
        // These fields hold what `WXEntryActivity` would leave after a WeChat sign-in.
        // `leaveAndReturn` pauses and resumes the screen, so its resume path reads them and
        // carries on with the login.
        WXEntryActivity.ACCESS_TOKEN = "wx-token";
        BaseApplication.WX_LOGIN_STATE = 1;
        Screens.leaveAndReturn(login);
        // Peeking does not consume the started intent, so `nextIntent` below can still take it.
        Screens.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        Bundle account = Screens.nextIntent(AddAccountActivity.class).getBundleExtra("bundle");
        assertEquals("wx-open-id", account.getString("openid"));
        assertEquals("weixin", account.getString("tag"));
        // The server knows no user with this open id, which is why the app asks for account
        // details instead of logging in.
        assertNull(server.server().store().userByOpenid("wx-open-id"));
    }

    @Test
    public void lookingAroundOpensHomeWithoutASession() {
        // Browsing opens home without a login, so no user bean is set.
        login.getViewDatabinding().tvLookAround.performClick();
        Screens.nextIntent(McHomeActivity.class);
        assertNull(BaseApplication.sUserBean);
    }

    @Test
    public void fiveQuickTapsOpenTheServerAddressDialogWhichSavesTheNewHosts() {
        // All five DOWN events carry the same timestamp, so they count as quick taps. The dialog
        // is attached only after the looper runs.
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < 5; i++) {
            login.getViewDatabinding().touchView.dispatchTouchEvent(
                    MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        }
        Screens.idle(100);
        SetIpFragmentDialog dialog = (SetIpFragmentDialog) login.getSupportFragmentManager().findFragmentByTag("set_ip");
        DialogSetIpFragmentBinding fields = dialog.getViewDatabinding();
        // The dialog starts filled with the current host.
        assertEquals(AppConfig.host, fields.etDialogContent.getText().toString());

        fields.etDialogContent.setText("http://127.0.0.1:9/");
        fields.etDialogH5url.setText("http://127.0.0.1:9/h5");
        fields.tvAffirmOperation.performClick();
        Screens.idle(100);
        // Affirming saves the new host in the preferences, puts the H5 host in `AppConfig`, and
        // dismisses the dialog.
        assertEquals("http://127.0.0.1:9/", prefs().getString("key_host", null));
        assertEquals("http://127.0.0.1:9/h5", AppConfig.h5Host);
        assertFalse(dialog.isAdded());
    }

    /** Opened outside the splash, login asks for storage; a request the user cancels leaves it open. */
    @Test
    public void aCancelledStorageRequestLeavesTheLoginScreenOpen() {
        Screens.reset();
        // storage not granted yet: the host's package manager grants what the package requests
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // The shadow package manager treats every requested permission as granted. Removing the
        // storage entries from the package's requested permissions therefore makes storage count
        // as not granted, so the screen asks for it.
        info.requestedPermissions = Arrays.stream(info.requestedPermissions)
                .filter(permission -> !permission.endsWith("_EXTERNAL_STORAGE")).toArray(String[]::new);
        LoginActivity screen = Screens.start(LoginActivity.class);
        int code = shadowOf(screen).getLastRequestedPermission().requestCode;
        // Empty arrays are the result a cancelled request delivers. The screen must stay open
        // instead of finishing.
        screen.onRequestPermissionsResult(code, new String[0], new int[0]);
        assertFalse(screen.isFinishing());
    }
}
