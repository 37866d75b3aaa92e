/*
 * AspectJ around closure for onStart: its state array holds the fragment and join point, and run()
 * forwards both to FileFragment.onStartBody, returning null.
 */
package com.brasavia.presentation.modules.uploadfile.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FileFragment$OnStartClosure extends AroundClosure {
    public FileFragment$OnStartClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        FileFragment.onStartBody((FileFragment) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
