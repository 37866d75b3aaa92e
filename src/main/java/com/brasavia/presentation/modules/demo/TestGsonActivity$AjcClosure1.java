/*
 * Holds the arguments of one onCreate call so the lifecycle aspect can run the real
 * TestGsonActivity onCreate body when it proceeds; the state order is activity, bundle, join
 * point.
 */
package com.brasavia.presentation.modules.demo;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TestGsonActivity$AjcClosure1 extends AroundClosure {
    public TestGsonActivity$AjcClosure1(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        TestGsonActivity.onCreate_aroundBody0((TestGsonActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
        return null;
    }
}
