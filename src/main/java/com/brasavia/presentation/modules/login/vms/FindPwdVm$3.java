/*
 * Moves the reset screen on once an SMS code was requested. A result calls findPwdPhoneCallback on
 * the view cast to FindPwdActivity, and an ApiException shows its message. Both callbacks pack
 * self, the argument and a join point built from a per-class static part into a closure and pass
 * it to VmCallbackAspect.vmCallback. showProgress goes unchanged to SubscriberOnView.
 */
package com.brasavia.presentation.modules.login.vms;

import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.data.base.BaseResponse;
import com.brasavia.data.net.exception.ApiException;
import com.brasavia.presentation.common.SubscriberOnView;
import com.brasavia.presentation.common.aop.VmCallbackAspect;
import com.brasavia.presentation.modules.login.views.FindPwdActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import retrofit2.adapter.rxjava.Result;

/**
 * Subscriber of FindPwdVm.requestPhoneCode (an SMS code for the password reset): on success the screen shows the reset fields and counts down. Each callback reaches its body only
 * through VmCallbackAspect.vmCallback, which must proceed for the body to run.
 */
class FindPwdVm$3 extends SubscriberOnView<Result<BaseResponse>> {
  final FindPwdVm findPwdVm;
  /**
   * Stays null until ajc$preClinit runs from the static block. That block has to follow these
   * fields, as static initializers run top to bottom.
   */
  private static JoinPoint.StaticPart onNextPoint = null;

  private static JoinPoint.StaticPart onErrorPoint = null;

  FindPwdVm$3(FindPwdVm findPwdVm, WeakReferenceHelper weakReferenceHelper, boolean showProgress) {
    super(weakReferenceHelper, showProgress);
    this.findPwdVm = findPwdVm;
  }

  /**
   * The body ignores result, so reaching onNext alone counts as success. It reads the view through
   * a weak reference and casts it, relying on the FindPwdActivity still being reachable.
   */
  static final void onNext_aroundBody0(FindPwdVm$3 self, Result<BaseResponse> result, JoinPoint thisJoinPoint) {
    ((FindPwdActivity) self.findPwdVm.t.mWeakReference.get()).findPwdPhoneCallback();
  }

  @Override
  public void onNext(Result<BaseResponse> result) {
    try{
      // The subscriber is both this and target of the join point, and result is its only argument,
      // as the one-parameter onNext signature in ajc$preClinit expects.
      JoinPoint joinPoint = Factory.makeJP(onNextPoint, this, this, result);
      VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
      ProceedingJoinPoint proceedingJoinPoint = new FindPwdVm$3$AjcClosure1(new Object[] {this, result, joinPoint}).linkClosureAndJoinPoint(69648);
      aspect.vmCallback(proceedingJoinPoint);
    }catch(Throwable thrown){
      throw rethrow(thrown);
    }
  }

  static final void onError_aroundBody2(FindPwdVm$3 self, ApiException e, JoinPoint thisJoinPoint) {
    self.findPwdVm.t.showErrorAlert("", e.getMessage());
  }

  @Override
  protected void onError(ApiException e) {
    try{
      JoinPoint joinPoint = Factory.makeJP(onErrorPoint, this, this, e);
      VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
      ProceedingJoinPoint proceedingJoinPoint = new FindPwdVm$3$AjcClosure3(new Object[] {this, e, joinPoint}).linkClosureAndJoinPoint(69648);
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
    Factory factory = new Factory("FindPwdVm.java", FindPwdVm$3.class);
    onNextPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onNext", "com.brasavia.presentation.modules.login.vms.FindPwdVm$3", "retrofit2.adapter.rxjava.Result", "result", "", "void"), 156);
    onErrorPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onError", "com.brasavia.presentation.modules.login.vms.FindPwdVm$3", "com.brasavia.data.net.exception.ApiException", "e", "", "void"), 161);
  }

  static {
    ajc$preClinit();
  }
}
