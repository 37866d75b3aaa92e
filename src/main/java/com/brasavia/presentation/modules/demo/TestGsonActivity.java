/*
 * Sets up a demo screen that binds a TestGsonVm to the activity_test_gson layout. onCreate,
 * initVms and initView each pack their arguments into a closure and pass it to
 * ActivityLifecycleAspect, which runs the real body through that closure. Each real body sits in a
 * static aroundBody method. The static initializer must build the join point descriptors before
 * any of these calls, since each call reads one. After the base onCreate returns, onCreate stores
 * a Basic credential in AppConfig.BASIC.
 */
package com.brasavia.presentation.modules.demo;

import android.os.Bundle;

import com.brasavia.aoplibrary.aspect.ActivityLifecycleAspect;
import com.brasavia.app.AppConfig;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseActivity;
import com.brasavia.presentation.databinding.ActivityTestGsonBinding;
import com.brasavia.presentation.modules.demo.vms.TestGsonVm;
import com.brasavia.utils.AuthorHelper;
import com.brasavia.utils.MD5;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TestGsonActivity extends BaseActivity<TestGsonVm, ActivityTestGsonBinding> {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;
    private static JoinPoint.StaticPart ajc$tjp_2 = null;

    static {
        // Runs when the class loads, so the static descriptors exist before any advised method
        // builds a join point from them.
        ajc$preClinit();
    }

    // Join point descriptors for the methods advised by ActivityLifecycleAspect.
    private static void ajc$preClinit() {
        Factory factory = new Factory("TestGsonActivity.java", TestGsonActivity.class);
        // The final argument of each descriptor is the source line recorded as the join point's
        // location.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.brasavia.presentation.modules.demo.TestGsonActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 17);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "initVms", "com.brasavia.presentation.modules.demo.TestGsonActivity", "", "",
                "", "void"), 23);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "initView", "com.brasavia.presentation.modules.demo.TestGsonActivity", "", "",
                "", "void"), 39);
    }

    static final void onCreate_aroundBody0(TestGsonActivity ajc$this, Bundle savedInstanceState, JoinPoint point) {
        // A static method cannot use super, so the base onCreate is reached through
        // super$onCreate; the credential is set only after the base setup returns.
        ajc$this.super$onCreate(savedInstanceState);
        // AuthorHelper builds the value from the account name and its MD5 code; it goes into a
        // static field, so it outlasts this activity instance.
        AppConfig.BASIC = AuthorHelper.createBasicValue("YOUR_ACCOUNT", MD5.getMD5Code("YOUR_ACCOUNT"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // The join point records the static descriptor, this activity as both this and target,
            // and the bundle as its single argument.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] os = {this, savedInstanceState, point};
            // The order of the closure state must match the casts in
            // TestGsonActivity$AjcClosure1.run.
            aspect.activityLifecycleJoinPoint(new TestGsonActivity$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // Any throwable from the aspect passes out unchanged, checked or not, even though
            // onCreate declares none.
            throw rethrow$(undeclared$);
        }
    }

    static final void initVms_aroundBody2(TestGsonActivity ajc$this, JoinPoint point) {
        // setViewModel2Binding hands this field to the binding, so it must be set before that
        // call.
        ajc$this.viewModel = new TestGsonVm(ajc$this);
    }

    @Override
    protected void initVms() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] os = {this, point};
            aspect.activityLifecycleJoinPoint(new TestGsonActivity$AjcClosure3(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_test_gson;
    }

    @Override
    protected void setViewModel2Binding() {
        viewDatabinding.setTestGsonVm(viewModel);
    }

    /**
     * Empty, so initView does nothing beyond what the aspect adds around it.
     */
    static final void initView_aroundBody4(TestGsonActivity activity, JoinPoint point) {

    }

    @Override
    protected void initView() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] os = {this, point};
            aspect.activityLifecycleJoinPoint(new TestGsonActivity$AjcClosure5(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable propagates as it is; the RuntimeException
        // return type only lets callers write throw rethrow$(...).
        throw (T) thrown;
    }

    private void super$onCreate(Bundle p0) {
        super.onCreate(p0);
    }
}
