/*
 * Event carrying one public phone string set by the constructor.
 */
package com.brasavia.presentation.common.rxevents;

/**
 * description：绑定手机成功
 */

public class BindPhoneSuccessEvent {
    public String phone;

    public BindPhoneSuccessEvent(String phone) {
        this.phone = phone;
    }
}
