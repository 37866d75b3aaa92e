/*
 * Hosts the login screen, which starts QQ and WeChat third-party login, routes the "look around"
 * and forgot-password links, and sets up storage-dependent SDKs behind a storage-permission check.
 * QQ login goes from the click handler to mTencent.login, then loginListener, then a profile fetch
 * through userInfoListener, and finally viewModel.thirdPartyLogin. WeChat login sends an auth
 * request, and onResume finishes it when BaseApplication.WX_LOGIN_STATE reads 1. A hidden tap
 * sequence on touchView opens a dialog that rewrites the API hosts in AppConfig and in shared
 * preferences. initSdks runs its body (initSdks_aroundBody0) only through SecurityAspect, and
 * onRequestPermissionsResult retries it or sends the user to system settings.
 */
package com.brasavia.presentation.modules.login.views;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.brasavia.aoplibrary.annotations.SecurityCheckAnnotation;
import com.brasavia.app.AppConfig;
import com.brasavia.commonmodule.app.AppManager;
import com.brasavia.data.events.LoginEvent;
import com.brasavia.data.utils.DBUtil;
import com.brasavia.data.utils.OssHelper;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseActivity;
import com.brasavia.presentation.base.BaseApplication;
import com.brasavia.presentation.base.BaseFragment;
import com.brasavia.presentation.common.dialog.DialogHelp;
import com.brasavia.presentation.common.dialog.SetIpFragmentDialog;
import com.brasavia.presentation.common.rxevents.RegisterClickKnowEvent;
import com.brasavia.presentation.common.utils.ManageLog;
import com.brasavia.presentation.common.utils.wechat.WxHelper;
import com.brasavia.presentation.databinding.ActivityLoginBinding;
import com.brasavia.presentation.dayanjoy.wxapi.WXEntryActivity;
import com.brasavia.presentation.helpers.VersionUpdateHelper;
import com.brasavia.presentation.helpers.versionhelper.VersionUtilty;
import com.brasavia.presentation.modules.login.vms.LoginVm;
import com.brasavia.presentation.modules.main.views.McHomeActivity;
import com.brasavia.utils.MyLogUtil;
import com.brasavia.utils.SharedPreferencesHelper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.socialize.UMShareAPI;
import com.fenbevel.permissionmanager.aspect.SecurityAspect;
import com.fenbevel.router.RouterManager;

