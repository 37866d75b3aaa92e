/*
 * Runs onClickSetting's stored body when AspectJ around advice proceeds, using the fragment
 * captured in the state.
 */
package com.brasavia.presentation.modules.main.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PersonalSettingFragment$AjcClosure35 extends AroundClosure {
  public PersonalSettingFragment$AjcClosure35(Object[] args) {
      super(args);
  }

  @Override
  public Object run(Object[] args) {
      Object[] state = this.state;
      // Index 0 holds the fragment and index 1 the JoinPoint, and null is returned because the
      // body returns nothing.
      PersonalSettingFragment.onClickSetting_aroundBody34((PersonalSettingFragment) state[0], (JoinPoint) state[1]);
      return null;
  }
}
