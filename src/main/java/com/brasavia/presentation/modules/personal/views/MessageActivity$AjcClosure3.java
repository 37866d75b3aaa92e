/*
 * Holds the body of MessageActivity.initView as an AroundClosure, so run takes the activity and
 * join point from the stored state array and calls initView_aroundBody2.
 */
package com.brasavia.presentation.modules.personal.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageActivity$AjcClosure3 extends AroundClosure
{
    public MessageActivity$AjcClosure3(Object[] args)
    {
        super(args);
    }

    public Object run(Object[] args)
    {
        Object[] state = this.state;
        MessageActivity.initView_aroundBody2((MessageActivity)state[0], (JoinPoint)state[1]);
        return null;
    }
}
