/*
 * Each Rx callback reports a feedback submission to the screen reached through vm.t, going through
 * VmCallbackAspect rather than running its code directly. onCompleted, onError and onNext each
 * build a JoinPoint from their static part and pack this, any argument and that join point into an
 * Object[] for a closure. They then hand the closure to vmCallback. The static ..._aroundBody
 * methods take the same values as parameters. The static parts are filled when the class loads,
 * before any callback can run.
 */
package com.brasavia.presentation.modules.personal.vms;

import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.data.net.exception.ExceptionEngine;
import com.brasavia.data.net.vo.response.AddIdeaResponse;
import com.brasavia.presentation.common.SubscriberOnView;
import com.brasavia.presentation.common.aop.VmCallbackAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import retrofit2.adapter.rxjava.Result;

/**
 * Subscriber for sending feedback (FeedbackVm.submit). On success a success alert is shown and the
 * feedback screen closes once it hides (FeedbackVm$1$$Lambda$1); a failure shows the server's or
 * ExceptionEngine's message. Each body runs only when VmCallbackAspect proceeds.
 */
class FeedbackVm$1 extends SubscriberOnView<Result<AddIdeaResponse>> {
    /**
     * The three static parts belong to onCompleted, onError and onNext, in that order. They stay
     * null until ajc$preClinit runs from the static block at the end of the class.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;
    private static JoinPoint.StaticPart ajc$tjp_2 = null;
    /**
     * The outer view model. It is set once in the constructor, and every body reads its t field.
     */
    final FeedbackVm vm;

    FeedbackVm$1(FeedbackVm vm, WeakReferenceHelper t) {
        super(t);
        this.vm = vm;
    }

    @Override
    public void onCompleted() {
        try {
            // onCompleted has no argument, so the array holds two elements here instead of the
            // three used in onError and onNext.
            VmCallbackAspect.aspectOf().vmCallback(new FeedbackVm$1$AjcClosure1(new Object[]{this, Factory.makeJP(ajc$tjp_0, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // rethrow never returns. It throws the caught Throwable itself, checked or not, and
            // the throw keyword only tells the compiler that the catch block ends here.
            throw rethrow(thrown);
        }
    }

    static final void onCompleted_aroundBody0(FeedbackVm$1 ajc$this, JoinPoint joinpoint) {
        // Completion only hides progress. Closing the screen is left to the success alert.
        ajc$this.vm.t.hideProgress();
    }

    @Override
    public void onError(Throwable e) {
        try {
            VmCallbackAspect.aspectOf().vmCallback(new FeedbackVm$1$AjcClosure3(new Object[]{this, e, Factory.makeJP(ajc$tjp_1, this, this, e)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void onError_aroundBody2(FeedbackVm$1 ajc$this, Throwable e, JoinPoint joinpoint) {
        ajc$this.vm.t.hideProgress();
        // The title is empty. The text is the message of whatever ExceptionEngine.handleException
        // returns for e.
        ajc$this.vm.t.showErrorAlert("", ExceptionEngine.handleException(e).getMessage());
    }

    @Override
    public void onNext(Result<AddIdeaResponse> result) {
        try {
            VmCallbackAspect.aspectOf().vmCallback(new FeedbackVm$1$AjcClosure5(new Object[]{this, result, Factory.makeJP(ajc$tjp_2, this, this, result)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void onNext_aroundBody4(FeedbackVm$1 ajc$this, Result result, JoinPoint joinpoint) {
        // The Result is not inspected. Any Result delivered here, whatever its status code, shows
        // the success alert with a fixed message and registers the hide listener built from this
        // subscriber.
        ajc$this.vm.t.showSuccessAlert("", "提交成功").setOnHideListener(FeedbackVm$1$$Lambda$1.lambdaFactory$(ajc$this));
    }

    /**
     * The success alert has hidden: the feedback screen closes.
     */
    void _lambda$onNext$0() {
        vm.t.close();
    }

    // rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so no cast runs at run time and the original Throwable
        // propagates unchanged.
        throw (T) thrown;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("FeedbackVm.java", FeedbackVm$1.class);
        // Modifier string 1 means public, as in java.lang.reflect.Modifier. The other strings give
        // the method name, owning class, parameter types, parameter names and return type.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCompleted", "com.brasavia.presentation.modules.personal.vms.FeedbackVm$1", "", "", "", "void"), 48);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onError", "com.brasavia.presentation.modules.personal.vms.FeedbackVm$1", "java.lang.Throwable", "e", "", "void"), 53);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onNext", "com.brasavia.presentation.modules.personal.vms.FeedbackVm$1", "retrofit2.adapter.rxjava.Result", "result", "", "void"), 59);
    }

    static {
        // This block follows the = null field initializers in source order. If it were placed
        // above them, those initializers would run afterward and reset the parts to null.
        ajc$preClinit();
    }
}
