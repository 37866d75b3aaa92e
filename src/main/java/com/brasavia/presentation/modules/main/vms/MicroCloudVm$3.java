/*
 * Delivers a further page of cloud course models, or a failure message, to the object held in
 * vm.t.mWeakReference. onNext and onError each create a join point from a static part set in
 * ajc$preClinit. Each wraps it with this and its argument in a closure for
 * VmCallbackAspect.vmCallback, which leads to the static aroundBody method. Success passes the
 * list to microListMoreCallback rather than microListCallback, and failure shows the
 * ApiException's message as a toast.
 */
package com.brasavia.presentation.modules.main.vms;

import com.brasavia.commonmodule.base.IBaseView;
import com.brasavia.data.db.models.MicroCourseModel;

import java.util.List;

import com.brasavia.data.net.exception.ApiException;
import com.brasavia.presentation.common.aop.VmCallbackAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Subscriber of a further page of the cloud list (microCloudLoadMore). Each callback reaches its body only through VmCallbackAspect.vmCallback, which must proceed
 * for the body to run.
 */
class MicroCloudVm$3 extends SubscriberWrapper<List<MicroCourseModel>> {
    /**
     * Built once at class load; shared by all instances.
     */
    private static JoinPoint.StaticPart onNextPoint;
    private static JoinPoint.StaticPart onErrorPoint;
    final MicroCloudVm vm;

    MicroCloudVm$3(MicroCloudVm vm, IBaseView view) {
        super(view);
        this.vm = vm;
    }

    /**
     * Receives the subscriber as self because a static method has no this.
     */
    static final void onNext_aroundBody0(MicroCloudVm$3 self, List microCourseModels, JoinPoint point) {
        // The list goes on unchanged; an empty page is handed to microListMoreCallback like any
        // other.
        self.vm.t.mWeakReference.get().microListMoreCallback(microCourseModels);
    }

    @Override
    public void onNext(List<MicroCourseModel> microCourseModels) {
        try {
            JoinPoint point = Factory.makeJP(onNextPoint, this, this, microCourseModels);
            // The closure carries the list and the join point, so the advice can proceed with the
            // same arguments.
            VmCallbackAspect.aspectOf().vmCallback(new MicroCloudVm$3$AjcClosure1(new Object[]{this, microCourseModels, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // rethrow never returns normally; throw just ends the path for the compiler.
            throw rethrow(thrown);
        }
    }

    static final void onError_aroundBody2(MicroCloudVm$3 self, ApiException e, JoinPoint point) {
        // Only the message text reaches the view.
        self.vm.t.mWeakReference.get().showToast(e.getMessage());
    }

    @Override
    public void onError(ApiException e) {
        try {
            JoinPoint point = Factory.makeJP(onErrorPoint, this, this, e);
            VmCallbackAspect.aspectOf().vmCallback(new MicroCloudVm$3$AjcClosure3(new Object[]{this, e, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchecked, unwrapped
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        // The erased generic cast passes checked throwables through unwrapped.
        throw (E) thrown;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MicroCloudVm.java", MicroCloudVm$3.class);
        onNextPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onNext", "com.brasavia.presentation.modules.main.vms.MicroCloudVm$3", "java.util.List", "microCourseModels", "", "void"), 340);
        onErrorPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onError", "com.brasavia.presentation.modules.main.vms.MicroCloudVm$3", "com.brasavia.data.net.exception.ApiException", "e", "", "void"), 340);
    }

    static {
        // Sets both static parts before any callback runs.
        ajc$preClinit();
    }
}
