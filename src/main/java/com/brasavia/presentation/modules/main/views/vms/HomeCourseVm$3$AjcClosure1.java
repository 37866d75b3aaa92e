/*
 * Around closure for the onNext callback of the load-more subscriber HomeCourseVm$3: run unpacks
 * the subscriber, the course list and the join point and calls onNext_aroundBody0.
 */
package com.brasavia.presentation.modules.main.views.vms;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeCourseVm$3$AjcClosure1 extends AroundClosure {
	public HomeCourseVm$3$AjcClosure1(Object[] state) {
		super( state );
	}

	public Object run(Object[] dflt) {
		Object[] state = (Object[]) this.state;
		HomeCourseVm$3.onNext_aroundBody0((HomeCourseVm$3) state[0], (List) state[1], (JoinPoint) state[2]);
		return null;
	}
}
