package com.brasavia.presentation.modules.recorder.vms;

import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.presentation.common.SubscriberOnView;

/**
 * SubscriberOnView for the recorder's local save chain, shown with a progress message. It declares
 * no callbacks of its own.
 */
public class OldRespSubscriber<T> extends SubscriberOnView<T> {

    public OldRespSubscriber(WeakReferenceHelper t, String msg, boolean showProgress) {
        super(t, msg, showProgress);
    }
}
