/*
 * Holds an intercepted onRefresh call so that AspectJ around advice can run its body on the stored
 * fragment.
 */
package com.brasavia.presentation.modules.main.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PersonalSettingFragment$AjcClosure7 extends AroundClosure {
  public PersonalSettingFragment$AjcClosure7(Object[] args) {
      super(args);
  }

  @Override
  public Object run(Object[] args) {
      Object[] state = this.state;
      // The fragment comes from slot 0 and the JoinPoint from slot 1, and null is returned for the
      // void body.
      PersonalSettingFragment.onRefresh_aroundBody6((PersonalSettingFragment) state[0], (JoinPoint) state[1]);
      return null;
  }
}
