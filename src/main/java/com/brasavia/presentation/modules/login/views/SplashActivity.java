/*
 * A splash screen that starts the SDKs behind a storage-permission check and then, after a 1500 ms
 * delay, opens the guide, the home screen or the login screen. onCreate calls initSdks, which
 * hands a closure to SecurityAspect.check; the setup itself lives in initSdks_aroundBody0, which
 * ends by calling toNextActivity. toNextActivity first runs firstStart to set the shared flag
 * BaseApplication.isFirst, then reads the stored login from the "AppSP" preferences. If the login
 * is restored, it also fills BaseApplication.sUserBean and the static AppConfig fields.
 * onRequestPermissionsResult calls initSdks again after a grant, and onDestroy drops any
 * navigation that is still pending.
 */
package com.brasavia.presentation.modules.login.views;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.brasavia.aoplibrary.annotations.SecurityCheckAnnotation;
import com.brasavia.app.AppConfig;
import com.brasavia.commonmodule.app.AppManager;
import com.brasavia.data.utils.DBUtil;
import com.brasavia.data.utils.OssHelper;
import com.brasavia.data.utils.UserBean;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseActivity;
import com.brasavia.presentation.base.BaseApplication;
import com.brasavia.presentation.databinding.ActivitySplashBinding;
import com.brasavia.presentation.modules.login.vms.SplashVm;
import com.brasavia.presentation.modules.main.views.McHomeActivity;
import com.brasavia.utils.MyLogUtil;
import com.brasavia.utils.SharedPreferencesHelper;
import com.brasavia.utils.StringUtils;
import com.brasavia.utils.TDevice;
import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;
import com.fenbevel.permissionmanager.aspect.SecurityAspect;
import com.fenbevel.router.RouterManager;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SplashActivity extends BaseActivity<SplashVm, ActivitySplashBinding> {
    /**
     * The annotation of initSdks, read once, and the join point of its execution: initSdks is run
     * through SecurityAspect, which checks the storage permissions first.
     */
    private static Annotation ajc$anno$0;
    private static JoinPoint.StaticPart ajc$tjp_0;

    /**
     * Holds the delayed navigation runnables so that onDestroy can remove them together.
     */
    private Handler mHandler = new Handler();

    /**
     * The request code given to the permission annotation on initSdks.
     */
    public static final int REQUEST_CODE = 1000;

    static {
        // Fills ajc$tjp_0 when the class loads, so it is set before any instance calls initSdks.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("SplashActivity.java", SplashActivity.class);
        // The static part describes the execution of initSdks; "2" matches
        // java.lang.reflect.Modifier.PRIVATE.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "initSdks", "com.brasavia.presentation.modules.login.views.SplashActivity", "",
                        "", "", "void"), 107);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Removes the window's own background, so only the layout is drawn.
        getWindow().setBackgroundDrawable(null);
        super.onCreate(savedInstanceState);
        // Storage permissions are checked by the security aspect before the SDKs start
        initSdks();
    }

    /**
     * Each branch posts exactly one runnable that opens the next screen and finishes this one, so
     * Back cannot return to the splash.
     */
    private void toNextActivity() {
        firstStart();
        // firstStart() must run first because it sets BaseApplication.isFirst. A fresh install or
        // a changed version name both count as first start and open the guide, which leads to
        // LoginActivity.
        if (BaseApplication.isFirst) {
            mHandler.postDelayed(() -> {
                toActivity(GuideActivity.class);
                finish();
            }, 1500);
        } else {
            // The same "AppSP" preferences that firstStart writes.
            SharedPreferences sp = SharedPreferencesHelper.getPreferences(this, "AppSP");
            String username = sp.getString("username", "");
            String userJson = sp.getString("user_info", "");
            boolean isLogOut = sp.getBoolean("log_out", false);
            // Auto-login needs a non-empty username and no log_out flag; otherwise control falls
            // through to the login route below.
            if (!StringUtils.isEmpty(username) && !isLogOut) {
                Gson gson = new Gson();
                UserBean userBean = gson.fromJson(userJson, UserBean.class);
                // A missing user_info makes Gson return null, and a user with an empty id is
                // rejected; both cases end on the login screen.
                if (userBean != null && userBean.id != null && userBean.id.length() > 0) {
                    BaseApplication.sUserBean = userBean;
                    AppConfig.token = userBean.token;
                    AppConfig.realname = BaseApplication.sUserBean.realname;
                    AppConfig.username = BaseApplication.sUserBean.user_name;
                    AppConfig.schoolid = BaseApplication.sUserBean.schoolid;
                    AppConfig.userid = BaseApplication.sUserBean.id + "";
                    mHandler.postDelayed(() -> {
                        toActivity(McHomeActivity.class);
                        finish();
                    }, 1500);
                    // Returning here keeps the login runnable below from also being posted.
                    return;
                }
            }
            // The fallback route: the login screen gets isSplash = true in its bundle.
            mHandler.postDelayed(() -> {
                Bundle countDown = new Bundle();
                countDown.putBoolean("isSplash", true);
                RouterManager.getService(this).toLoginActivity(countDown);
                finish();
            }, 1500);
        }
    }

    /**
     * Initializes the database, sharing and OSS SDKs, then moves on.
     */
    @SecurityCheckAnnotation(requestCode = REQUEST_CODE, requestPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    private void initSdks() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
            SecurityAspect aspect = SecurityAspect.aspectOf();
            Object[] args = {this, point};
            ProceedingJoinPoint proceedingPoint = new SplashActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648);
            // The permission aspect reads the annotation of this method, cached after the first lookup
            Annotation annotation = ajc$anno$0;
            // The reflective lookup runs only once per process, because the result is kept in the
            // static field.
            if (annotation == null) {
                annotation = SplashActivity.class.getDeclaredMethod("initSdks")
                        .getAnnotation(SecurityCheckAnnotation.class);
                ajc$anno$0 = annotation;
            }
            // The aspect decides whether and when the setup body runs, given the annotation's
            // permissions and request code.
            aspect.check(proceedingPoint, (SecurityCheckAnnotation) annotation);
        } catch (Throwable undeclared$) {
            // rethrow$ lets a checked Throwable from the aspect escape even though initSdks
            // declares none.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Sets up the database, the Umeng share API and the OSS helper with the application context,
     * then routes on.
     */
    static final void initSdks_aroundBody0(SplashActivity ajc$this, JoinPoint point) {
        Context app = ajc$this.getApplicationContext();
        DBUtil.setupDatabase(app);
        UMShareAPI.get(app);
        OssHelper.getInstance().init(app);
        ajc$this.toNextActivity();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased, so any Throwable, including checked ones, is thrown unchanged;
        // the RuntimeException return type only lets callers write throw rethrow$(...), and the
        // method never returns.
        throw (T) thrown;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty result array is ignored, so nothing starts and no route is taken.
        if (grantResults.length == 0) {
            return;
        }
        // Only the first entry of grantResults is checked.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initSdks();
        } else {
            // Denied with "never ask again": the user has to grant it in the settings
            boolean disallowWithNeverAsk = !shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);
            // After a denial, a false rationale flag is treated as "never ask again". Otherwise
            // initSdks runs again and the check repeats, so the request comes back until the user
            // grants it or blocks it.
            if (disallowWithNeverAsk) {
                new AlertDialog.Builder(this).setMessage("\u83b7\u53d6\u76f8\u5173\u6743\u9650\u5931\u8d25:\u5b58\u50a8\u6743\u9650\r\n\u5c06\u5bfc\u81f4\u90e8\u5206\u529f\u80fd\u65e0\u6cd5\u6b63\u5e38\u4f7f\u7528\uff0c\u9700\u8981\u5230\u8bbe\u7f6e\u9875\u9762\u624b\u52a8\u6388\u6743")
                        .setPositiveButton("\u53bb\u6388\u6743", (dialog, which) -> {
                            // Open this app's details page in the system settings
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }).setNegativeButton("\u786e\u5b9a", (dialog, which) -> {
                    // Declining exits the whole app through AppManager.
                    AppManager.getmInstance().appExit(this);
                }).setOnCancelListener(dialog -> {
                }).show();
            } else {
                initSdks();
            }
        }
    }

    @Override
    protected void initVms() {
        // Sets the viewModel field that BaseActivity uses.
        viewModel = new SplashVm(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_splash;
    }

    /**
     * The binding gets no view model.
     */
    @Override
    protected void setViewModel2Binding() {
    }

    @Override
    protected void initView() {
        // Full screen layout without the status bar
        View decorView = getWindow().getDecorView();
        // Hides the status bar and lets the content lay out behind the status and navigation bars,
        // with stable insets.
        int option = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(option);
    }

    @Override
    protected boolean hasActionBar() {
        // The splash has no action bar.
        return false;
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending runnable, so no screen opens after this activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Sets BaseApplication.isFirst from "FIRST" and "VERSION". Without FIRST, isFirst is true and
     * both keys are written. With FIRST false, a stored "2.0" and a current "2.1", isFirst is true
     * and VERSION becomes "2.1". With equal versions, isFirst is false.
     */
    private void firstStart() {
        SharedPreferences preferences = SharedPreferencesHelper.getPreferences(this, "AppSP");
        // These two log lines only trace the stored values and change nothing.
        MyLogUtil.d(preferences.getBoolean("FIRST", true) + "");
        MyLogUtil.d((TDevice.getVersionName().equals(preferences.getString("VERSION", "1.0"))) + "");
        if (preferences.getBoolean("FIRST", true)) {
            BaseApplication.isFirst = true;
            // Two separate synchronous commits; FIRST is saved before VERSION.
            preferences.edit().putBoolean("FIRST", false).commit();
            preferences.edit().putString("VERSION", TDevice.getVersionName()).commit();
            MyLogUtil.i("\u5b89\u88c5\uff1a\u7b2c\u4e00\u6b21\u542f\u52a8");
        } else {
            // An absent VERSION reads as "1.0", so any other version name counts as an update.
            if (!TDevice.getVersionName().equals(preferences.getString("VERSION", "1.0"))) {
                BaseApplication.isFirst = true;
                preferences.edit().putString("VERSION", TDevice.getVersionName()).commit();
                MyLogUtil.i("\u66f4\u65b0\u7248\u672c\uff1a\u7b2c\u4e00\u6b21\u542f\u52a8");
            } else {
                BaseApplication.isFirst = false;
                MyLogUtil.i("\u4e0d\u662f\u7b2c\u4e00\u6b21\u542f\u52a8");
            }
        }
    }
}
