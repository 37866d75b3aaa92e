/*
 * AspectJ around closure for initVms: its state array holds the fragment and join point, and run()
 * forwards both to FileFragment.initVmsBody, returning null.
 */
package com.brasavia.presentation.modules.uploadfile.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FileFragment$InitVmsClosure extends AroundClosure {
    public FileFragment$InitVmsClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        FileFragment.initVmsBody((FileFragment) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
