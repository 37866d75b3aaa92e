/*
 * Empty event with a no-argument constructor; only its type carries meaning.
 */
package com.brasavia.presentation.common.rxevents;

/**
 * description：下载资料完成通知
 */
public class MaterialDownloadedEvent {
    public MaterialDownloadedEvent() {
    }
}
