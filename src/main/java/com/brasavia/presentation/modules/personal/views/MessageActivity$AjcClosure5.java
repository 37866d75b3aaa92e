/*
 * Holds the body of MessageActivity.onRefresh as an AroundClosure, so run takes the activity and
 * join point from the stored state array and calls onRefresh_aroundBody4.
 */
package com.brasavia.presentation.modules.personal.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageActivity$AjcClosure5 extends AroundClosure
{
    public MessageActivity$AjcClosure5(Object[] args)
    {
        super(args);
    }

    public Object run(Object[] args)
    {
        Object[] state = this.state;
        MessageActivity.onRefresh_aroundBody4((MessageActivity)state[0], (JoinPoint)state[1]);
        return null;
    }
}
