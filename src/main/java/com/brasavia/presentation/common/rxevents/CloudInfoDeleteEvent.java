/*
 * Event carrying one public tag string given to the constructor.
 */
package com.brasavia.presentation.common.rxevents;

/**
 * description：云同步信息删除
 */

public class CloudInfoDeleteEvent {
    public String tag;

    public CloudInfoDeleteEvent(String tag) {
        this.tag = tag;
    }
}