import java.lang.annotation.Annotation;
import java.util.Date;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LoginActivity extends BaseActivity<LoginVm, ActivityLoginBinding> implements View.OnTouchListener {
    /**
     * The annotation of initSdks, read once, and the join point of its execution: initSdks is run
     * through SecurityAspect, which checks the storage permissions first.
     */
    private static Annotation ajc$anno$0;
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("LoginActivity.java", LoginActivity.class);
        // Registers the execution join point for initSdks once, when the class loads, so each call
        // to initSdks can build its JoinPoint from this shared static part.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "initSdks", "com.brasavia.presentation.modules.login.views.LoginActivity", "",
                        "", "", "void"), 362);
    }

    private boolean isHidden = true;
    private AlertDialog mAlertDialog;
    private IUiListener loginListener;
    UserInfo userInfo;
    private VersionUpdateHelper mVersionUpdateHelper;
    private LoginFragment mLoginFragment;
    private RegistFragment mRegistFragment;
    private BaseFragment currentFragment;
    private SetIpFragmentDialog mSetIpDialog;

    /**
     * The tap timestamps and counter below are shared state across onTouch calls and drive the
     * hidden host-settings gesture.
     */
    private long prelongTime = 0;//按下时间
    private long currentTime = 0;
    private int CLICK_DOWN = 0;

    IUiListener userInfoListener;
    String code;
    Tencent mTencent;

    @Override
    protected void onResume() {
        super.onResume();
        // The state is reset to -1 before logging in, so a single WeChat result triggers
        // thirdPartyLogin once, even if onResume runs again. A value of 0 is only cleared, with no
        // login.
        if (BaseApplication.WX_LOGIN_STATE == 1) {
            BaseApplication.WX_LOGIN_STATE = -1;
            viewModel.thirdPartyLogin(WXEntryActivity.OPEN_ID, WXEntryActivity.ACCESS_TOKEN, code, "weixin");
        } else if (BaseApplication.WX_LOGIN_STATE == 0) {
            BaseApplication.WX_LOGIN_STATE = -1;
        }
    }

    @Override
    protected void initVms() {
        if (mVersionUpdateHelper == null) {
            mVersionUpdateHelper = new VersionUpdateHelper(this, VersionUtilty.entranceType.LOGIN);
        }
        mVersionUpdateHelper.testVersion();
        viewModel = new LoginVm(this);
        mTencent = Tencent.createInstance(getString(R.string.qqId), getApplicationContext());
        WxHelper.getInstance().regToWx(getApplicationContext());
        loginListener = new IUiListener() {
            @Override
            public void onComplete(Object o) {
                // A null result is ignored silently: no alert and no login.
                if (o == null) {
                    return;
                }

                MyLogUtil.d("LoginActivity", o.toString());
                Gson gson = new Gson();
                try {
                    QQJsonEntity qqJsonEntity = gson.fromJson(o.toString(), QQJsonEntity.class);
                    mTencent.setOpenId(qqJsonEntity.openid);
                    // The SDK takes the expiry as a string, so the parsed int expires_in is
                    // converted; a missing field parses as 0 and is passed as "0".
                    mTencent.setAccessToken(qqJsonEntity.access_token, String.valueOf(qqJsonEntity.expires_in));
                    userInfo = new UserInfo(LoginActivity.this, mTencent.getQQToken());
                    // The QQ flow continues in userInfoListener; thirdPartyLogin is not called
                    // from here.
                    userInfo.getUserInfo(userInfoListener);
                } catch (JsonSyntaxException e) {
                    MyLogUtil.e("LoginActivity", e.getLocalizedMessage());
                }
            }

            @Override
            public void onError(UiError uiError) {
                MyLogUtil.e("LoginActivity", uiError.toString());
                showErrorAlert("", "QQ登录出错");
            }

            @Override
            public void onCancel() {
                MyLogUtil.d("LoginActivity", "onCancel");
                showDefaultAlert("", "QQ登录取消");
            }
        };

        userInfoListener = new IUiListener() {
            @Override
            public void onComplete(Object arg0) {
                if (arg0 == null) {
                    return;
                }
                Gson gson = new Gson();
                try {
                    // The profile is parsed only to log nickname, gender and figureurl; the login
                    // itself uses the openid and token already set on mTencent.
                    QQUserInfo qqUserInfo = gson.fromJson(arg0.toString(), QQUserInfo.class);
                    Log.i("QQ", "用户基本信息:");
                    Log.i("QQ", "nickname:" + qqUserInfo.nickname);
                    Log.i("QQ", "gender:" + qqUserInfo.gender);
                    Log.i("QQ", "headimgurl:" + qqUserInfo.figureurl);
                    viewModel.thirdPartyLogin(mTencent.getOpenId(), mTencent.getAccessToken(), code, "qq");
                } catch (JsonSyntaxException e) {
                    MyLogUtil.e("LoginActivity", e.getLocalizedMessage());
                }
            }

            // A failed or cancelled profile fetch ends the QQ flow without a login.
            @Override
            public void onError(UiError arg0) {
                MyLogUtil.e("LoginActivity", arg0.toString());
                showErrorAlert("", "QQ登录出错");
            }

            @Override
            public void onCancel() {
                MyLogUtil.d("LoginActivity", "onCancel");
                showDefaultAlert("", "QQ登录取消");
            }
        };
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void setViewModel2Binding() {
        viewDatabinding.setLoginVm(viewModel);
    }

    @Override
    protected void initView() {
        // On API 21 and later, the translucent flags are cleared and the layout is drawn under
        // transparent status and navigation bars.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        // Reuses a LoginFragment the fragment manager already holds, for example after the
        // activity is recreated, so a second copy is not added into fl_content.
        mLoginFragment = (LoginFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content);
        if (mLoginFragment == null) {
            mLoginFragment = LoginFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, mLoginFragment).commitAllowingStateLoss();
        }
        // currentFragment starts at the login fragment; switchContent compares against it to
        // decide whether a transaction is needed.
        currentFragment = mLoginFragment;
        initEvent();
        mSetIpDialog = new SetIpFragmentDialog();
    }

    private void login() {
        // Clears any earlier WeChat state before the request, so only a result that sets the state
        // to 1 is acted on in onResume.
        BaseApplication.WX_LOGIN_STATE = -1;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "datedu";
        WxHelper.getInstance().mIWXAPI.sendReq(req);
    }

    private void initEvent() {
        // Registers click handlers on the bound views and the touch listener for the hidden
        // gesture; code is set to "" before each third-party login.
        ActivityLoginBinding binding = (ActivityLoginBinding) viewDatabinding;
        binding.llQqLogin.setOnClickListener(view -> {
            // If a QQ session is still valid, it is used for the login directly.
            if (!mTencent.isSessionValid()) {
                code = "";
                ManageLog.Action("llQqLogin---code=" + code);
                mTencent.login(LoginActivity.this, "all", loginListener);
            } else {
                code = "";
                viewModel.thirdPartyLogin(mTencent.getOpenId(), mTencent.getAccessToken(), code, "qq");
            }
        });
        binding.llWxLogin.setOnClickListener(view -> {
            code = "";
            ManageLog.Action("llWxLogin---code=" + code);
            login();
        });
        binding.tvForgetPwd.setOnClickListener(view -> toActivity(FindPwdActivity.class));
        binding.tvLookAround.setOnClickListener(view -> toActivity(McHomeActivity.class));
        binding.touchView.setOnTouchListener(this);
    }

    @Override
    protected void beforeSetContentView() {
        super.beforeSetContentView();
        // Removes the window background before the layout is set. Launches whose "bundle" extra
        // carries isSplash=true skip initSdks here; any other launch, including one with no
        // bundle, runs it.
        getWindow().getDecorView().setBackground(null);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle == null || !bundle.getBoolean("isSplash", false)) {
            initSdks();
        }
    }

    @Override
    public void onBackPressed() {
        // Back exits the whole app through AppManager instead of just closing this screen.
        AppManager.getmInstance().appExit(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 11101: QQ 登录请求码
        if (requestCode == 11101 && resultCode == RESULT_OK) {
            Tencent.handleResultData(data, loginListener);
        }
    }

    /**
     * Packs the third-party identity under the keys "openid", "tag", "accessToken" and "schoolid",
     * and opens the add-account screen through the router.
     */
    public void fillThirdPartInfo(String openid, String accesstoken, String tag, String schoolid) {
        Bundle bundle = new Bundle();
        bundle.putString("openid", openid);
        bundle.putString("tag", tag);
        bundle.putString("accessToken", accesstoken);
        bundle.putString("schoolid", schoolid);
        RouterManager.getService(this).toAddAccountActivity(bundle);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            //连续快速按下四次（每次间隔小于500ms）时弹出设置IP对话框，间隔超过500ms则重新计数
            case MotionEvent.ACTION_DOWN:
                CLICK_DOWN++;
                currentTime = new Date().getTime();
                // Example: after a pause, the first tap finds a gap over 500 ms and resets the
                // count to 0. Taps 2 to 5, each under 500 ms after the previous one, raise it to
                // 4, so the dialog opens on the fifth tap. A gap of exactly 500 ms neither opens
                // the dialog nor resets the count.
                if (currentTime - prelongTime < 500 && CLICK_DOWN == 4) {
                    CLICK_DOWN = 0;
                    setDialogClickListener();
                    DialogHelp.showSpecifiedFragmentDialog(mSetIpDialog, getSupportFragmentManager(), "set_ip");
                } else if (currentTime - prelongTime > 500) {
                    CLICK_DOWN = 0;
                }
                prelongTime = currentTime;
                break;
        }
        // Returning false leaves the event unconsumed, so touchView's other handling still sees
        // it.
        return false;
    }

    private void setDialogClickListener() {
        // The listener is set again each time the dialog is shown. Only the left button acts; the
        // right button does nothing here.
        mSetIpDialog.setBaseDialogListener(new SetIpFragmentDialog.BaseDialogListener() {
            @Override
            public void btnLeftClick(String mHost, String mH5Host) {
                // Stores both hosts in the "AppSP" preferences with commit, which writes
                // synchronously, and then updates the static AppConfig fields used by the running
                // process.
                SharedPreferencesHelper.getPreferences(LoginActivity.this, "AppSP")
                        .edit()
                        .putString("key_host", mHost)
                        .putString("key_host_h5", mH5Host)
                        .commit();
                AppConfig.host = mHost;
                AppConfig.h5Host = mH5Host;
            }

            @Override
            public void btnRightClick() {
            }
        });
    }

    /**
     * Does nothing when the target is already current. A target not yet added is first removed,
     * then the old fragment is hidden and the target added in a second transaction; an added
     * target is simply shown. State loss is allowed for all these commits.
     */
    private void switchContent(BaseFragment from, BaseFragment to) {
        if (currentFragment != to) {
            currentFragment = to;
            if (!to.isAdded()) {
                fragmentManager.beginTransaction().remove(to).commitAllowingStateLoss();
                fragmentManager.beginTransaction().hide(from).add(R.id.fl_content, to).commitAllowingStateLoss();
            } else {
                fragmentManager.beginTransaction().hide(from).show(to).commitAllowingStateLoss();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Subscribe
    public void subscribeRegisterClickKnowEvent(RegisterClickKnowEvent event) {
        // Returns the container to the login fragment from whichever fragment is showing.
        switchContent(currentFragment, mLoginFragment);
    }

    @Subscribe
    public void subscribeLoginEvent(LoginEvent event) {
        // A login event closes this screen.
        finish();
    }

    @SecurityCheckAnnotation(
            requestCode = 1000,
            requestPermissions = {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }
    )
    private void initSdks() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
            SecurityAspect aspect = SecurityAspect.aspectOf();
            Object[] args = {this, point};
            ProceedingJoinPoint proceedingPoint = new LoginActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648);
            // The permission aspect reads the annotation of this method, cached after the first lookup
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = LoginActivity.class.getDeclaredMethod("initSdks")
                        .getAnnotation(SecurityCheckAnnotation.class);
                ajc$anno$0 = annotation;
            }
            aspect.check(proceedingPoint, (SecurityCheckAnnotation) annotation);
        } catch (Throwable undeclared$) {
            // Every throwable from the aspect, checked ones included, is rethrown unchanged
            // through rethrow$ without being declared.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Does the real SDK setup with the application context: the database, the Umeng share API and
     * the OSS helper. It is reached only through the closure built in initSdks.
     */
    static final void initSdks_aroundBody0(LoginActivity ajc$this, JoinPoint point) {
        Context context = ajc$this.getApplicationContext();
        //初始化数据库
        DBUtil.setupDatabase(context);
        //初始化多个SDK
        UMShareAPI.get(context);
        OssHelper.getInstance().init(context);

    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, such as after an interrupted request, is ignored. Otherwise only
        // the first result is looked at, and the request code is not checked.
        if (grantResults.length == 0) {
            return;
        }
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // On a grant, initSdks is called again, passing through the permission check once more
            // before the SDKs are set up.
            initSdks();
        } else {
            boolean temp = shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE");
            //当用户选择"不再提醒"选项时
            if (!temp) {
                String content = "获取相关权限失败:存储权限\r\n将导致部分功能无法正常使用，需要到设置页面手动授权";
                new AlertDialog.Builder(this)
                        .setMessage(content)
                        .setPositiveButton("去授权", (dialog, which) -> {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        })
                        .setNegativeButton("确定", (dialog, which) -> {
                            // Choosing the negative button exits the app, so the user cannot
                            // continue without storage access.
                            AppManager.getmInstance().appExit(this);
                        })
                        .setOnCancelListener(dialog -> {
                        })
                        .show();
            } else {
                // When the rationale can still be shown, the request is retried through initSdks
                // instead of showing the settings dialog.
                initSdks();
            }
        }
    }

    /**
     * Gson target for the QQ profile response; unknown fields are ignored and missing ones stay
     * null or 0.
     */
    public static class QQUserInfo {
        public String nickname;
        public String gender;
        public String figureurl;
        public String figureurl_1;
        public String figureurl_2;
        public String figureurl_qq_1;
        public String figureurl_qq_2;
        public String is_yellow_vip;
        public String vip;
        public String yellow_vip_level;
        public String level;
        public String is_yellow_year_vip;
        public String msg;
        public String city;
        public String province;
        public int is_lost;
        public int ret;
    }

    /**
     * Gson target for the QQ login response; only openid, access_token and expires_in are read.
     * Gson can still create it through the private no-argument constructor.
     */
    static class QQJsonEntity {
        public int ret;
        public String pay_token;
        public String pf;
        public int query_authority_cost;
        public int authority_cost;
        public String openid;
        public int expires_in;
        public String pfkey;
        public String msg;
        public String access_token;
        public int login_cost;

        private QQJsonEntity() {
        }
    }


}
