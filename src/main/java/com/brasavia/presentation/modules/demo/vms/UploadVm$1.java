/*
 * Drives the upload result for UploadVm, whose field t shows the outcome. Each public callback
 * builds a join point from a static part filled in during class initialisation, wraps its matching
 * aroundBody method in a closure, and passes that to VmCallbackAspect.vmCallback. A raw Throwable
 * is converted and routed to the ApiException overload, so both error paths end in the same alert.
 */
package com.brasavia.presentation.modules.demo.vms;

import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.data.net.exception.ApiException;
import com.brasavia.data.net.exception.ExceptionEngine;
import com.brasavia.data.net.vo.response.UploadPhotoResponse;
import com.brasavia.presentation.common.SubscriberOnView;
import com.brasavia.presentation.common.aop.VmCallbackAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import retrofit2.adapter.rxjava.Result;

/**
 * Subscriber of UploadVm.doUpload (the picked file sent to the upload address): the answer's
 * img_path, where the server keeps the file, is shown in a toast; a failure in an error alert. Each
 * callback reaches its body only through VmCallbackAspect.vmCallback, which must proceed for the
 * body to run.
 */
class UploadVm$1 extends SubscriberOnView<Result<UploadPhotoResponse>> {
  /**
   * Owner whose t field receives the toast or alert. It is set once, in the constructor.
   */
  final UploadVm uploadVm;
  /**
   * Static parts describing each callback's signature. All four stay null until ajc$preClinit
   * fills them during class initialisation, before any instance exists.
   */
  private static JoinPoint.StaticPart onCompletedPoint = null;

  private static JoinPoint.StaticPart onErrorPoint = null;

  private static JoinPoint.StaticPart onNextPoint = null;

  private static JoinPoint.StaticPart onErrorApiPoint = null;

  UploadVm$1(UploadVm uploadVm, WeakReferenceHelper weakReferenceHelper) {
    super(weakReferenceHelper);
    this.uploadVm = uploadVm;
  }

  /**
   * Completion needs no view work, so this body is empty.
   */
  static final void onCompleted_aroundBody0(UploadVm$1 self, JoinPoint thisJoinPoint) {
  }

  @Override
  public void onCompleted() {
    try{
      JoinPoint joinPoint = Factory.makeJP(onCompletedPoint, this, this);
      VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
      // The array carries this subscriber and the join point that AjcClosure1 hands to
      // onCompleted_aroundBody0. The same flag value 69648 is passed for all four callbacks.
      ProceedingJoinPoint proceedingJoinPoint = new UploadVm$1$AjcClosure1(new Object[] {this, joinPoint}).linkClosureAndJoinPoint(69648);
      aspect.vmCallback(proceedingJoinPoint);
    }catch(Throwable thrown){
      // Throwables raised through the aspect, including checked ones, leave unwrapped by way of
      // rethrow.
      throw rethrow(thrown);
    }
  }

  /**
   * The failure, converted by ExceptionEngine, goes on to onError(ApiException).
   */
  static final void onError_aroundBody2(UploadVm$1 self, Throwable e, JoinPoint thisJoinPoint) {
    // The onError(ApiException) call is itself intercepted, so one failure passes through
    // vmCallback twice.
    self.onError(ExceptionEngine.handleException(e));
  }

  @Override
  public void onError(Throwable e) {
    try{
      JoinPoint joinPoint = Factory.makeJP(onErrorPoint, this, this, e);
      VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
      ProceedingJoinPoint proceedingJoinPoint = new UploadVm$1$AjcClosure3(new Object[] {this, e, joinPoint}).linkClosureAndJoinPoint(69648);
      aspect.vmCallback(proceedingJoinPoint);
    }catch(Throwable thrown){
      throw rethrow(thrown);
    }
  }

  static final void onNext_aroundBody4(UploadVm$1 self, Result<UploadPhotoResponse> result, JoinPoint thisJoinPoint) {
    // Requires a Result that holds a response with a body. The img_path from the body follows the
    // fixed success label.
    self.uploadVm.t.showToast("上传成功: " + result.response().body().img_path);
  }

  @Override
  public void onNext(Result<UploadPhotoResponse> result) {
    try{
      JoinPoint joinPoint = Factory.makeJP(onNextPoint, this, this, result);
      VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
      ProceedingJoinPoint proceedingJoinPoint = new UploadVm$1$AjcClosure5(new Object[] {this, result, joinPoint}).linkClosureAndJoinPoint(69648);
      aspect.vmCallback(proceedingJoinPoint);
    }catch(Throwable thrown){
      throw rethrow(thrown);
    }
  }

  static final void onError_aroundBody6(UploadVm$1 self, ApiException e, JoinPoint thisJoinPoint) {
    // The alert has an empty title and uses the ApiException's message as its text.
    self.uploadVm.t.showErrorAlert("", e.getMessage());
  }

  @Override
  protected void onError(ApiException e) {
    try{
      JoinPoint joinPoint = Factory.makeJP(onErrorApiPoint, this, this, e);
      VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
      ProceedingJoinPoint proceedingJoinPoint = new UploadVm$1$AjcClosure7(new Object[] {this, e, joinPoint}).linkClosureAndJoinPoint(69648);
      aspect.vmCallback(proceedingJoinPoint);
    }catch(Throwable thrown){
      throw rethrow(thrown);
    }
  }

  // rethrows any throwable unchecked
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The generic T lets a checked throwable pass as unchecked. The RuntimeException return type
    // only lets callers write throw rethrow(...).
    throw (T) thrown;
  }

  private static void ajc$preClinit() {
    Factory factory = new Factory("UploadVm.java", UploadVm$1.class);
    // Modifier "1" is public and "4" is protected, matching the public onError(Throwable) and the
    // protected onError(ApiException) below.
    onCompletedPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCompleted", "com.brasavia.presentation.modules.demo.vms.UploadVm$1", "", "", "", "void"), 38);
    onErrorPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onError", "com.brasavia.presentation.modules.demo.vms.UploadVm$1", "java.lang.Throwable", "e", "", "void"), 42);
    onNextPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onNext", "com.brasavia.presentation.modules.demo.vms.UploadVm$1", "retrofit2.adapter.rxjava.Result", "result", "", "void"), 47);
    onErrorApiPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onError", "com.brasavia.presentation.modules.demo.vms.UploadVm$1", "com.brasavia.data.net.exception.ApiException", "e", "", "void"), 52);
  }

  static {
    // Runs when the class is initialised, so every callback finds its static part already set.
    ajc$preClinit();
  }
}
