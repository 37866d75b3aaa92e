/*
 * Holds the body of MessageActivity.onConfigClick as an AroundClosure. The state array holds the
 * activity, view, boxed position and join point in that order, and run unboxes the position with
 * Conversions.intValue before calling onConfigClick_aroundBody8.
 */
package com.brasavia.presentation.modules.personal.views;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MessageActivity$AjcClosure9 extends AroundClosure
{
    public MessageActivity$AjcClosure9(Object[] args)
    {
        super(args);
    }

    public Object run(Object[] args)
    {
        Object[] state = this.state;
        MessageActivity.onConfigClick_aroundBody8((MessageActivity)state[0], (View)state[1], Conversions.intValue(state[2]), (JoinPoint)state[3]);
        return null;
    }
}
