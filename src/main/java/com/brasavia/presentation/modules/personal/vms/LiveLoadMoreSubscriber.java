/*
 * Handles load-more results for MyLiveVm: a page of course beans goes to MyLiveActivity's
 * materialListLoadMoreCallback, while a failure shows an alert, decrements the shared currPage and
 * calls the activity's error callback. onNext and onError each create a JoinPoint from a static
 * part and pack the subscriber, the argument and the join point into a closure. They pass it to
 * VmCallbackAspect.vmCallback, and the body runs when that call runs the closure. Throwables from
 * that call are rethrown as they are.
 */
package com.brasavia.presentation.modules.personal.vms;

import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.presentation.common.SubscriberOnView;
import com.brasavia.presentation.common.aop.VmCallbackAspect;
import com.brasavia.presentation.modules.main.models.ExcellentCourseBean;
import com.brasavia.presentation.modules.personal.views.MyLiveActivity;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LiveLoadMoreSubscriber extends SubscriberOnView<List<ExcellentCourseBean>> {

    /**
     * Created once per class load in the static block and shared by all instances.
     */
    private static JoinPoint.StaticPart onErrorPart;
    private static JoinPoint.StaticPart onNextPart;

    static {
        Factory factory = new Factory("MyLiveVm.java", LiveLoadMoreSubscriber.class);
        onErrorPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onError", "com.brasavia.presentation.modules.personal.vms.LiveLoadMoreSubscriber",
                "java.lang.Throwable", "e", "", "void"), 93);
        onNextPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onNext", "com.brasavia.presentation.modules.personal.vms.LiveLoadMoreSubscriber",
                "java.util.List", "materialModels", "", "void"), 100);
    }

    /**
     * View model whose currPage this subscriber winds back on failure and whose t reaches the
     * activity.
     */
    final MyLiveVm vm;

    LiveLoadMoreSubscriber(MyLiveVm vm, WeakReferenceHelper helper) {
        super(helper);
        this.vm = vm;
    }

    static void onErrorBody(LiveLoadMoreSubscriber subscriber, Throwable e, JoinPoint point) {
        subscriber.vm.t.showErrorAlert("", "数据加载失败");
        // Undoes materialListMore's increment: if page 2 fails, currPage returns to 1 and the next
        // load-more asks for page 2 again.
        subscriber.vm.currPage--;
        //回调数据
        ((MyLiveActivity) subscriber.vm.t.mWeakReference.get()).getMaterialListErrorCallback();
    }

    // the body runs as around advice of VmCallbackAspect
    @Override
    public void onError(Throwable e) {
        try {
            JoinPoint point = Factory.makeJP(onErrorPart, this, this, e);
            VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
            Object[] state = {this, e, point};
            aspect.vmCallback(new LiveLoadMoreSubscriberAjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The cast assumes the view held by vm.t is a MyLiveActivity; point is not read.
     */
    static void onNextBody(LiveLoadMoreSubscriber subscriber, List materialModels, JoinPoint point) {
        ((MyLiveActivity) subscriber.vm.t.mWeakReference.get()).materialListLoadMoreCallback(materialModels);
    }

    @Override
    public void onNext(List<ExcellentCourseBean> materialModels) {
        try {
            JoinPoint point = Factory.makeJP(onNextPart, this, this, materialModels);
            VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
            Object[] state = {this, materialModels, point};
            aspect.vmCallback(new LiveLoadMoreSubscriberAjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // passes on any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Returns RuntimeException only in its signature so callers can write throw rethrow(...);
        // it never returns normally.
        throw (T) thrown;
    }
}
