/*
 * Base activity that binds a layout through data binding, wires the toolbar, and turns
 * accelerometer readings into portrait or landscape callbacks for subclasses. Each of onCreate,
 * initView, onPause, onResume and onBackPressed_i builds a join point and hands a closure to
 * ActivityLifecycleAspect, which runs the matching static aroundBody method; those bodies reach
 * the parent lifecycle through the private super$ helpers. onCreate fixes the setup order: parent
 * onCreate, beforeSetContentView, binding, view models, initView, toolbar, then the sensor
 * listener that feeds ChangeOrientationHandler. Leaving through onBackPressed_i takes two presses
 * within two seconds.
 */
package com.brasavia.presentation.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import com.brasavia.aoplibrary.aspect.ActivityLifecycleAspect;
import com.brasavia.commonmodule.base.CommonBaseActivity;
import com.brasavia.commonmodule.base.IBaseView;
import com.brasavia.elpmobile.utils.ManageLog;
import com.brasavia.presentation.R;
import com.brasavia.presentation.common.views.MyToolBar;
import com.brasavia.utils.StringUtils;
import com.fenbevel.router.RouterManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 项目的activity基类
 */

public abstract class BaseActivity<VM extends BaseViewModel, VB extends ViewDataBinding> extends CommonBaseActivity implements IBaseView {
    // 生命周期方法的连接点，方法体经由 ActivityLifecycleAspect 切面执行
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * Static parts for initView, onPause, onResume and onBackPressed_i in that order, filled once
     * by ajc$preClinit.
     */
    private static JoinPoint.StaticPart ajc$tjp_1 = null;
    private static JoinPoint.StaticPart ajc$tjp_2 = null;
    private static JoinPoint.StaticPart ajc$tjp_3 = null;
    private static JoinPoint.StaticPart ajc$tjp_4 = null;
    /**
     * Uses the runtime class, so each subclass gets its own simple name rather than BaseActivity.
     */
    protected final String TAG = this.getClass().getSimpleName();
    /**
     * Created in onCreate; it receives orientation messages from the sensor listener and also
     * schedules mRunnable for the back-press window.
     */
    private Handler handler;
    protected FragmentManager fragmentManager;
    protected Toolbar mToolbar;
    protected ActionBar mActionBar;
    /**
     * True between the first back press and either the second press or mRunnable's reset 2000 ms
     * later.
     */
    protected boolean mIsExit = false;
    protected Toast mExitToast = null;
    public VM viewModel;
    /**
     * Assigned by DataBindingUtil.setContentView in onCreate, before initVms and
     * setViewModel2Binding run.
     */
    public VB viewDatabinding;

    /**
     * Stays null until onCreate, which is why onPause and onResume check it before touching the
     * listener.
     */
    private SensorManager sm;
    private Sensor sensor;

    static {
        // The static parts must exist before any instance runs a wrapped method, so they are built
        // in the class initializer.
        ajc$preClinit();
    }

    /**
     * Each static part describes one wrapped method by name, declaring class, parameter types and
     * names, and return type.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("BaseActivity.java", BaseActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.brasavia.presentation.base.BaseActivity", "android.os.Bundle",
                        "savedInstanceState", "", "void"), 56);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "initView", "com.brasavia.presentation.base.BaseActivity", "", "", "", "void"),
                110);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPause", "com.brasavia.presentation.base.BaseActivity", "", "", "", "void"),
                204);
        ajc$tjp_3 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.brasavia.presentation.base.BaseActivity", "", "", "", "void"),
                212);
        ajc$tjp_4 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onBackPressed_i", "com.brasavia.presentation.base.BaseActivity", "", "", "",
                        "void"), 271);
    }

    /**
     * Layout resource handed to DataBindingUtil.setContentView in onCreate; the binding it
     * produces is stored as viewDatabinding.
     */
    protected abstract int getContentLayoutId();

    /**
     * Called right after the binding exists and before setViewModel2Binding, so view models are
     * created first and attached afterwards.
     */
    protected abstract void initVms();

    protected abstract void setViewModel2Binding();

    /**
     * Real onCreate body, reached only through BaseActivity$AjcClosure1. Order matters:
     * beforeSetContentView runs before the content view is set, initView runs before initToolbar
     * because it finds and installs mToolbar, and handler is created before the listener that
     * posts to it.
     */
    static final void onCreate_aroundBody0(BaseActivity activity, Bundle savedInstanceState, JoinPoint point) {
        activity.super$onCreate(savedInstanceState);
        activity.beforeSetContentView();
        activity.fragmentManager = activity.getSupportFragmentManager();
        activity.viewDatabinding = DataBindingUtil.setContentView(activity, activity.getContentLayoutId());
        activity.initVms();
        activity.setViewModel2Binding();
        activity.initView();
        activity.initToolbar();
        activity.handler = activity.new ChangeOrientationHandler(activity);
        activity.sm = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        activity.sensor = activity.sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        activity.listener = activity.new OrientationSensorListener(activity.handler);
        // Registers at SENSOR_DELAY_NORMAL; onResume registers the same listener again at
        // SENSOR_DELAY_UI.
        activity.sm.registerListener(activity.listener, activity.sensor, SensorManager.SENSOR_DELAY_NORMAL);

    }

