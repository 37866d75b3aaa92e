package com.brasavia.presentation.modules.main.vms;

import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.data.net.exception.ApiException;
import com.brasavia.data.db.models.MaterialModel;
import com.brasavia.presentation.common.SubscriberOnView;
import com.brasavia.presentation.common.aop.VmCallbackAspect;
import com.brasavia.presentation.modules.main.views.MaterialListFragment;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Result handler for an upload: after the file is stored and registered, the first page of the
 * list comes back here, with an upload progress shown until then. Both callbacks run through
 * VmCallbackAspect.vmCallback as around advice.
 */
class MaterialListVm$6 extends SubscriberOnView<List<MaterialModel>> {
   private static JoinPoint.StaticPart onNextJoinPoint;
   private static JoinPoint.StaticPart onErrorJoinPoint;
   final MaterialListVm vm;

   MaterialListVm$6(final MaterialListVm materialListVm, WeakReferenceHelper weakReferenceHelper, String msg, boolean showProgress) {
      super(weakReferenceHelper, msg, showProgress);
      this.vm = materialListVm;
   }

   public void onNext(List<MaterialModel> materialModels) {
        try {
            VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
            JoinPoint point = Factory.makeJP(onNextJoinPoint, this, this, materialModels);
            aspect.vmCallback((new MaterialListVm$6$AjcClosure1(new Object[]{this, materialModels, point})).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
   }

   protected void onError(ApiException e) {
        try {
            VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
            JoinPoint point = Factory.makeJP(onErrorJoinPoint, this, this, e);
            aspect.vmCallback((new MaterialListVm$6$AjcClosure3(new Object[]{this, e, point})).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
   }

   /**
    * The reloaded first page replaces the list, so the new item shows.
    */
   static final void onNext_aroundBody0(MaterialListVm$6 subscriber, List materialModels, JoinPoint point) {
      ((MaterialListFragment) subscriber.vm.t.mWeakReference.get()).getMaterialListCallback(materialModels);
   }

   /**
    * Only stops the refresh spinner; the list keeps its items.
    */
   static final void onError_aroundBody2(MaterialListVm$6 subscriber, ApiException e, JoinPoint point) {
      ((MaterialListFragment) subscriber.vm.t.mWeakReference.get()).getMaterialListErrorCallback();
   }

   private static void initJoinPoints() {
        Factory factory = new Factory("MaterialListVm.java", MaterialListVm$6.class);
        onNextJoinPoint = factory.makeSJP("method-execution",  factory.makeMethodSig("1", "onNext", "com.brasavia.presentation.modules.main.vms.MaterialListVm$6", "java.util.List", "materialModels", "", "void"), 380);
        onErrorJoinPoint = factory.makeSJP("method-execution",  factory.makeMethodSig("4", "onError", "com.brasavia.presentation.modules.main.vms.MaterialListVm$6", "com.brasavia.data.net.exception.ApiException", "e", "", "void"), 387);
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
