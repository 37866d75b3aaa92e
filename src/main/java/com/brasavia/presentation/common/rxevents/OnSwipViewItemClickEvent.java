/*
 * Event carrying one int list position given to the constructor.
 */
package com.brasavia.presentation.common.rxevents;

public class OnSwipViewItemClickEvent {
    public int position;

    public OnSwipViewItemClickEvent(int position) {
        this.position = position;
    }
}
