/*
 * Resource row that adds a panel, swiped open from the right edge, with delete, down and up
 * buttons. No button changes the list itself. Each posts its own event type on the shared RxBus,
 * carrying the row position and the resource bean, and any subscriber registered for that type
 * does the work.
 */
package com.brasavia.presentation.modules.personal.models;

import android.view.View;

import com.brasavia.presentation.R;
import com.brasavia.presentation.common.rxevents.DeleteEvent;
import com.brasavia.presentation.common.rxevents.DownEvent;
import com.brasavia.presentation.common.rxevents.UpEvent;
import com.hwangjr.rxbus.RxBus;
import com.zalsalia.base.ViewHolder;
import com.zalsalia.item.SwipeItem;
import com.zalsalia.widget.swipe.SwipeLayout;

public class SwipSubtitleItem extends SubtitleItem implements SwipeItem {

    @Override
    public int getSwipeLayoutId() {
        return R.layout.item_swipe_subtitle_layout;
    }

    @Override
    public SwipeLayout.DragEdge getDragEdge() {
        return SwipeLayout.DragEdge.Right;
    }

    @Override
    public void onBindSwipeView(ViewHolder viewHolder, int position) {
        // position is captured when the swipe view is bound, so if rows shift without a rebind,
        // the events report the old position.
        viewHolder.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.get().post(new DeleteEvent(position, getData()));
            }
        });

        viewHolder.setOnClickListener(R.id.tv_down, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.get().post(new DownEvent(position, getData()));
            }
        });

        viewHolder.setOnClickListener(R.id.tv_up, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.get().post(new UpEvent(position, getData()));
            }
        });
    }
}
