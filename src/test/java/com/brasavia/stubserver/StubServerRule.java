package com.brasavia.stubserver;

import android.app.Application;
import android.content.SharedPreferences;

import com.brasavia.app.AppConfig;
import com.brasavia.data.net.NetWorks;
import com.brasavia.data.net.vo.request.LoginRequest;
import com.brasavia.data.net.vo.response.LoginResponse;
import com.brasavia.data.utils.OssHelper;
import com.brasavia.data.utils.UserBean;
import com.brasavia.presentation.Screens;
import com.brasavia.presentation.modules.login.vms.FragmentLoginVm;
import com.brasavia.utils.SharedPreferencesHelper;
import com.brasavia.utils.TDevice;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import retrofit2.adapter.rxjava.Result;
import rx.Observable;
import rx.observers.TestSubscriber;

/**
 * Test glue for the backend stand-in: starts a fresh, seeded server on a free loopback port and
 * points the app at it through its own settings, key_host / key_host_h5 in the "AppSP"
 * preferences (the OSS endpoint follows key_host). They are read back as BaseApplication.initSDKs
 * reads them, and the network layer and the OSS client are rebuilt on them. After the test, the
 * screens it started are ended and the session cleared ({@link Screens#reset()}), then the server
 * stops.
 */
public final class StubServerRule extends ExternalResource {

    private StubServer server;

    public StubServer server() {
        return server;
    }

    @Override
    protected void before() throws Throwable {
        server = StubServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences sp = SharedPreferencesHelper.getPreferences(app, "AppSP");
        sp.edit().putString(AppConfig.KEY_HOST, server.baseUrl())
                .putString(AppConfig.KEY_HOST_H5, server.baseUrl() + "h5")
                .commit();
        AppConfig.host = sp.getString(AppConfig.KEY_HOST, null);
        AppConfig.h5Host = sp.getString(AppConfig.KEY_HOST_H5, null);
        NetWorks.init(app);
        OssHelper.getInstance().init(app);
    }

    @Override
    protected void after() {
        Screens.reset();
        server.stop();
    }

    /**
     * Puts the app in the state "logged in as the seeded teacher" by the login screen's own path
     * (FragmentLoginVm.onLoginClick): the login call with teacher / teacher123, then the same
     * stores (token and identity in AppConfig and BaseApplication.sUserBean; user_info, user_type,
     * username, password in "AppSP"). The splash's first-start flags are set as after an earlier
     * start, so McHomeActivity can be started directly, or SplashActivity restores this session.
     */
    public UserBean loginAsTeacher() throws InterruptedException {
        TestSubscriber<Result<LoginResponse>> login = await(NetWorks.getInstance()
                .login(new LoginRequest(AccountArea.SEED_TEACHER, AccountArea.SEED_PASSWORD, "")));
        login.assertNoErrors();
        UserBean teacher = login.getOnNextEvents().get(0).response().body().data;
        Application app = RuntimeEnvironment.getApplication();
        FragmentLoginVm.saveLoginInfo(app, teacher, AccountArea.SEED_TEACHER, AccountArea.SEED_PASSWORD, "");
        SharedPreferencesHelper.getPreferences(app, "AppSP").edit().putBoolean("FIRST", false)
                .putString("VERSION", TDevice.getVersionName()).commit();
        return teacher;
    }

    /** Subscribes and runs the main looper (where NetWorks delivers) until the call has ended. */
    public static <T> TestSubscriber<T> await(Observable<T> call) throws InterruptedException {
        TestSubscriber<T> subscriber = new TestSubscriber<>();
        call.subscribe(subscriber);
        Screens.waitUntil(() -> subscriber.getCompletions() > 0 || !subscriber.getOnErrorEvents().isEmpty());
        return subscriber;
    }
}
