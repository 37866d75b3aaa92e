/*
 * Lets the lifecycle aspect proceed into BaseActivity's real onPause body; the state array holds
 * the activity at index 0 and the join point at index 1, the order onPause packs them.
 */
package com.brasavia.presentation.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseActivity$AjcClosure5 extends AroundClosure {
  public BaseActivity$AjcClosure5(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;
    BaseActivity activity = (BaseActivity) state[0];
    JoinPoint thisJoinPoint = (JoinPoint) state[1];
    BaseActivity.onPause_aroundBody4(activity, thisJoinPoint);
    return null;
  }
}
