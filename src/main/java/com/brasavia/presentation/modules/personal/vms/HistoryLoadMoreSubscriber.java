/*
 * Handles the result of a load-more request from MyHistoryVm: new pages go to the activity's
 * materialListLoadMoreCallback, while a failure shows an alert, undoes the page increment and
 * calls the error callback. Like the first-page subscriber, onNext and onError wrap their bodies
 * in a closure with a fresh JoinPoint and pass it to VmCallbackAspect.vmCallback, rethrowing any
 * Throwable unchanged. It shares currPage with its view model, so its failure path changes which
 * page later requests ask for.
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

class HistoryLoadMoreSubscriber extends SubscriberOnView<List<MyHistoryListResponse.DataBean.RowsBean>> {

    /**
     * Built once in the static block below and reused for every onError and onNext call.
     */
    private static JoinPoint.StaticPart onErrorPart;
    private static JoinPoint.StaticPart onNextPart;

    static {
        Factory factory = new Factory("MyHistoryVm.java", HistoryLoadMoreSubscriber.class);
        onErrorPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onError", "com.brasavia.presentation.modules.personal.vms.HistoryLoadMoreSubscriber",
                "java.lang.Throwable", "e", "", "void"), 71);
        onNextPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onNext", "com.brasavia.presentation.modules.personal.vms.HistoryLoadMoreSubscriber",
                "java.util.List", "materialModels", "", "void"), 78);
    }

    /**
     * Owning view model; its currPage is written back on failure.
     */
    final MyHistoryVm vm;

    HistoryLoadMoreSubscriber(MyHistoryVm vm, WeakReferenceHelper helper) {
        super(helper);
        this.vm = vm;
    }

    static void onErrorBody(HistoryLoadMoreSubscriber subscriber, Throwable e, JoinPoint point) {
        subscriber.vm.t.showErrorAlert("", "数据加载失败");
        // Rolls back the increment made by materialListMore, so a retry asks for the same page: a
        // request for page 3 fails, currPage drops to 2, and the next load-more requests page 3
        // again.
        subscriber.vm.currPage--;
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
            // The body reaches onErrorBody through the closure's run, so it runs when vmCallback
            // invokes the closure.
            aspect.vmCallback(new HistoryLoadMoreSubscriberAjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Hands the rows to materialListLoadMoreCallback rather than the first-page callback.
     */
    static void onNextBody(HistoryLoadMoreSubscriber subscriber, List materialModels, JoinPoint point) {
        ((MyHistoryActivity) subscriber.vm.t.mWeakReference.get()).materialListLoadMoreCallback(materialModels);
    }

    @Override
    public void onNext(List<MyHistoryListResponse.DataBean.RowsBean> materialModels) {
        try {
            JoinPoint point = Factory.makeJP(onNextPart, this, this, materialModels);
            VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
            Object[] state = {this, materialModels, point};
            aspect.vmCallback(new HistoryLoadMoreSubscriberAjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // passes on any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
