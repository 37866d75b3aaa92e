/*
 * Delivers the next page of local files to the FileVm's view. Both callbacks pass
 * VmCallbackAspect.vmCallback a closure with the subscriber, the argument and a JoinPoint from the
 * statics set up by initJoinPoints. A page goes to localMoreCallback unchanged. A failure undoes
 * the view model's page step through the shared currPage field and then reports the message.
 * Because currPage belongs to the owning FileVm, this subscriber changes state that later requests
 * from that view model read.
 */
package com.brasavia.presentation.modules.uploadfile.vms;

import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.data.db.models.LocalFileBean;
import com.brasavia.data.net.exception.ApiException;
import com.brasavia.presentation.common.SubscriberOnView;
import com.brasavia.presentation.common.aop.VmCallbackAspect;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Result handler for the next page of local files (localLoadMore), wrapped in
 * VmCallbackAspect around advice like FileVm$1.
 */
class FileVm$2 extends SubscriberOnView<List<LocalFileBean>> {
   /**
    * Static join point parts, filled once by initJoinPoints in the static block.
    */
   private static JoinPoint.StaticPart onNextJoinPoint;
   private static JoinPoint.StaticPart onErrorJoinPoint;
   /**
    * Owning view model; the error body writes its currPage, and both bodies reach the view through
    * it.
    */
   final FileVm vm;

   FileVm$2(final FileVm fileVm, WeakReferenceHelper weakReferenceHelper) {
      super(weakReferenceHelper);
      this.vm = fileVm;
   }

   public void onNext(List<LocalFileBean> models) {
        try {
            VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
            JoinPoint point = Factory.makeJP(onNextJoinPoint, this, this, models);
            aspect.vmCallback((new FileVm$2$AjcClosure1(new Object[]{this, models, point})).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
   }

   protected void onError(ApiException e) {
        try {
            VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
            JoinPoint point = Factory.makeJP(onErrorJoinPoint, this, this, e);
            aspect.vmCallback((new FileVm$2$AjcClosure3(new Object[]{this, e, point})).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
   }

   /**
    * Appends the page; an empty page ends the load-more footer.
    */
   static final void onNext_aroundBody0(FileVm$2 subscriber, List models, JoinPoint point) {
      // models is a raw List and goes to the view unchanged, null included.
      subscriber.vm.t.mWeakReference.get().localMoreCallback(models);
   }

   /**
    * Steps the page back, so the next load-more asks for the same page again.
    */
   static final void onError_aroundBody2(FileVm$2 subscriber, ApiException e, JoinPoint point) {
      // Example: a failed request made with currPage at 3 leaves it at 2, so the next advance asks
      // for page 3 again.
      subscriber.vm.currPage -= 1;
      // This is the same error callback the first-page subscriber uses, so the call alone does not
      // tell the view which load failed.
      subscriber.vm.t.mWeakReference.get().localListErrorCallback(e.getMessage());
   }

   private static void initJoinPoints() {
        Factory factory = new Factory("FileVm.java", FileVm$2.class);
        // The signature strings repeat this class, the callback names and their parameter types
        // and names, so they have to follow any rename.
        onNextJoinPoint = factory.makeSJP("method-execution",  factory.makeMethodSig("1", "onNext", "com.brasavia.presentation.modules.uploadfile.vms.FileVm$2", "java.util.List", "models", "", "void"), 60);
        onErrorJoinPoint = factory.makeSJP("method-execution",  factory.makeMethodSig("4", "onError", "com.brasavia.presentation.modules.uploadfile.vms.FileVm$2", "com.brasavia.data.net.exception.ApiException", "e", "", "void"), 66);
   }

   // Rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked Throwable pass out without a throws clause. Returning
        // RuntimeException lets callers write throw rethrow(...).
        throw (T) thrown;
   }

   static {
        initJoinPoints();
   }
}
