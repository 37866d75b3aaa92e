/*
 * Holds the fragment, the new name and the join point, in that slot order, so proceeding the
 * closure calls onEnsureClickBody with them and returns null.
 */
package com.brasavia.presentation.modules.main.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MicroLocalFragment$AjcClosure11 extends AroundClosure {
    public MicroLocalFragment$AjcClosure11(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        MicroLocalFragment.onEnsureClickBody(((MicroLocalFragment) state[0]), ((String) state[1]), ((JoinPoint) state[2]));
        return null;
    }
}
