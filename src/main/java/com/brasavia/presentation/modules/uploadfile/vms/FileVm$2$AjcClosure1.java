/*
 * Around-closure whose run unpacks its state as the FileVm$2 subscriber, the next page's list and
 * the JoinPoint, in that order, and calls the static onNext body, returning null.
 */
package com.brasavia.presentation.modules.uploadfile.vms;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

//加载更多成功
public class FileVm$2$AjcClosure1 extends AroundClosure {
    public FileVm$2$AjcClosure1(Object[] args) {
        super(args);
        
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        FileVm$2.onNext_aroundBody0((FileVm$2)state[0],(List) state[1], (JoinPoint) state[2]);
        return null;
    }
}
