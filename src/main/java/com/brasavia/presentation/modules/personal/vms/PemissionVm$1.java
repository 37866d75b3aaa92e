/*
 * Handles the answer to a live-room application through two callbacks, onNext and the protected
 * onError(ApiException). onError(Throwable) and onCompleted are not overridden here. Each of the
 * two callbacks builds a JoinPoint, packs the subscriber, argument and join point for a closure,
 * and passes it to VmCallbackAspect.vmCallback. The static bodies take those values in the same
 * order.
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
 * Subscriber for the live-room application (PemissionVm.onSubmit), with the progress shown while
 * it runs. Each body runs only when VmCallbackAspect proceeds.
 */
class PemissionVm$1 extends SubscriberOnView<Result<BaseResponse>> {
    /**
     * The static parts for onNext and onError(ApiException), set by ajc$preClinit when the class
     * loads.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;
    /**
     * The outer view model. Both bodies reach the screen through vm.t.
     */
    final PemissionVm vm;

    PemissionVm$1(PemissionVm vm, WeakReferenceHelper t) {
        // Uses the two-argument SubscriberOnView constructor with true.
        super(t, true);
        this.vm = vm;
    }

    @Override
    public void onNext(Result<BaseResponse> voidResponseResult) {
        try {
            VmCallbackAspect.aspectOf().vmCallback(new PemissionVm$1$AjcClosure1(new Object[]{this, voidResponseResult, Factory.makeJP(ajc$tjp_0, this, this, voidResponseResult)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void onNext_aroundBody0(PemissionVm$1 ajc$this, Result voidResponseResult, JoinPoint joinpoint) {
        // Non-200 responses reuse the error handling instead of showing the success alert.
        if (voidResponseResult.response().code() == 200) {
            // A 200 status calls pemissionCallback on the referenced object. The response body is
            // not read.
            ajc$this.vm.t.mWeakReference.get().pemissionCallback();
        } else {
            // For example, status 500 leads here. The cast selects the onError(ApiException)
            // overload, so the null goes through VmCallbackAspect and then into the body that
            // shows the fixed failure text.
            ajc$this.onError((ApiException) null);
        }
    }

    @Override
    protected void onError(ApiException e) {
        try {
            VmCallbackAspect.aspectOf().vmCallback(new PemissionVm$1$AjcClosure3(new Object[]{this, e, Factory.makeJP(ajc$tjp_1, this, this, e)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * e is null when onNext got a non-200 answer.
     */
    static final void onError_aroundBody2(PemissionVm$1 ajc$this, ApiException e, JoinPoint joinpoint) {
        // The title is empty. A null e gets the fixed failure text, and any other e shows its own
        // getMessage().
        ajc$this.vm.t.showErrorAlert("", e == null ? "提交失败" : e.getMessage());
    }

    // rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the caught Throwable itself is thrown, checked or not.
        throw (T) thrown;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("PemissionVm.java", PemissionVm$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onNext", "com.brasavia.presentation.modules.personal.vms.PemissionVm$1", "retrofit2.adapter.rxjava.Result", "voidResponseResult", "", "void"), 56);
        // Modifier string 4 marks the protected onError(ApiException), as in
        // java.lang.reflect.Modifier, while 1 marks the public onNext.
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onError", "com.brasavia.presentation.modules.personal.vms.PemissionVm$1", "com.brasavia.data.net.exception.ApiException", "e", "", "void"), 66);
    }

    static {
        // This block follows the = null field initializers, so it runs after them and the parts
        // stay set.
        ajc$preClinit();
    }
}
