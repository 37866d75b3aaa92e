/*
 * Around closure for CollectionVm$2.onNext: run ignores its args and unpacks the state array built
 * by onNext, in the order subscriber, page list, join point, then calls the stored load-more body.
 */
package com.brasavia.presentation.modules.personal.vms;

import com.brasavia.data.net.vo.response.MyCollectsListResponse;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CollectionVm$2$AjcClosure3 extends AroundClosure {
  public CollectionVm$2$AjcClosure3(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // state is the array given to the constructor, so its order must match the array built in
    // onNext.
    Object[] state = (Object[]) this.state;
    CollectionVm$2.onNext_aroundBody2((CollectionVm$2) state[0], (List<MyCollectsListResponse.DataBean.CollectsDataBean>) state[1], (JoinPoint) state[2]);
    return null;
  }
}
