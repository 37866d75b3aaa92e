/*
 * Adapts FeedbackVm$1 to Alerter's OnHideAlertListener, so that when the alert hides, onHide calls
 * the subscriber's _lambda$onNext$0. Both static factories wrap the given subscriber in a new
 * instance.
 */
package com.brasavia.presentation.modules.personal.vms;

import com.tapadoo.alerter.OnHideAlertListener;

final class FeedbackVm$1$$Lambda$1 implements OnHideAlertListener {
    private final FeedbackVm$1 subscriber;

    private FeedbackVm$1$$Lambda$1(FeedbackVm$1 subscriber) {
        this.subscriber = subscriber;
    }

    public void onHide() {
        this.subscriber._lambda$onNext$0();
    }

    private static OnHideAlertListener createListener(FeedbackVm$1 subscriber) {
        return new FeedbackVm$1$$Lambda$1(subscriber);
    }

    public static OnHideAlertListener lambdaFactory$(FeedbackVm$1 subscriber) {
        return new FeedbackVm$1$$Lambda$1(subscriber);
    }
}
