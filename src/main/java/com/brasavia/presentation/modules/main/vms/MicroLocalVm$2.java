/*
 * Handles the end of an upload of a local micro course. Success calls the screen's
 * microUploadCallback with no arguments and ignores the Result's contents, and an ApiException
 * shows an error alert with its message. Each callback goes through VmCallbackAspect.vmCallback,
 * which receives a closure holding the subscriber, the argument and a JoinPoint made from the
 * static parts set at class load. Unlike the list subscribers, this one passes a message and a
 * progress flag to its base class.
 */
package com.brasavia.presentation.modules.main.vms;

import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.data.net.vo.response.MicroCourseUploadResponse;
import com.brasavia.presentation.base.ExceptionHandlerSubscriber;

import retrofit2.adapter.rxjava.Result;

import com.brasavia.data.net.exception.ApiException;
import com.brasavia.presentation.common.aop.VmCallbackAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Subscriber of an upload (OSS put, then the course URL sent to the server); the row is already stored with status 3 and the server id when onNext runs. Each callback reaches its body only through VmCallbackAspect.vmCallback, which must proceed
 * for the body to run.
 */
class MicroLocalVm$2 extends ExceptionHandlerSubscriber<Result<MicroCourseUploadResponse>> {
    private static JoinPoint.StaticPart onNextPoint;
    private static JoinPoint.StaticPart onErrorPoint;
    final MicroLocalVm vm;

    /**
     * msg and showProgress go to ExceptionHandlerSubscriber, which uses them for whatever progress
     * it shows while the upload runs.
     */
    MicroLocalVm$2(MicroLocalVm vm, WeakReferenceHelper t, String msg, boolean showProgress) {
        super(t, msg, showProgress);
        this.vm = vm;
    }

    static final void onNext_aroundBody0(MicroLocalVm$2 self, Result microCourseUploadResponseResult, JoinPoint point) {
        // The result object isn't read, so a success reply only signals that the upload finished.
        self.vm.t.mWeakReference.get().microUploadCallback();
    }

    @Override
    public void onNext(Result<MicroCourseUploadResponse> microCourseUploadResponseResult) {
        try {
            JoinPoint point = Factory.makeJP(onNextPoint, this, this, microCourseUploadResponseResult);
            // The state array's order matches onNext_aroundBody0's parameters: subscriber, result,
            // join point.
            VmCallbackAspect.aspectOf().vmCallback(new MicroLocalVm$2$AjcClosure1(new Object[]{this, microCourseUploadResponseResult, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void onError_aroundBody2(MicroLocalVm$2 self, ApiException e, JoinPoint point) {
        // The error goes to an alert through vm.t rather than to a screen callback, so the list
        // isn't told that the upload failed.
        self.vm.t.showErrorAlert("", e.getMessage());
    }

    @Override
    public void onError(ApiException e) {
        try {
            JoinPoint point = Factory.makeJP(onErrorPoint, this, this, e);
            VmCallbackAspect.aspectOf().vmCallback(new MicroLocalVm$2$AjcClosure3(new Object[]{this, e, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchecked, unwrapped
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        // The unchecked cast lets a checked Throwable escape without a throws clause; callers
        // write throw rethrow(...) so the compiler sees the catch block end.
        throw (E) thrown;
    }

    /**
     * Builds the onNext and onError static parts once, when the class initialises; makeJP depends
     * on them.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("MicroLocalVm.java", MicroLocalVm$2.class);
        onNextPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onNext", "com.brasavia.presentation.modules.main.vms.MicroLocalVm$2", "retrofit2.adapter.rxjava.Result", "microCourseUploadResponseResult", "", "void"), 174);
        onErrorPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onError", "com.brasavia.presentation.modules.main.vms.MicroLocalVm$2", "com.brasavia.data.net.exception.ApiException", "e", "", "void"), 174);
    }

    static {
        ajc$preClinit();
    }
}
