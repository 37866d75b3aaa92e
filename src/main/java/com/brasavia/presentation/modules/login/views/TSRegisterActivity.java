/*
 * Hosts the registration screen: one fragment placed in fl_register_content, plus a link that
 * opens LoginActivity. initVms and initView do not hold their work directly. Each builds a
 * JoinPoint from a static part prepared in the static initializer, packs the activity and that
 * join point into a closure, and hands the closure to ActivityLifecycleAspect, whose advice
 * reaches the real body through the closure's run. The static block fills the static parts before
 * either method can run. setViewModel2Binding reads the viewModel field that the initVms body
 * sets.
 */
package com.brasavia.presentation.modules.login.views;

import com.brasavia.aoplibrary.aspect.ActivityLifecycleAspect;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseActivity;
import com.brasavia.presentation.base.BaseFragment;
import com.brasavia.presentation.databinding.ActivityRegisterTsBinding;
import com.brasavia.presentation.modules.login.vms.TSRegisterVm;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

//注册
public class TSRegisterActivity extends BaseActivity<TSRegisterVm, ActivityRegisterTsBinding> {
    /**
     * Static join-point descriptions for initVms and initView, filled once by ajc$preClinit and
     * shared by every instance; the two methods pass them to Factory.makeJP.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;
    /**
     * The fragment shown in fl_register_content; the initView body sets it to the first list entry
     * and switchContent replaces it.
     */
    private BaseFragment currentFragment;
    /**
     * Null until the first initView body runs and creates it with one fragment; later runs keep
     * the existing list.
     */
    private List<BaseFragment> mBaseFragments;

    static {
        ajc$preClinit();
    }

    // 为 initVms / initView 建立切点信息
    private static void ajc$preClinit() {
        // Each static part describes the execution of a no-argument void method on this class,
        // named initVms or initView.
        Factory factory = new Factory("TSRegisterActivity.java", TSRegisterActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "initVms", "com.brasavia.presentation.modules.login.views.TSRegisterActivity",
                        "", "", "", "void"), 22);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "initView", "com.brasavia.presentation.modules.login.views.TSRegisterActivity",
                        "", "", "", "void"), 37);
    }

    static final void initVms_aroundBody0(TSRegisterActivity activity, JoinPoint joinPoint) {
        // The real initVms work: create the view model around this activity; setViewModel2Binding
        // later hands this same field to the binding.
        activity.viewModel = new TSRegisterVm(activity);
    }

    // 通过 ActivityLifecycleAspect 执行 initVms_aroundBody0
    @Override
    protected void initVms() {
        try {
            // The activity is both this and target; the closure carries it and the join point so
            // the static body can be called with them.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, joinPoint};
            // If the advice or the body throws, the catch below rethrows the original Throwable
            // unchanged, checked ones included.
            aspect.activityLifecycleJoinPoint(new TSRegisterActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_register_ts;
    }

    @Override
    protected void setViewModel2Binding() {
        viewDatabinding.setVm(viewModel);
    }

    static final void initView_aroundBody2(TSRegisterActivity activity, JoinPoint joinPoint) {
        // Run BaseActivity's initView first through the private bridge, since the static body
        // cannot use super itself.
        activity.super$initView();
        // After the activity is recreated, the fragment manager may already hold a fragment in
        // fl_register_content; reusing it avoids adding a second copy.
        BaseFragment restored = (BaseFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fl_register_content);
        if (null == activity.mBaseFragments) {
            activity.mBaseFragments = new ArrayList<>();
            // On first launch nothing is found, so RegistFragment.newInstance(2) is listed; after
            // recreation the restored fragment is listed instead.
            activity.mBaseFragments.add(restored != null ? restored : RegistFragment.newInstance(2));
        }

        activity.currentFragment = activity.mBaseFragments.get(0);

        // Only a freshly made fragment is added, since a restored one is already attached;
        // commitAllowingStateLoss lets the commit go through even after state has been saved.
        if (restored == null) {
            activity.getSupportFragmentManager().beginTransaction().add(R.id.fl_register_content,
                    activity.currentFragment).commitAllowingStateLoss();
        }
        activity.bindEvent();
    }

    // 通过 ActivityLifecycleAspect 执行 initView_aroundBody2
    @Override
    protected void initView() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, joinPoint};
            aspect.activityLifecycleJoinPoint(new TSRegisterActivity$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    private void bindEvent() {
        // Tapping the login text opens LoginActivity via toActivity.
        viewDatabinding.tvToLogin.setOnClickListener(v -> toActivity(LoginActivity.class));
    }

    /**
     * 切换fragment
     */
    private void switchContent(BaseFragment from, BaseFragment to) {
        // Switching to the fragment already shown does nothing.
        if (currentFragment != to) {
            currentFragment = to;
            if (!to.isAdded()) {    // 先判断是否被add过
                // A target that is not attached is removed in its own transaction and then added
                // while from is hidden; an attached target is simply shown, which keeps its state.
                fragmentManager.beginTransaction().remove(to).commitAllowingStateLoss();
                fragmentManager.beginTransaction().hide(from).add(R.id.fl_register_content, to)
                        .commitAllowingStateLoss(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                fragmentManager.beginTransaction().hide(from).show(to).commitAllowingStateLoss(); // 隐藏当前的fragment，显示下一个
            }
        }
    }

    // 不经声明地重新抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T is inferred at the call site, and the cast is erased, so a checked Throwable leaves
        // this method as is; the method never returns, and the caller's throw only satisfies the
        // compiler.
        throw (T) thrown;
    }

    private void super$initView() {
        // Bridge that lets the static initView body reach BaseActivity.initView, which it cannot
        // call through super.
        super.initView();
    }
}
