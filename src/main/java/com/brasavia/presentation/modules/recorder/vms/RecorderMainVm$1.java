/*
 * Callbacks for the recorder save. onNext and onError each build a join point from a static part,
 * then give VmCallbackAspect a closure over a static body. The success body closes the view
 * through vm.t; the error body prints the stack trace. The helper, message and progress flag reach
 * SubscriberOnView through OldRespSubscriber.
 */
package com.brasavia.presentation.modules.recorder.vms;

import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.data.net.exception.ApiException;
import com.brasavia.presentation.common.aop.VmCallbackAspect;
import com.brasavia.presentation.modules.recorder.models.RecorderMainModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Subscriber of saveRecordFile (files, zip and database row written). Each callback reaches its
 * body only through VmCallbackAspect.vmCallback, which must proceed for the body to run.
 */
class RecorderMainVm$1 extends OldRespSubscriber<RecorderMainModel> {
    /**
     * Static join point parts, null until ajc$preClinit runs at class load.
     */
    private static JoinPoint.StaticPart onNextPoint;
    private static JoinPoint.StaticPart onErrorPoint;
    /**
     * Enclosing view model; its helper t is closed on success.
     */
    final RecorderMainVm vm;

    RecorderMainVm$1(RecorderMainVm vm, WeakReferenceHelper t, String msg, boolean showProgress) {
        super(t, msg, showProgress);
        this.vm = vm;
    }

    /**
     * The activity closes only after a successful save; onError just prints, leaving it open.
     */
    static final void onNext_aroundBody0(RecorderMainVm$1 self, RecorderMainModel recorderMainModel, JoinPoint point) {
        // The model itself is not read; its delivery alone closes the view.
        self.vm.t.close();
    }

    @Override
    public void onNext(RecorderMainModel recorderMainModel) {
        try {
            // This subscriber is both this and target, and the model is the argument; proceed
            // reaches onNext_aroundBody0 through AjcClosure1.
            JoinPoint point = Factory.makeJP(onNextPoint, this, this, recorderMainModel);
            VmCallbackAspect.aspectOf().vmCallback(new RecorderMainVm$1$AjcClosure1(new Object[]{this, recorderMainModel, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void onError_aroundBody2(RecorderMainVm$1 self, ApiException e, JoinPoint point) {
        // Nothing reaches the user; the trace goes to standard error.
        e.printStackTrace();
    }

    @Override
    public void onError(ApiException e) {
        try {
            // Same routing as onNext, with onErrorPoint and AjcClosure3.
            JoinPoint point = Factory.makeJP(onErrorPoint, this, this, e);
            VmCallbackAspect.aspectOf().vmCallback(new RecorderMainVm$1$AjcClosure3(new Object[]{this, e, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchecked, unwrapped
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        // The erased cast throws the throwable unchanged, and the method never returns.
        throw (E) thrown;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("RecorderMainVm.java", RecorderMainVm$1.class);
        onNextPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onNext", "com.brasavia.presentation.modules.recorder.vms.RecorderMainVm$1", "com.brasavia.presentation.modules.recorder.models.RecorderMainModel", "recorderMainModel", "", "void"), 344);
        onErrorPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onError", "com.brasavia.presentation.modules.recorder.vms.RecorderMainVm$1", "com.brasavia.data.net.exception.ApiException", "e", "", "void"), 351);
    }

    static {
        // Sets both static parts before any callback can use them.
        ajc$preClinit();
    }
}
