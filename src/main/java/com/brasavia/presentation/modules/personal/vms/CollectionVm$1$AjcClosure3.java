/*
 * Around closure for CollectionVm$1.onNext: run ignores its args and unpacks the state array built
 * by onNext, in the order subscriber, page list, join point, then calls the stored success body.
 */
package com.brasavia.presentation.modules.personal.vms;

import com.brasavia.data.net.vo.response.MyCollectsListResponse;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CollectionVm$1$AjcClosure3 extends AroundClosure {
  public CollectionVm$1$AjcClosure3(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // state is the array given to the constructor, so its order must match the array built in
    // onNext.
    Object[] state = (Object[]) this.state;
    CollectionVm$1.onNext_aroundBody2((CollectionVm$1) state[0], (List<MyCollectsListResponse.DataBean.CollectsDataBean>) state[1], (JoinPoint) state[2]);
    return null;
  }
}
