/*
 * Each callback builds a join point and hands a closure to VmCallbackAspect.vmCallback, so its
 * body runs only if the aspect proceeds. On success, the activity receives the pay value, the
 * response data and vm.mOrderNum. On failure, the base handling runs, then PrepayVm.updateOrder is
 * called with that order number.
 */
package com.brasavia.presentation.modules.webview.vms;

import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.data.net.exception.ApiException;
import com.brasavia.data.net.vo.response.TypePayOrderResponse;
import com.brasavia.presentation.base.ManageLoadingObserver;
import com.brasavia.presentation.common.aop.VmCallbackAspect;
import com.brasavia.presentation.modules.webview.views.PrePayActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import retrofit2.adapter.rxjava.Result;

/**
 * Subscriber for a new order (PrepayVm.getPayOrder): the pay parameters go to the screen with the
 * order number the chain created; when either step fails the order is updated with way 0. Each
 * body runs only when VmCallbackAspect proceeds.
 */
class PrepayVm$1 extends ManageLoadingObserver<Result<TypePayOrderResponse>> {
    /**
     * The static parts for the two callbacks' join points, set by ajc$preClinit when the class
     * loads.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;
    /**
     * The view model that holds the weak reference to PrePayActivity and the order number,
     * mOrderNum.
     */
    final PrepayVm vm;

    PrepayVm$1(PrepayVm vm, WeakReferenceHelper t, String pay) {
        // No progress text is given; pay is handed to ManageLoadingObserver, and the success body
        // reads it back as pay.
        super(t, "", true, pay);
        this.vm = vm;
    }

    @Override
    public void onNext(Result<TypePayOrderResponse> response) {
        try {
            // The join point binds the static part to this subscriber and the response; the
            // closure carries them to onNext_aroundBody0.
            VmCallbackAspect.aspectOf().vmCallback(new PrepayVm$1$AjcClosure1(new Object[]{this, response, Factory.makeJP(ajc$tjp_0, this, this, response)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Throwables from the aspect or the body leave unwrapped, even checked ones onNext
            // does not declare.
            throw rethrow(thrown);
        }
    }

    /**
     * The activity is taken from the weak reference and cast with no null check, so it must still
     * exist when the result arrives.
     */
    static final void onNext_aroundBody0(PrepayVm$1 ajc$this, Result response, JoinPoint joinpoint) {
        // The prepay data reaches the activity together with the order number saved by the chain.
        ((PrePayActivity) ajc$this.vm.t.mWeakReference.get()).payOrderSuccessCallback(ajc$this.pay,
                ((TypePayOrderResponse) response.response().body()).data, ajc$this.vm.mOrderNum);
    }

    @Override
    protected void onError(ApiException e) {
        try {
            VmCallbackAspect.aspectOf().vmCallback(new PrepayVm$1$AjcClosure3(new Object[]{this, e, Factory.makeJP(ajc$tjp_1, this, this, e)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void onError_aroundBody2(PrepayVm$1 ajc$this, ApiException e, JoinPoint joinpoint) {
        // The base error handling runs before the order update, which uses the same mOrderNum the
        // success path would have passed.
        ajc$this.super$onError(e);
        ajc$this.vm.updateOrder(0, ajc$this.vm.mOrderNum);
    }

    private void super$onError(ApiException e) {
        super.onError(e);
    }

    // rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is never checked at run time, so the original throwable is thrown as is;
        // the return type only lets callers write throw.
        throw (T) thrown;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("PrepayVm.java", PrepayVm$1.class);
        // Registers both callbacks as method-execution join points by modifiers, declaring type,
        // parameter type and name, and return type.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onNext", "com.brasavia.presentation.modules.webview.vms.PrepayVm$1", "retrofit2.adapter.rxjava.Result", "response", "", "void"), 80);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onError", "com.brasavia.presentation.modules.webview.vms.PrepayVm$1", "com.brasavia.data.net.exception.ApiException", "e", "", "void"), 106);
    }

    static {
        // Runs when the class loads, so the static parts are set before either callback builds a
        // join point.
        ajc$preClinit();
    }
}
