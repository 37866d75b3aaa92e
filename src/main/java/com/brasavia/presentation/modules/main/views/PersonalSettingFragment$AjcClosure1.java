/*
 * Holds an intercepted initView call on PersonalSettingFragment so that AspectJ around advice can
 * proceed into its body.
 */
package com.brasavia.presentation.modules.main.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PersonalSettingFragment$AjcClosure1 extends AroundClosure {
  public PersonalSettingFragment$AjcClosure1(Object[] args) {
      super(args);
  }

  @Override
  public Object run(Object[] args) {
      Object[] state = this.state;
      // Slot 0 must hold the fragment and slot 1 its JoinPoint, or these casts fail.
      PersonalSettingFragment.initView_aroundBody0((PersonalSettingFragment) state[0], (JoinPoint) state[1]);
      return null;
  }
}
