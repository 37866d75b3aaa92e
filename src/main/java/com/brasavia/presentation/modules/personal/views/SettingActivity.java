/*
 * Settings screen whose bound layout calls back into this class for password reset, cache
 * clearing, version checks, the about page and logout. The methods initVms, initView and
 * downloadApk do not run their own bodies: each builds a join point and hands a closure to an
 * aspect, which can call back into the matching static aroundBody method. A caller reports a check
 * result through newVersion or alreadyNewestVesion. newVersion stores the URL and opens an update
 * dialog whose confirm button starts downloadApk, which is gated by a storage-permission aspect.
 */
package com.brasavia.presentation.modules.personal.views;

import android.Manifest;
import android.os.Bundle;

import com.brasavia.aoplibrary.annotations.SecurityCheckAnnotation;
import com.brasavia.aoplibrary.aspect.ActivityLifecycleAspect;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseActivity;
import com.brasavia.presentation.base.BaseApplication;
import com.brasavia.presentation.common.dialog.CommonFragmentDialog;
import com.brasavia.presentation.common.dialog.DialogHelp;
import com.brasavia.presentation.common.rxevents.LogoutEvent;
import com.brasavia.presentation.common.utils.DownloadUtil;
import com.brasavia.presentation.databinding.ActivitySettingBinding;
import com.brasavia.presentation.helpers.DataCleanManager;
import com.brasavia.presentation.helpers.VersionUpdateHelper;
import com.brasavia.presentation.helpers.versionhelper.VersionUtilty;
import com.brasavia.presentation.modules.personal.handles.SettingHandler;
import com.brasavia.presentation.modules.personal.vms.SettingVm;
import com.brasavia.utils.SharedPreferencesHelper;
import com.hwangjr.rxbus.RxBus;
import com.fenbevel.permissionmanager.aspect.SecurityAspect;
import com.fenbevel.router.RouterManager;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

