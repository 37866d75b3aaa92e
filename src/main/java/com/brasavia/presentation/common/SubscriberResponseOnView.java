/*
 * A subscriber here passes every callback to VmCallbackAspect as a closure holding itself, its
 * argument and a JoinPoint built from the matching static part; the closure leads on to the static
 * aroundBody method. Static methods cannot name super, so those bodies call the private superOn*
 * bridges, and SubscriberOnView's callbacks then go through the aspect a second time. Throwables
 * surface unchanged through rethrow, and ajc$preClinit fills the shared static parts once per
 * class load.
 */
package com.brasavia.presentation.common;

import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.data.net.exception.ApiException;
import com.brasavia.presentation.common.aop.VmCallbackAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import retrofit2.adapter.rxjava.Result;

/**
 * SubscriberOnView for the Result of a NetWorks call, for a subclass that reads the HTTP response
 * itself (status code, headers) besides the parsed body.
 * Each on* callback runs through VmCallbackAspect.vmCallback like SubscriberOnView's; the bodies
 * keep SubscriberOnView's behaviour (progress, ApiException conversion, error alert), and onNext
 * leaves the Result to the subclass.
 */
public class SubscriberResponseOnView<T> extends SubscriberOnView<Result<T>> {
    /**
     * Static descriptions of the five callbacks, shared across instances; onError(Throwable) and
     * onError(ApiException) each get their own.
     */
    private static JoinPoint.StaticPart onStartPoint;
    private static JoinPoint.StaticPart onCompletedPoint;
    private static JoinPoint.StaticPart onErrorThrowablePoint;
    private static JoinPoint.StaticPart onNextPoint;
    private static JoinPoint.StaticPart onErrorApiPoint;

    /**
     * No progress: SubscriberOnView neither shows nor hides any for this subscriber.
     */
    public SubscriberResponseOnView(WeakReferenceHelper t) {
        super(t);
    }

    public SubscriberResponseOnView(WeakReferenceHelper t, boolean showProgress) {
        super(t, showProgress);
    }

    /**
     * Progress is started with showProgress(flag, msg) and hidden again on completion or failure.
     */
    public SubscriberResponseOnView(WeakReferenceHelper t, String msg, boolean showProgress) {
        super(t, msg, showProgress);
    }

    static final void onStart_aroundBody0(SubscriberResponseOnView self, JoinPoint point) {
        self.superOnStart();
    }

    @Override
    public void onStart() {
        try {
            JoinPoint point = Factory.makeJP(onStartPoint, this, this);
            VmCallbackAspect.aspectOf().vmCallback(new SubscriberResponseOnView$AjcClosure1(new Object[]{this, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Hides the progress through SubscriberOnView when a flag was given; otherwise nothing happens
     * on completion.
     */
    static final void onCompleted_aroundBody2(SubscriberResponseOnView self, JoinPoint point) {
        self.superOnCompleted();
    }

    @Override
    public void onCompleted() {
        try {
            JoinPoint point = Factory.makeJP(onCompletedPoint, this, this);
            VmCallbackAspect.aspectOf().vmCallback(new SubscriberResponseOnView$AjcClosure3(new Object[]{this, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Traced for a network failure: SubscriberOnView hides the progress, turns e into an
     * ApiException through ExceptionEngine and calls onError(ApiException) virtually. This class's
     * override below then runs through the aspect, and its body forwards to SubscriberOnView,
     * which shows e.getMessage() in an error alert.
     */
    static final void onError_aroundBody4(SubscriberResponseOnView self, Throwable e, JoinPoint point) {
        self.superOnError(e);
    }

    @Override
    public void onError(Throwable e) {
        try {
            JoinPoint point = Factory.makeJP(onErrorThrowablePoint, this, this, e);
            VmCallbackAspect.aspectOf().vmCallback(new SubscriberResponseOnView$AjcClosure5(new Object[]{this, e, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Left empty and not forwarded to SubscriberOnView: status code, headers and body reach code
     * only through a subclass's onNext.
     */
    static final void onNext_aroundBody6(SubscriberResponseOnView self, Result result, JoinPoint point) {
    }

    @Override
    public void onNext(Result<T> result) {
        try {
            JoinPoint point = Factory.makeJP(onNextPoint, this, this, result);
            VmCallbackAspect.aspectOf().vmCallback(new SubscriberResponseOnView$AjcClosure7(new Object[]{this, result, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void onError_aroundBody8(SubscriberResponseOnView self, ApiException e, JoinPoint point) {
        self.superOnError(e);
    }

    /**
     * Overriding this in a subclass replaces the error alert for both failure paths, since
     * onError(Throwable) ends here too.
     */
    @Override
    protected void onError(ApiException e) {
        try {
            JoinPoint point = Factory.makeJP(onErrorApiPoint, this, this, e);
            VmCallbackAspect.aspectOf().vmCallback(new SubscriberResponseOnView$AjcClosure9(new Object[]{this, e, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The static bodies cannot use super, so they reach SubscriberOnView's callbacks through these.
     */
    private void superOnStart() {
        super.onStart();
    }

    private void superOnCompleted() {
        super.onCompleted();
    }

    private void superOnError(Throwable e) {
        super.onError(e);
    }

    private void superOnError(ApiException e) {
        super.onError(e);
    }

    // Rethrows any throwable unchecked, unwrapped
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        // Erasure leaves the cast unchecked, so the same throwable object is thrown, whatever its
        // type.
        throw (E) thrown;
    }

    private static void ajc$preClinit() {
        // The factory is tied to this class; each makeSJP call describes one callback as a method
        // execution, with its name, declaring type, parameter type and parameter name.
        Factory factory = new Factory("SubscriberResponseOnView.java", SubscriberResponseOnView.class);
        onStartPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onStart", "com.brasavia.presentation.common.SubscriberResponseOnView", "", "", "", "void"), 42);
        onCompletedPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCompleted", "com.brasavia.presentation.common.SubscriberResponseOnView", "", "", "", "void"), 56);
        onErrorThrowablePoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onError", "com.brasavia.presentation.common.SubscriberResponseOnView", "java.lang.Throwable", "e", "", "void"), 70);
        onNextPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onNext", "com.brasavia.presentation.common.SubscriberResponseOnView", "retrofit2.adapter.rxjava.Result", "result", "", "void"), 83);
        onErrorApiPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onError", "com.brasavia.presentation.common.SubscriberResponseOnView", "com.brasavia.data.net.exception.ApiException", "e", "", "void"), 96);
    }

    static {
        // Executed at class load, so the static parts are ready before the first callback of any
        // instance.
        ajc$preClinit();
    }
}
