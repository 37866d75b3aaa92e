/*
 * Receives the first page of watch-history rows for MyHistoryVm and forwards success or failure to
 * MyHistoryActivity, with each callback routed through VmCallbackAspect. onNext and onError each
 * build a JoinPoint and pack the subscriber, the argument and the join point into a closure. They
 * hand that closure to the aspect's vmCallback, and the closure's run calls the static onNextBody
 * or onErrorBody. Any Throwable raised on that path is rethrown unchanged.
 */
package com.brasavia.presentation.modules.personal.vms;

import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.data.net.vo.response.MyHistoryListResponse;
import com.brasavia.presentation.common.SubscriberOnView;
import com.brasavia.presentation.common.aop.VmCallbackAspect;
import com.brasavia.presentation.modules.personal.views.MyHistoryActivity;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class HistoryListSubscriber extends SubscriberOnView<List<MyHistoryListResponse.DataBean.RowsBean>> {

    /**
     * Static join-point parts describing onError and onNext, created once at class load and shared
     * by every call.
     */
    private static JoinPoint.StaticPart onErrorPart;
    private static JoinPoint.StaticPart onNextPart;

    static {
        Factory factory = new Factory("MyHistoryVm.java", HistoryListSubscriber.class);
        onErrorPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onError", "com.brasavia.presentation.modules.personal.vms.HistoryListSubscriber",
                "java.lang.Throwable", "e", "", "void"), 46);
        onNextPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onNext", "com.brasavia.presentation.modules.personal.vms.HistoryListSubscriber",
                "java.util.List", "materialModels", "", "void"), 52);
    }

    /**
     * View model whose view reference t the body methods use to reach the activity.
     */
    final MyHistoryVm vm;

    HistoryListSubscriber(MyHistoryVm vm, WeakReferenceHelper helper) {
        super(helper);
        this.vm = vm;
    }

    /**
     * Shows an alert with an empty title, then tells the activity the list failed to load; the
     * cast assumes vm.t holds a MyHistoryActivity.
     */
    static void onErrorBody(HistoryListSubscriber subscriber, Throwable e, JoinPoint point) {
        subscriber.vm.t.showErrorAlert("", "数据加载失败");
        //回调数据
        ((MyHistoryActivity) subscriber.vm.t.mWeakReference.get()).getMaterialListErrorCallback();
    }

    // the body runs as around advice of VmCallbackAspect
    @Override
    public void onError(Throwable e) {
        try {
            JoinPoint point = Factory.makeJP(onErrorPart, this, this, e);
            VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
            Object[] state = {this, e, point};
            // The closure's run is what calls onErrorBody, so the body executes when vmCallback
            // runs the closure.
            aspect.vmCallback(new HistoryListSubscriberAjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Passes the page of rows to getMaterialListCallback; point is not read.
     */
    static void onNextBody(HistoryListSubscriber subscriber, List materialModels, JoinPoint point) {
        ((MyHistoryActivity) subscriber.vm.t.mWeakReference.get()).getMaterialListCallback(materialModels);
    }

    @Override
    public void onNext(List<MyHistoryListResponse.DataBean.RowsBean> materialModels) {
        try {
            JoinPoint point = Factory.makeJP(onNextPart, this, this, materialModels);
            VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
            Object[] state = {this, materialModels, point};
            aspect.vmCallback(new HistoryListSubscriberAjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // passes on any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Declared to return RuntimeException so callers can write throw rethrow(...), yet it
        // never returns normally.
        throw (T) thrown;
    }
}
