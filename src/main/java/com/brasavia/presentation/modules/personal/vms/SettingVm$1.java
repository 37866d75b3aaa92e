/*
 * Two callbacks pass through VmCallbackAspect: onNext and the ApiException form of onError. Each
 * builds a join point and a closure over a static body. The success body takes the SettingActivity
 * from the weak reference before branching, since both branches report to it. The error body shows
 * the exception's own message in an alert. The static parts are set once at class load.
 */
package com.brasavia.presentation.modules.personal.vms;

import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.data.net.exception.ApiException;
import com.brasavia.data.net.vo.response.CheckUpdateResponse;
import com.brasavia.presentation.common.SubscriberOnView;
import com.brasavia.presentation.common.aop.VmCallbackAspect;
import com.brasavia.presentation.helpers.versionhelper.VersionUtilty;
import com.brasavia.presentation.modules.personal.views.SettingActivity;
import com.brasavia.utils.StringUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import retrofit2.adapter.rxjava.Result;

/**
 * Subscriber for the settings screen's update check (SettingVm.checkUpdate): a release whose
 * versionCode is above the installed one is offered through SettingActivity.newVersion, otherwise
 * the screen says it is up to date. Each body runs only when VmCallbackAspect proceeds.
 */
class SettingVm$1 extends SubscriberOnView<Result<CheckUpdateResponse>> {
    /**
     * Static join point parts for onNext and onError, null until ajc$preClinit runs.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;
    /**
     * Enclosing view model; its helper t holds the SettingActivity and shows alerts.
     */
    final SettingVm vm;

    /**
     * The helper, message and progress flag pass unchanged to SubscriberOnView.
     */
    SettingVm$1(SettingVm vm, WeakReferenceHelper t, String msg, boolean showProgress) {
        super(t, msg, showProgress);
        this.vm = vm;
    }

    @Override
    public void onNext(Result<CheckUpdateResponse> result) {
        try {
            // The join point has this subscriber as this and target and result as its argument;
            // proceed reaches onNext_aroundBody0 through AjcClosure1.
            VmCallbackAspect.aspectOf().vmCallback(new SettingVm$1$AjcClosure1(new Object[]{this, result, Factory.makeJP(ajc$tjp_0, this, this, result)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void onNext_aroundBody0(SettingVm$1 ajc$this, Result result, JoinPoint joinpoint) {
        CheckUpdateResponse.DataBean release = ((CheckUpdateResponse) result.response().body()).data;
        // The weak referent must be a SettingActivity.
        SettingActivity activity = (SettingActivity) ajc$this.vm.t.mWeakReference.get();
        // Only a strictly higher code offers an update. For example, a versionCode of "31" against
        // installed 30 calls newVersion, while "30" calls alreadyNewestVesion.
        if (StringUtils.parseInt(release.versionCode) > VersionUtilty.getAppVersionCode()) {
            // The name, url and description are passed in that order.
            activity.newVersion(release.versionName, release.url, release.desc);
        } else {
            activity.alreadyNewestVesion();
        }
    }

    @Override
    protected void onError(ApiException e) {
        try {
            // Overrides the ApiException form of onError; its body is onError_aroundBody2, reached
            // through AjcClosure3.
            VmCallbackAspect.aspectOf().vmCallback(new SettingVm$1$AjcClosure3(new Object[]{this, e, Factory.makeJP(ajc$tjp_1, this, this, e)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void onError_aroundBody2(SettingVm$1 ajc$this, ApiException e, JoinPoint joinpoint) {
        // The message is used as is, with no ExceptionEngine mapping, under an empty title.
        ajc$this.vm.t.showErrorAlert("", e.getMessage());
    }

    // rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast throws the caught throwable unchanged; the method never returns.
        throw (T) thrown;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("SettingVm.java", SettingVm$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onNext", "com.brasavia.presentation.modules.personal.vms.SettingVm$1", "retrofit2.adapter.rxjava.Result", "result", "", "void"), 35);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onError", "com.brasavia.presentation.modules.personal.vms.SettingVm$1", "com.brasavia.data.net.exception.ApiException", "e", "", "void"), 48);
    }

    static {
        // Sets both static parts at class load.
        ajc$preClinit();
    }
}
