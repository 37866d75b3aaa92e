/*
 * Empty event with a no-argument constructor; only its type carries meaning.
 */
package com.brasavia.presentation.common.rxevents;

/**
 * description：支付成功
 */
public class PaySuccessEvent {

    public PaySuccessEvent() {
    }
}
