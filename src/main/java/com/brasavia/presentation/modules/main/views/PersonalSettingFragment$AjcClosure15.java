/*
 * Keeps an intercepted onClickMessage call so that around advice can later run the real body on
 * the stored fragment.
 */
package com.brasavia.presentation.modules.main.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PersonalSettingFragment$AjcClosure15 extends AroundClosure {
  public PersonalSettingFragment$AjcClosure15(Object[] args) {
      super(args);
  }

  @Override
  public Object run(Object[] args) {
      Object[] state = this.state;
      // The body runs with the JoinPoint from slot 1, and null comes back as the around result of
      // a void method.
      PersonalSettingFragment.onClickMessage_aroundBody14((PersonalSettingFragment) state[0], (JoinPoint) state[1]);
      return null;
  }
}
