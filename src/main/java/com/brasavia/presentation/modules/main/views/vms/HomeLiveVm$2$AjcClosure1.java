/*
 * Around closure for the onNext callback of the load-more subscriber HomeLiveVm$2: run unpacks the
 * subscriber, the list and the join point and calls onNext_aroundBody0.
 */
package com.brasavia.presentation.modules.main.views.vms;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeLiveVm$2$AjcClosure1 extends AroundClosure {
	public HomeLiveVm$2$AjcClosure1(Object[] state) {
		super( state );
	}

	public Object run(Object[] dflt) {
		Object[] state = (Object[]) this.state;
		HomeLiveVm$2.onNext_aroundBody0((HomeLiveVm$2) state[0], (List) state[1], (JoinPoint) state[2]);
		return null;
	}
}
