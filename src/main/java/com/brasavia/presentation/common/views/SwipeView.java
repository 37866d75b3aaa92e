package com.brasavia.presentation.common.views;

import android.content.Context;
import android.util.AttributeSet;

import com.brasavia.presentation.common.rxevents.OnCloseEvent;
import com.brasavia.presentation.common.rxevents.OnOpenEvent;
import com.brasavia.presentation.common.rxevents.OnSwipingEvent;
import com.hwangjr.rxbus.RxBus;
import com.zalsalia.widget.swipe.SwipeLayout;

/**
 * Swipe row (see SwipeLayout) that tells the app on the bus when it opens, closes and while it is
 * being swiped, carrying itself in the event.
 */
public class SwipeView extends SwipeLayout {

    public SwipeView(Context context) {
        super(context);
    }

    public SwipeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSwiping() {
        RxBus.get().post(new OnSwipingEvent(this));
    }

    @Override
    protected void onOpened() {
        RxBus.get().post(new OnOpenEvent(this));
    }

    @Override
    protected void onClosed() {
        RxBus.get().post(new OnCloseEvent(this));
    }
}
