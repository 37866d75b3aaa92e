/*
 * Contract for an item that supplies its swipe layout id and drag edge, and binds the swipe view
 * for a holder position.
 */
package com.zalsalia.item;

import com.zalsalia.base.ViewHolder;
import com.zalsalia.widget.swipe.SwipeLayout;

public interface SwipeItem {
    SwipeLayout.DragEdge getDragEdge();

    int getSwipeLayoutId();

    void onBindSwipeView(ViewHolder holder, int position);
}
