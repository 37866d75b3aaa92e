/*
 * Event carrying one int list position given to the constructor.
 */
package com.brasavia.presentation.common.rxevents;

/**
 * description：资料分享点击关闭事件
 */
public class MaterialListClickCloseEvent {
    public int position;

    public MaterialListClickCloseEvent(int position) {
        this.position = position;
    }
}
