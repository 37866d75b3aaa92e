/*
 * Receives the first page of materials requested by MaterialListVm.getMaterialList and sends each
 * callback through VmCallbackAspect before its body runs. onNext and onError each build a
 * JoinPoint from a static part prepared when the class loads. They pack subscriber, argument and
 * join point into the matching closure and pass it to the aspect, and the closure later calls the
 * static body method. The bodies reach the view through vm.t: success hands the list to the
 * fragment, and failure shows an error alert and then notifies the fragment.
 */
package com.brasavia.presentation.modules.main.vms;

import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.data.db.models.MaterialModel;
import com.brasavia.presentation.common.SubscriberOnView;
import com.brasavia.presentation.common.aop.VmCallbackAspect;
import com.brasavia.presentation.modules.main.views.MaterialListFragment;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MaterialListVm$1 extends SubscriberOnView<List<MaterialModel>> {
   private static JoinPoint.StaticPart onErrorJoinPoint;
   private static JoinPoint.StaticPart onNextJoinPoint;
   /**
    * Owning view model; both bodies use its t field to reach the alert and the
    * MaterialListFragment.
    */
   final MaterialListVm vm;

   MaterialListVm$1(final MaterialListVm materialListVm, WeakReferenceHelper weakReferenceHelper) {
      super(weakReferenceHelper);
      this.vm = materialListVm;
   }

   /**
    * The error body runs only when the aspect's around advice proceeds through the closure; the
    * join point carries this subscriber and the throwable.
    */
   public void onError(Throwable e) {
        try {
            VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
            JoinPoint point = Factory.makeJP(onErrorJoinPoint, this, this, e);
            aspect.vmCallback((new MaterialListVm$1$AjcClosure1(new Object[]{this, e, point})).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any throwable from the advice or the body leaves unchanged; rethrow's
            // RuntimeException return type lets this throw statement compile even for checked
            // exceptions.
            throw rethrow(thrown);
        }
   }

   public void onNext(List<MaterialModel> materialModels) {
        try {
            VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
            JoinPoint point = Factory.makeJP(onNextJoinPoint, this, this, materialModels);
            aspect.vmCallback((new MaterialListVm$1$AjcClosure3(new Object[]{this, materialModels, point})).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
   }

   static final void onError_aroundBody0(MaterialListVm$1 subscriber, Throwable e, JoinPoint point) {
      subscriber.vm.t.showErrorAlert("", "数据加载失败");
      ((MaterialListFragment)subscriber.vm.t.mWeakReference.get()).getMaterialListErrorCallback();
   }

   static final void onNext_aroundBody2(MaterialListVm$1 subscriber, List materialModels, JoinPoint point) {
      ((MaterialListFragment)subscriber.vm.t.mWeakReference.get()).getMaterialListCallback(materialModels);
   }

   /**
    * The static parts describe method executions of onError and onNext, and the static initializer
    * creates them before either callback can run.
    */
   private static void initJoinPoints() {
        Factory factory = new Factory("MaterialListVm.java", MaterialListVm$1.class);
        onErrorJoinPoint = factory.makeSJP("method-execution",  factory.makeMethodSig("1", "onError", "com.brasavia.presentation.modules.main.vms.MaterialListVm$1", "java.lang.Throwable", "e", "", "void"), 86);
        onNextJoinPoint = factory.makeSJP("method-execution",  factory.makeMethodSig("1", "onNext", "com.brasavia.presentation.modules.main.vms.MaterialListVm$1", "java.util.List", "materialModels", "", "void"), 92);
   }

   // Rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
   }

   static {
        initJoinPoints();
   }
}
