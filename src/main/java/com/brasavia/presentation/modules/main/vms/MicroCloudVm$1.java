/*
 * Delivers the first page of cloud course models, or a failure message, to the object held in
 * vm.t.mWeakReference. onNext and onError each build a join point from a static part set in
 * ajc$preClinit. Each then bundles that join point with this and its argument into a closure and
 * passes it to VmCallbackAspect.vmCallback. Success hands the list to microListCallback unchanged,
 * and failure shows the ApiException's message as a toast.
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
 * Subscriber of a first page of the cloud list (microCloudList). Each callback reaches its body only through VmCallbackAspect.vmCallback, which must proceed
 * for the body to run.
 */
class MicroCloudVm$1 extends SubscriberWrapper<List<MicroCourseModel>> {
    /**
     * Filled once by the static initializer; makeJP reads it on each onNext.
     */
    private static JoinPoint.StaticPart onNextPoint;
    private static JoinPoint.StaticPart onErrorPoint;
    final MicroCloudVm vm;

    MicroCloudVm$1(MicroCloudVm vm, IBaseView view) {
        super(view);
        this.vm = vm;
    }

    /**
     * Static, so it receives the subscriber as self instead of using this.
     */
    static final void onNext_aroundBody0(MicroCloudVm$1 self, List microCourseModels, JoinPoint point) {
        // The list reference is passed on as received, so an empty page reaches microListCallback
        // like any other.
        self.vm.t.mWeakReference.get().microListCallback(microCourseModels);
    }

    @Override
    public void onNext(List<MicroCourseModel> microCourseModels) {
        try {
            JoinPoint point = Factory.makeJP(onNextPoint, this, this, microCourseModels);
            // Both callbacks use the same aspect method, so anything vmCallback does around a body
            // applies to success and failure alike.
            VmCallbackAspect.aspectOf().vmCallback(new MicroCloudVm$1$AjcClosure1(new Object[]{this, microCourseModels, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // rethrow never returns; throw here only ends the branch for the compiler.
            throw rethrow(thrown);
        }
    }

    static final void onError_aroundBody2(MicroCloudVm$1 self, ApiException e, JoinPoint point) {
        // Only the exception's message reaches the view; the exception object itself goes no
        // further.
        self.vm.t.mWeakReference.get().showToast(e.getMessage());
    }

    @Override
    public void onError(ApiException e) {
        try {
            JoinPoint point = Factory.makeJP(onErrorPoint, this, this, e);
            VmCallbackAspect.aspectOf().vmCallback(new MicroCloudVm$1$AjcClosure3(new Object[]{this, e, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchecked, unwrapped
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        // The unchecked cast is erased, so checked throwables from the advice pass through without
        // wrapping.
        throw (E) thrown;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MicroCloudVm.java", MicroCloudVm$1.class);
        onNextPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onNext", "com.brasavia.presentation.modules.main.vms.MicroCloudVm$1", "java.util.List", "microCourseModels", "", "void"), 74);
        onErrorPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onError", "com.brasavia.presentation.modules.main.vms.MicroCloudVm$1", "com.brasavia.data.net.exception.ApiException", "e", "", "void"), 74);
    }

    static {
        // Must run before the first callback, because makeJP needs the static parts set.
        ajc$preClinit();
    }
}
