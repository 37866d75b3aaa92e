/*
 * Returns the image paths produced for a downloaded material, together with the material's name,
 * to the recorder screen. The constructor keeps the name and passes the progress message and flag
 * to SubscriberOnView. onNext and onError each wrap this, their argument and a join point built
 * from a static part into a closure for VmCallbackAspect.vmCallback, which leads to the static
 * aroundBody method. Success calls RecorderMainActivity.setResult with the activity from the
 * weakly referenced object, and failure raises an alert on vm.t.
 */
package com.brasavia.presentation.modules.main.vms;

import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.data.net.exception.ApiException;
import com.brasavia.presentation.common.SubscriberOnView;
import com.brasavia.presentation.common.aop.VmCallbackAspect;
import com.brasavia.presentation.modules.recorder.views.RecorderMainActivity;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Result handler for unzipping a downloaded material: hands its sorted page images and its name
 * back to the recorder that opened the picker, with an unzip progress shown until then. Both
 * callbacks run through VmCallbackAspect.vmCallback as around advice.
 */
class MaterialListVm$8 extends SubscriberOnView<List<String>> {
   /**
    * Built once at class load; makeJP reuses it for each onNext call.
    */
   private static JoinPoint.StaticPart onNextJoinPoint;
   private static JoinPoint.StaticPart onErrorJoinPoint;
   final MaterialListVm vm;
   /**
    * Captured at construction because the static success body receives only the subscriber and the
    * image list.
    */
   final String name;

   MaterialListVm$8(final MaterialListVm materialListVm, WeakReferenceHelper weakReferenceHelper, String msg, boolean showProgress, String name) {
      // The message and progress flag are the superclass's concern; only the name stays in this
      // class.
      super(weakReferenceHelper, msg, showProgress);
      this.vm = materialListVm;
      this.name = name;
   }

   public void onNext(List<String> imgs) {
        try {
            VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
            JoinPoint point = Factory.makeJP(onNextJoinPoint, this, this, imgs);
            // The closure holds the image list and the join point, so the advice proceeds into
            // onNext_aroundBody0 with the same list.
            aspect.vmCallback((new MaterialListVm$8$AjcClosure1(new Object[]{this, imgs, point})).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // rethrow always throws; the throw keyword only closes the path for the compiler.
            throw rethrow(thrown);
        }
   }

   protected void onError(ApiException e) {
        try {
            VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
            JoinPoint point = Factory.makeJP(onErrorJoinPoint, this, this, e);
            aspect.vmCallback((new MaterialListVm$8$AjcClosure3(new Object[]{this, e, point})).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
   }

   /**
    * Result code 4 with the recorder's paths and title extras; the picker closes.
    */
   static final void onNext_aroundBody0(MaterialListVm$8 subscriber, List imgs, JoinPoint point) {
      // getActivity() is called on the weakly referenced object, and the list goes on in the order
      // it arrived, with the name stored at construction.
      RecorderMainActivity.setResult(subscriber.vm.t.mWeakReference.get().getActivity(), imgs, subscriber.name);
   }

   /**
    * The picker stays open.
    */
   static final void onError_aroundBody2(MaterialListVm$8 subscriber, ApiException e, JoinPoint point) {
      // The ApiException is not inspected; the alert always has an empty title and the same text.
      subscriber.vm.t.showErrorAlert("", "解压失败");
   }

   /**
    * Sets both static parts before any callback can build a join point from them.
    */
   private static void initJoinPoints() {
        Factory factory = new Factory("MaterialListVm.java", MaterialListVm$8.class);
        onNextJoinPoint = factory.makeSJP("method-execution",  factory.makeMethodSig("1", "onNext", "com.brasavia.presentation.modules.main.vms.MaterialListVm$8", "java.util.List", "imgs", "", "void"), 436);
        onErrorJoinPoint = factory.makeSJP("method-execution",  factory.makeMethodSig("4", "onError", "com.brasavia.presentation.modules.main.vms.MaterialListVm$8", "com.brasavia.data.net.exception.ApiException", "e", "", "void"), 443);
   }

   // Rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets any throwable, checked or not, leave unwrapped.
        throw (T) thrown;
   }

   static {
        // Static initializer, so initJoinPoints runs once when the class loads.
        initJoinPoints();
   }
}
