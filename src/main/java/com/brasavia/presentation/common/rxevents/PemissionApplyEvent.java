/*
 * Empty event with a no-argument constructor; only its type carries meaning.
 */
package com.brasavia.presentation.common.rxevents;

/**
 * description：权限申请
 */

public class PemissionApplyEvent {

    public PemissionApplyEvent() {
    }
}
