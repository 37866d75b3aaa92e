package com.brasavia.presentation.modules.login.vms;

import com.brasavia.data.net.NetSubscriber;
import com.brasavia.data.net.NetWorks;
import com.brasavia.data.net.exception.ApiException;
import com.brasavia.data.net.vo.request.LoginRequest;
import com.brasavia.data.net.vo.response.LoginResponse;
import com.brasavia.data.net.vo.response.NetResult;
import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.common.utils.BizUtils;
import com.brasavia.presentation.common.utils.NavigatorUtilily;
import com.brasavia.presentation.modules.login.views.SplashActivity;

import retrofit2.adapter.rxjava.Result;

/**
 * @Description: 闪屏页
 */
public class SplashVm extends BaseViewModel<SplashActivity> {

    public SplashVm(SplashActivity view) {
        super(view);
    }

    /**
     * 登录
     *
     * @param username 登录账号
     * @param password 登录密码
     * @param code     登录验证码
     */
    public void login(String username, String password, String code) {
        LoginRequest loginRequest = new LoginRequest(username, password, code);
        NetWorks.getInstance().login(loginRequest)
                .subscribe(new NetSubscriber<NetResult<LoginResponse>>() {
                    @Override
                    protected void onNext(Result<NetResult<LoginResponse>> t) {
                        if (t.isError()) {
                            onError(new ApiException(t.error()));
                        } else {
                            NetResult<LoginResponse> result = t.response().body();
                            LoginResponse loginResponse = BizUtils.handleReuslt(result);
                            NavigatorUtilily.INSTANCE.launchMainAndFinish(view);
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // 登录失败时同样进入主页
                        NavigatorUtilily.INSTANCE.launchMainAndFinish(view);
                    }
                });
    }
}
