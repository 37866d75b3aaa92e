/*
 * AspectJ around closure whose run passes its saved state to the static
 * ResultLiveroomVm$4.onError_aroundBody2 and returns null.
 */
package com.brasavia.presentation.modules.search.vms;

import com.brasavia.data.net.exception.ApiException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("unchecked")
public class ResultLiveroomVm$4$AjcClosure3 extends AroundClosure {
	public ResultLiveroomVm$4$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		{
			// State slots are fixed: subscriber instance, the ApiException, then the join point;
			// any other order fails the casts.
			ResultLiveroomVm$4.onError_aroundBody2((ResultLiveroomVm$4) state[0], (com.brasavia.data.net.exception.ApiException) state[1], (JoinPoint) state[2]);
			return null;
		}
	}
}
