/*
 * Reports the outcome of a delete request for one material to the material list screen. The
 * constructor also forwards a progress flag to SubscriberOnView. onNext and onError each turn
 * this, their argument and a join point built from a static part into a closure for
 * VmCallbackAspect.vmCallback, which leads to the matching static aroundBody method. Success hands
 * the response body's msg to materialDeleteCallback, and failure raises an alert on vm.t with an
 * empty title.
 */
package com.brasavia.presentation.modules.main.vms;

import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.data.net.exception.ApiException;
import com.brasavia.data.net.vo.response.MaterialDeleteResonse;
import com.brasavia.presentation.common.SubscriberOnView;
import com.brasavia.presentation.common.aop.VmCallbackAspect;
import com.brasavia.presentation.modules.main.views.MaterialListFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import retrofit2.adapter.rxjava.Result;

/**
 * Result handler for the cloud delete (netDelete), with a progress that it hides when the call
 * ends. Both callbacks run through VmCallbackAspect.vmCallback as around advice.
 */
class MaterialListVm$5 extends SubscriberOnView<Result<MaterialDeleteResonse>> {
   /**
    * Prepared once in initJoinPoints and shared by every instance of this subscriber.
    */
   private static JoinPoint.StaticPart onNextJoinPoint;
   private static JoinPoint.StaticPart onErrorJoinPoint;
   /**
    * Gives the static bodies their route to the fragment and to the alert.
    */
   final MaterialListVm vm;

   MaterialListVm$5(final MaterialListVm materialListVm, WeakReferenceHelper weakReferenceHelper, boolean showProgress) {
      // Only the flag is passed on; what SubscriberOnView does with it is decided there.
      super(weakReferenceHelper, showProgress);
      this.vm = materialListVm;
   }

   public void onNext(Result<MaterialDeleteResonse> responseResult) {
        try {
            VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
            JoinPoint point = Factory.makeJP(onNextJoinPoint, this, this, responseResult);
            // Passing the closure rather than calling the body directly is what lets the aspect
            // run code around it.
            aspect.vmCallback((new MaterialListVm$5$AjcClosure1(new Object[]{this, responseResult, point})).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // The throw is only for the compiler; rethrow itself always throws.
            throw rethrow(thrown);
        }
   }

   protected void onError(ApiException e) {
        try {
            VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
            JoinPoint point = Factory.makeJP(onErrorJoinPoint, this, this, e);
            aspect.vmCallback((new MaterialListVm$5$AjcClosure3(new Object[]{this, e, point})).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
   }

   /**
    * Removes the item chosen from the more menu.
    */
   static final void onNext_aroundBody0(MaterialListVm$5 subscriber, Result<MaterialDeleteResonse> responseResult, JoinPoint point) {
      ((MaterialListFragment) subscriber.vm.t.mWeakReference.get()).materialDeleteCallback(responseResult.response().body().msg);
   }

   /**
    * The item stays in the list.
    */
   static final void onError_aroundBody2(MaterialListVm$5 subscriber, ApiException e, JoinPoint point) {
      // The alert text is fixed, so the server's error message from the ApiException is not shown.
      subscriber.vm.t.showErrorAlert("", "删除失败");
   }

   /**
    * Must finish before the first callback, because makeJP reads both static parts.
    */
   private static void initJoinPoints() {
        Factory factory = new Factory("MaterialListVm.java", MaterialListVm$5.class);
        onNextJoinPoint = factory.makeSJP("method-execution",  factory.makeMethodSig("1", "onNext", "com.brasavia.presentation.modules.main.vms.MaterialListVm$5", "retrofit2.adapter.rxjava.Result", "responseResult", "", "void"), 300);
        onErrorJoinPoint = factory.makeSJP("method-execution",  factory.makeMethodSig("4", "onError", "com.brasavia.presentation.modules.main.vms.MaterialListVm$5", "com.brasavia.data.net.exception.ApiException", "e", "", "void"), 307);
   }

   // Rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // An unchecked, erased cast, so checked throwables from the advice pass through without
        // wrapping.
        throw (T) thrown;
   }

   static {
        // Class load triggers initJoinPoints exactly once.
        initJoinPoints();
   }
}
