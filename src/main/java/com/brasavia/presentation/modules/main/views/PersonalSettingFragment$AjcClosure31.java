/*
 * Lets AspectJ around advice complete an onClickHistory call by running the stored body for the
 * captured fragment.
 */
package com.brasavia.presentation.modules.main.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PersonalSettingFragment$AjcClosure31 extends AroundClosure {
  public PersonalSettingFragment$AjcClosure31(Object[] args) {
      super(args);
  }

  @Override
  public Object run(Object[] args) {
      Object[] state = this.state;
      // The fragment and JoinPoint are read from slots 0 and 1, and null is the around result for
      // a void method.
      PersonalSettingFragment.onClickHistory_aroundBody30((PersonalSettingFragment) state[0], (JoinPoint) state[1]);
      return null;
  }
}
