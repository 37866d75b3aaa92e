/*
 * Empty event with a no-argument constructor; only its type carries meaning.
 */
package com.brasavia.presentation.common.rxevents;

/**
 * 修改头像
 */
public class ChangeHeadEvent {
    public ChangeHeadEvent() {
    }
}
