/*
 * Around-closure whose run unpacks its captured state as the FileVm$1 subscriber, the result list
 * and the JoinPoint, in that order, and calls the static onNext body, returning null.
 */
package com.brasavia.presentation.modules.uploadfile.vms;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

//最新资源加载成功
public class FileVm$1$AjcClosure1 extends AroundClosure {
    public FileVm$1$AjcClosure1(Object[] args) {
        super(args);
        
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        FileVm$1.onNext_aroundBody0((FileVm$1)state[0],(List) state[1], (JoinPoint) state[2]);
        return null;
    }
}
