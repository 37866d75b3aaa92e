/*
 * Closure that returns MainVm.onClickLoadData_aroundBody0's listener to around advice, taking the
 * view model and join point from its state array.
 */
package com.brasavia.presentation.modules.main.vms;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MainVm$AjcClosure1 extends AroundClosure {
    public MainVm$AjcClosure1(Object[] args) { super(args); }
    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        // Unlike the void closures, the body's result is returned, so the advice can hand the
        // listener back.
        return MainVm.onClickLoadData_aroundBody0((MainVm) state[0], (JoinPoint) state[1]);
    }
}
