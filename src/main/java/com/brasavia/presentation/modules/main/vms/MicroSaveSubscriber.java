/*
 * Carries the result of saving a micro course's details back to the edit screen. A reply that
 * reaches onNext calls microSaveCallback. Any Throwable shows a fixed failure alert and then calls
 * microErrorCallback; the exception's own message isn't shown. Each callback builds a JoinPoint
 * from a static part set when the class initialises, packs it with the subscriber and the argument
 * into a closure, and hands the closure to VmCallbackAspect.vmCallback. The view model is held
 * only for its t helper.
 */
package com.brasavia.presentation.modules.main.vms;

import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.data.net.vo.response.MicroSaveResponse;
import com.brasavia.presentation.common.SubscriberOnView;
import com.brasavia.presentation.common.aop.VmCallbackAspect;
import com.brasavia.presentation.modules.main.views.views.MicroEditActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import retrofit2.adapter.rxjava.Result;

/**
 * Result of saving a micro course's details (MicroEditVm.saveMicroInfo). onNext and onError wrap
 * their bodies in closures and hand them to VmCallbackAspect.vmCallback, which decides when they
 * run.
 */
class MicroSaveSubscriber extends SubscriberOnView<Result<MicroSaveResponse>> {
    /**
     * onErrorPart is built first and pairs with body 0, and onNextPart pairs with body 2. Both
     * null initialisers run before the static block because they come before it in the text.
     */
    private static JoinPoint.StaticPart onErrorPart = null;
    private static JoinPoint.StaticPart onNextPart = null;
    final MicroEditVm vm;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MicroEditVm.java", MicroSaveSubscriber.class);
        onErrorPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onError", "com.brasavia.presentation.modules.main.vms.MicroSaveSubscriber",
                "java.lang.Throwable", "e", "", "void"), 84);
        onNextPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onNext", "com.brasavia.presentation.modules.main.vms.MicroSaveSubscriber",
                "retrofit2.adapter.rxjava.Result", "result", "", "void"), 84);
    }

    /**
     * Body of onError: the alert, then the screen's error callback; the form stays open.
     */
    static final void onError_aroundBody0(MicroSaveSubscriber subscriber, Throwable e, JoinPoint point) {
        // The alert ignores e and shows a fixed message, then the screen gets its own error
        // callback so it can react.
        subscriber.vm.t.showErrorAlert("", "数据保存失败");
        ((MicroEditActivity) subscriber.vm.t.mWeakReference.get()).microErrorCallback();
    }

    @Override
    public void onError(Throwable e) {
        try {
            JoinPoint point = Factory.makeJP(onErrorPart, this, this, e);
            VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
            Object[] args = {this, e, point};
            // The array's order is subscriber, throwable, join point, which is the order of
            // onError_aroundBody0's parameters.
            aspect.vmCallback(new MicroSaveErrorClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Body of onNext: a reply that reached here passed the business-code check.
     */
    static final void onNext_aroundBody2(MicroSaveSubscriber subscriber, Result result, JoinPoint point) {
        ((MicroEditActivity) subscriber.vm.t.mWeakReference.get()).microSaveCallback();
    }

    @Override
    public void onNext(Result<MicroSaveResponse> result) {
        try {
            JoinPoint point = Factory.makeJP(onNextPart, this, this, result);
            VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
            Object[] args = {this, result, point};
            // The array's order is subscriber, result, join point, matching onNext_aroundBody2.
            aspect.vmCallback(new MicroSaveNextClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // The caught Throwable is thrown again as it is; the throw keyword only tells the
            // compiler that control ends here.
            throw rethrow(thrown);
        }
    }

    /**
     * Only the reference is passed to SubscriberOnView, so the save runs with the base class's
     * default progress setting.
     */
    MicroSaveSubscriber(MicroEditVm vm, WeakReferenceHelper<MicroEditActivity> reference) {
        super(reference);
        this.vm = vm;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
