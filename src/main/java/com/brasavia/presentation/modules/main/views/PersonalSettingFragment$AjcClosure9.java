/*
 * Captures an onLoadMore call on PersonalSettingFragment so that around advice can proceed into
 * the body it wraps.
 */
package com.brasavia.presentation.modules.main.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PersonalSettingFragment$AjcClosure9 extends AroundClosure {
  public PersonalSettingFragment$AjcClosure9(Object[] args) {
      super(args);
  }

  @Override
  public Object run(Object[] args) {
      Object[] state = this.state;
      // The casts need the fragment at index 0 and the JoinPoint at index 1, and null stands for
      // the void result.
      PersonalSettingFragment.onLoadMore_aroundBody8((PersonalSettingFragment) state[0], (JoinPoint) state[1]);
      return null;
  }
}
