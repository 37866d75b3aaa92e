package com.brasavia.presentation.base;

import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.presentation.common.SubscriberOnView;

/**
 * SubscriberOnView for the payment calls: the view's progress is managed as in SubscriberOnView,
 * and the pay type and order number the call was made for stay with the subscriber, for its
 * callbacks. It declares no callbacks of its own.
 */
public class ManageLoadingObserver<T> extends SubscriberOnView<T> {

    /** Pay type (PrePayActivity's PAY_ constants), or null. */
    protected final String pay;

    /** Order number, or null when the order is created by the same chain. */
    protected final String orderNum;

    public ManageLoadingObserver(WeakReferenceHelper t, String msg, boolean showProgress, String pay) {
        this(t, msg, showProgress, pay, null);
    }

    public ManageLoadingObserver(WeakReferenceHelper t, String msg, boolean showProgress, String pay, String orderNum) {
        super(t, msg, showProgress);
        this.pay = pay;
        this.orderNum = orderNum;
    }

    public ManageLoadingObserver(WeakReferenceHelper t, boolean showProgress) {
        super(t, showProgress);
        this.pay = null;
        this.orderNum = null;
    }
}
