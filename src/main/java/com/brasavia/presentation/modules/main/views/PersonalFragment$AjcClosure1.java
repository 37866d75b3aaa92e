/*
 * AspectJ around-closure that carries onCreateView through the aspect advice. run ignores its own
 * argument array, casts the captured state slots back in order (fragment, inflater, container,
 * bundle, join point) and returns onCreateViewImpl's view.
 */
package com.brasavia.presentation.modules.main.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PersonalFragment$AjcClosure1 extends AroundClosure {
    public PersonalFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] os) {
        Object[] state = this.state;
        return ((PersonalFragment) state[0]).onCreateViewImpl((LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3], (JoinPoint) state[4]);
    }
}
