/*
 * Runs the stored body of onConfigClick from the closure state: the fragment, the clicked View, an
 * int and the JoinPoint.
 */
package com.brasavia.presentation.modules.main.views;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PersonalSettingFragment$AjcClosure11 extends AroundClosure {
  public PersonalSettingFragment$AjcClosure11(Object[] args) {
      super(args);
  }

  @Override
  public Object run(Object[] args) {
      Object[] state = this.state;
      // Conversions.intValue unboxes the number kept in slot 2, and null is returned because the
      // body is void.
      PersonalSettingFragment.onConfigClick_aroundBody10((PersonalSettingFragment) state[0], (View) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
      return null;
  }
}
