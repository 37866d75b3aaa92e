/*
 * Reports the result of deleting a cloud course on the server to the object in
 * vm.t.mWeakReference. The constructor also passes a progress flag to SubscriberWrapper. Both
 * callbacks build a join point from a static part set at class load and hand this, the argument
 * and the join point to VmCallbackAspect.vmCallback as a closure. onNext tells a failed call apart
 * from a delivered response before reporting success with a fixed message, and onError shows the
 * ApiException's message as a toast.
 */
package com.brasavia.presentation.modules.main.vms;

import com.brasavia.commonmodule.base.IBaseView;
import com.brasavia.data.base.BaseResponse;

import retrofit2.adapter.rxjava.Result;

import com.brasavia.data.net.exception.ApiException;
import com.brasavia.presentation.common.aop.VmCallbackAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Subscriber of a delete on the server (deleteMicroFromServer). Each callback reaches its body only through VmCallbackAspect.vmCallback, which must proceed
 * for the body to run.
 */
class MicroCloudVm$2 extends SubscriberWrapper<Result<BaseResponse>> {
    /**
     * Set by ajc$preClinit and read by makeJP on every onNext.
     */
    private static JoinPoint.StaticPart onNextPoint;
    private static JoinPoint.StaticPart onErrorPoint;
    /**
     * The static bodies reach the view only through this reference.
     */
    final MicroCloudVm vm;

    MicroCloudVm$2(MicroCloudVm vm, IBaseView view, boolean showProgress) {
        // The progress flag is passed on untouched; this class keeps no copy of it.
        super(view, showProgress);
        this.vm = vm;
    }

    /**
     * Result is the retrofit wrapper; its isError is true when the call failed without a response,
     * so a response with an HTTP error status still counts as delivered here.
     */
    static final void onNext_aroundBody0(MicroCloudVm$2 self, Result voidResult, JoinPoint point) {
        // A Result carrying an error shows its message and skips the success callback.
        if (voidResult.isError()) {
            // error() holds the throwable that ended the call, and only its message is shown.
            self.vm.t.mWeakReference.get().showToast(voidResult.error().getMessage());
            return;
        }
        // Nothing here touches the local table.
        self.vm.t.mWeakReference.get().microDeleteCallback("删除成功");
    }

    @Override
    public void onNext(Result<BaseResponse> voidResult) {
        try {
            JoinPoint point = Factory.makeJP(onNextPoint, this, this, voidResult);
            // The closure holds the Result and the join point, so the advice proceeds into
            // onNext_aroundBody0 with the same Result.
            VmCallbackAspect.aspectOf().vmCallback(new MicroCloudVm$2$AjcClosure1(new Object[]{this, voidResult, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // rethrow always throws; the throw keyword is only for the compiler.
            throw rethrow(thrown);
        }
    }

    static final void onError_aroundBody2(MicroCloudVm$2 self, ApiException e, JoinPoint point) {
        // Errors that arrive through onError show their message, the same way a failed Result does
        // in onNext.
        self.vm.t.mWeakReference.get().showToast(e.getMessage());
    }

    @Override
    public void onError(ApiException e) {
        try {
            JoinPoint point = Factory.makeJP(onErrorPoint, this, this, e);
            VmCallbackAspect.aspectOf().vmCallback(new MicroCloudVm$2$AjcClosure3(new Object[]{this, e, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchecked, unwrapped
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        // An unchecked, erased cast that lets the original throwable leave unwrapped.
        throw (E) thrown;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MicroCloudVm.java", MicroCloudVm$2.class);
        onNextPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onNext", "com.brasavia.presentation.modules.main.vms.MicroCloudVm$2", "retrofit2.adapter.rxjava.Result", "voidResult", "", "void"), 235);
        onErrorPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onError", "com.brasavia.presentation.modules.main.vms.MicroCloudVm$2", "com.brasavia.data.net.exception.ApiException", "e", "", "void"), 235);
    }

    static {
        // Runs once when the class loads, before either callback can be reached.
        ajc$preClinit();
    }
}
