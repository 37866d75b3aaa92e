/*
 * Shows a permission application screen whose layout is bound to a PemissionVm. initVms and
 * initView build join points and pass closures to ActivityLifecycleAspect, and the static body
 * methods run when the advice proceeds. pemissionCallback shows a confirmation alert and closes
 * the screen once the alert is hidden. initVms must assign viewModel before setViewModel2Binding
 * hands it to the binding.
 */
package com.brasavia.presentation.modules.personal.views;

import com.brasavia.aoplibrary.aspect.ActivityLifecycleAspect;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseActivity;
import com.brasavia.presentation.databinding.ActivityLiveroomPemissionBinding;
import com.brasavia.presentation.modules.personal.vms.PemissionVm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LiveroomPemissionActivity extends BaseActivity<PemissionVm, ActivityLiveroomPemissionBinding> {
    /**
     * Built once in the static initializer and shared by all instances. Each one describes one
     * wrapped method for Factory.makeJP.
     */
    private static JoinPoint.StaticPart initVmsPart = null;
    private static JoinPoint.StaticPart initViewPart = null;

    static {
        initJoinPoints();
    }

    // Join point descriptions handed to ActivityLifecycleAspect
    private static void initJoinPoints() {
        Factory factory = new Factory("LiveroomPemissionActivity.java", LiveroomPemissionActivity.class);
        initVmsPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "initVms",
                "com.brasavia.presentation.modules.personal.views.LiveroomPemissionActivity", "", "", "", "void"), 12);
        initViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "initView",
                "com.brasavia.presentation.modules.personal.views.LiveroomPemissionActivity", "", "", "", "void"), 27);
    }

    /**
     * Gives the view model this activity, and the binding reads viewModel afterwards.
     */
    static final void initVmsBody(LiveroomPemissionActivity activity, JoinPoint point) {
        activity.viewModel = new PemissionVm(activity);
    }

    @Override
    protected void initVms() {
        try {
            JoinPoint point = Factory.makeJP(initVmsPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, point};
            // The state order {this, point} matches the state[0] and state[1] casts in the
            // closure's run.
            aspect.activityLifecycleJoinPoint(new LiveroomPemissionActivity$AjcClosure1(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_liveroom_pemission;
    }

    @Override
    protected void setViewModel2Binding() {
        viewDatabinding.setVm(viewModel);
    }

    /**
     * Goes through superInitView because a static method cannot call super.initView.
     */
    static final void initViewBody(LiveroomPemissionActivity activity, JoinPoint point) {
        activity.superInitView();
    }

    @Override
    protected void initView() {
        try {
            JoinPoint point = Factory.makeJP(initViewPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, point};
            aspect.activityLifecycleJoinPoint(new LiveroomPemissionActivity$AjcClosure3(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void pemissionCallback(){
        // The alert has an empty title and the message "application submitted successfully".
        // Hiding the alert finishes the activity.
        showDefaultAlert("","成功提交申请").
                setOnHideListener(() -> finish());
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at call sites, so checked throwables pass out
        // unwrapped and undeclared.
        throw (T) thrown;
    }

    private void superInitView() {
        super.initView();
    }
}
