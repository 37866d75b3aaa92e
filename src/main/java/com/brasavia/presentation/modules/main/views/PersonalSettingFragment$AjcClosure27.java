/*
 * Lets around advice proceed into onClickMyLive's body, taking the fragment and JoinPoint from the
 * closure state.
 */
package com.brasavia.presentation.modules.main.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PersonalSettingFragment$AjcClosure27 extends AroundClosure {
  public PersonalSettingFragment$AjcClosure27(Object[] args) {
      super(args);
  }

  @Override
  public Object run(Object[] args) {
      Object[] state = this.state;
      // A wrong type in slot 0 or slot 1 throws ClassCastException here before the body ever runs.
      PersonalSettingFragment.onClickMyLive_aroundBody26((PersonalSettingFragment) state[0], (JoinPoint) state[1]);
      return null;
  }
}
