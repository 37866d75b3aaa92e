/*
 * Receives the workroom summary for the personal settings fragment and passes its DataBean to
 * workroomCallback. A failure goes to the base class's onError through superOnError, so this
 * subscriber adds no handling of its own. Each callback builds a JoinPoint from a static part,
 * puts the subscriber, the argument and the join point into a closure, and calls
 * VmCallbackAspect.vmCallback with it. The static parts are created when the class initialises,
 * before any callback can run.
 */
package com.brasavia.presentation.modules.main.vms;

import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.data.net.vo.response.WorkroomResponse;
import com.brasavia.presentation.base.ExceptionHandlerSubscriber;
import com.brasavia.presentation.common.aop.VmCallbackAspect;
import com.brasavia.presentation.modules.main.views.PersonalSettingFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Subscriber for the workroom summary (PersonalSettingVm.workroom). Its callbacks run through
 * VmCallbackAspect, which skips them once the fragment is gone; a failure gets the default
 * handling (the error alert).
 */
class PersonalSettingVm$1 extends ExceptionHandlerSubscriber<WorkroomResponse.DataBean> {
    /**
     * onErrorPoint pairs with body 0 and onNextPoint with body 2. The null initialisers come
     * before the static block and run before it.
     */
    private static JoinPoint.StaticPart onErrorPoint = null;
    private static JoinPoint.StaticPart onNextPoint = null;

    /**
     * Held so that the bodies can reach the fragment through vm.t.
     */
    final PersonalSettingVm vm;

    PersonalSettingVm$1(PersonalSettingVm vm, WeakReferenceHelper weakReferenceHelper) {
        super(weakReferenceHelper);
        this.vm = vm;
    }

    static final void onError_aroundBody0(PersonalSettingVm$1 self, Throwable e, JoinPoint thisJoinPoint) {
        // The base ExceptionHandlerSubscriber handles the error, and no fragment callback follows.
        self.superOnError(e);
    }

    @Override
    public void onError(Throwable e) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onErrorPoint, this, this, e);
            VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
            // The closure state is {subscriber, throwable, join point}, in onError_aroundBody0's
            // parameter order.
            aspect.vmCallback(new PersonalSettingVm$1$AjcClosure1(new Object[]{this, e, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The weak referent is cast to PersonalSettingFragment, so vm.t must have been created with
     * that fragment.
     */
    static final void onNext_aroundBody2(PersonalSettingVm$1 self, WorkroomResponse.DataBean dataBean, JoinPoint thisJoinPoint) {
        ((PersonalSettingFragment) self.vm.t.mWeakReference.get()).workroomCallback(dataBean);
    }

    @Override
    public void onNext(WorkroomResponse.DataBean dataBean) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onNextPoint, this, this, dataBean);
            VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
            // The closure state is {subscriber, data bean, join point}, matching
            // onNext_aroundBody2.
            aspect.vmCallback(new PersonalSettingVm$1$AjcClosure3(new Object[]{this, dataBean, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The static body cannot use super, so it reaches the base onError here.
     */
    private void superOnError(Throwable e) {
        super.onError(e);
    }

    // rethrows any throwable unchecked
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        // The throw is unchecked only at compile time; the original Throwable, checked or not,
        // reaches the caller unchanged.
        throw (E) thrown;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("PersonalSettingVm.java", PersonalSettingVm$1.class);
        // Builds the onError and onNext static parts that makeJP reads in the callbacks.
        onErrorPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onError", "com.brasavia.presentation.modules.main.vms.PersonalSettingVm$1", "java.lang.Throwable", "e", "", "void"), 29);
        onNextPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onNext", "com.brasavia.presentation.modules.main.vms.PersonalSettingVm$1", "com.brasavia.data.net.vo.response.WorkroomResponse$DataBean", "dataBean", "", "void"), 31);
    }

    static {
        ajc$preClinit();
    }
}
