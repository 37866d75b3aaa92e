/*
 * Passes the result of the first teacher-list request to HomeTeacherActivity. Each callback builds
 * a join point from its static part and gives VmCallbackAspect.vmCallback a closure over this
 * subscriber, the argument and that join point, so the static bodies run through the advice. A
 * list goes to teacherListCallBack. An error runs the base handling and then
 * teacherListErrorCallback with ex.getMessage().
 */
package com.brasavia.presentation.modules.main.views.vms;

import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.data.net.exception.ApiException;
import com.brasavia.presentation.common.SubscriberOnView;
import com.brasavia.presentation.common.aop.VmCallbackAspect;
import com.brasavia.presentation.modules.main.models.TeacherBean;
import com.brasavia.presentation.modules.main.views.views.HomeTeacherActivity;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Subscriber for the first page of teachers (getTeacherList). It shows the view's progress
 * (flag false) while the call runs; its callbacks run through VmCallbackAspect.
 */
class HomeTeacherVm$1 extends SubscriberOnView<List<TeacherBean>> {
    /**
     * Filled by ajc$preClinit from the static block, once per class load, before any callback can
     * read them.
     */
    private static JoinPoint.StaticPart onNextPoint = null;
    private static JoinPoint.StaticPart onErrorPoint = null;

    /**
     * Kept for the static bodies, which reach the activity as vm.t.mWeakReference.
     */
    final HomeTeacherVm vm;

    HomeTeacherVm$1(HomeTeacherVm vm, WeakReferenceHelper weakReferenceHelper) {
        super(weakReferenceHelper, false);
        this.vm = vm;
    }

    /**
     * The activity is cast and used with no check, so it must still be held by the reference when
     * the advice proceeds.
     */
    static final void onNext_aroundBody0(HomeTeacherVm$1 self, List<TeacherBean> t2, JoinPoint thisJoinPoint) {
        HomeTeacherActivity view = (HomeTeacherActivity) self.vm.t.mWeakReference.get();
        view.teacherListCallBack(t2);
    }

    @Override
    public void onNext(List<TeacherBean> t2) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onNextPoint, this, this, t2);
            VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
            aspect.vmCallback(new HomeTeacherVm$1$AjcClosure1(new Object[]{this, t2, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Order: read the activity, run the base handling, then report; the exception's own message is
     * what the activity gets.
     */
    static final void onError_aroundBody2(HomeTeacherVm$1 self, ApiException ex, JoinPoint thisJoinPoint) {
        HomeTeacherActivity view = (HomeTeacherActivity) self.vm.t.mWeakReference.get();
        self.superOnError(ex);
        view.teacherListErrorCallback(ex.getMessage());
    }

    /**
     * A Throwable thrown from vmCallback, checked or not, leaves through rethrow without wrapping.
     */
    @Override
    protected void onError(ApiException ex) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onErrorPoint, this, this, ex);
            VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
            aspect.vmCallback(new HomeTeacherVm$1$AjcClosure3(new Object[]{this, ex, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The static body cannot use super, so it reaches the base onError (the error alert) here.
     */
    private void superOnError(ApiException ex) {
        super.onError(ex);
    }

    // rethrows any throwable unchecked
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }

    /**
     * Both signatures name the callback, its class, parameter type and name, and void return,
     * recorded as method executions.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("HomeTeacherVm.java", HomeTeacherVm$1.class);
        onNextPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onNext", "com.brasavia.presentation.modules.main.views.vms.HomeTeacherVm$1", "java.util.List", "t2", "", "void"), 67);
        onErrorPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onError", "com.brasavia.presentation.modules.main.views.vms.HomeTeacherVm$1", "com.brasavia.data.net.exception.ApiException", "ex", "", "void"), 60);
    }

    static {
        ajc$preClinit();
    }
}
