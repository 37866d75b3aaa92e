/*
 * Lets AspectJ around advice proceed into onClickLayoutPersonal's body for the fragment stored in
 * this closure.
 */
package com.brasavia.presentation.modules.main.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PersonalSettingFragment$AjcClosure13 extends AroundClosure {
  public PersonalSettingFragment$AjcClosure13(Object[] args) {
      super(args);
  }

  @Override
  public Object run(Object[] args) {
      Object[] state = this.state;
      // The state array is ordered as the fragment first and then the JoinPoint; any other order
      // breaks the casts.
      PersonalSettingFragment.onClickLayoutPersonal_aroundBody12((PersonalSettingFragment) state[0], (JoinPoint) state[1]);
      return null;
  }
}
