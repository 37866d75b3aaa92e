/*
 * Delivers the outcome of loading the user's live list to MyLiveActivity through the two callbacks
 * onError and onNext. Each callback creates a JoinPoint from its static part and puts the
 * subscriber, its argument and the join point into an array for a closure. It then passes the
 * closure to VmCallbackAspect.vmCallback. onErrorBody and onNextBody take those three values as
 * parameters, in the same order.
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

/**
 * Delivers the first page of the user's live rooms to MyLiveActivity. Each callback body runs only
 * when VmCallbackAspect proceeds.
 */
class LiveListSubscriber extends SubscriberOnView<List<ExcellentCourseBean>> {

    /**
     * Both static parts are set once by the static block below and are null before the class has
     * loaded.
     */
    private static JoinPoint.StaticPart onErrorPart;
    private static JoinPoint.StaticPart onNextPart;

    static {
        // The signature strings describe each callback's join point. The modifier string 1 means
        // public, and the parameter type and name match the overriding method.
        Factory factory = new Factory("MyLiveVm.java", LiveListSubscriber.class);
        onErrorPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onError", "com.brasavia.presentation.modules.personal.vms.LiveListSubscriber",
                "java.lang.Throwable", "e", "", "void"), 80);
        onNextPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onNext", "com.brasavia.presentation.modules.personal.vms.LiveListSubscriber",
                "java.util.List", "materialModels", "", "void"), 86);
    }

    /**
     * The outer view model. Both bodies reach the activity through vm.t.
     */
    final MyLiveVm vm;

    LiveListSubscriber(MyLiveVm vm, WeakReferenceHelper helper) {
        super(helper);
        this.vm = vm;
    }

    /**
     * currPage is left alone because a full load always resets it to 1.
     */
    static void onErrorBody(LiveListSubscriber subscriber, Throwable e, JoinPoint point) {
        // A fixed failure message with an empty title is shown first, and then the activity is
        // notified. The cast throws ClassCastException if the referenced object is not a
        // MyLiveActivity.
        subscriber.vm.t.showErrorAlert("", "数据加载失败");
        ((MyLiveActivity) subscriber.vm.t.mWeakReference.get()).getMaterialListErrorCallback();
    }

    // the body runs as around advice of VmCallbackAspect
    @Override
    public void onError(Throwable e) {
        try {
            // this is passed as both the executing object and the target, and e is the single
            // argument.
            JoinPoint point = Factory.makeJP(onErrorPart, this, this, e);
            VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
            // Element order must match the casts in LiveListSubscriberAjcClosure1.run.
            Object[] state = {this, e, point};
            aspect.vmCallback(new LiveListSubscriberAjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // rethrow never returns. The throw keyword only lets the compiler see that the catch
            // block exits.
            throw rethrow(thrown);
        }
    }

    /**
     * The raw List goes straight to getMaterialListCallback with no check here, so an empty list
     * is passed on as is.
     */
    static void onNextBody(LiveListSubscriber subscriber, List materialModels, JoinPoint point) {
        ((MyLiveActivity) subscriber.vm.t.mWeakReference.get()).getMaterialListCallback(materialModels);
    }

    @Override
    public void onNext(List<ExcellentCourseBean> materialModels) {
        try {
            JoinPoint point = Factory.makeJP(onNextPart, this, this, materialModels);
            VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
            // Element order must match the casts in LiveListSubscriberAjcClosure3.run.
            Object[] state = {this, materialModels, point};
            aspect.vmCallback(new LiveListSubscriberAjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // passes on any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the caught Throwable itself is thrown.
        throw (T) thrown;
    }
}
