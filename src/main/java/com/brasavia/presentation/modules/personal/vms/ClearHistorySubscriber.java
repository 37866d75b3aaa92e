/*
 * Handles the reply to a request made from MyHistoryVm, the vm named in its Factory. Both
 * callbacks follow the same path: build a join point from a static part, pack this, the argument
 * and the join point into a numbered closure, and pass it to VmCallbackAspect.vmCallback, which
 * runs the matching static body. onNextBody reaches MyHistoryActivity through the vm's t helper.
 * onErrorBody shows the exception's message through the same helper. The static parts are set in
 * the static initializer, so they exist before any instance is built.
 */
package com.brasavia.presentation.modules.personal.vms;

import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.data.base.BaseResponse;
import com.brasavia.data.net.exception.ApiException;
import com.brasavia.presentation.common.SubscriberOnView;
import com.brasavia.presentation.common.aop.VmCallbackAspect;
import com.brasavia.presentation.modules.personal.views.MyHistoryActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import retrofit2.adapter.rxjava.Result;

/**
 * Result of clearing the watch history: on success MyHistoryActivity empties its list; a failure
 * (ExceptionEngine's ApiException) is shown as an error alert. Each body runs only when
 * VmCallbackAspect proceeds.
 */
class ClearHistorySubscriber extends SubscriberOnView<Result<BaseResponse>> {

    /**
     * The onNext static part. It and onErrorPart are assigned once in the static block below and
     * never changed after that.
     */
    private static JoinPoint.StaticPart onNextPart;
    private static JoinPoint.StaticPart onErrorPart;

    static {
        // The Factory is tied to MyHistoryVm.java and this class; the signatures below name each
        // method, its parameter type and name, and void.
        Factory factory = new Factory("MyHistoryVm.java", ClearHistorySubscriber.class);
        onNextPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onNext", "com.brasavia.presentation.modules.personal.vms.ClearHistorySubscriber",
                "retrofit2.adapter.rxjava.Result", "result", "", "void"), 62);
        // This signature describes onError(ApiException), the overload overridden here.
        // onError(Throwable) is not overridden, so it keeps SubscriberOnView's behaviour.
        onErrorPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onError", "com.brasavia.presentation.modules.personal.vms.ClearHistorySubscriber",
                "com.brasavia.data.net.exception.ApiException", "e", "", "void"), 68);
    }

    /**
     * The vm whose t field gives access to the history screen and to the alert.
     */
    final MyHistoryVm vm;

    ClearHistorySubscriber(MyHistoryVm vm, WeakReferenceHelper helper) {
        // Unlike the AddCourseContentVm subscribers, this one uses the single-argument
        // SubscriberOnView constructor.
        super(helper);
        this.vm = vm;
    }

    /**
     * Static so the closure can call it with the subscriber passed in. The cast means the vm.t
     * helper must hold a MyHistoryActivity.
     */
    static void onNextBody(ClearHistorySubscriber subscriber, Result result, JoinPoint point) {
        ((MyHistoryActivity) subscriber.vm.t.mWeakReference.get()).clearHistoryCallback();
    }

    @Override
    public void onNext(Result<BaseResponse> result) {
        try {
            // The join point uses this as both caller and target and the result as its only
            // argument.
            JoinPoint point = Factory.makeJP(onNextPart, this, this, result);
            VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
            // Element order must match the casts in ClearHistorySubscriberAjcClosure1.run.
            Object[] state = {this, result, point};
            aspect.vmCallback(new ClearHistorySubscriberAjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Passes an empty string and the exception's message to the vm's showErrorAlert. There is no
     * screen callback on failure.
     */
    static void onErrorBody(ClearHistorySubscriber subscriber, ApiException e, JoinPoint point) {
        subscriber.vm.t.showErrorAlert("", e.getMessage());
    }

    @Override
    protected void onError(ApiException e) {
        try {
            // Built from onErrorPart with this as both caller and target and the ApiException as
            // its argument.
            JoinPoint point = Factory.makeJP(onErrorPart, this, this, e);
            VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
            // Element order must match the casts in ClearHistorySubscriberAjcClosure3.run.
            Object[] state = {this, e, point};
            aspect.vmCallback(new ClearHistorySubscriberAjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Anything the aspect or body throws, checked or not, goes out unchanged.
            throw rethrow(thrown);
        }
    }

    // passes on any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the erased T does nothing at run time, so a checked Throwable leaves without
        // being declared. The RuntimeException return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
