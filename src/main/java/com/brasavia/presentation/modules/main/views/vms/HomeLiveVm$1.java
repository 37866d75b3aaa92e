/*
 * Passes the result of the first live-room request to HomeLiveActivity. Both callbacks only build
 * a join point from a static part and give VmCallbackAspect.vmCallback a closure holding this
 * subscriber, the argument and that join point. The real work sits in the static bodies, reached
 * through that advice. A list goes to liveroomListCallBack; an error runs the base handling, then
 * liveroomListErrorCallback.
 */
package com.brasavia.presentation.modules.main.views.vms;

import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.data.net.exception.ApiException;
import com.brasavia.presentation.common.SubscriberOnView;
import com.brasavia.presentation.common.aop.VmCallbackAspect;
import com.brasavia.presentation.modules.main.models.ExcellentCourseBean;
import com.brasavia.presentation.modules.main.views.views.HomeLiveActivity;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Subscriber for the first page of live rooms (getLiveroomList), run through VmCallbackAspect.
 */
class HomeLiveVm$1 extends SubscriberOnView<List<ExcellentCourseBean>> {
    private static JoinPoint.StaticPart onNextPoint = null;
    private static JoinPoint.StaticPart onErrorPoint = null;

    /**
     * The static bodies reach the activity only through this view model, as vm.t.mWeakReference.
     */
    final HomeLiveVm vm;

    HomeLiveVm$1(HomeLiveVm vm, WeakReferenceHelper weakReferenceHelper) {
        super(weakReferenceHelper);
        this.vm = vm;
    }

    /**
     * The cast result is used without a check, so the activity must still be held when the advice
     * proceeds.
     */
    static final void onNext_aroundBody0(HomeLiveVm$1 self, List<ExcellentCourseBean> list, JoinPoint thisJoinPoint) {
        HomeLiveActivity view = (HomeLiveActivity) self.vm.t.mWeakReference.get();
        view.liveroomListCallBack(list);
    }

    @Override
    public void onNext(List<ExcellentCourseBean> list) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onNextPoint, this, this, list);
            VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
            aspect.vmCallback(new HomeLiveVm$1$AjcClosure1(new Object[]{this, list, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Order matters: the reference is read, the base handling runs, and only then does the
     * activity get the fixed failure message, never ex.getMessage().
     */
    static final void onError_aroundBody2(HomeLiveVm$1 self, ApiException ex, JoinPoint thisJoinPoint) {
        HomeLiveActivity view = (HomeLiveActivity) self.vm.t.mWeakReference.get();
        self.superOnError(ex);
        view.liveroomListErrorCallback("数据加载失败");
    }

    /**
     * Mirrors onNext with the error static part and the second closure; a thrown Throwable leaves
     * through rethrow unwrapped.
     */
    @Override
    protected void onError(ApiException ex) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onErrorPoint, this, this, ex);
            VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
            aspect.vmCallback(new HomeLiveVm$1$AjcClosure3(new Object[]{this, ex, joinPoint}).linkClosureAndJoinPoint(69648));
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
     * Describes each callback by modifiers, declaring class, parameter type and name, and void
     * return, as a method-execution static part.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("HomeLiveVm.java", HomeLiveVm$1.class);
        onNextPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onNext", "com.brasavia.presentation.modules.main.views.vms.HomeLiveVm$1", "java.util.List", "list", "", "void"), 49);
        onErrorPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onError", "com.brasavia.presentation.modules.main.views.vms.HomeLiveVm$1", "com.brasavia.data.net.exception.ApiException", "ex", "", "void"), 49);
    }

    static {
        ajc$preClinit();
    }
}
