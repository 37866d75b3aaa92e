/*
 * Holds an onClickBalance call in AroundClosure state so that the advice can proceed into the body
 * it wraps.
 */
package com.brasavia.presentation.modules.main.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PersonalSettingFragment$AjcClosure33 extends AroundClosure {
  public PersonalSettingFragment$AjcClosure33(Object[] args) {
      super(args);
  }

  @Override
  public Object run(Object[] args) {
      Object[] state = this.state;
      // Casting slot 0 to the fragment and slot 1 to the JoinPoint means the closure must be built
      // in that order.
      PersonalSettingFragment.onClickBalance_aroundBody32((PersonalSettingFragment) state[0], (JoinPoint) state[1]);
      return null;
  }
}
