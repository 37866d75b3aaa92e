/*
 * Holds the body of MessageActivity.onLoadMore as an AroundClosure, so run takes the activity and
 * join point from the stored state array and calls onLoadMore_aroundBody6.
 */
package com.brasavia.presentation.modules.personal.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageActivity$AjcClosure7 extends AroundClosure
{
    public MessageActivity$AjcClosure7(Object[] args)
    {
        super(args);
    }

    public Object run(Object[] args)
    {
        Object[] state = this.state;
        MessageActivity.onLoadMore_aroundBody6((MessageActivity)state[0], (JoinPoint)state[1]);
        return null;
    }
}
