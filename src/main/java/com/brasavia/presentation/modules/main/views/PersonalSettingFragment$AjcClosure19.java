/*
 * Lets AspectJ around advice finish an intercepted onClickFans call by running its stored body on
 * the captured fragment.
 */
package com.brasavia.presentation.modules.main.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PersonalSettingFragment$AjcClosure19 extends AroundClosure {
  public PersonalSettingFragment$AjcClosure19(Object[] args) {
      super(args);
  }

  @Override
  public Object run(Object[] args) {
      Object[] state = this.state;
      // The state layout is the fragment at index 0 and the JoinPoint at index 1, and null is
      // returned because the body is void.
      PersonalSettingFragment.onClickFans_aroundBody18((PersonalSettingFragment) state[0], (JoinPoint) state[1]);
      return null;
  }
}
