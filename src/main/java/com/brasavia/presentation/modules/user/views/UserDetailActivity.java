/*
 * Shows one user's details through UserDetailVm. Only initVms and initView are routed through
 * ActivityLifecycleAspect, using the same closure pattern as the user list screen: build a
 * JoinPoint, pack the arguments, and pass a closure whose run calls the static body. Loading
 * starts from initView.
 */
package com.brasavia.presentation.modules.user.views;

import com.brasavia.aoplibrary.aspect.ActivityLifecycleAspect;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseActivity;
import com.brasavia.presentation.databinding.ActivityUserDetailBinding;
import com.brasavia.presentation.modules.user.vms.UserDetailVm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class UserDetailActivity extends BaseActivity<UserDetailVm, ActivityUserDetailBinding> {
    /**
     * Built once by the static initializer below; the "4" passed to makeMethodSig marks both
     * methods as protected.
     */
    private static JoinPoint.StaticPart initVmsPart = null;
    private static JoinPoint.StaticPart initViewPart = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("UserDetailActivity.java", UserDetailActivity.class);
        initVmsPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "initVms", "com.brasavia.presentation.modules.user.views.UserDetailActivity",
                "", "", "", "void"), 17);
        initViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "initView", "com.brasavia.presentation.modules.user.views.UserDetailActivity",
                "", "", "", "void"), 32);
    }

    static final void initVms_aroundBody0(UserDetailActivity activity, JoinPoint point) {
        activity.viewModel = new UserDetailVm(activity);
    }

    // Each lifecycle body runs through ActivityLifecycleAspect via its closure
    @Override
    protected void initVms() {
        try {
            JoinPoint point = Factory.makeJP(initVmsPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] args = {this, point};
            // The order of this array must match the casts in UserDetailActivity$AjcClosure1.run,
            // or that method fails with a ClassCastException.
            aspect.activityLifecycleJoinPoint(new UserDetailActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the aspect or the body threw, including checked exceptions,
            // without wrapping it.
            throw rethrow(throwable);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_detail;
    }

    @Override
    protected void setViewModel2Binding() {
        viewDatabinding.setUserDetailVm(viewModel);
    }

    static final void initView_aroundBody2(UserDetailActivity activity, JoinPoint point) {
        // Needs viewModel to have been set by initVms beforehand; otherwise this call throws a
        // NullPointerException.
        activity.viewModel.loadUserDetail();
    }

    @Override
    protected void initView() {
        try {
            JoinPoint point = Factory.makeJP(initViewPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] args = {this, point};
            aspect.activityLifecycleJoinPoint(new UserDetailActivity$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Same erased-cast approach as in UserActivity: the unchecked cast lets any Throwable
     * propagate without being declared.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
