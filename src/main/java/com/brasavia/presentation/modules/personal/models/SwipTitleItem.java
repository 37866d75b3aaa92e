/*
 * Chapter row that extends TitleItemParent with a panel, swiped open from the right edge, holding
 * delete, down, rename and up buttons. Each button posts an RxBus event with the bound position
 * and the chapter id, and the change itself is left to subscribers. getData() is cast to
 * CourseContentBean.DataBean, the type TitleItemParent is parameterised on.
 */
package com.brasavia.presentation.modules.personal.models;

import android.view.View;

import com.brasavia.data.net.vo.response.CourseContentBean;
import com.brasavia.presentation.R;
import com.brasavia.presentation.common.rxevents.ChapterDeleteEvent;
import com.brasavia.presentation.common.rxevents.ChapterMoveEvent;
import com.brasavia.presentation.common.rxevents.ChapterRenameEvent;
import com.hwangjr.rxbus.RxBus;
import com.zalsalia.base.ViewHolder;
import com.zalsalia.item.SwipeItem;
import com.zalsalia.widget.swipe.SwipeLayout;

public class SwipTitleItem extends TitleItemParent implements SwipeItem {

    @Override
    public int getSwipeLayoutId() {
        return R.layout.item_swipe_title_layout;
    }

    @Override
    public SwipeLayout.DragEdge getDragEdge() {
        return SwipeLayout.DragEdge.Right;
    }

    @Override
    public void onBindSwipeView(ViewHolder viewHolder, int position) {
        viewHolder.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.get().post(new ChapterDeleteEvent(position, ((CourseContentBean.DataBean) getData()).id));
            }
        });
        viewHolder.setOnClickListener(R.id.tv_down, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Down and up share ChapterMoveEvent, and only the direction code "d" or "u" tells
                // them apart, so a subscriber must check it.
                RxBus.get().post(new ChapterMoveEvent(position, ((CourseContentBean.DataBean) getData()).id, "d"));
            }
        });
        viewHolder.setOnClickListener(R.id.tv_rename, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rename also carries the chapter's title, read from getData() when the click
                // happens rather than when the row is bound.
                RxBus.get().post(new ChapterRenameEvent(position, ((CourseContentBean.DataBean) getData()).id,
                        ((CourseContentBean.DataBean) getData()).title));
            }
        });
        viewHolder.setOnClickListener(R.id.tv_up, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.get().post(new ChapterMoveEvent(position, ((CourseContentBean.DataBean) getData()).id, "u"));
            }
        });
    }
}
