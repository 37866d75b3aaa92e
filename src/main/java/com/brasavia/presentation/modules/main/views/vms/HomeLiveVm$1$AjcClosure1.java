/*
 * Around closure for the onNext callback of HomeLiveVm$1: run unpacks the subscriber, the
 * live-room list and the join point from the state array and calls onNext_aroundBody0.
 */
package com.brasavia.presentation.modules.main.views.vms;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeLiveVm$1$AjcClosure1 extends AroundClosure {
	public HomeLiveVm$1$AjcClosure1(Object[] state) {
		super( state );
	}

	public Object run(Object[] dflt) {
		Object[] state = (Object[]) this.state;
		HomeLiveVm$1.onNext_aroundBody0((HomeLiveVm$1) state[0], (List) state[1], (JoinPoint) state[2]);
		return null;
	}
}
