/*
 * Base for data-bound fragments typed by a view model VM and a binding VB. onCreate, onCreateView
 * and onDestroy each build a JoinPoint from a static part prepared at class load, pack the
 * fragment and arguments into an AroundClosure, and hand it to ActivityLifecycleAspect; the real
 * work sits in the static aroundBody methods, which the closures call. onCreate stores the host
 * activity and registers the fragment with SecurityCheckManager before initData. onCreateView
 * inflates the binding, then runs the view-model and view hooks. onDestroy cancels each
 * still-active RxJava Subscription gathered through addSubscription before the platform teardown,
 * and toActivity starts activities from the activity saved in onCreate.
 */
package com.brasavia.presentation.base;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brasavia.aoplibrary.aspect.ActivityLifecycleAspect;
import com.brasavia.commonmodule.base.CommonBaseFragment;
import com.fenbevel.permissionmanager.SecurityCheckManager;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import rx.Subscription;

/**
 * 功能作用描述：所有fragment的基类
 */
public abstract class BaseFragment<VM extends BaseViewModel, VB extends ViewDataBinding> extends CommonBaseFragment {

    /**
     * Static join point descriptions for the three lifecycle methods, filled once by
     * ajc$preClinit; makeJP pairs one with the live arguments on each call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;
    private static JoinPoint.StaticPart ajc$tjp_2 = null;

    /**
     * Simple name of the runtime subclass, so each subclass gets its own tag.
     */
    protected final String TAG = getClass().getSimpleName();
    protected VB viewDatabinding;//ViewDatabinding（封装的rootView）
    protected VM viewModel;//ViewModel
    /**
     * Stays null until the first addSubscription; unSubscriber tolerates null.
     */
    protected List<Subscription> mSubscriptions;//RxJava 订阅集合

    static {
        // Runs at class initialisation, so all three static parts are set before any instance
        // builds a JoinPoint.
        ajc$preClinit();
    }

    /**
     * 生命周期切面所需的连接点描述
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("BaseFragment.java", BaseFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate", "com.brasavia.presentation.base.BaseFragment", "android.os.Bundle",
                "savedInstanceState", "", "void"), 38);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "com.brasavia.presentation.base.BaseFragment",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 46);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onDestroy", "com.brasavia.presentation.base.BaseFragment", "", "", "", "void"),
                55);
    }

    /**
     * Body of onCreate, reached through BaseFragment$AjcClosure1. super.onCreate runs first.
     * mActivity is set next because toActivity uses it as the Intent context. The fragment is then
     * registered with SecurityCheckManager under its class name, and initData runs last.
     */
    static final void onCreate_aroundBody0(BaseFragment fragment, Bundle savedInstanceState, JoinPoint point) {
        fragment.super$onCreate(savedInstanceState);
        fragment.mActivity = fragment.getBaseActivity();
        SecurityCheckManager.getInstance().addFragment(fragment.getClass().getName(), fragment);
        fragment.initData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            // The fragment is both the this and the target of the join point, and the saved state
            // is its one argument.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] os = {this, savedInstanceState, point};
            // The body runs only through the closure, so the aspect's around advice decides when
            // it executes.
            aspect.activityLifecycleJoinPoint(new BaseFragment$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // rethrow$ lets any Throwable from the advice, checked or not, propagate unchanged.
            throw rethrow$(undeclared$);
        }
    }

    static final View onCreateView_aroundBody2(BaseFragment fragment, LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState, JoinPoint point) {
        // Inflated with a null parent and attachToParent false, so container is not used. The
        // binding is assigned before the hooks below so that they can reach it.
        fragment.viewDatabinding = DataBindingUtil.inflate(inflater, fragment.getLayoutId(), null, false);
        fragment.initVms();
        fragment.setViewModel2Binding();
        fragment.initView();
        // The binding's root becomes the fragment's view.
        return fragment.viewDatabinding.getRoot();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this,
                    new Object[]{inflater, container, savedInstanceState});
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] os = {this, inflater, container, savedInstanceState, point};
            // The advice returns Object, so its result is cast back to View.
            return (View) aspect.activityLifecycleJoinPoint(new BaseFragment$AjcClosure3(os)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final void onDestroy_aroundBody4(BaseFragment fragment, JoinPoint point) {
        // Subscriptions are cancelled before super.onDestroy, so none stays active past the
        // fragment's teardown.
        fragment.unSubscriber();
        fragment.super$onDestroy();
    }

    @Override
    public void onDestroy() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] os = {this, point};
            aspect.activityLifecycleJoinPoint(new BaseFragment$AjcClosure5(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Empty override: close does nothing in this class.
     */
    @Override
    public void close() {

    }

    /**
     * Starts cls from mActivity. Each flag is added to the Intent, so passing
     * FLAG_ACTIVITY_NEW_TASK and FLAG_ACTIVITY_CLEAR_TOP sets both. With no flags the varargs
     * array is empty and the loop is skipped; the null check covers an explicit null array.
     */
    protected <T extends BaseActivity> void toActivity(final Class<T> cls, int... flags) {
        Intent intent = new Intent();
        intent.setClass(mActivity, cls);
        if (flags != null && flags.length > 0) {
            for (int i1 : flags) {
                intent.addFlags(i1);
            }
        }
        startActivity(intent);
    }

    /**
     * 携带bundle跳转activity
     *
     * @param <T>
     * @param cls
     * @param bundle
     */
    protected <T extends BaseActivity> void toActivity(final Class<T> cls, final Bundle bundle, int... flags) {
        Intent intent = new Intent();
        intent.setClass(mActivity, cls);
        // The started activity reads this with getBundleExtra("bundle").
        intent.putExtra("bundle", bundle);
        if (flags != null && flags.length > 0) {
            for (int i1 : flags) {
                intent.addFlags(i1);
            }
        }
        startActivity(intent);
    }

    public VB getViewDatabinding() {
        return viewDatabinding;
    }

    /**
     * Returns the live list, or null if nothing has been added yet.
     */
    public List<Subscription> getSubscriptions() {
        return mSubscriptions;
    }

    /**
     * 添加订阅
     *
     * @param subscription
     */
    public void addSubscription(Subscription subscription) {
        // The list is created lazily. Adding the same subscription twice is harmless, since
        // entries already unsubscribed are skipped later.
        if (mSubscriptions == null) {
            mSubscriptions = new ArrayList<>();
        }
        mSubscriptions.add(subscription);
    }

    /**
     * 注销订阅
     */
    private void unSubscriber() {
        // Null means addSubscription was never called. Both branches do the same work: skip
        // entries already unsubscribed and unsubscribe the rest. The Java stream API needs API 24
        // (N), so older devices use the plain loop. Entries must be non-null, and the list itself
        // is not cleared.
        if (mSubscriptions != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mSubscriptions.stream().forEach(subscription -> {
                    if (!subscription.isUnsubscribed()) {
                        subscription.unsubscribe();
                    }
                });
            } else {
                for (Subscription subscription : mSubscriptions) {
                    if (!subscription.isUnsubscribed()) {
                        subscription.unsubscribe();
                    }
                }
            }
        }
    }

    /**
     * Throws the given Throwable as the inferred unchecked type T. The RuntimeException return
     * type only lets callers write throw rethrow$(...); the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static body methods a way to reach super.onCreate and super.onDestroy, which a
     * static method cannot call directly.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void super$onDestroy() {
        super.onDestroy();
    }
}
