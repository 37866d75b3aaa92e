/*
 * Holds the activity, the saved-state bundle and the join point in its state array, in the order
 * onCreate packs them, so the lifecycle aspect can proceed into BaseActivity's real onCreate body.
 */
package com.brasavia.presentation.base;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseActivity$AjcClosure1 extends AroundClosure {
  public BaseActivity$AjcClosure1(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;
    BaseActivity activity = (BaseActivity) state[0];
    Bundle savedInstanceState = (Bundle) state[1];
    JoinPoint thisJoinPoint = (JoinPoint) state[2];
    BaseActivity.onCreate_aroundBody0(activity, savedInstanceState, thisJoinPoint);
    return null;
  }
}
