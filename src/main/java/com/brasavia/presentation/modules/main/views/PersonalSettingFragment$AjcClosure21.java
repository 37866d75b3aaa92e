/*
 * Holds an onClickCollection call in AroundClosure state so that the advice wrapped around it can
 * proceed into its body.
 */
package com.brasavia.presentation.modules.main.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PersonalSettingFragment$AjcClosure21 extends AroundClosure {
  public PersonalSettingFragment$AjcClosure21(Object[] args) {
      super(args);
  }

  @Override
  public Object run(Object[] args) {
      Object[] state = this.state;
      // The fragment and JoinPoint come from slots 0 and 1, so whoever builds the closure must
      // keep that order.
      PersonalSettingFragment.onClickCollection_aroundBody20((PersonalSettingFragment) state[0], (JoinPoint) state[1]);
      return null;
  }
}
