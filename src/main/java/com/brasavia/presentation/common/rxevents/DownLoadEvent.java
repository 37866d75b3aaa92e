/*
 * Event carrying one int progress value passed to the constructor.
 */
package com.brasavia.presentation.common.rxevents;

/**
 * 教案下载结果
 */
public class DownLoadEvent {
    public int progress;
    public DownLoadEvent(int progress) {
        this.progress = progress;
    }
}
