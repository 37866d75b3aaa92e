/*
 * Carries the result of a server-side delete of a micro course back to the edit screen. Success
 * calls the screen's deleteCallback with a fixed message, and an ApiException shows an error alert
 * with the exception's message. Neither callback runs its own body. Each one builds a JoinPoint
 * from a static part prepared when the class loads, packs the subscriber, the argument and that
 * join point into a closure, and hands the closure to VmCallbackAspect.vmCallback. The view model
 * is kept only to reach its t helper, which holds the screen weakly.
 */
package com.brasavia.presentation.modules.main.vms;

import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.data.base.BaseResponse;
import com.brasavia.data.net.exception.ApiException;
import com.brasavia.presentation.common.SubscriberOnView;
import com.brasavia.presentation.common.aop.VmCallbackAspect;
import com.brasavia.presentation.modules.main.views.views.MicroEditActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import retrofit2.adapter.rxjava.Result;

/**
 * Result of deleting a micro course on the server (MicroEditVm.deleteMicroFromServer), with the
 * progress shown while it runs. onNext and onError wrap their bodies in closures and hand them to
 * VmCallbackAspect.vmCallback, which decides when they run.
 */
class MicroDeleteSubscriber extends SubscriberOnView<Result<BaseResponse>> {
    /**
     * Static descriptions of the onNext and onError executions, which makeJP needs. Their null
     * initialisers come before the static block in the text, so they run first and don't overwrite
     * what initJoinPoints stores.
     */
    private static JoinPoint.StaticPart onNextPart = null;
    private static JoinPoint.StaticPart onErrorPart = null;
    final MicroEditVm vm;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MicroEditVm.java", MicroDeleteSubscriber.class);
        onNextPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onNext", "com.brasavia.presentation.modules.main.vms.MicroDeleteSubscriber",
                "retrofit2.adapter.rxjava.Result", "result", "", "void"), 108);
        onErrorPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onError", "com.brasavia.presentation.modules.main.vms.MicroDeleteSubscriber",
                "com.brasavia.data.net.exception.ApiException", "e", "", "void"), 108);
    }

    /**
     * Body of onNext: the screen shows the message and closes once it is hidden.
     */
    static final void onNext_aroundBody0(MicroDeleteSubscriber subscriber, Result result, JoinPoint point) {
        ((MicroEditActivity) subscriber.vm.t.mWeakReference.get()).deleteCallback("删除成功");
    }

    @Override
    public void onNext(Result<BaseResponse> result) {
        try {
            JoinPoint point = Factory.makeJP(onNextPart, this, this, result);
            VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
            // The array follows the body method's parameter order: subscriber, result, join point.
            Object[] args = {this, result, point};
            aspect.vmCallback(new MicroDeleteNextClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // rethrow is typed to return RuntimeException so that this throw compiles, but it
            // throws the caught Throwable itself, so checked exceptions from the aspect leave
            // unwrapped.
            throw rethrow(thrown);
        }
    }

    static final void onError_aroundBody2(MicroDeleteSubscriber subscriber, ApiException e, JoinPoint point) {
        // The alert has an empty title and shows only the exception's message; no screen callback
        // runs on failure.
        subscriber.vm.t.showErrorAlert("", e.getMessage());
    }

    @Override
    protected void onError(ApiException e) {
        try {
            JoinPoint point = Factory.makeJP(onErrorPart, this, this, e);
            VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
            Object[] args = {this, e, point};
            aspect.vmCallback(new MicroDeleteErrorClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * showProgress is passed to SubscriberOnView and decides whether progress is shown while the
     * delete runs.
     */
    MicroDeleteSubscriber(MicroEditVm vm, WeakReferenceHelper<MicroEditActivity> reference, boolean showProgress) {
        super(reference, showProgress);
        this.vm = vm;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
