/*
 * Holds the body of MessageActivity.initVms as an AroundClosure, so run takes the activity and
 * join point from the stored state array and calls initVms_aroundBody0.
 */
package com.brasavia.presentation.modules.personal.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageActivity$AjcClosure1 extends AroundClosure
{
    public MessageActivity$AjcClosure1(Object[] args)
    {
        super(args);
    }

    public Object run(Object[] args)
    {
        Object[] state = this.state;
        MessageActivity.initVms_aroundBody0((MessageActivity)state[0], (JoinPoint)state[1]);
        return null;
    }
}
