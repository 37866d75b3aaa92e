/*
 * Delivers the result of a further micro-course request to HomeMicroActivity. Neither callback
 * does the work itself: each makes a join point and hands VmCallbackAspect.vmCallback a closure
 * with this subscriber, its argument and that join point. The static body runs through that
 * advice. A page goes to microCourseLoadMoreCallBack; an error goes, after the base handling, to
 * the same error callback as the first page.
 */
package com.brasavia.presentation.modules.main.views.vms;

import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.data.net.exception.ApiException;
import com.brasavia.presentation.common.SubscriberOnView;
import com.brasavia.presentation.common.aop.VmCallbackAspect;
import com.brasavia.presentation.modules.main.models.CommonCourseItemBean;
import com.brasavia.presentation.modules.main.views.views.HomeMicroActivity;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Subscriber for a further page of micro courses (microCourseLoadMore); progress and callbacks as
 * HomeMicroVm$1.
 */
class HomeMicroVm$2 extends SubscriberOnView<List<CommonCourseItemBean>> {
    /**
     * Shared by all instances and set once, when the static block runs at class load.
     */
    private static JoinPoint.StaticPart onNextPoint = null;
    private static JoinPoint.StaticPart onErrorPoint = null;

    final HomeMicroVm vm;

    HomeMicroVm$2(HomeMicroVm vm, WeakReferenceHelper weakReferenceHelper) {
        super(weakReferenceHelper, false);
        this.vm = vm;
    }

    /**
     * The list is passed on as received; the activity read from the weak reference must still be
     * there, since it is used without a check.
     */
    static final void onNext_aroundBody0(HomeMicroVm$2 self, List<CommonCourseItemBean> questionBeen, JoinPoint thisJoinPoint) {
        HomeMicroActivity view = (HomeMicroActivity) self.vm.t.mWeakReference.get();
        view.microCourseLoadMoreCallBack(questionBeen);
    }

    @Override
    public void onNext(List<CommonCourseItemBean> questionBeen) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onNextPoint, this, this, questionBeen);
            VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
            aspect.vmCallback(new HomeMicroVm$2$AjcClosure1(new Object[]{this, questionBeen, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The reference is read before the base handling runs; the activity's callback comes last and
     * receives ex.getMessage().
     */
    static final void onError_aroundBody2(HomeMicroVm$2 self, ApiException ex, JoinPoint thisJoinPoint) {
        HomeMicroActivity view = (HomeMicroActivity) self.vm.t.mWeakReference.get();
        self.superOnError(ex);
        view.microCourseListErrorCallback(ex.getMessage());
    }

    @Override
    protected void onError(ApiException ex) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onErrorPoint, this, this, ex);
            VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
            aspect.vmCallback(new HomeMicroVm$2$AjcClosure3(new Object[]{this, ex, joinPoint}).linkClosureAndJoinPoint(69648));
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
        // Casting to the erased E throws the original Throwable as is; callers write throw
        // rethrow(...) so the compiler sees the branch end.
        throw (E) thrown;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("HomeMicroVm.java", HomeMicroVm$2.class);
        onNextPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onNext", "com.brasavia.presentation.modules.main.views.vms.HomeMicroVm$2", "java.util.List", "questionBeen", "", "void"), 126);
        onErrorPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onError", "com.brasavia.presentation.modules.main.views.vms.HomeMicroVm$2", "com.brasavia.data.net.exception.ApiException", "ex", "", "void"), 120);
    }

    static {
        ajc$preClinit();
    }
}
