/*
 * Closure that BaseFragment.onCreateView passes to ActivityLifecycleAspect. Its run unpacks five
 * state slots by position and calls onCreateView_aroundBody2.
 */
package com.brasavia.presentation.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseFragment$AjcClosure3 extends AroundClosure {
    public BaseFragment$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The inflated root View goes back to the advice as run's result.
        return BaseFragment.onCreateView_aroundBody2((BaseFragment)state[0], (LayoutInflater)state[1], (ViewGroup)state[2], (Bundle)state[3], (JoinPoint)state[4]);
    }
}
