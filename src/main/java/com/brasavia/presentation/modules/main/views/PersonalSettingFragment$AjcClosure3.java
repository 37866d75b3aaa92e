/*
 * Captures an initVms call on PersonalSettingFragment so that around advice can proceed into its
 * body.
 */
package com.brasavia.presentation.modules.main.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PersonalSettingFragment$AjcClosure3 extends AroundClosure {
  public PersonalSettingFragment$AjcClosure3(Object[] args) {
      super(args);
  }

  @Override
  public Object run(Object[] args) {
      Object[] state = this.state;
      // Slot 0 must be the fragment and slot 1 its JoinPoint, or these casts fail.
      PersonalSettingFragment.initVms_aroundBody2((PersonalSettingFragment) state[0], (JoinPoint) state[1]);
      return null;
  }
}
