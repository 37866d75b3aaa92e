/*
 * Receives each further page of the local micro course list and forwards it to the screen's
 * microListMoreCallback, so the screen can append it. A failure sends the exception's message to
 * microListErrorCallback, the same error callback the first-page load uses. Each callback passes a
 * closure holding the subscriber, its argument and a fresh JoinPoint to
 * VmCallbackAspect.vmCallback, which runs the matching static body. The static parts for those
 * join points are filled once when the class initialises.
 */
package com.brasavia.presentation.modules.main.vms;

import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.data.db.models.MicroCourseModel;
import com.brasavia.presentation.base.ExceptionHandlerSubscriber;

import java.util.List;

import com.brasavia.data.net.exception.ApiException;
import com.brasavia.presentation.common.aop.VmCallbackAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Subscriber of a further page of the local list (microLocalLoadMore). Each callback reaches its body only through VmCallbackAspect.vmCallback, which must proceed
 * for the body to run.
 */
class MicroLocalVm$3 extends ExceptionHandlerSubscriber<List<MicroCourseModel>> {
    private static JoinPoint.StaticPart onNextPoint;
    private static JoinPoint.StaticPart onErrorPoint;
    final MicroLocalVm vm;

    /**
     * Only the weak view helper is passed up; no progress message is set for loading more.
     */
    MicroLocalVm$3(MicroLocalVm vm, WeakReferenceHelper t) {
        super(t);
        this.vm = vm;
    }

    static final void onNext_aroundBody0(MicroLocalVm$3 self, List microLocalResponse, JoinPoint point) {
        // The screen must still be reachable through the weak reference, because this body has no
        // null check.
        self.vm.t.mWeakReference.get().microListMoreCallback(microLocalResponse);
    }

    @Override
    public void onNext(List<MicroCourseModel> microLocalResponse) {
        try {
            JoinPoint point = Factory.makeJP(onNextPoint, this, this, microLocalResponse);
            // The closure carries {subscriber, page, join point} in onNext_aroundBody0's parameter
            // order.
            VmCallbackAspect.aspectOf().vmCallback(new MicroLocalVm$3$AjcClosure1(new Object[]{this, microLocalResponse, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void onError_aroundBody2(MicroLocalVm$3 self, ApiException e, JoinPoint point) {
        // Errors while loading more share the first-page error callback, so the screen can't tell
        // the two loads apart.
        self.vm.t.mWeakReference.get().microListErrorCallback(e.getMessage());
    }

    @Override
    public void onError(ApiException e) {
        try {
            JoinPoint point = Factory.makeJP(onErrorPoint, this, this, e);
            VmCallbackAspect.aspectOf().vmCallback(new MicroLocalVm$3$AjcClosure3(new Object[]{this, e, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchecked, unwrapped
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }

    /**
     * Runs from the static block, so both static parts exist before any callback builds a
     * JoinPoint.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("MicroLocalVm.java", MicroLocalVm$3.class);
        onNextPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onNext", "com.brasavia.presentation.modules.main.vms.MicroLocalVm$3", "java.util.List", "microLocalResponse", "", "void"), 213);
        onErrorPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onError", "com.brasavia.presentation.modules.main.vms.MicroLocalVm$3", "com.brasavia.data.net.exception.ApiException", "e", "", "void"), 213);
    }

    static {
        ajc$preClinit();
    }
}
