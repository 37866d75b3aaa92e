/*
 * Around-closure whose run reads its state as the FileVm$1 subscriber, the ApiException and the
 * JoinPoint, in that order, and hands them to the static onError body, returning null.
 */
package com.brasavia.presentation.modules.uploadfile.vms;

import com.brasavia.data.net.exception.ApiException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

//加载最新资源失败
public class FileVm$1$AjcClosure3 extends AroundClosure {
    public FileVm$1$AjcClosure3(Object[] args) {
        super(args);
        
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        FileVm$1.onError_aroundBody2((FileVm$1)state[0],(ApiException) state[1], (JoinPoint) state[2]);
        return null;
    }
}
