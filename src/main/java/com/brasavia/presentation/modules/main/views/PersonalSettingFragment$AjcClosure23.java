/*
 * Runs the body behind onClickMyCourse when the around advice proceeds, taking the fragment from
 * the closure's state.
 */
package com.brasavia.presentation.modules.main.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PersonalSettingFragment$AjcClosure23 extends AroundClosure {
  public PersonalSettingFragment$AjcClosure23(Object[] args) {
      super(args);
  }

  @Override
  public Object run(Object[] args) {
      Object[] state = this.state;
      // The two casts depend on the fragment being at index 0 and the JoinPoint at index 1.
      PersonalSettingFragment.onClickMyCourse_aroundBody22((PersonalSettingFragment) state[0], (JoinPoint) state[1]);
      return null;
  }
}
