/*
 * Drives the account screens against a stub server rule and checks the outcome in its Store, where
 * users are looked up by openid, mobile, account or the current AppConfig.token. Screens are
 * opened through the router service and built with Screens.startNext, and forms are filled through
 * their data-binding objects. Several steps wait on the server: the image code each form needs
 * before it can submit, the SMS code the store keeps for a number, and a screen finishing after a
 * successful request.
 */
package com.brasavia.presentation.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import com.brasavia.app.AppConfig;
import com.brasavia.presentation.Screens;
import com.brasavia.presentation.databinding.ActivityAddAccountBinding;
import com.brasavia.presentation.databinding.ActivityFindPwdBinding;
import com.brasavia.presentation.databinding.ContentResetPwdBinding;
import com.brasavia.presentation.databinding.FragmentLoginBinding;
import com.brasavia.presentation.databinding.FragmentRegistBinding;
import com.brasavia.presentation.modules.login.views.AddAccountActivity;
import com.brasavia.presentation.modules.login.views.FindPwdActivity;
import com.brasavia.presentation.modules.login.views.LoginActivity;
import com.brasavia.presentation.modules.login.views.LoginFragment;
import com.brasavia.presentation.modules.login.views.RegistFragment;
import com.brasavia.presentation.modules.login.views.ResetPwdActivity;
import com.brasavia.presentation.modules.login.views.TSRegisterActivity;
import com.brasavia.presentation.modules.main.views.McHomeActivity;
import com.brasavia.stubserver.Store;
import com.brasavia.stubserver.StubServerRule;
import com.fenbevel.router.RouterManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Completing a third-party account, registering, resetting and changing a password. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    /**
     * Reads the store of the rule's current server on each call.
     */
    private Store store() {
        return server.server().store();
    }

    private static LoginActivity loginScreen() {
        Bundle bundle = new Bundle();
        // The isSplash flag is put in the bundle the login route is given.
        bundle.putBoolean("isSplash", true);
        RouterManager.getService(RuntimeEnvironment.getApplication()).toLoginActivity(bundle);
        return Screens.startNext(LoginActivity.class);
    }

    @Test
    public void aNewQqAccountGivesNameAndSexAndIsLoggedIn() throws Exception {
        // The openid put here is later used to find the stored user, together with the tag and
        // token.
        Bundle bundle = new Bundle();
        bundle.putString("openid", "qq-open-id");
        bundle.putString("tag", "qq");
        bundle.putString("accessToken", "qq-token");
        RouterManager.getService(RuntimeEnvironment.getApplication()).toAddAccountActivity(bundle);
        AddAccountActivity screen = Screens.startNext(AddAccountActivity.class);
        ActivityAddAccountBinding form = screen.getViewDatabinding();

        form.etAccountName.setText("李雷");
        form.etSex.setText("男生");
        form.btnFillThirdAccount.performClick();
        // A sex value the form does not accept shows an error text and keeps the screen open; only
        // the second try finishes it.
        assertTrue(Screens.texts(screen).contains("请输入正确的性别"));

        form.etSex.setText("男");
        form.btnFillThirdAccount.performClick();
        Screens.waitUntil(screen::isFinishing);
        // Checks that the home screen was started after the account was completed.
        Screens.nextIntent(McHomeActivity.class);
        Store.User user = store().userByOpenid("qq-open-id");
        assertEquals("李雷", user.realname);
        assertEquals("男", user.sex);
        // The token kept in AppConfig must be the one the store maps to this same user, so that
        // user is logged in.
        assertEquals(user, store().userByToken(AppConfig.token));
    }

    @Test
    public void aPhoneNumberRegistersFromTheLoginScreenAndLogsIn() throws Exception {
        LoginActivity login = loginScreen();
        // The login form sits in the first fragment of the login screen; its binding is kept so
        // the login can be done after registering.
        FragmentLoginBinding loginForm = ((LoginFragment) login.getSupportFragmentManager().getFragments().get(0)).getViewDatabinding();
        Screens.withText(loginForm.getRoot(), "注册").performClick();
        TSRegisterActivity screen = Screens.startNext(TSRegisterActivity.class);
        RegistFragment fragment = (RegistFragment) screen.getSupportFragmentManager().getFragments().get(0);
        FragmentRegistBinding form = fragment.getViewDatabinding();
        // The image code comes from the server later; the form needs it, so the test waits until
        // the fragment holds a non-empty code.
        Screens.waitUntil(() -> fragment.getImgCode() != null && !fragment.getImgCode().isEmpty());

        form.etUsername.setText("13900000002");
        form.etReImgVerifyCode.setText(fragment.getImgCode());
        form.btnGetVerifyCode.performClick();
        // The first wait is for the store to hold an SMS code for the number; the second is for
        // the send button to be disabled.
        Screens.waitUntil(() -> store().smsCode("13900000002") != null);
        Screens.waitUntil(() -> !form.btnGetVerifyCode.isEnabled());

        form.etReVerifyCode.setText(store().smsCode("13900000002"));
        form.etPassword.setText("secret1");
        form.etRePassword.setText("secret1");
        Screens.withText(form.getRoot(), "注册").performClick();
        // Registering finishes the screen, and the store keeps the password as typed.
        Screens.waitUntil(screen::isFinishing);
        assertEquals("secret1", store().userByMobile("13900000002").password);

        // Back on the login screen that is still open, the new number and password log in, and the
        // token must map to that mobile.
        loginForm.etUsername.setText("13900000002");
        loginForm.etPassword.setText("secret1");
        loginForm.btnLogin.performClick();
        Screens.waitUntil(login::isFinishing);
        assertEquals("13900000002", store().userByToken(AppConfig.token).mobile);
    }

    @Test
    public void aForgottenPasswordIsResetBySmsCode() throws Exception {
        LoginActivity login = loginScreen();
        login.getViewDatabinding().tvForgetPwd.performClick();
        FindPwdActivity screen = Screens.startNext(FindPwdActivity.class);
        ActivityFindPwdBinding form = screen.getViewDatabinding();
        // The same wait for the image code as on the register screen.
        Screens.waitUntil(() -> screen.getImgCode() != null && !screen.getImgCode().isEmpty());

        form.etEmail.setText("13800000001");
        form.etReImgVerifyCode.setText(screen.getImgCode());
        form.btnBind.performClick();
        // Sending the number with the image code shows the phone reset section and the sent text.
        Screens.waitUntil(() -> form.linPhoneFindPwd.getVisibility() == View.VISIBLE);
        assertTrue(Screens.texts(screen).contains("验证码已发送到手机"));

        form.etPhoneVerifyCode.setText(store().smsCode("13800000001"));
        form.etNewPwd.setText("newpass1");
        form.etNewRepassword.setText("newpass1");
        form.btnResetPwd.performClick();
        Screens.waitForText(screen, "重置密码成功");
        assertEquals("newpass1", store().userByMobile("13800000001").password);
    }

    @Test
    public void theLoggedInTeacherChangesThePassword() throws Exception {
        // A teacher is logged in, whose account "teacher" and old password "teacher123" the form
        // uses below.
        server.loginAsTeacher();
        RouterManager.getService(RuntimeEnvironment.getApplication()).toResetPwdActivity();
        ResetPwdActivity screen = Screens.startNext(ResetPwdActivity.class);
        ContentResetPwdBinding form = screen.getViewDatabinding().content;

        form.etOldPwd.setText("teacher123");
        form.etNewPwd.setText("changed1");
        form.etNewRePwd.setText("changed2");
        form.button.performClick();
        // New passwords that differ show an error text; the stored password is checked only after
        // the matching retry.
        assertTrue(Screens.texts(screen).contains("两次密码不一致"));

        form.etNewRePwd.setText("changed1");
        form.button.performClick();
        Screens.waitForText(screen, "密码修改成功");
        assertEquals("changed1", store().userByAccount("teacher").password);
    }
}
