package com.brasavia.presentation.common;

import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.data.net.exception.ApiException;
import com.brasavia.data.net.exception.ExceptionEngine;
import com.brasavia.presentation.common.aop.VmCallbackAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import rx.Subscriber;

/**
 * Subscriber bound to a view through its WeakReferenceHelper. Every on* callback (this class's and
 * its subclasses') runs through VmCallbackAspect.vmCallback, which drops the callback once the view
 * has been collected; the real bodies are the static aroundBody methods.
 * <p>
 * Progress: with (t) the view's progress is left alone; with (t, flag) the call starts with
 * showProgress(flag), with (t, msg, flag) with showProgress(flag, msg), and in both cases the
 * progress is hidden when the call completes or fails. A failure is converted by ExceptionEngine
 * and handed to onError(ApiException), which by default shows it as an error alert (the helper
 * turns that alert into a return to login when the token has expired).
 */
public class SubscriberOnView<T> extends Subscriber<T> {
    private static JoinPoint.StaticPart onStartPoint;
    private static JoinPoint.StaticPart onCompletedPoint;
    private static JoinPoint.StaticPart onErrorThrowablePoint;
    private static JoinPoint.StaticPart onNextPoint;
    private static JoinPoint.StaticPart onErrorApiPoint;

    private final WeakReferenceHelper mWeakReferenceHelper;

    /** null when no progress is shown; else the flag handed to showProgress. */
    private final Boolean mProgressFlag;

    /** null: showProgress(flag) without a message. */
    private final String mProgressMsg;

    public SubscriberOnView(WeakReferenceHelper t) {
        this.mWeakReferenceHelper = t;
        this.mProgressFlag = null;
        this.mProgressMsg = null;
    }

    public SubscriberOnView(WeakReferenceHelper t, boolean showProgress) {
        this.mWeakReferenceHelper = t;
        this.mProgressFlag = showProgress;
        this.mProgressMsg = null;
    }

    public SubscriberOnView(WeakReferenceHelper t, String msg, boolean showProgress) {
        this.mWeakReferenceHelper = t;
        this.mProgressFlag = showProgress;
        this.mProgressMsg = msg;
    }

    /**
     * Read by VmCallbackAspect to decide whether the view is still there.
     */
    public WeakReferenceHelper getWeakReferenceHelper() {
        return mWeakReferenceHelper;
    }

    static final void onStart_aroundBody0(SubscriberOnView self, JoinPoint point) {
        if (self.mProgressFlag == null) {
            return;
        }
        if (self.mProgressMsg != null) {
            self.mWeakReferenceHelper.showProgress(self.mProgressFlag, self.mProgressMsg);
        } else {
            self.mWeakReferenceHelper.showProgress(self.mProgressFlag);
        }
    }

    @Override
    public void onStart() {
        try {
            JoinPoint point = Factory.makeJP(onStartPoint, this, this);
            VmCallbackAspect.aspectOf().vmCallback(new SubscriberOnView$AjcClosure1(new Object[]{this, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void onCompleted_aroundBody2(SubscriberOnView self, JoinPoint point) {
        if (self.mProgressFlag != null) {
            self.mWeakReferenceHelper.hideProgress();
        }
    }

    @Override
    public void onCompleted() {
        try {
            JoinPoint point = Factory.makeJP(onCompletedPoint, this, this);
            VmCallbackAspect.aspectOf().vmCallback(new SubscriberOnView$AjcClosure3(new Object[]{this, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Hides the progress, then hands the failure on as an ApiException (virtual call, so a
     * subclass's onError(ApiException) gets it).
     */
    static final void onError_aroundBody4(SubscriberOnView self, Throwable e, JoinPoint point) {
        if (self.mProgressFlag != null) {
            self.mWeakReferenceHelper.hideProgress();
        }
        self.onError(ExceptionEngine.handleException(e));
    }

    @Override
    public void onError(Throwable e) {
        try {
            JoinPoint point = Factory.makeJP(onErrorThrowablePoint, this, this, e);
            VmCallbackAspect.aspectOf().vmCallback(new SubscriberOnView$AjcClosure5(new Object[]{this, e, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void onNext_aroundBody6(SubscriberOnView self, Object t, JoinPoint point) {
    }

    @Override
    public void onNext(T t) {
        try {
            JoinPoint point = Factory.makeJP(onNextPoint, this, this, t);
            VmCallbackAspect.aspectOf().vmCallback(new SubscriberOnView$AjcClosure7(new Object[]{this, t, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void onError_aroundBody8(SubscriberOnView self, ApiException e, JoinPoint point) {
        self.mWeakReferenceHelper.showErrorAlert("", e.getMessage());
    }

    protected void onError(ApiException e) {
        try {
            JoinPoint point = Factory.makeJP(onErrorApiPoint, this, this, e);
            VmCallbackAspect.aspectOf().vmCallback(new SubscriberOnView$AjcClosure9(new Object[]{this, e, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchecked, unwrapped
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("SubscriberOnView.java", SubscriberOnView.class);
        onStartPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onStart", "com.brasavia.presentation.common.SubscriberOnView", "", "", "", "void"), 73);
        onCompletedPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCompleted", "com.brasavia.presentation.common.SubscriberOnView", "", "", "", "void"), 90);
        onErrorThrowablePoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onError", "com.brasavia.presentation.common.SubscriberOnView", "java.lang.Throwable", "e", "", "void"), 112);
        onNextPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onNext", "com.brasavia.presentation.common.SubscriberOnView", "java.lang.Object", "t", "", "void"), 125);
        onErrorApiPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onError", "com.brasavia.presentation.common.SubscriberOnView", "com.brasavia.data.net.exception.ApiException", "e", "", "void"), 138);
    }

    static {
        // The static parts must exist before the first callback, since makeJP reads them.
        ajc$preClinit();
    }
}
