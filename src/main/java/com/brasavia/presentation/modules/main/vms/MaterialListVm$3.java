/*
 * Reports the outcome of a rename request for one material to the material list screen. onNext and
 * onError each build a join point from a static part prepared when the class loads. Each then
 * wraps the instance, the argument and that join point in a closure and hands it to
 * VmCallbackAspect.vmCallback. The work itself sits in the static aroundBody methods: success
 * passes the response body's msg to the fragment's rename callback, and failure raises an alert on
 * vm.t.
 */
package com.brasavia.presentation.modules.main.vms;

import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.data.net.exception.ApiException;
import com.brasavia.data.net.vo.response.MaterialRenameResponse;
import com.brasavia.presentation.common.SubscriberOnView;
import com.brasavia.presentation.common.aop.VmCallbackAspect;
import com.brasavia.presentation.modules.main.views.MaterialListFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import retrofit2.adapter.rxjava.Result;

/**
 * Result handler for the cloud rename (netRename). Both callbacks run through
 * VmCallbackAspect.vmCallback as around advice; the real bodies are the static aroundBody methods.
 */
class MaterialListVm$3 extends SubscriberOnView<Result<MaterialRenameResponse>> {
   /**
    * Set once by initJoinPoints; makeJP pairs it with this call's instance and argument.
    */
   private static JoinPoint.StaticPart onNextJoinPoint;
   private static JoinPoint.StaticPart onErrorJoinPoint;
   /**
    * The static bodies reach the fragment and the alert through this reference, since they cannot
    * use an outer instance.
    */
   final MaterialListVm vm;

   MaterialListVm$3(final MaterialListVm materialListVm, WeakReferenceHelper weakReferenceHelper) {
      super(weakReferenceHelper);
      this.vm = materialListVm;
   }

   public void onNext(Result<MaterialRenameResponse> responseResult) {
        try {
            VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
            JoinPoint point = Factory.makeJP(onNextJoinPoint, this, this, responseResult);
            // The closure carries this, the result and the join point, which is how the advice can
            // proceed into onNext_aroundBody0 with the same arguments.
            aspect.vmCallback((new MaterialListVm$3$AjcClosure1(new Object[]{this, responseResult, point})).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // rethrow never returns normally; writing throw here only tells the compiler the
            // method ends.
            throw rethrow(thrown);
        }
   }

   protected void onError(ApiException e) {
        try {
            VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
            JoinPoint point = Factory.makeJP(onErrorJoinPoint, this, this, e);
            aspect.vmCallback((new MaterialListVm$3$AjcClosure3(new Object[]{this, e, point})).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
   }

   /**
    * The server's message is passed on as the rename result text.
    */
   static final void onNext_aroundBody0(MaterialListVm$3 subscriber, Result<MaterialRenameResponse> responseResult, JoinPoint point) {
      ((MaterialListFragment) subscriber.vm.t.mWeakReference.get()).materialRenameCallback(responseResult.response().body().msg);
   }

   /**
    * The item keeps its old name.
    */
   static final void onError_aroundBody2(MaterialListVm$3 subscriber, ApiException e, JoinPoint point) {
      // The ApiException itself is ignored: the alert has an empty title and fixed text, and no
      // fragment callback runs.
      subscriber.vm.t.showErrorAlert("", "重命名失败");
   }

   private static void initJoinPoints() {
        Factory factory = new Factory("MaterialListVm.java", MaterialListVm$3.class);
        onNextJoinPoint = factory.makeSJP("method-execution",  factory.makeMethodSig("1", "onNext", "com.brasavia.presentation.modules.main.vms.MaterialListVm$3", "retrofit2.adapter.rxjava.Result", "responseResult", "", "void"), 238);
        onErrorJoinPoint = factory.makeSJP("method-execution",  factory.makeMethodSig("4", "onError", "com.brasavia.presentation.modules.main.vms.MaterialListVm$3", "com.brasavia.data.net.exception.ApiException", "e", "", "void"), 245);
   }

   // Rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable leaves unwrapped, checked or
        // not.
        throw (T) thrown;
   }

   static {
        // Runs at class load, so the static parts are set before any callback calls makeJP.
        initJoinPoints();
   }
}
