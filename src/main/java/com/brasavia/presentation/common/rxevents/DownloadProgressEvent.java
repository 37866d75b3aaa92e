/*
 * Event with public position and progress ints that stay zero until assigned directly.
 */
package com.brasavia.presentation.common.rxevents;

/**
 * description：资料下载状态
 */
public class DownloadProgressEvent {
    public int position;
    public int progress;

    public DownloadProgressEvent() {
    }
}
