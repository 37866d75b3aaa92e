/*
 * Each callback packs itself, its argument and a join point into a closure and hands it to
 * TraceAspect. The static body then runs the base LoadingDialogSubscriber callback before reading
 * the release or toasting the error. The static initializer fills both join point static parts
 * when the class loads, so they are set before any callback runs.
 */
package com.brasavia.presentation.modules.main.vms;

import com.brasavia.aoplibrary.annotations.DebugTrace;
import com.brasavia.aoplibrary.aspect.TraceAspect;
import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.data.net.exception.ApiException;
import com.brasavia.data.net.subscriber.LoadingDialogSubscriber;
import com.brasavia.data.net.vo.response.CheckUpdateResponse;
import com.brasavia.presentation.helpers.versionhelper.VersionUtilty;
import com.brasavia.presentation.modules.main.views.AboutFragment;
import com.brasavia.utils.StringUtils;
import com.brasavia.utils.ToastUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import retrofit2.adapter.rxjava.Result;

/**
 * Subscriber for AboutVm.checkUpdate, with the progress "正在检测更新..." while it runs. Both
 * callbacks are @DebugTrace: each runs its body through TraceAspect, which times it. A release
 * whose versionCode is above the installed one is offered on the fragment's update button
 * (AboutFragment.newVersion); otherwise the fragment says it is up to date.
 */
class AboutVm$1 extends LoadingDialogSubscriber<Result> {
    /**
     * The static part for onNext's join point, set once by ajc$preClinit; ajc$tjp_1 is the same
     * for onError.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;
    /**
     * The view model whose weak reference, vm.t, leads to the AboutFragment.
     */
    final AboutVm vm;

    AboutVm$1(AboutVm vm, WeakReferenceHelper t) {
        super(t, "正在检测更新...", true);
        this.vm = vm;
    }

    static final void onNext_aroundBody0(AboutVm$1 ajc$this, Result bean, JoinPoint joinpoint) {
        // The base callback runs first, before the body reads the response or touches the
        // fragment.
        ajc$this.superOnNext(bean);
        // The body is read as a CheckUpdateResponse; its data holds the release's versionCode,
        // versionName, url and desc.
        CheckUpdateResponse.DataBean release = ((CheckUpdateResponse) bean.response().body()).data;
        AboutFragment fragment = ajc$this.vm.t.mWeakReference.get();
        // The fragment is held weakly; once it is collected, the result is dropped after the base
        // callback.
        if (fragment == null) {
            return;
        }
        // versionCode arrives as a string and is compared as a number: if the installed code is
        // 12, "13" offers the update, while "12" or "11" reports up to date.
        if (StringUtils.parseInt(release.versionCode) > VersionUtilty.getAppVersionCode()) {
            fragment.newVersion(release.versionName, release.url, release.desc);
        } else {
            fragment.alreadyNewestVesion();
        }
    }

    @DebugTrace
    @Override
    public void onNext(Result bean) {
        try {
            // The join point binds the static part to this subscriber and the result; the closure
            // carries them to onNext_aroundBody0.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, bean);
            // The body runs only inside TraceAspect.weaveJoinPoint, when the aspect proceeds
            // through the closure.
            TraceAspect.aspectOf().weaveJoinPoint(new AboutVm$1$AjcClosure1(new Object[]{this, bean, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Anything thrown by the aspect or the body leaves unwrapped, even a checked exception
            // that onNext does not declare.
            throw rethrow(thrown);
        }
    }

    static final void onError_aroundBody2(AboutVm$1 ajc$this, ApiException e, JoinPoint joinpoint) {
        // The base error handling runs first, then the message is toasted; ToastUtil moves the
        // toast to the main thread if needed.
        ajc$this.superOnError(e);
        ToastUtil.showToast(e.getMessage());
    }

    @DebugTrace
    @Override
    protected void onError(ApiException e) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, e);
            TraceAspect.aspectOf().weaveJoinPoint(new AboutVm$1$AjcClosure3(new Object[]{this, e, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The static bodies reach LoadingDialogSubscriber's callbacks through these, since a static
     * method cannot call super.
     */
    private void superOnNext(Result bean) {
        super.onNext(bean);
    }

    private void superOnError(ApiException e) {
        super.onError(e);
    }

    // rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and never tested at run time, so the original throwable
        // propagates; the RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    private static void ajc$preClinit() {
        // Both callbacks are described as method-execution join points by modifiers, declaring
        // type, parameter type and name, and return type; 1 and 4 are the public and protected
        // modifier values.
        Factory factory = new Factory("AboutVm.java", AboutVm$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onNext", "com.brasavia.presentation.modules.main.vms.AboutVm$1", "retrofit2.adapter.rxjava.Result", "bean", "", "void"), 36);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onError", "com.brasavia.presentation.modules.main.vms.AboutVm$1", "com.brasavia.data.net.exception.ApiException", "e", "", "void"), 43);
    }

    static {
        // Runs at class load, before any instance can build a join point from the static parts.
        ajc$preClinit();
    }
}
