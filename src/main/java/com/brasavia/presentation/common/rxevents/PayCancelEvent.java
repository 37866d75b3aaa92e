package com.brasavia.presentation.common.rxevents;

/**
 * description：支付取消
 */
public class PayCancelEvent {
}
