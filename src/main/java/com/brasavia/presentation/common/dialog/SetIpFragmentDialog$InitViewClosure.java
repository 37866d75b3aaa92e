/*
 * Wraps the arguments of one intercepted call; run replays SetIpFragmentDialog.initViewBody with
 * them.
 */
package com.brasavia.presentation.common.dialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 描述：AOP自动注入基类UI初始化
 **/
public class SetIpFragmentDialog$InitViewClosure extends AroundClosure
{
    public SetIpFragmentDialog$InitViewClosure(Object[] args)
    {
        super(args);
    }

    public Object run(Object[] state)
    {
        // Reads this.state, the array given to the constructor, with the dialog at index 0 and the
        // join point at 1; the run parameter is not used.
        SetIpFragmentDialog.initViewBody((SetIpFragmentDialog) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
