/*
 * Loads a course's chapter list for the add-course-content screen. Progress is on while the call
 * runs. Success passes the body's data field to getCourseContentSuccessCallback. Failure runs the
 * base SubscriberOnView onError and then getCourseContentFailCallback. Each callback hands a
 * closure holding the subscriber, the argument and a JoinPoint to VmCallbackAspect.vmCallback. The
 * static parts for those join points are made once when the class initialises.
 */
package com.brasavia.presentation.modules.personal.vms;

import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.data.net.vo.response.CourseContentBean;
import com.brasavia.presentation.common.SubscriberOnView;
import com.brasavia.presentation.common.aop.VmCallbackAspect;
import com.brasavia.presentation.modules.personal.views.AddCourseContentActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import retrofit2.adapter.rxjava.Result;

/**
 * Subscriber for AddCourseContentVm.getCourseContent (the course's chapters): the progress shows while the call runs, the
 * result goes to the screen's callback. Each body runs only when VmCallbackAspect proceeds.
 */
class AddCourseContentVm$1 extends SubscriberOnView<Result<CourseContentBean>> {
    /**
     * ajc$tjp_0 describes onError and ajc$tjp_1 describes onNext. The null initialisers run before
     * the static block because they come before it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;
    final AddCourseContentVm vm;

    AddCourseContentVm$1(AddCourseContentVm vm, WeakReferenceHelper t) {
        // true turns the progress on for the duration of the call.
        super(t, "", true);
        this.vm = vm;
    }

    /**
     * Returns the screen through the weak reference, typed as AddCourseContentActivity; it may
     * return null once the referent is gone.
     */
    private static AddCourseContentActivity view(AddCourseContentVm$1 ajc$this) {
        return ajc$this.vm.t.mWeakReference.get();
    }

    @Override
    public void onError(Throwable e) {
        try {
            VmCallbackAspect.aspectOf().vmCallback(new AddCourseContentVm$1$AjcClosure1(new Object[]{this, e, Factory.makeJP(ajc$tjp_0, this, this, e)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void onError_aroundBody0(AddCourseContentVm$1 ajc$this, Throwable e, JoinPoint joinpoint) {
        // The base handling runs first, then the screen is told that the load failed.
        ajc$this.super$onError(e);
        view(ajc$this).getCourseContentFailCallback();
    }

    @Override
    public void onNext(Result<CourseContentBean> response) {
        try {
            VmCallbackAspect.aspectOf().vmCallback(new AddCourseContentVm$1$AjcClosure3(new Object[]{this, response, Factory.makeJP(ajc$tjp_1, this, this, response)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void onNext_aroundBody2(AddCourseContentVm$1 ajc$this, Result response, JoinPoint joinpoint) {
        // Retrofit's Result.response() is null when the call failed in transport, and body() can
        // be null, so this line assumes a normal reply.
        view(ajc$this).getCourseContentSuccessCallback(((CourseContentBean) response.response().body()).data);
    }

    /**
     * The static body can't call super itself, so it reaches the base class's onError through this
     * method.
     */
    private void super$onError(Throwable e) {
        super.onError(e);
    }

    // rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Fills both static parts before any callback builds a JoinPoint from them.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("AddCourseContentVm.java", AddCourseContentVm$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onError", "com.brasavia.presentation.modules.personal.vms.AddCourseContentVm$1", "java.lang.Throwable", "e", "", "void"), 44);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onNext", "com.brasavia.presentation.modules.personal.vms.AddCourseContentVm$1", "retrofit2.adapter.rxjava.Result", "response", "", "void"), 39);
    }

    static {
        ajc$preClinit();
    }
}
