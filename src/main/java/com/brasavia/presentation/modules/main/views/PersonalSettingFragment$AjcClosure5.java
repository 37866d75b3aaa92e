/*
 * Replays onActivityResult's body from a five-slot state array holding the fragment, two int
 * codes, the Intent and the JoinPoint.
 */
package com.brasavia.presentation.modules.main.views;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PersonalSettingFragment$AjcClosure5 extends AroundClosure {
  public PersonalSettingFragment$AjcClosure5(Object[] args) {
      super(args);
  }

  @Override
  public Object run(Object[] args) {
      Object[] state = this.state;
      // Slots 1 and 2 are unboxed by Conversions.intValue, and the Intent cast lets a null Intent
      // through, so a result that carries no data still reaches the body.
      PersonalSettingFragment.onActivityResult_aroundBody4((PersonalSettingFragment) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (Intent) state[3], (JoinPoint) state[4]);
      return null;
  }
}
