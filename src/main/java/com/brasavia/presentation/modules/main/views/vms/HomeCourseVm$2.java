/*
 * Delivers the first page of courses to HomeCourseActivity for HomeCourseVm. onNext hands the list
 * to courseListCallBack; onError first runs the base class's error handling, then reports a fixed
 * failure text through courseListErrorCallback. Both bodies reach the activity through the view
 * model's weak reference in vm.t. Each public callback builds a join point from a static part and
 * passes its body, packed in a closure, to VmCallbackAspect.
 */
package com.brasavia.presentation.modules.main.views.vms;

import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.data.net.exception.ApiException;
import com.brasavia.presentation.common.SubscriberOnView;
import com.brasavia.presentation.common.aop.VmCallbackAspect;
import com.brasavia.presentation.modules.main.models.CommonCourseItemBean;
import com.brasavia.presentation.modules.main.views.views.HomeCourseActivity;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Subscriber for the first page of courses (getCourseList). Each callback reaches its body only through
 * VmCallbackAspect.vmCallback, which skips it once the activity is gone.
 */
class HomeCourseVm$2 extends SubscriberOnView<List<CommonCourseItemBean>> {
    /**
     * Null first, then set by the static block at the end of the class; the block must stay after
     * these declarations or their null initializers would win.
     */
    private static JoinPoint.StaticPart onNextPoint = null;
    private static JoinPoint.StaticPart onErrorPoint = null;

    final HomeCourseVm vm;

    HomeCourseVm$2(HomeCourseVm vm, WeakReferenceHelper weakReferenceHelper) {
        super(weakReferenceHelper);
        this.vm = vm;
    }

    static final void onNext_aroundBody0(HomeCourseVm$2 self, List<CommonCourseItemBean> microList, JoinPoint thisJoinPoint) {
        // The cast requires the view model's view to be a HomeCourseActivity; another view type
        // throws ClassCastException.
        HomeCourseActivity view = (HomeCourseActivity) self.vm.t.mWeakReference.get();
        view.courseListCallBack(microList);
    }

    @Override
    public void onNext(List<CommonCourseItemBean> microList) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onNextPoint, this, this, microList);
            VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
            // The closure array is this, the argument and the join point, the same order in which
            // the body method takes its parameters.
            aspect.vmCallback(new HomeCourseVm$2$AjcClosure1(new Object[]{this, microList, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void onError_aroundBody2(HomeCourseVm$2 self, ApiException ex, JoinPoint thisJoinPoint) {
        HomeCourseActivity view = (HomeCourseActivity) self.vm.t.mWeakReference.get();
        // The base onError runs before the activity hears of the failure, so its alert comes
        // first.
        self.superOnError(ex);
        view.courseListErrorCallback("数据加载失败");
    }

    @Override
    protected void onError(ApiException ex) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onErrorPoint, this, this, ex);
            VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
            aspect.vmCallback(new HomeCourseVm$2$AjcClosure3(new Object[]{this, ex, joinPoint}).linkClosureAndJoinPoint(69648));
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
        // Erasing E lets a checked throwable from vmCallback leave an override that declares none,
        // without wrapping.
        throw (E) thrown;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("HomeCourseVm.java", HomeCourseVm$2.class);
        onNextPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onNext", "com.brasavia.presentation.modules.main.views.vms.HomeCourseVm$2", "java.util.List", "microList", "", "void"), 70);
        onErrorPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onError", "com.brasavia.presentation.modules.main.views.vms.HomeCourseVm$2", "com.brasavia.data.net.exception.ApiException", "ex", "", "void"), 70);
    }

    static {
        ajc$preClinit();
    }
}
