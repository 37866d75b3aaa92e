/*
 * Handles the reply to the SMS-code request. A result starts the countdown on the pressed button
 * and shows a sent notice. A failure is turned into a message by ExceptionEngine, and completion
 * changes nothing. It overrides the public onError(Throwable), so it receives the raw Throwable
 * and converts it itself. The button is kept per subscriber, while the three join-point static
 * parts are shared by all instances and set once when the class loads.
 */
package com.brasavia.presentation.modules.login.vms;

import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.data.net.exception.ExceptionEngine;
import com.brasavia.data.net.vo.response.MobileSendMessageResponse;
import com.brasavia.presentation.common.SubscriberOnView;
import com.brasavia.presentation.common.aop.VmCallbackAspect;
import com.brasavia.presentation.common.views.CountDownButton;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import retrofit2.adapter.rxjava.Result;

/**
 * Subscriber of FindPwdVm.getYzm (an SMS code to the phone): on success the pressed button counts
 * down. Each callback reaches its body only through VmCallbackAspect.vmCallback, which must
 * proceed for the body to run.
 */
class FindPwdVm$1 extends SubscriberOnView<Result<MobileSendMessageResponse>> {
  final FindPwdVm findPwdVm;
  /**
   * The countdown on this button starts only in the onNext body, so a failed request never starts
   * it.
   */
  final CountDownButton countDownButton;
  /**
   * Null until the static block sets it. That block must stay below these declarations, since
   * static initializers run in text order.
   */
  private static JoinPoint.StaticPart onCompletedPoint = null;

  private static JoinPoint.StaticPart onErrorPoint = null;

  private static JoinPoint.StaticPart onNextPoint = null;

  FindPwdVm$1(FindPwdVm findPwdVm, WeakReferenceHelper weakReferenceHelper, CountDownButton countDownButton) {
    super(weakReferenceHelper);
    this.findPwdVm = findPwdVm;
    this.countDownButton = countDownButton;
  }

  /**
   * Empty body: completion still passes through the aspect but does nothing.
   */
  static final void onCompleted_aroundBody0(FindPwdVm$1 self, JoinPoint thisJoinPoint) {
  }

  @Override
  public void onCompleted() {
    try{
      JoinPoint joinPoint = Factory.makeJP(onCompletedPoint, this, this);
      VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
      ProceedingJoinPoint proceedingJoinPoint = new FindPwdVm$1$AjcClosure1(new Object[] {this, joinPoint}).linkClosureAndJoinPoint(69648);
      aspect.vmCallback(proceedingJoinPoint);
    }catch(Throwable thrown){
      throw rethrow(thrown);
    }
  }

  static final void onError_aroundBody2(FindPwdVm$1 self, Throwable e, JoinPoint thisJoinPoint) {
    // handleException turns the raw Throwable into an object whose message goes to showErrorAlert
    // with an empty first argument.
    self.findPwdVm.t.showErrorAlert("", ExceptionEngine.handleException(e).getMessage());
  }

  @Override
  public void onError(Throwable e) {
    try{
      JoinPoint joinPoint = Factory.makeJP(onErrorPoint, this, this, e);
      VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
      ProceedingJoinPoint proceedingJoinPoint = new FindPwdVm$1$AjcClosure3(new Object[] {this, e, joinPoint}).linkClosureAndJoinPoint(69648);
      aspect.vmCallback(proceedingJoinPoint);
    }catch(Throwable thrown){
      throw rethrow(thrown);
    }
  }

  /**
   * The body never reads result, so any Result that reaches onNext starts the countdown and then
   * shows the notice, in that order.
   */
  static final void onNext_aroundBody4(FindPwdVm$1 self, Result<MobileSendMessageResponse> result, JoinPoint thisJoinPoint) {
    self.countDownButton.startCountdown();
    self.findPwdVm.t.showDefaultAlert("", "验证码已发送到手机");
  }

  @Override
  public void onNext(Result<MobileSendMessageResponse> result) {
    try{
      JoinPoint joinPoint = Factory.makeJP(onNextPoint, this, this, result);
      VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
      ProceedingJoinPoint proceedingJoinPoint = new FindPwdVm$1$AjcClosure5(new Object[] {this, result, joinPoint}).linkClosureAndJoinPoint(69648);
      aspect.vmCallback(proceedingJoinPoint);
    }catch(Throwable thrown){
      throw rethrow(thrown);
    }
  }

  // rethrows any throwable unchecked
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Builds the three static parts once per class load. Each signature names its callback's
   * parameter type and name, so renaming or retyping a callback must be mirrored here.
   */
  private static void ajc$preClinit() {
    Factory factory = new Factory("FindPwdVm.java", FindPwdVm$1.class);
    onCompletedPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCompleted", "com.brasavia.presentation.modules.login.vms.FindPwdVm$1", "", "", "", "void"), 71);
    onErrorPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onError", "com.brasavia.presentation.modules.login.vms.FindPwdVm$1", "java.lang.Throwable", "e", "", "void"), 75);
    onNextPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onNext", "com.brasavia.presentation.modules.login.vms.FindPwdVm$1", "retrofit2.adapter.rxjava.Result", "result", "", "void"), 80);
  }

  static {
    ajc$preClinit();
  }
}
