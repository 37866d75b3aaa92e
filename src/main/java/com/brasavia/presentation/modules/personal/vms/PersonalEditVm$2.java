/*
 * Handles the end of a profile save. onError and onNext each build an AspectJ join point from a
 * static part that is filled at class load. Each then hands VmCallbackAspect a closure over the
 * matching static body. The error body clears the upload flag, hides progress, shows an alert and
 * calls the activity's error hook. The success body clears the flag and calls the save hook. Both
 * bodies reach the view through vm.t, whose weak referent must be a PersonalEditActivity.
 */
package com.brasavia.presentation.modules.personal.vms;

import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.data.net.exception.ExceptionEngine;
import com.brasavia.data.net.vo.response.MicroSaveResponse;
import com.brasavia.presentation.common.SubscriberOnView;
import com.brasavia.presentation.common.aop.VmCallbackAspect;
import com.brasavia.presentation.modules.personal.views.PersonalEditActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import retrofit2.adapter.rxjava.Result;

/**
 * Subscriber for saving the profile (savePersonalInfo). Either way the save is over, so
 * isUploading is cleared and a later save may start; each body runs only when VmCallbackAspect
 * proceeds.
 */
class PersonalEditVm$2 extends SubscriberOnView<Result<MicroSaveResponse>> {
    /**
     * Static join point parts for onError and onNext; they stay null until ajc$preClinit runs in
     * the static initializer.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;
    /**
     * Enclosing view model; the bodies read its view helper t and reset its isUploading flag.
     */
    final PersonalEditVm vm;

    /**
     * The helper, message and progress flag go to SubscriberOnView unchanged; vm is kept for the
     * static bodies, which get this subscriber as their first argument.
     */
    PersonalEditVm$2(PersonalEditVm vm, WeakReferenceHelper t, String msg, boolean showProgress) {
        super(t, msg, showProgress);
        this.vm = vm;
    }

    @Override
    public void onError(Throwable e) {
        // The join point carries this subscriber as both this and target, with e as its only
        // argument. linkClosureAndJoinPoint ties it to the closure, so the advice's proceed can
        // reach onError_aroundBody0.
        try {
            // State is packed in the order PersonalEditVm$2$AjcClosure1 casts it back.
            VmCallbackAspect.aspectOf().vmCallback(new PersonalEditVm$2$AjcClosure1(new Object[]{this, e, Factory.makeJP(ajc$tjp_0, this, this, e)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Whatever the aspect or body throws, checked or not, leaves unchanged through
            // rethrow.
            throw rethrow(thrown);
        }
    }

    /**
     * This replaces SubscriberOnView's onError, so the progress it showed is hidden here; the
     * server's message (or ExceptionEngine's) is shown.
     */
    static final void onError_aroundBody0(PersonalEditVm$2 ajc$this, Throwable e, JoinPoint joinpoint) {
        // Reset before any view call, so the flag is cleared even if a later step throws.
        ajc$this.vm.isUploading = false;
        ajc$this.vm.t.hideProgress();
        // The alert has an empty title; its text is the message of the exception that
        // ExceptionEngine.handleException builds from e.
        ajc$this.vm.t.showErrorAlert("", ExceptionEngine.handleException(e).getMessage());
        ((PersonalEditActivity) ajc$this.vm.t.mWeakReference.get()).workroomErrorCallback();
    }

    @Override
    public void onNext(Result<MicroSaveResponse> result) {
        try {
            VmCallbackAspect.aspectOf().vmCallback(new PersonalEditVm$2$AjcClosure3(new Object[]{this, result, Factory.makeJP(ajc$tjp_1, this, this, result)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The Result is not read, so the save hook runs for any value delivered to onNext.
     */
    static final void onNext_aroundBody2(PersonalEditVm$2 ajc$this, Result result, JoinPoint joinpoint) {
        ajc$this.vm.isUploading = false;
        ((PersonalEditActivity) ajc$this.vm.t.mWeakReference.get()).workroomSaveCallback();
    }

    // rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable is thrown as caught. The method
        // never returns; its return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("PersonalEditVm.java", PersonalEditVm$2.class);
        // Describes the execution of onError: its name, declaring type, Throwable parameter e and
        // void result.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onError", "com.brasavia.presentation.modules.personal.vms.PersonalEditVm$2", "java.lang.Throwable", "e", "", "void"), 95);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onNext", "com.brasavia.presentation.modules.personal.vms.PersonalEditVm$2", "retrofit2.adapter.rxjava.Result", "result", "", "void"), 101);
    }

    static {
        // Runs at class load, so both static parts are set before any callback can build a join
        // point.
        ajc$preClinit();
    }
}
