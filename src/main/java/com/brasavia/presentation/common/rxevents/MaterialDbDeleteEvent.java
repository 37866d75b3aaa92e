/*
 * Empty event with a no-argument constructor; only its type carries meaning.
 */
package com.brasavia.presentation.common.rxevents;

/**
 * description：下载管理删除事件
 */

public class MaterialDbDeleteEvent {
    public MaterialDbDeleteEvent() {
    }
}
