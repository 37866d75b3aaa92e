/*
 * Holds an intercepted onClickOrder call so that AspectJ around advice can run its body on the
 * stored fragment.
 */
package com.brasavia.presentation.modules.main.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PersonalSettingFragment$AjcClosure29 extends AroundClosure {
  public PersonalSettingFragment$AjcClosure29(Object[] args) {
      super(args);
  }

  @Override
  public Object run(Object[] args) {
      Object[] state = this.state;
      // The state is read as the fragment first and then the JoinPoint, and null is returned
      // because the body is void.
      PersonalSettingFragment.onClickOrder_aroundBody28((PersonalSettingFragment) state[0], (JoinPoint) state[1]);
      return null;
  }
}
