/*
 * Stand-in for Alerter (com.tapadoo.alerter), which Maven Central does not serve. Written from
 * this app's calls only.
 */
package com.tapadoo.alerter;

/** Called once the alert has gone from the screen. */
public interface OnHideAlertListener {
    void onHide();
}
