/*
 * Closure that runs HomeVm$1.onError_aroundBody2 for around advice, with the subscriber,
 * ApiException and join point stored in its state array.
 */
package com.brasavia.presentation.modules.main.vms;

import com.brasavia.data.net.exception.ApiException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeVm$1$AjcClosure3 extends AroundClosure {
    public HomeVm$1$AjcClosure3(Object[] args) { super(args); }
    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        // This works only if the state holds [subscriber, ApiException, join point] in that order;
        // null is returned once the body finishes.
        HomeVm$1.onError_aroundBody2((HomeVm$1) state[0], (ApiException) state[1], (JoinPoint) state[2]);
        return null;
    }
}
