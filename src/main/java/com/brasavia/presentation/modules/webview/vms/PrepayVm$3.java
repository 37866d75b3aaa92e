/*
 * Receives the result of updating an order. A success is reported to PrePayActivity through
 * updateSuccessCallback. Both error paths, the plain Throwable one and the ApiException one, only
 * call the base observer. Each of the three public callbacks builds a closure with its join point
 * and lets VmCallbackAspect decide whether the body runs. The join point parts come from
 * ajc$preClinit in the static block, so they are set when the class initializes, before any
 * instance exists.
 */
package com.brasavia.presentation.modules.webview.vms;

import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.data.base.BaseResponse;
import com.brasavia.data.net.exception.ApiException;
import com.brasavia.presentation.base.ManageLoadingObserver;
import com.brasavia.presentation.common.aop.VmCallbackAspect;
import com.brasavia.presentation.modules.webview.views.PrePayActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import retrofit2.adapter.rxjava.Result;

/**
 * Subscriber for the order update (PrepayVm.updateOrder): on success the screen hands the result
 * back to its caller; errors go to the base observer. Each body runs only when VmCallbackAspect
 * proceeds.
 */
class PrepayVm$3 extends ManageLoadingObserver<Result<BaseResponse>> {
    /**
     * One static part for each intercepted callback, in order: onError(Throwable), onNext,
     * onError(ApiException).
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;
    private static JoinPoint.StaticPart ajc$tjp_2 = null;
    final PrepayVm vm;

    /**
     * Unlike the pay subscribers, no pay data goes to the base observer; only the weak reference
     * and true are passed.
     */
    PrepayVm$3(PrepayVm vm, WeakReferenceHelper t) {
        super(t, true);
        this.vm = vm;
    }

    @Override
    public void onError(Throwable e) {
        try {
            VmCallbackAspect.aspectOf().vmCallback(new PrepayVm$3$AjcClosure1(new Object[]{this, e, Factory.makeJP(ajc$tjp_0, this, this, e)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Forwards the Throwable unchanged to the base observer's onError(Throwable).
     */
    static final void onError_aroundBody0(PrepayVm$3 ajc$this, Throwable e, JoinPoint joinpoint) {
        ajc$this.super$onError(e);
    }

    @Override
    public void onNext(Result<BaseResponse> response) {
        try {
            VmCallbackAspect.aspectOf().vmCallback(new PrepayVm$3$AjcClosure3(new Object[]{this, response, Factory.makeJP(ajc$tjp_1, this, this, response)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The response is not inspected; reaching onNext is enough to report success to the screen.
     */
    static final void onNext_aroundBody2(PrepayVm$3 ajc$this, Result response, JoinPoint joinpoint) {
        ((PrePayActivity) ajc$this.vm.t.mWeakReference.get()).updateSuccessCallback();
    }

    @Override
    protected void onError(ApiException e) {
        try {
            VmCallbackAspect.aspectOf().vmCallback(new PrepayVm$3$AjcClosure5(new Object[]{this, e, Factory.makeJP(ajc$tjp_2, this, this, e)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void onError_aroundBody4(PrepayVm$3 ajc$this, ApiException e, JoinPoint joinpoint) {
        ajc$this.super$onError(e);
    }

    /**
     * One bridge per onError overload, because the static bodies cannot use super and each
     * overload needs its own.
     */
    private void super$onError(Throwable e) {
        super.onError(e);
    }

    /**
     * The bridge for the ApiException overload, called from onError_aroundBody4.
     */
    private void super$onError(ApiException e) {
        super.onError(e);
    }

    // rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("PrepayVm.java", PrepayVm$3.class);
        // Each signature names its callback's parameter type, which is what tells the two onError
        // overloads apart.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onError", "com.brasavia.presentation.modules.webview.vms.PrepayVm$3", "java.lang.Throwable", "e", "", "void"), 171);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onNext", "com.brasavia.presentation.modules.webview.vms.PrepayVm$3", "retrofit2.adapter.rxjava.Result", "response", "", "void"), 176);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onError", "com.brasavia.presentation.modules.webview.vms.PrepayVm$3", "com.brasavia.data.net.exception.ApiException", "e", "", "void"), 180);
    }

    static {
        ajc$preClinit();
    }
}
