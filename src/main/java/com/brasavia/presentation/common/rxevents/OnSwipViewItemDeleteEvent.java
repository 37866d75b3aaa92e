/*
 * Event carrying an int list position and a SwipeView reference, both public and set by the
 * constructor.
 */
package com.brasavia.presentation.common.rxevents;

import com.brasavia.presentation.common.views.SwipeView;

public class OnSwipViewItemDeleteEvent {
    public int position;
    public SwipeView swipeView;

    public OnSwipViewItemDeleteEvent(int position, SwipeView swipeView) {
        this.position = position;
        this.swipeView = swipeView;
    }
}
