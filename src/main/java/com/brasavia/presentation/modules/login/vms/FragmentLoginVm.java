/*
 * Handles the password login screen and the session storage shared with LoginVm. onLoginClick
 * validates the bound fields, logs in, and on a result saves credentials and session through
 * saveLoginInfo. It then opens the home screen and posts LoginEvent. keepSession is static and is
 * the part LoginVm reuses after a third-party login, so both paths leave AppConfig,
 * BaseApplication.sUserBean and the "AppSP" preferences alike.
 */
package com.brasavia.presentation.modules.login.vms;

import android.content.Context;

import com.brasavia.app.AppConfig;
import com.brasavia.data.events.LoginEvent;
import com.brasavia.data.net.NetWorks;
import com.brasavia.data.net.vo.request.LoginRequest;
import com.brasavia.data.net.vo.response.LoginResponse;
import com.brasavia.data.utils.UserBean;
import com.brasavia.presentation.base.BaseApplication;
import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.common.SubscriberOnView;
import com.brasavia.presentation.databinding.FragmentLoginBinding;
import com.brasavia.presentation.modules.login.handlers.LoginHandler;
import com.brasavia.presentation.modules.login.views.LoginFragment;
import com.brasavia.utils.SharedPreferencesHelper;
import com.brasavia.utils.StringUtils;
import com.fenbevel.router.RouterManager;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import retrofit2.adapter.rxjava.Result;

/**
 * @Description: 账号密码登录（LoginFragment）
 */
public class FragmentLoginVm extends BaseViewModel<LoginFragment> implements LoginHandler {

    public FragmentLoginVm(LoginFragment view) {
        super(view);
    }

    /**
     * 登录：读取账号、密码、验证码输入框，成功后保存登录信息，进入首页并关闭登录页（LoginEvent）
     */
    @Override
    public void onLoginClick() {
        // The fragment is read through a weak reference, so this tap relies on it still being
        // reachable.
        FragmentLoginBinding binding = t.mWeakReference.get().getViewDatabinding();
        String username = binding.etUsername.getText().toString().trim();
        String password = binding.etPassword.getText().toString().trim();
        // The code field is only trimmed, never checked, so an empty code is sent and saved as is.
        String code = binding.etCode.getText().toString().trim();
        // Checks stop at the first empty field, so each tap shows at most one alert.
        if (StringUtils.isEmpty(username)) {
            t.showErrorAlert("", "用户名不能为空");
        } else if (StringUtils.isEmpty(password)) {
            t.showErrorAlert("", "密码不能为空");
        } else {
            NetWorks.getInstance().login(new LoginRequest(username, password, code))
                    .subscribe(new SubscriberOnView<Result<LoginResponse>>(t, "登录中...", false) {
                        @Override
                        public void onNext(Result<LoginResponse> result) {
                            Context context = t.mContextWeakReference.get();
                            // Saves the trimmed values typed for this tap, which the anonymous
                            // subscriber captures as effectively final locals.
                            saveLoginInfo(context, result.response().body().data, username, password, code);
                            RouterManager.getService(context).toMcHomeActivity();
                            RxBus.get().post(new LoginEvent());
                        }
                    });
        }
    }

    @Override
    public void onRegisterClick() {
        RouterManager.getService(t.mContextWeakReference.get()).toTSRegisterActivity();
    }

    @Override
    public void forgotPwd() {
        RouterManager.getService(t.mContextWeakReference.get()).toFindPwdActivity();
    }

    /**
     * 保存登录信息：登录状态（keepSession），以及输入的账号、密码、验证码（登录页回填账号，直播应用用它们登录）
     */
    public static void saveLoginInfo(Context context, UserBean userBean, String username, String password, String code) {
        // keepSession commits "username" as the server's user_name first. The edit below then
        // overwrites it with the typed username, since both commit to "AppSP" in this order.
        keepSession(context, userBean);
        SharedPreferencesHelper.getPreferences(context, "AppSP").edit()
                .putString("username", username)
                .putString("password", password)
                .putString("code", code)
                .commit();
    }

    /**
     * 保存登录状态：内存中的用户与请求头用的身份（AppConfig），以及 "AppSP" 中的 user_info（下次启动由闪屏页恢复）、
     * user_type（1 为老师，首页据此显示微课）、username，并清除 log_out。
     */
    public static void keepSession(Context context, UserBean userBean) {
        BaseApplication.sUserBean = userBean;
        AppConfig.token = userBean.token;
        AppConfig.realname = userBean.realname;
        AppConfig.username = userBean.user_name;
        AppConfig.schoolid = userBean.schoolid;
        // Stored as text, e.g. an id of 42 becomes "42".
        AppConfig.userid = userBean.id + "";
        // commit() writes synchronously before returning, and log_out is reset to false on every
        // session save.
        SharedPreferencesHelper.getPreferences(context, "AppSP").edit()
                .putString("user_info", new Gson().toJson(userBean))
                .putInt("user_type", userBean.user_type)
                .putString("username", userBean.user_name)
                .putBoolean("log_out", false)
                .commit();
    }
}
