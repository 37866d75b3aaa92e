/*
 * Handles the result of an order update through three callbacks: onError(Throwable), onNext and
 * the protected onError(ApiException). Each builds a JoinPoint and packs the subscriber, argument
 * and join point for a closure that goes to VmCallbackAspect.vmCallback. The static bodies take
 * the same values. Both error bodies pass the error on to SubscriberOnView through the private
 * super$onError helpers.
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
 * Subscriber for MyOrderBuyVm.updateOrder, with the progress shown while it runs. A 200 answer
 * is read and nothing more; failures go to the base observer. Each body runs only when VmCallbackAspect proceeds.
 */
class MyOrderBuyVm$3 extends SubscriberOnView<Result<BaseResponse>> {
    /**
     * The static parts belong to onError(Throwable), onNext and onError(ApiException), in that
     * order, and are set by ajc$preClinit.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;
    private static JoinPoint.StaticPart ajc$tjp_2 = null;
    /**
     * The outer view model. It is stored here but not read by any body in this class.
     */
    final MyOrderBuyVm vm;

    MyOrderBuyVm$3(MyOrderBuyVm vm, WeakReferenceHelper t) {
        // Uses SubscriberOnView's two-argument constructor with true, where FeedbackVm$1 uses the
        // one-argument form.
        super(t, true);
        this.vm = vm;
    }

    @Override
    public void onError(Throwable e) {
        try {
            VmCallbackAspect.aspectOf().vmCallback(new MyOrderBuyVm$3$AjcClosure1(new Object[]{this, e, Factory.makeJP(ajc$tjp_0, this, this, e)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void onError_aroundBody0(MyOrderBuyVm$3 ajc$this, Throwable e, JoinPoint joinpoint) {
        // Hands e unchanged to SubscriberOnView.onError(Throwable).
        ajc$this.super$onError(e);
    }

    @Override
    public void onNext(Result<BaseResponse> voidResponseResult) {
        try {
            VmCallbackAspect.aspectOf().vmCallback(new MyOrderBuyVm$3$AjcClosure3(new Object[]{this, voidResponseResult, Factory.makeJP(ajc$tjp_1, this, this, voidResponseResult)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void onNext_aroundBody2(MyOrderBuyVm$3 ajc$this, Result voidResponseResult, JoinPoint joinpoint) {
        // response() is the Retrofit Response inside the Result, and code() is its HTTP status.
        // For any status other than 200 the body does nothing.
        if (voidResponseResult.response().code() == 200) {
            BaseResponse body = (BaseResponse) voidResponseResult.response().body();
        }
    }

    @Override
    protected void onError(ApiException e) {
        try {
            VmCallbackAspect.aspectOf().vmCallback(new MyOrderBuyVm$3$AjcClosure5(new Object[]{this, e, Factory.makeJP(ajc$tjp_2, this, this, e)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void onError_aroundBody4(MyOrderBuyVm$3 ajc$this, ApiException e, JoinPoint joinpoint) {
        // Passes e to the base class's onError(ApiException).
        ajc$this.super$onError(e);
    }

    /**
     * A static body cannot use super, so these instance helpers expose the base implementations to
     * it. The parameter type decides which overload of super.onError runs.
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
        // The cast to T is erased, so the caught Throwable itself is thrown.
        throw (T) thrown;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MyOrderBuyVm.java", MyOrderBuyVm$3.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onError", "com.brasavia.presentation.modules.personal.vms.MyOrderBuyVm$3", "java.lang.Throwable", "e", "", "void"), 131);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onNext", "com.brasavia.presentation.modules.personal.vms.MyOrderBuyVm$3", "retrofit2.adapter.rxjava.Result", "voidResponseResult", "", "void"), 135);
        // Modifier string 4 marks the protected onError(ApiException), matching
        // java.lang.reflect.Modifier, while 1 marks the public callbacks.
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onError", "com.brasavia.presentation.modules.personal.vms.MyOrderBuyVm$3", "com.brasavia.data.net.exception.ApiException", "e", "", "void"), 139);
    }

    static {
        // This block follows the = null field initializers, so it runs after them and its
        // assignments are kept.
        ajc$preClinit();
    }
}
