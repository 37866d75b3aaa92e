/*
 * AspectJ around closure whose run passes its saved state to the static
 * ResultLiveroomVm$3.onNext_aroundBody0 and returns null.
 */
package com.brasavia.presentation.modules.search.vms;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("unchecked")
public class ResultLiveroomVm$3$AjcClosure1 extends AroundClosure {
	public ResultLiveroomVm$3$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		{
			// State slots are fixed: subscriber instance, the emitted live-room list, then the
			// join point.
			ResultLiveroomVm$3.onNext_aroundBody0((ResultLiveroomVm$3) state[0], (java.util.List) state[1], (JoinPoint) state[2]);
			return null;
		}
	}
}
