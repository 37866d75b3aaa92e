/*
 * Captures an onClickFollow call on PersonalSettingFragment so that around advice can proceed into
 * the body that was wrapped.
 */
package com.brasavia.presentation.modules.main.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PersonalSettingFragment$AjcClosure17 extends AroundClosure {
  public PersonalSettingFragment$AjcClosure17(Object[] args) {
      super(args);
  }

  @Override
  public Object run(Object[] args) {
      Object[] state = this.state;
      // Slot 0 is cast to the fragment and slot 1 to the JoinPoint; the array passed to run plays
      // no part.
      PersonalSettingFragment.onClickFollow_aroundBody16((PersonalSettingFragment) state[0], (JoinPoint) state[1]);
      return null;
  }
}
