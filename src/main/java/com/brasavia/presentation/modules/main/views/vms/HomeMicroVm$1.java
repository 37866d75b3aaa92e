/*
 * Hands the outcome of the first micro-course request to HomeMicroActivity. Each callback wraps
 * this subscriber, its argument and a new join point in a closure for VmCallbackAspect.vmCallback.
 * The static bodies hold what runs when that advice proceeds. A list goes to
 * microCourseListCallBack; an error runs the base handling and then passes the exception's own
 * message to microCourseListErrorCallback.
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
 * Subscriber for the first page of micro courses (getMicroList). It shows the view's progress
 * (flag false) while the call runs; its callbacks run through VmCallbackAspect, which proceeds
 * only for a SubscriberOnView whose view is still there.
 */
class HomeMicroVm$1 extends SubscriberOnView<List<CommonCourseItemBean>> {
    private static JoinPoint.StaticPart onNextPoint = null;
    private static JoinPoint.StaticPart onErrorPoint = null;

    /**
     * Route to the activity for both static bodies, through vm.t.mWeakReference.
     */
    final HomeMicroVm vm;

    HomeMicroVm$1(HomeMicroVm vm, WeakReferenceHelper weakReferenceHelper) {
        super(weakReferenceHelper, false);
        this.vm = vm;
    }

    /**
     * Static, so it gets self for this; the activity is used directly, so it must still be held by
     * the reference when the advice proceeds.
     */
    static final void onNext_aroundBody0(HomeMicroVm$1 self, List<CommonCourseItemBean> microCourseModels, JoinPoint thisJoinPoint) {
        HomeMicroActivity view = (HomeMicroActivity) self.vm.t.mWeakReference.get();
        view.microCourseListCallBack(microCourseModels);
    }

    @Override
    public void onNext(List<CommonCourseItemBean> microCourseModels) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onNextPoint, this, this, microCourseModels);
            VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
            aspect.vmCallback(new HomeMicroVm$1$AjcClosure1(new Object[]{this, microCourseModels, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Unlike the course and live subscribers, the message shown comes from ex.getMessage(), so it
     * can vary with the failure; the base handling still runs first.
     */
    static final void onError_aroundBody2(HomeMicroVm$1 self, ApiException ex, JoinPoint thisJoinPoint) {
        HomeMicroActivity view = (HomeMicroActivity) self.vm.t.mWeakReference.get();
        self.superOnError(ex);
        view.microCourseListErrorCallback(ex.getMessage());
    }

    /**
     * Same route as onNext but with the error static part; checked throwables from vmCallback
     * leave unwrapped through rethrow.
     */
    @Override
    protected void onError(ApiException ex) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onErrorPoint, this, this, ex);
            VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
            aspect.vmCallback(new HomeMicroVm$1$AjcClosure3(new Object[]{this, ex, joinPoint}).linkClosureAndJoinPoint(69648));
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
     * Builds the two static parts once per class load; each signature records the callback's
     * modifiers, declaring class, parameter type and name, and void return.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("HomeMicroVm.java", HomeMicroVm$1.class);
        onNextPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onNext", "com.brasavia.presentation.modules.main.views.vms.HomeMicroVm$1", "java.util.List", "microCourseModels", "", "void"), 65);
        onErrorPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onError", "com.brasavia.presentation.modules.main.views.vms.HomeMicroVm$1", "com.brasavia.data.net.exception.ApiException", "ex", "", "void"), 59);
    }

    static {
        ajc$preClinit();
    }
}
