/*
 * Delivers each load-more page of the course list to MyCourseActivity's
 * myCourseListLoadMoreCallback. onNext and onError wrap their arguments in closures, which
 * VmCallbackAspect's around advice runs by proceeding into the static bodies. On failure, the body
 * also steps MyCourseVm.currPage back, so a later load-more asks for the same page again. The
 * join-point descriptions are built once, in the static initializer, and shared by all instances.
 */
package com.brasavia.presentation.modules.personal.vms;

import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.data.net.vo.response.MyCourseListResponse;
import com.brasavia.presentation.common.SubscriberOnView;
import com.brasavia.presentation.common.aop.VmCallbackAspect;
import com.brasavia.presentation.modules.personal.views.MyCourseActivity;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MyCourseLoadMoreSubscriber extends SubscriberOnView<List<MyCourseListResponse.DataBean.RowsBean>> {
    /**
     * Built once in the static block and shared by every instance; each call only pairs them with
     * its own target and argument.
     */
    private static JoinPoint.StaticPart onErrorPart = null;
    private static JoinPoint.StaticPart onNextPart = null;
    final MyCourseVm vm;

    static {
        Factory factory = new Factory("MyCourseVm.java", MyCourseLoadMoreSubscriber.class);
        onErrorPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onError", "com.brasavia.presentation.modules.personal.vms.MyCourseLoadMoreSubscriber",
                        "java.lang.Throwable", "e", "", "void"), 67);
        onNextPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onNext", "com.brasavia.presentation.modules.personal.vms.MyCourseLoadMoreSubscriber",
                        "java.util.List", "materialModels", "", "void"), 74);
    }

    /**
     * 构造方法.
     *
     * @param mWeakReferenceHelper 弱引用 Helper
     */
    MyCourseLoadMoreSubscriber(MyCourseVm vm, WeakReferenceHelper mWeakReferenceHelper) {
        super(mWeakReferenceHelper);
        this.vm = vm;
    }

    /**
     * Shows the load-failure alert, rolls back the page, then calls the activity's list error
     * callback.
     */
    static void onErrorBody(MyCourseLoadMoreSubscriber subscriber, Throwable e, JoinPoint point) {
        subscriber.vm.t.showErrorAlert("", "数据加载失败");
        // Undoes the increment in myCourseListMore. For example, from page 2 a load-more requests
        // page 3; if it fails, currPage returns to 2 and the next attempt requests page 3 again.
        subscriber.vm.currPage--;
        ((MyCourseActivity) subscriber.vm.t.mWeakReference.get()).getMyCourseListErrorCallback();
    }

    // Callbacks are routed through VmCallbackAspect, which decides whether the body runs.
    @Override
    public void onError(Throwable e) {
        try {
            JoinPoint point = Factory.makeJP(onErrorPart, this, this, e);
            VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
            // The order {this, e, point} must match the indices that the closure's run method
            // reads.
            Object[] args = {this, e, point};
            aspect.vmCallback(new MyCourseLoadMoreSubscriberOnErrorClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Rethrows whatever the aspect or body threw, unchanged, including checked exceptions
            // that onError cannot declare.
            throw rethrow(thrown);
        }
    }

    /**
     * Hands the new page's rows unchanged to the activity's load-more callback.
     */
    static void onNextBody(MyCourseLoadMoreSubscriber subscriber, List materialModels, JoinPoint point) {
        ((MyCourseActivity) subscriber.vm.t.mWeakReference.get()).myCourseListLoadMoreCallback(materialModels);
    }

    @Override
    public void onNext(List<MyCourseListResponse.DataBean.RowsBean> materialModels) {
        try {
            JoinPoint point = Factory.makeJP(onNextPart, this, this, materialModels);
            VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
            Object[] args = {this, materialModels, point};
            aspect.vmCallback(new MyCourseLoadMoreSubscriberOnNextClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The cast to T is erased, so the original Throwable propagates as it is; the RuntimeException
     * return type only lets callers write throw rethrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
