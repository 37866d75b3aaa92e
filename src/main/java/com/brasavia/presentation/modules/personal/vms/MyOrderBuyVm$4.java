/*
 * Handles the result of deleting a previous order through onError(Throwable), onNext and the
 * protected onError(ApiException). Each builds a JoinPoint, packs the subscriber, argument and
 * join point for a closure, and passes it to VmCallbackAspect.vmCallback. The static bodies take
 * those values in the same order. Both error bodies reach SubscriberOnView through the private
 * super$onError helpers, and onNext turns a non-200 status into a call to onError(ApiException).
 */
package com.brasavia.presentation.modules.personal.vms;

import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.data.base.BaseResponse;
import com.brasavia.data.net.exception.ApiException;
import com.brasavia.presentation.common.SubscriberOnView;
import com.brasavia.presentation.common.aop.VmCallbackAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import retrofit2.adapter.rxjava.Result;

/**
 * Subscriber for MyOrderBuyVm.deletePrevOrder, with the progress shown while it runs. Any non-200
 * code goes down the same error path as a failed call, so success is reported only on 200. Each body runs only when VmCallbackAspect proceeds.
 */
class MyOrderBuyVm$4 extends SubscriberOnView<Result<BaseResponse>> {
    /**
     * The static parts for onError(Throwable), onNext and onError(ApiException), filled by
     * ajc$preClinit at class load.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;
    private static JoinPoint.StaticPart ajc$tjp_2 = null;
    /**
     * The outer view model. onNext reaches the screen through vm.t.
     */
    final MyOrderBuyVm vm;

    MyOrderBuyVm$4(MyOrderBuyVm vm, WeakReferenceHelper t) {
        // Uses the two-argument SubscriberOnView constructor with true.
        super(t, true);
        this.vm = vm;
    }

    @Override
    public void onError(Throwable e) {
        try {
            VmCallbackAspect.aspectOf().vmCallback(new MyOrderBuyVm$4$AjcClosure1(new Object[]{this, e, Factory.makeJP(ajc$tjp_0, this, this, e)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void onError_aroundBody0(MyOrderBuyVm$4 ajc$this, Throwable e, JoinPoint joinpoint) {
        // Hands e unchanged to SubscriberOnView.onError(Throwable).
        ajc$this.super$onError(e);
    }

    @Override
    public void onNext(Result<BaseResponse> voidResponseResult) {
        try {
            VmCallbackAspect.aspectOf().vmCallback(new MyOrderBuyVm$4$AjcClosure3(new Object[]{this, voidResponseResult, Factory.makeJP(ajc$tjp_1, this, this, voidResponseResult)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void onNext_aroundBody2(MyOrderBuyVm$4 ajc$this, Result voidResponseResult, JoinPoint joinpoint) {
        if (voidResponseResult.response().code() == 200) {
            // deleteOrderSuccess is called on the referenced object without a cast, so the
            // declared type of that reference provides it.
            ajc$this.vm.t.mWeakReference.get().deleteOrderSuccess();
        } else {
            // Any other status, for example 404, calls onError with a null ApiException. The cast
            // selects the onError(ApiException) overload, so the call goes through
            // VmCallbackAspect again and, once its body runs, reaches super.onError(null).
            ajc$this.onError((ApiException) null);
        }
    }

    @Override
    protected void onError(ApiException e) {
        try {
            VmCallbackAspect.aspectOf().vmCallback(new MyOrderBuyVm$4$AjcClosure5(new Object[]{this, e, Factory.makeJP(ajc$tjp_2, this, this, e)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void onError_aroundBody4(MyOrderBuyVm$4 ajc$this, ApiException e, JoinPoint joinpoint) {
        // e is null when this call came from a non-200 answer in onNext.
        ajc$this.super$onError(e);
    }

    /**
     * Static bodies cannot call super, so these helpers expose the base implementations. The
     * parameter type picks the overload.
     */
    private void super$onError(Throwable e) {
        super.onError(e);
    }

    private void super$onError(ApiException e) {
        super.onError(e);
    }

    // rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown.
        throw (T) thrown;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MyOrderBuyVm.java", MyOrderBuyVm$4.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onError", "com.brasavia.presentation.modules.personal.vms.MyOrderBuyVm$4", "java.lang.Throwable", "e", "", "void"), 141);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onNext", "com.brasavia.presentation.modules.personal.vms.MyOrderBuyVm$4", "retrofit2.adapter.rxjava.Result", "voidResponseResult", "", "void"), 145);
        // Modifier string 4 marks the protected onError(ApiException), matching
        // java.lang.reflect.Modifier, while 1 marks the public ones.
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onError", "com.brasavia.presentation.modules.personal.vms.MyOrderBuyVm$4", "com.brasavia.data.net.exception.ApiException", "e", "", "void"), 153);
    }

    static {
        // This block runs after the = null field initializers above, so the parts it sets are
        // kept.
        ajc$preClinit();
    }
}
