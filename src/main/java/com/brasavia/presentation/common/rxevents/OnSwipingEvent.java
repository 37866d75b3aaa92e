/*
 * Event carrying one SwipeView reference, set by the constructor in a public field.
 */
package com.brasavia.presentation.common.rxevents;

import com.brasavia.presentation.common.views.SwipeView;

public class OnSwipingEvent {
    public SwipeView swipeView;

    public OnSwipingEvent(SwipeView swipeView) {
        this.swipeView = swipeView;
    }
}
