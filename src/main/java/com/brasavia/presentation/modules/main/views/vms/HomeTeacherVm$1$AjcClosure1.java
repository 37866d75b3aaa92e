/*
 * AroundClosure whose run resumes the onNext body of HomeTeacherVm$1 when around advice proceeds.
 */
package com.brasavia.presentation.modules.main.views.vms;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeTeacherVm$1$AjcClosure1 extends AroundClosure {
	public HomeTeacherVm$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		// The state array passed to the constructor holds the subscriber, the received list and
		// the join point, in that order, and the call returns null.
		HomeTeacherVm$1.onNext_aroundBody0((HomeTeacherVm$1) state[0], (List) state[1], (JoinPoint) state[2]);
		return null;
	}
}
