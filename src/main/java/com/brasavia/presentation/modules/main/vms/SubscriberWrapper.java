package com.brasavia.presentation.modules.main.vms;

import com.brasavia.commonmodule.base.IBaseView;
import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.presentation.common.SubscriberOnView;

/**
 * SubscriberOnView made from the view itself rather than from a view model's helper: it wraps the
 * view in its own WeakReferenceHelper. That helper carries no context, since only view models read
 * a helper's context. It declares no callbacks of its own.
 */
public class SubscriberWrapper<T> extends SubscriberOnView<T> {

    public SubscriberWrapper(IBaseView view) {
        super(new WeakReferenceHelper<>(view, null));
    }

    public SubscriberWrapper(IBaseView view, boolean showProgress) {
        super(new WeakReferenceHelper<>(view, null), showProgress);
    }
}
