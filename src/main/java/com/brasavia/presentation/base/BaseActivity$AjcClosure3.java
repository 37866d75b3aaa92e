/*
 * Lets the lifecycle aspect proceed into BaseActivity's real initView body; the state array holds
 * the activity at index 0 and the join point at index 1, the order initView packs them.
 */
package com.brasavia.presentation.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseActivity$AjcClosure3 extends AroundClosure {
  public BaseActivity$AjcClosure3(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;
    BaseActivity activity = (BaseActivity) state[0];
    JoinPoint thisJoinPoint = (JoinPoint) state[1];
    BaseActivity.initView_aroundBody2(activity, thisJoinPoint);
    return null;
  }
}
