/*
 * Carries the fragment and its join point in the state array and, when the lifecycle aspect runs
 * it, calls ResultLiveroomFragment.initViewAroundBody with them, returning null because that body
 * is void.
 */
package com.brasavia.presentation.modules.search.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResultLiveroomFragmentInitViewClosure extends AroundClosure {
  public ResultLiveroomFragmentInitViewClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    ResultLiveroomFragment fragment = (ResultLiveroomFragment) state[0];
    JoinPoint joinPoint = (JoinPoint) state[1];
    ResultLiveroomFragment.initViewAroundBody(fragment, joinPoint);

    return null;
  }
}
