/*
 * Sends every third-party login through the qqLogin request, whatever the type. It reuses
 * FragmentLoginVm.keepSession, so a third-party login leaves the same saved session as a password
 * login.
 */
package com.brasavia.presentation.modules.login.vms;

import com.brasavia.data.events.LoginEvent;
import com.brasavia.data.net.NetWorks;
import com.brasavia.data.net.vo.request.QQLoginRequest;
import com.brasavia.data.net.vo.response.QQLoginResponse;
import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.common.SubscriberOnView;
import com.brasavia.presentation.modules.login.views.LoginActivity;
import com.fenbevel.router.RouterManager;
import com.hwangjr.rxbus.RxBus;

import retrofit2.adapter.rxjava.Result;

/**
 * @Description: 登录页（QQ、微信第三方登录）
 */
public class LoginVm extends BaseViewModel<LoginActivity> {

    public LoginVm(LoginActivity view) {
        super(view);
    }

    /**
     * 第三方登录：已绑定的账号直接登录进入首页，新账号先去完善信息（AddAccountActivity）
     *
     * @param openid      QQ / 微信的 openid
     * @param accessToken QQ / 微信的 access token
     * @param code        登录验证码
     * @param type        "qq" 或 "weixin"
     */
    public void thirdPartyLogin(String openid, String accessToken, String code, String type) {
        // type is not sent in the request. It only travels on to fillThirdPartInfo for new
        // accounts.
        NetWorks.getInstance().qqLogin(new QQLoginRequest(openid, accessToken, code))
                .subscribe(new SubscriberOnView<Result<QQLoginResponse>>(t, true) {
                    @Override
                    public void onNext(Result<QQLoginResponse> result) {
                        QQLoginResponse.DataBean data = result.response().body().data;
                        LoginActivity activity = t.mWeakReference.get();
                        // isnew == 1 or a missing user both count as new. So a reply with isnew 0
                        // but no user still goes to the fill-in step rather than to keepSession,
                        // which needs the user.
                        if (data.isnew == 1 || data.user == null) {
                            activity.fillThirdPartInfo(openid, accessToken, type, null);
                        } else {
                            FragmentLoginVm.keepSession(activity, data.user);
                            RouterManager.getService(activity).toMcHomeActivity();
                            RxBus.get().post(new LoginEvent());
                        }
                    }
                });
    }
}
