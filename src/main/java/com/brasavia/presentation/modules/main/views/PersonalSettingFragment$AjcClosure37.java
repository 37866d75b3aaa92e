/*
 * Captures an onClickEdit call so that around advice can proceed into the body on the stored
 * fragment.
 */
package com.brasavia.presentation.modules.main.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PersonalSettingFragment$AjcClosure37 extends AroundClosure {
  public PersonalSettingFragment$AjcClosure37(Object[] args) {
      super(args);
  }

  @Override
  public Object run(Object[] args) {
      Object[] state = this.state;
      // The state order is the fragment and then the JoinPoint, and a wrong type in either slot
      // throws ClassCastException.
      PersonalSettingFragment.onClickEdit_aroundBody36((PersonalSettingFragment) state[0], (JoinPoint) state[1]);
      return null;
  }
}
