/*
 * Event carrying one SwipeView reference, set by the constructor in a public field.
 */
package com.brasavia.presentation.common.rxevents;

import com.brasavia.presentation.common.views.SwipeView;

public class OnOpenEvent {

    public SwipeView swipeView;

    public OnOpenEvent(SwipeView swipeView) {
        this.swipeView = swipeView;
    }
}
