/*
 * Receives the course detail result and routes each callback through VmCallbackAspect before
 * acting on it. onError and onNext each build a join point from a static part and pack subscriber,
 * value and join point into a closure. They then hand the linked closure to the aspect's
 * vmCallback advice. When that advice proceeds, the closure calls the matching static body, which
 * either shows an error alert or passes the bean to MicroEditActivity.
 */
package com.brasavia.presentation.modules.main.vms;

import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.presentation.common.SubscriberOnView;
import com.brasavia.presentation.common.aop.VmCallbackAspect;
import com.brasavia.presentation.modules.main.models.MicroDetailBean;
import com.brasavia.presentation.modules.main.views.views.MicroEditActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MicroDetailSubscriber extends SubscriberOnView<MicroDetailBean> {
    private static JoinPoint.StaticPart onErrorPart = null;
    private static JoinPoint.StaticPart onNextPart = null;
    final MicroEditVm vm;

    static {
        // Must run at class load so the static parts exist before any callback builds a join point
        // from them.
        initJoinPoints();
    }

    // Static join points that the VmCallbackAspect advice runs against
    private static void initJoinPoints() {
        Factory factory = new Factory("MicroEditVm.java", MicroDetailSubscriber.class);
        onErrorPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onError", "com.brasavia.presentation.modules.main.vms.MicroDetailSubscriber",
                "java.lang.Throwable", "e", "", "void"), 51);
        onNextPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onNext", "com.brasavia.presentation.modules.main.vms.MicroDetailSubscriber",
                "com.brasavia.presentation.modules.main.models.MicroDetailBean", "microDetailBean", "", "void"), 56);
    }

    /**
     * Reached only when the advice proceeds; it ignores the throwable and join point and shows a
     * fixed error message with an empty title.
     */
    static final void onError_aroundBody0(MicroDetailSubscriber subscriber, Throwable e, JoinPoint point) {
        subscriber.vm.t.showErrorAlert("","数据加载失败");
    }

    @Override
    public void onError(Throwable e) {
        try {
            JoinPoint point = Factory.makeJP(onErrorPart, this, this, e);
            VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
            Object[] args = {this, e, point};
            // The linked closure becomes the advice's proceeding join point, so the body runs only
            // if vmCallback calls proceed.
            aspect.vmCallback(new MicroDetailErrorClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * A null bean, which the detail observable emits when the response or its data is missing, is
     * passed on to the activity unchanged.
     */
    static final void onNext_aroundBody2(MicroDetailSubscriber subscriber, MicroDetailBean microDetailBean, JoinPoint point) {
        ((MicroEditActivity) subscriber.vm.t.mWeakReference.get()).getMicroDetailCallback(microDetailBean);
    }

    @Override
    public void onNext(MicroDetailBean microDetailBean) {
        try {
            JoinPoint point = Factory.makeJP(onNextPart, this, this, microDetailBean);
            VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
            Object[] args = {this, microDetailBean, point};
            aspect.vmCallback(new MicroDetailNextClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    MicroDetailSubscriber(MicroEditVm vm, WeakReferenceHelper<MicroEditActivity> reference) {
        super(reference);
        this.vm = vm;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets checked throwables leave onError and onNext unwrapped; callers
        // write throw rethrow(...) only to end the catch block, since this call never returns
        // normally.
        throw (T) thrown;
    }
}
