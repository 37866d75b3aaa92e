package com.brasavia.presentation.base;

import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.presentation.common.SubscriberOnView;

/**
 * SubscriberOnView that leaves failures to the default handling (the error alert on the view);
 * subclasses give only onNext. It declares no callbacks of its own, so VmCallbackAspect wraps only
 * its subclasses' and SubscriberOnView's.
 */
public class ExceptionHandlerSubscriber<T> extends SubscriberOnView<T> {

    public ExceptionHandlerSubscriber(WeakReferenceHelper t) {
        super(t);
    }

    public ExceptionHandlerSubscriber(WeakReferenceHelper t, String msg, boolean showProgress) {
        super(t, msg, showProgress);
    }
}
