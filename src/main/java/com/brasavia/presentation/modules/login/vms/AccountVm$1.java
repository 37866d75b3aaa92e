/*
 * Sends the logged-in user to AccountVm.loginSuccess and an ApiException message to
 * showErrorAlert. Neither override does the work itself. Each builds a join point from a static
 * part, packs self, its argument and that join point into a closure, and hands the closure to
 * VmCallbackAspect. The work lives in the static _aroundBody methods, which take the subscriber as
 * self.
 */
package com.brasavia.presentation.modules.login.vms;

import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.data.net.exception.ApiException;
import com.brasavia.data.utils.UserBean;
import com.brasavia.presentation.common.SubscriberOnView;
import com.brasavia.presentation.common.aop.VmCallbackAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Subscriber of AccountVm.onSubmit: the user the save-quick-info call logged in. Each callback
 * reaches its body only through VmCallbackAspect.vmCallback, which must proceed for the body to
 * run.
 */
class AccountVm$1 extends SubscriberOnView<UserBean> {
  final AccountVm accountVm;
  /**
   * Null until the static block runs ajc$preClinit. Keep that block after these fields, because
   * static initializers run in text order and a later "= null" would reset the parts it built.
   */
  private static JoinPoint.StaticPart onNextPoint = null;

  private static JoinPoint.StaticPart onErrorPoint = null;

  AccountVm$1(AccountVm accountVm, WeakReferenceHelper weakReferenceHelper) {
    super(weakReferenceHelper);
    this.accountVm = accountVm;
  }

  static final void onNext_aroundBody0(AccountVm$1 self, UserBean userBean, JoinPoint thisJoinPoint) {
    self.accountVm.loginSuccess(userBean);
  }

  @Override
  public void onNext(UserBean userBean) {
    try{
      // The subscriber is both this and target. userBean is the single argument, matching the
      // one-parameter signature built for onNextPoint.
      JoinPoint joinPoint = Factory.makeJP(onNextPoint, this, this, userBean);
      VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
      ProceedingJoinPoint proceedingJoinPoint = new AccountVm$1$AjcClosure1(new Object[] {this, userBean, joinPoint}).linkClosureAndJoinPoint(69648);
      aspect.vmCallback(proceedingJoinPoint);
    }catch(Throwable thrown){
      // rethrow always throws, so this throw is never reached. It only ends the path for the
      // compiler, and a checked Throwable from the aspect leaves unwrapped.
      throw rethrow(thrown);
    }
  }

  static final void onError_aroundBody2(AccountVm$1 self, ApiException e, JoinPoint thisJoinPoint) {
    self.accountVm.t.showErrorAlert("", e.getMessage());
  }

  @Override
  protected void onError(ApiException e) {
    try{
      JoinPoint joinPoint = Factory.makeJP(onErrorPoint, this, this, e);
      VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
      ProceedingJoinPoint proceedingJoinPoint = new AccountVm$1$AjcClosure3(new Object[] {this, e, joinPoint}).linkClosureAndJoinPoint(69648);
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
    Factory factory = new Factory("AccountVm.java", AccountVm$1.class);
    onNextPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onNext", "com.brasavia.presentation.modules.login.vms.AccountVm$1", "com.brasavia.data.utils.UserBean", "userBean", "", "void"), 48);
    onErrorPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onError", "com.brasavia.presentation.modules.login.vms.AccountVm$1", "com.brasavia.data.net.exception.ApiException", "e", "", "void"), 53);
  }

  static {
    ajc$preClinit();
  }
}
