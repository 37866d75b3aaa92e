/*
 * Captures an onClickMyMicro call so that AspectJ around advice can run the original body on the
 * stored fragment.
 */
package com.brasavia.presentation.modules.main.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PersonalSettingFragment$AjcClosure25 extends AroundClosure {
  public PersonalSettingFragment$AjcClosure25(Object[] args) {
      super(args);
  }

  @Override
  public Object run(Object[] args) {
      Object[] state = this.state;
      // The body gets the fragment from slot 0 and the JoinPoint from slot 1, and null stands for
      // its void result.
      PersonalSettingFragment.onClickMyMicro_aroundBody24((PersonalSettingFragment) state[0], (JoinPoint) state[1]);
      return null;
  }
}
