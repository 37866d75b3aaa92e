/*
 * Wraps the arguments of one intercepted call; run replays SetIpFragmentDialog.initVmsBody with
 * them.
 */
package com.brasavia.presentation.common.dialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 描述：AOP自动注入基类VM初始化
 **/
public class SetIpFragmentDialog$InitVmsClosure extends AroundClosure
{
    public SetIpFragmentDialog$InitVmsClosure(Object[] args)
    {
        super(args);
    }

    public Object run(Object[] state)
    {
        // Reads this.state, the array given to the constructor, with the dialog at index 0 and the
        // join point at 1; the run parameter is not used.
        SetIpFragmentDialog.initVmsBody((SetIpFragmentDialog) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
