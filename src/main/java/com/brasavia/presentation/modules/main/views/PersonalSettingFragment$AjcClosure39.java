/*
 * Lets AspectJ around advice proceed into onResume's body for the PersonalSettingFragment held in
 * this closure.
 */
package com.brasavia.presentation.modules.main.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PersonalSettingFragment$AjcClosure39 extends AroundClosure {
  public PersonalSettingFragment$AjcClosure39(Object[] args) {
      super(args);
  }

  @Override
  public Object run(Object[] args) {
      Object[] state = this.state;
      // Slot 0 is the fragment and slot 1 the JoinPoint, and null is the result because onResume's
      // body is void.
      PersonalSettingFragment.onResume_aroundBody38((PersonalSettingFragment) state[0], (JoinPoint) state[1]);
      return null;
  }
}
