/*
 * Receives the course-detail result for MyCourseEditVm and sends both outcomes through
 * VmCallbackAspect. Each public callback builds a join point from the static parts set up when the
 * class loads. It packs itself, its argument and that join point into a state array and hands the
 * aspect a closure over the array. The closure's run calls the matching static body. The onNext
 * body forwards the bean to the activity behind the view model's weak reference, and the onError
 * body shows an error alert.
 */
package com.brasavia.presentation.modules.personal.vms;

import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.data.net.vo.response.MyCourseDetailResponse;
import com.brasavia.presentation.common.SubscriberOnView;
import com.brasavia.presentation.common.aop.VmCallbackAspect;
import com.brasavia.presentation.modules.personal.views.MyCourseEditActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MyCourseEditVm$1 extends SubscriberOnView<MyCourseDetailResponse.DataBean> {
    private static JoinPoint.StaticPart onErrorPart = null;
    private static JoinPoint.StaticPart onNextPart = null;
    /**
     * Both static bodies reach the screen only through this view model's t field.
     */
    final MyCourseEditVm viewModel;

    static {
        initJoinPoints();
    }

    // Join points through which VmCallbackAspect wraps the callbacks
    private static void initJoinPoints() {
        Factory factory = new Factory("MyCourseEditVm.java", MyCourseEditVm$1.class);
        onErrorPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onError", "com.brasavia.presentation.modules.personal.vms.MyCourseEditVm$1",
                        "java.lang.Throwable", "e", "", "void"), 56);
        onNextPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onNext", "com.brasavia.presentation.modules.personal.vms.MyCourseEditVm$1",
                        "com.brasavia.data.net.vo.response.MyCourseDetailResponse$DataBean", "detailBean", "", "void"), 61);
    }

    MyCourseEditVm$1(MyCourseEditVm viewModel, WeakReferenceHelper weakReferenceHelper) {
        super(weakReferenceHelper);
        this.viewModel = viewModel;
    }

    /**
     * Takes the referent of the weak reference, casts it to MyCourseEditActivity and passes the
     * bean to its detail callback.
     */
    static final void onNext_aroundBody2(MyCourseEditVm$1 subscriber, MyCourseDetailResponse.DataBean detailBean,
            JoinPoint point) {
        ((MyCourseEditActivity) subscriber.viewModel.t.mWeakReference.get()).getMyCourseDetailCallback(detailBean);
    }

    @Override
    public void onNext(MyCourseDetailResponse.DataBean detailBean) {
        try {
            JoinPoint point = Factory.makeJP(onNextPart, this, this, detailBean);
            VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
            Object[] state = {this, detailBean, point};
            // The bean reaches the activity only if the aspect runs the closure, since the
            // closure's run is the only call to the body.
            aspect.vmCallback(new MyCourseEditVm$1$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Checked throwables from the aspect leave here unchanged, even though onNext declares
            // none.
            throw sneakyThrow(thrown);
        }
    }

    static final void onError_aroundBody0(MyCourseEditVm$1 subscriber, Throwable e, JoinPoint point) {
        // Shows an alert with an empty title and a fixed load-failure message; the throwable
        // itself is not used.
        subscriber.viewModel.t.showErrorAlert("", "数据加载失败");
    }

    @Override
    public void onError(Throwable e) {
        try {
            JoinPoint point = Factory.makeJP(onErrorPart, this, this, e);
            VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
            Object[] state = {this, e, point};
            aspect.vmCallback(new MyCourseEditVm$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
