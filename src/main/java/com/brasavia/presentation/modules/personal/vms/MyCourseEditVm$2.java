/*
 * Reports the outcome of saving a course to MyCourseEditActivity. onError and onNext each create a
 * JoinPoint and pack the subscriber, argument and join point into an array for a closure, which
 * they hand to VmCallbackAspect.vmCallback. The static bodies take those same values as
 * parameters. The static parts come from initJoinPoints, called by the static block, which sits
 * after the = null initializers so it is not undone by them.
 */
package com.brasavia.presentation.modules.personal.vms;

import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.data.net.vo.response.MicroSaveResponse;
import com.brasavia.presentation.common.SubscriberOnView;
import com.brasavia.presentation.common.aop.VmCallbackAspect;
import com.brasavia.presentation.modules.personal.views.MyCourseEditActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import retrofit2.adapter.rxjava.Result;

/**
 * Subscriber for the course save (updateOrInsertCourse). The server's course id goes to the activity; a failure is reported as a failed create or edit. Both callbacks run their bodies through
 * VmCallbackAspect.vmCallback instead of directly.
 */
class MyCourseEditVm$2 extends SubscriberOnView<Result<MicroSaveResponse>> {
    /**
     * Both parts stay null until initJoinPoints runs at class load.
     */
    private static JoinPoint.StaticPart onErrorPart = null;
    private static JoinPoint.StaticPart onNextPart = null;
    /**
     * The outer view model. Both bodies reach the activity through viewModel.t.
     */
    final MyCourseEditVm viewModel;

    static {
        initJoinPoints();
    }

    // Join points through which VmCallbackAspect wraps the callbacks
    private static void initJoinPoints() {
        Factory factory = new Factory("MyCourseEditVm.java", MyCourseEditVm$2.class);
        // Modifier string 1 matches public in java.lang.reflect.Modifier. The parameter type and
        // name strings mirror onError's signature.
        onErrorPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onError", "com.brasavia.presentation.modules.personal.vms.MyCourseEditVm$2",
                        "java.lang.Throwable", "e", "", "void"), 93);
        onNextPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onNext", "com.brasavia.presentation.modules.personal.vms.MyCourseEditVm$2",
                        "retrofit2.adapter.rxjava.Result", "result", "", "void"), 99);
    }

    MyCourseEditVm$2(MyCourseEditVm viewModel, WeakReferenceHelper weakReferenceHelper) {
        super(weakReferenceHelper);
        this.viewModel = viewModel;
    }

    /**
     * e is not read here. The activity decides how to present the failure.
     */
    static final void onError_aroundBody0(MyCourseEditVm$2 subscriber, Throwable e, JoinPoint point) {
        ((MyCourseEditActivity) subscriber.viewModel.t.mWeakReference.get()).myCourseErrorCallback();
    }

    @Override
    public void onError(Throwable e) {
        try {
            JoinPoint point = Factory.makeJP(onErrorPart, this, this, e);
            VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
            // The elements are ordered subscriber, argument, join point, matching the parameter
            // order of the static body.
            Object[] state = {this, e, point};
            aspect.vmCallback(new MyCourseEditVm$2$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // sneakyThrow throws the caught Throwable itself, checked or not. The throw keyword
            // only tells the compiler that the block ends here.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads the data field from the body, parsed as MicroSaveResponse, and passes it to
     * myCourseSaveCallback. The status code is not looked at.
     */
    static final void onNext_aroundBody2(MyCourseEditVm$2 subscriber, Result result, JoinPoint point) {
        ((MyCourseEditActivity) subscriber.viewModel.t.mWeakReference.get())
                .myCourseSaveCallback(((MicroSaveResponse) result.response().body()).data);
    }

    @Override
    public void onNext(Result<MicroSaveResponse> result) {
        try {
            JoinPoint point = Factory.makeJP(onNextPart, this, this, result);
            VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
            Object[] state = {this, result, point};
            aspect.vmCallback(new MyCourseEditVm$2$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so no cast runs and the original Throwable propagates.
        throw (T) thrown;
    }
}