//设置
public class SettingActivity extends BaseActivity<SettingVm, ActivitySettingBinding>
        implements SettingHandler {
    /**
     * Annotation of downloadApk, looked up by reflection on the first download and reused
     * afterwards.
     */
    private static Annotation ajc$anno$0;
    /**
     * Static descriptions of the three intercepted method executions, filled in by ajc$preClinit
     * before any instance exists.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    /**
     * Created once in initView; showVersionCode dereferences it, so initView must have run first.
     */
    private VersionUpdateHelper mVersionUpdateHelper;
    /**
     * Reused across cleanCache calls until the user confirms clearing, which resets it to null so
     * the next open measures the cache again.
     */
    private CommonFragmentDialog mCleanCacheDialog;
    /**
     * Built once and then reused, since its text and buttons never change.
     */
    private CommonFragmentDialog mUpdateDialog;
    /**
     * Set by newVersion and read by the download body, so it stays null if no new version has been
     * reported.
     */
    private String downloadUrl;

    static {
        ajc$preClinit();
    }

    // Join point descriptions used by the woven aspects
    private static void ajc$preClinit() {
        // Each static part records a method-execution join point: modifier flags (4 protected, 2
        // private), the method name, the declaring type, no parameters and a void return.
        Factory factory = new Factory("SettingActivity.java", SettingActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "initVms", "com.brasavia.presentation.modules.personal.views.SettingActivity",
                        "", "", "", "void"), 38);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "initView", "com.brasavia.presentation.modules.personal.views.SettingActivity",
                        "", "", "", "void"), 53);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "downloadApk",
                        "com.brasavia.presentation.modules.personal.views.SettingActivity", "", "", "", "void"), 176);
    }

    /**
     * Real body of initVms, reached only when the lifecycle aspect proceeds through
     * SettingActivity$AjcClosure1; otherwise viewModel stays unassigned.
     */
    static final void initVms_aroundBody0(SettingActivity ajc$this, JoinPoint point) {
        ajc$this.viewModel = new SettingVm(ajc$this);
    }

    @Override
    protected void initVms() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            // This array becomes the closure state that run reads back as the activity and the
            // join point.
            Object[] args = {this, point};
            aspect.activityLifecycleJoinPoint(new SettingActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // Passes any Throwable through unchanged even though initVms declares no checked
            // exceptions.
            throw rethrow$(undeclared$);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void setViewModel2Binding() {
        viewDatabinding.setSettingHandler(this);
    }

    static final void initView_aroundBody2(SettingActivity ajc$this, JoinPoint point) {
        // Base setup runs before the helper is created; a static method cannot call super, so it
        // goes through the private bridge.
        ajc$this.super$initView();
        // The guard keeps a single helper if initView runs again.
        if (ajc$this.mVersionUpdateHelper == null) {
            ajc$this.mVersionUpdateHelper = new VersionUpdateHelper(ajc$this, VersionUtilty.entranceType.ABOUT_US);
        }
    }

    @Override
    protected void initView() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] args = {this, point};
            aspect.activityLifecycleJoinPoint(new SettingActivity$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void changPassword() {
        RouterManager.getService(this).toResetPwdActivity();
    }

    @Override
    public void bindingAccount() {
    }

    @Override
    public void cleanCache() {
        if (mCleanCacheDialog == null) {
            Bundle args = new Bundle();
            try {
                // If measuring the cache throws, the dialog is still built, only without
                // hint_content.
                String cacheSize = DataCleanManager.getTotalCacheSize(this);
                String content = "缓存大小" + cacheSize;
                args.putString("hint_content", content);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The left button clears the cache and the right one cancels.
            args.putStringArray("button_hint", new String[]{"清空", "取消"});
            mCleanCacheDialog = new CommonFragmentDialog();
            mCleanCacheDialog.setArguments(args);
            mCleanCacheDialog.setBaseDialogListener(new CommonFragmentDialog.BaseDialogListener() {
                @Override
                public void btnLeftClick() {

                    DataCleanManager.clearAllCache(getApplicationContext());
                    mCleanCacheDialog.dismiss();
                    // Dropping the instance forces a fresh size on the next open; cancelling keeps
                    // it, along with the size shown earlier.
                    mCleanCacheDialog = null;
                }

                @Override
                public void btnRightClick() {
                    mCleanCacheDialog.dismiss();
                }
            });
        }
        DialogHelp.showSpecifiedFragmentDialog(mCleanCacheDialog, getSupportFragmentManager(),
                "broadcast_course");
    }

    @Override
    public void showDownloadUrl() {
        RouterManager.getService(this).toDownloadUrlActivity();
    }

    @Override
    public void showVersionCode() {
        // Throws NullPointerException if initView has not created the helper yet.
        mVersionUpdateHelper.testVersion();
    }

    @Override
    public void aboutUs() {
        toActivity(AboutActivity.class);
    }

    @Override
    public void logout() {
        // Observers hear of the logout before the login status is cleared and the preference flag
        // is written.
        RxBus.get().post(new LogoutEvent());
        BaseApplication.clearLoginStatus();
        // commit writes the flag synchronously, so it is stored before the login screen starts and
        // this activity finishes.
        SharedPreferencesHelper.getPreferences(this, "AppSP").edit()
                .putBoolean("log_out", true).commit();
        RouterManager.getService(this).toLoginActivity();
        finish();
    }

    public void newVersion(String versionName, String url, String desc) {

        // The URL must be stored before the dialog opens, because confirming it reads downloadUrl.
        downloadUrl = url;
        showUpdateDialog();
    }

    public void alreadyNewestVesion() {
        showToast("已经是最新版本了");
    }

    private void showUpdateDialog() {
        if (mUpdateDialog == null) {
            Bundle args = new Bundle();
            try {
                String content = "发现新版本";
                args.putString("hint_content", content);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The left button postpones; the right one dismisses the dialog and then starts
            // downloadApk.
            args.putStringArray("button_hint", new String[]{"以后再说", "立即更新"});
            mUpdateDialog = new CommonFragmentDialog();
            mUpdateDialog.setArguments(args);
            mUpdateDialog.setBaseDialogListener(new CommonFragmentDialog.BaseDialogListener() {
                @Override
                public void btnLeftClick() {
                    mUpdateDialog.dismiss();
                }

                @Override
                public void btnRightClick() {
                    mUpdateDialog.dismiss();
                    downloadApk();
                }
            });
        }
        DialogHelp.showSpecifiedFragmentDialog(mUpdateDialog, getSupportFragmentManager(),
                "broadcast_course");
    }

    @SecurityCheckAnnotation(
            requestPermissions = Manifest.permission.WRITE_EXTERNAL_STORAGE,
            requestCode = 1001)
    private void downloadApk() {
        try {
            // The join point and closure let SecurityAspect decide whether the download body runs
            // at all.
            JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this);
            SecurityAspect aspect = SecurityAspect.aspectOf();
            Object[] args = {this, point};
            ProceedingJoinPoint proceedingPoint = new SettingActivity$AjcClosure5(args).linkClosureAndJoinPoint(69648);
            // The permission aspect reads the annotation of this method, cached after the first lookup
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                // getDeclaredMethod finds this private no-argument method; if two threads race,
                // they only repeat the same lookup.
                annotation = SettingActivity.class.getDeclaredMethod("downloadApk")
                        .getAnnotation(SecurityCheckAnnotation.class);
                ajc$anno$0 = annotation;
            }
            // The annotation passes WRITE_EXTERNAL_STORAGE and request code 1001 to the aspect.
            aspect.check(proceedingPoint, (SecurityCheckAnnotation) annotation);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final void downloadApk_aroundBody4(SettingActivity ajc$this, JoinPoint point) {
        // Uses the URL stored by newVersion at the moment the aspect proceeds.
        DownloadUtil.downloadFile(ajc$this, ajc$this.downloadUrl);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Bridge that gives the static initView body access to BaseActivity.initView.
     */
    private void super$initView() {
        super.initView();
    }

}