    /**
     * Packs this, the bundle and the join point in the order BaseActivity$AjcClosure1 reads them,
     * then lets the aspect decide when the body runs.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] args = {this, savedInstanceState, point};
            aspect.activityLifecycleJoinPoint(new BaseActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow$ itself throws the original throwable, so the outer throw is never reached.
            throw rethrow$(throwable);
        }
    }

    /**
     * 必须在setContentView之前，先用super
     */
    @Override
    protected void beforeSetContentView() {
    }

    /**
     * Runs after initView, so mToolbar is set when the layout has R.id.toolbar. A plain Toolbar
     * gets a navigation click that calls onBackPressed, a MyToolBar is left alone, and the action
     * bar is configured only if hasActionBar allows.
     */
    private void initToolbar() {
        if (mToolbar != null && !(mToolbar instanceof MyToolBar)) {
            mToolbar.setNavigationOnClickListener(view -> onBackPressed());
        }
        mActionBar = getSupportActionBar();
        if (hasActionBar()) {
            initActionBar(mActionBar);
        }
    }

    /**
     * Finds R.id.toolbar in the bound layout and, when present, installs it as the support action
     * bar so getSupportActionBar in initToolbar returns it.
     */
    static final void initView_aroundBody2(BaseActivity activity, JoinPoint point) {
        activity.mToolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        if (activity.mToolbar != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                activity.mToolbar.setFitsSystemWindows(false);
            } else {
                activity.mToolbar.setFitsSystemWindows(false);
            }
            activity.setSupportActionBar(activity.mToolbar);
        }
    }

    @Override
    protected void initView() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] args = {this, point};
            aspect.activityLifecycleJoinPoint(new BaseActivity$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Subclasses return true to keep initActionBar from hiding the logo, title and up arrow.
     */
    protected boolean hasBackButton() {
        return false;
    }

    protected boolean hasActionBar() {
        return true;
    }

    /**
     * With no back button, hides logo, title and up arrow and disables the home button; with a
     * back button or a null bar it changes nothing.
     */
    protected void initActionBar(ActionBar argBar) {
        if (null != argBar && !hasBackButton()) {
            argBar.setDisplayUseLogoEnabled(false);
            argBar.setDisplayShowTitleEnabled(false);
            argBar.setDisplayHomeAsUpEnabled(false);
            argBar.setHomeButtonEnabled(false);
        }
    }

    /**
     * Zero is treated as no resource and ignored; any other id is resolved to a string and passed
     * on.
     */
    public void setActionBarTitle(int resid) {
        if (resid != 0)
            setActionBarTitle(getString(resid));
    }

    /**
     * An empty title falls back to app_name; the title is applied only when hasActionBar is true
     * and initToolbar found an action bar.
     */
    public void setActionBarTitle(String argTitle) {
        if (StringUtils.isEmpty(argTitle)) {
            argTitle = getString(R.string.app_name);
        }
        if (hasActionBar() && mActionBar != null) {
            mActionBar.setTitle(argTitle);
        }
    }

    protected int getActionBarTitle() {
        return R.string.app_name;
    }

    /**
     * Routes by the class's fully qualified name through RouterManager; pendingTransition may be
     * empty and is forwarded as given.
     */
    public void toActivity(Class clz, int... pendingTransition) {
        RouterManager.getService(this).toSpecifedActivity(clz.getName(), pendingTransition);
    }

    public void toActivity(Class clz, Bundle bundle, int... pendingTransition) {
        RouterManager.getService(this).toSpecifedActivity(clz.getName(), bundle, pendingTransition);
    }

    /**
     * Stops sensor callbacks before the parent onPause; sm is null only if onCreate never reached
     * getSystemService.
     */
    static final void onPause_aroundBody4(BaseActivity activity, JoinPoint point) {
        if (activity.sm != null) {
            activity.sm.unregisterListener(activity.listener);
        }
        activity.super$onPause();
    }

    @Override
    protected void onPause() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] args = {this, point};
            aspect.activityLifecycleJoinPoint(new BaseActivity$AjcClosure5(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Registers the shared listener again before the parent onResume, at the SENSOR_DELAY_UI rate,
     * which is faster than the NORMAL rate used in onCreate.
     */
    static final void onResume_aroundBody6(BaseActivity activity, JoinPoint point) {
        if (activity.sm != null) {
            activity.sm.registerListener(activity.listener, activity.sensor, SensorManager.SENSOR_DELAY_UI);
        }
        activity.super$onResume();
    }

    @Override
    protected void onResume() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] args = {this, point};
            aspect.activityLifecycleJoinPoint(new BaseActivity$AjcClosure7(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Built with no looper argument, so it runs on the thread that created it in onCreate; it maps
     * an angle in msg.arg1 to one of four orientation callbacks.
     */
    private class ChangeOrientationHandler extends Handler {
        private Activity activity;

        public ChangeOrientationHandler(Activity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                // 888 is the code OrientationSensorListener sends with each reading.
                case 888:
                    int senorRotation = msg.arg1;
                    // Bands are open intervals, so exact boundaries such as 45, 135, 225, 315 and
                    // 0, and the -1 unknown value, trigger no callback; for example 100 gives
                    // reverse landscape and 300 gives landscape.
                    if (senorRotation > 45 && senorRotation < 135) {
                        setOrientationLandscape(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    } else if (senorRotation > 135 && senorRotation < 225) {
                        setOrientationPortrait(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                    } else if (senorRotation > 225 && senorRotation < 315) {
                        setOrientationLandscape(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else if ((senorRotation > 315 && senorRotation < 360) || (senorRotation > 0 && senorRotation < 45)) {
                        setOrientationPortrait(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Turns accelerometer axes into an angle from 0 to 359 degrees, or -1 when the device lies too
     * flat, and posts it to the handler as message 888.
     */
    private class OrientationSensorListener implements SensorEventListener {
        public static final int ORIENTATION_UNKNOWN = -1;
        private static final int _DATA_X = 0;
        private static final int _DATA_Y = 1;
        private static final int _DATA_Z = 2;
        private Handler rotateHandler;

        public OrientationSensorListener(Handler handler) {
            rotateHandler = handler;
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            float[] values = event.values;
            int orientation = ORIENTATION_UNKNOWN;
            float X = -values[_DATA_X];
            float Y = -values[_DATA_Y];
            float Z = -values[_DATA_Z];
            // Squared in-plane length, compared with Z squared below: X=3, Y=0, Z=9 gives 36 < 81,
            // so the reading stays ORIENTATION_UNKNOWN.
            float magnitude = X * X + Y * Y;
            // Don't trust the angle if the magnitude is small compared to the z value
            if (magnitude * 4 >= Z * Z) {
                float OneEightyOverPi = 57.29577957855f;
                // Converts radians to degrees. Raw x=9.8, y=0 gives X=-9.8, Y=0, atan2(0,
                // -9.8)=180, orientation 90-180=-90, normalized to 270, which the handler treats
                // as landscape.
                float angle = (float) Math.atan2(-Y, X) * OneEightyOverPi;
                orientation = 90 - Math.round(angle);
                // normalize to 0 - 359 range
                while (orientation >= 360) {
                    orientation -= 360;
                }
                while (orientation < 0) {
                    orientation += 360;
                }
            }
            // Each event posts a fresh message carrying the angle in arg1, even when it is -1.
            if (rotateHandler != null) {
                rotateHandler.obtainMessage(888, orientation, 0).sendToTarget();
            }
        }

    }

    /**
     * Shared by onCreate, onPause and onResume so the same instance is registered and
     * unregistered.
     */
    private OrientationSensorListener listener;

    public VB getViewDatabinding() {
        return viewDatabinding;
    }

    //重力方向变化的回调，由子类重写
    public void setOrientationPortrait(int requestedOrientation) {
    }

    /**
     * Receives SCREEN_ORIENTATION_LANDSCAPE or SCREEN_ORIENTATION_REVERSE_LANDSCAPE; the base does
     * nothing with it.
     */
    public void setOrientationLandscape(int requestedOrientation) {
    }

    /**
     * First press sets mIsExit, shows a short toast and schedules mRunnable to clear the flag
     * after 2000 ms; a second press inside that window cancels the toast and performs the parent
     * back press. Any exception is logged through ManageLog, not propagated.
     */
    static final void onBackPressed_i_aroundBody8(BaseActivity activity, JoinPoint point) {
        try {
            if (activity.mIsExit) {
                if (activity.mExitToast != null)
                    activity.mExitToast.cancel();
                // Removing the pending reset keeps it from firing after the parent back press.
                activity.handler.removeCallbacks(activity.mRunnable);
                activity.super$onBackPressed();
            } else {
                activity.mIsExit = true;
                activity.mExitToast = Toast.makeText(activity, "再按一次退出应用", Toast.LENGTH_SHORT);
                activity.mExitToast.show();
                activity.handler.postDelayed(activity.mRunnable, 2000);
            }
        } catch (Exception argE) {
            ManageLog.Exception(argE);
        }
    }

    /**
     * 退出程序
     */
    public void onBackPressed_i() {
        // Not an override of onBackPressed, so the double-press exit applies only where a caller
        // invokes this method.
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_4, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] args = {this, point};
            aspect.activityLifecycleJoinPoint(new BaseActivity$AjcClosure9(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Ends the exit window; posted by the first back press and removed by the second.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mIsExit = false;
            if (mExitToast != null)
                mExitToast.cancel();
        }
    };

    // 不经包装地重新抛出切面声明的受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * These helpers let the static aroundBody methods reach the parent lifecycle methods, which
     * static code cannot call through super.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void super$onPause() {
        super.onPause();
    }

    private void super$onResume() {
        super.onResume();
    }

    private void super$onBackPressed() {
        super.onBackPressed();
    }

}
