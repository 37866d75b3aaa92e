/*
 * Subscriber for the first-page request of the collection list that routes each callback through
 * VmCallbackAspect before its body runs. onNext and onError each build a join point from a static
 * part set up when the class loads. Each then packs itself, its argument and that join point into
 * an AroundClosure and passes the linked ProceedingJoinPoint to vmCallback. When the aspect
 * proceeds, the closure's run calls the matching static aroundBody method. Success hands the list
 * to the activity's getMaterialListCallback; failure shows an error alert and calls
 * getMaterialListErrorCallback.
 */
package com.brasavia.presentation.modules.personal.vms;

import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.data.net.vo.response.MyCollectsListResponse;
import com.brasavia.presentation.common.SubscriberOnView;
import com.brasavia.presentation.common.aop.VmCallbackAspect;
import com.brasavia.presentation.modules.personal.views.CollectionActivity;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CollectionVm$1 extends SubscriberOnView<List<MyCollectsListResponse.DataBean.CollectsDataBean>> {
  /**
   * Owning view model; the callback bodies reach the activity through it.
   */
  final CollectionVm collectionVm;
  /**
   * Static parts describing the onError and onNext executions; they are null until the static
   * initializer fills them, before any callback can run.
   */
  private static JoinPoint.StaticPart onErrorPoint = null;

  private static JoinPoint.StaticPart onNextPoint = null;

  CollectionVm$1(CollectionVm collectionVm, WeakReferenceHelper weakReferenceHelper) {
    super(weakReferenceHelper);
    this.collectionVm = collectionVm;
  }

  /**
   * Error body, run when the aspect proceeds through AjcClosure1: it shows an alert with an empty
   * title and a fixed message, then reports the failure to the activity. Unlike the load-more
   * subscriber, it leaves currPage unchanged.
   */
  static final void onError_aroundBody0(CollectionVm$1 self, Throwable e, JoinPoint thisJoinPoint) {
    self.collectionVm.t.showErrorAlert("", "\u6570\u636e\u52a0\u8f7d\u5931\u8d25");
    ((CollectionActivity) self.collectionVm.t.mWeakReference.get()).getMaterialListErrorCallback();
  }

  @Override
  public void onError(Throwable e) {
    try{
      // The join point uses this as both the executing object and the target, with e as its single
      // argument.
      JoinPoint joinPoint = Factory.makeJP(onErrorPoint, this, this, e);
      VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
      // The array order (subscriber, throwable, join point) must match how AjcClosure1.run unpacks
      // it.
      ProceedingJoinPoint proceedingJoinPoint = new CollectionVm$1$AjcClosure1(new Object[] {this, e, joinPoint}).linkClosureAndJoinPoint(69648);
      // vmCallback decides whether and when the body runs by proceeding through the linked
      // closure.
      aspect.vmCallback(proceedingJoinPoint);
    }catch(Throwable thrown){
      // Whatever vmCallback throws, checked or not, is passed on unchanged without wrapping.
      throw rethrow(thrown);
    }
  }

  /**
   * Success body, run through AjcClosure3, which passes the whole page list to the activity's
   * first-page callback.
   */
  static final void onNext_aroundBody2(CollectionVm$1 self, List<MyCollectsListResponse.DataBean.CollectsDataBean> materialModels, JoinPoint thisJoinPoint) {
    ((CollectionActivity) self.collectionVm.t.mWeakReference.get()).getMaterialListCallback(materialModels);
  }

  @Override
  public void onNext(List<MyCollectsListResponse.DataBean.CollectsDataBean> materialModels) {
    try{
      JoinPoint joinPoint = Factory.makeJP(onNextPoint, this, this, materialModels);
      VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
      ProceedingJoinPoint proceedingJoinPoint = new CollectionVm$1$AjcClosure3(new Object[] {this, materialModels, joinPoint}).linkClosureAndJoinPoint(69648);
      aspect.vmCallback(proceedingJoinPoint);
    }catch(Throwable thrown){
      throw rethrow(thrown);
    }
  }

  // rethrows any throwable unchecked
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to the inferred type is unchecked, so no test happens at run time and the original
    // object is thrown. The RuntimeException return type only lets callers write throw
    // rethrow(...).
    throw (T) thrown;
  }

  /**
   * Builds the method-execution static parts for onError and onNext once per class load, so later
   * join points can reuse them.
   */
  private static void ajc$preClinit() {
    Factory factory = new Factory("CollectionVm.java", CollectionVm$1.class);
    onErrorPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onError", "com.brasavia.presentation.modules.personal.vms.CollectionVm$1", "java.lang.Throwable", "e", "", "void"), 44);
    onNextPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onNext", "com.brasavia.presentation.modules.personal.vms.CollectionVm$1", "java.util.List", "materialModels", "", "void"), 50);
  }

  static {
    ajc$preClinit();
  }
}
