/*
 * Handles the login call's result for SplashVm. A Result without error opens the main screen
 * through NavigatorUtilily and finishes the splash. An error Result becomes an ApiException, and a
 * thrown error is passed through ExceptionEngine.handleException back into onError; the
 * ApiException handler opens the main screen as well. Each public callback builds a join point
 * from a static part, packs itself, its argument and that join point into a closure, and hands it
 * to VmCallbackAspect. The static initializer fills the static parts before any callback can run.
 */
package com.brasavia.presentation.modules.login.vms;

import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.data.net.exception.ApiException;
import com.brasavia.data.net.exception.ExceptionEngine;
import com.brasavia.data.net.vo.response.LoginResponse;
import com.brasavia.presentation.common.SubscriberOnView;
import com.brasavia.presentation.common.aop.VmCallbackAspect;
import com.brasavia.presentation.common.utils.NavigatorUtilily;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import retrofit2.adapter.rxjava.Result;

/**
 * Subscriber of SplashVm.login. Each callback reaches its body only through
 * VmCallbackAspect.vmCallback, which must proceed for the body to run.
 */
class SplashVm$1 extends SubscriberOnView<Result<LoginResponse>> {
  /**
   * The view model that started the login; its t.mWeakReference supplies the context handed to
   * launchMainAndFinish.
   */
  final SplashVm splashVm;
  /**
   * These fields get null first, and the static block, placed after them, then fills them; moving
   * the block above the declarations would let the null initializers overwrite its work.
   */
  private static JoinPoint.StaticPart onErrorThrowablePoint = null;

  private static JoinPoint.StaticPart onNextPoint = null;

  private static JoinPoint.StaticPart onErrorApiPoint = null;

  SplashVm$1(SplashVm splashVm, WeakReferenceHelper weakReferenceHelper) {
    super(weakReferenceHelper);
    this.splashVm = splashVm;
  }

  static final void onError_aroundBody0(SplashVm$1 self, Throwable e, JoinPoint thisJoinPoint) {
    // Calls the overridden onError rather than the body directly, so the converted error makes a
    // second pass through the aspect.
    self.onError(ExceptionEngine.handleException(e));
  }

  @Override
  public void onError(Throwable e) {
    try{
      JoinPoint joinPoint = Factory.makeJP(onErrorThrowablePoint, this, this, e);
      VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
      ProceedingJoinPoint proceedingJoinPoint = new SplashVm$1$AjcClosure1(new Object[] {this, e, joinPoint}).linkClosureAndJoinPoint(69648);
      aspect.vmCallback(proceedingJoinPoint);
    }catch(Throwable thrown){
      // The override declares no checked exceptions, so anything the aspect throws leaves through
      // rethrow, which never returns; the throw keyword only satisfies Java's flow analysis.
      throw rethrow(thrown);
    }
  }

  static final void onNext_aroundBody2(SplashVm$1 self, Result<LoginResponse> t, JoinPoint thisJoinPoint) {
    // Result.isError reports only a failure to get any response; an HTTP error response still has
    // isError false and takes the else branch, so it opens the main screen too.
    if (t.isError()) {
      self.onError(new ApiException(t.error()));
    } else {
      NavigatorUtilily.INSTANCE.launchMainAndFinish(self.splashVm.t.mWeakReference.get());
    }
  }

  @Override
  public void onNext(Result<LoginResponse> t) {
    try{
      JoinPoint joinPoint = Factory.makeJP(onNextPoint, this, this, t);
      VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
      ProceedingJoinPoint proceedingJoinPoint = new SplashVm$1$AjcClosure3(new Object[] {this, t, joinPoint}).linkClosureAndJoinPoint(69648);
      aspect.vmCallback(proceedingJoinPoint);
    }catch(Throwable thrown){
      throw rethrow(thrown);
    }
  }

  /**
   * 登录失败时同样进入主页
   */
  static final void onError_aroundBody4(SplashVm$1 self, ApiException e, JoinPoint thisJoinPoint) {
    NavigatorUtilily.INSTANCE.launchMainAndFinish(self.splashVm.t.mWeakReference.get());
  }

  @Override
  protected void onError(ApiException e) {
    try{
      JoinPoint joinPoint = Factory.makeJP(onErrorApiPoint, this, this, e);
      VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
      ProceedingJoinPoint proceedingJoinPoint = new SplashVm$1$AjcClosure5(new Object[] {this, e, joinPoint}).linkClosureAndJoinPoint(69648);
      aspect.vmCallback(proceedingJoinPoint);
    }catch(Throwable thrown){
      throw rethrow(thrown);
    }
  }

  // rethrows any throwable unchecked
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  private static void ajc$preClinit() {
    Factory factory = new Factory("SplashVm.java", SplashVm$1.class);
    onErrorThrowablePoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onError", "com.brasavia.presentation.modules.login.vms.SplashVm$1", "java.lang.Throwable", "e", "", "void"), 36);
    onNextPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onNext", "com.brasavia.presentation.modules.login.vms.SplashVm$1", "retrofit2.adapter.rxjava.Result", "t", "", "void"), 37);
    onErrorApiPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onError", "com.brasavia.presentation.modules.login.vms.SplashVm$1", "com.brasavia.data.net.exception.ApiException", "e", "", "void"), 49);
  }

  static {
    ajc$preClinit();
  }
}
