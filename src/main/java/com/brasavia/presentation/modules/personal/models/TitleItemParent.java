package com.brasavia.presentation.modules.personal.models;

import com.brasavia.data.net.vo.response.CourseContentBean;
import com.brasavia.presentation.R;
import com.brasavia.presentation.common.rxevents.SetFreeChapterEvent;
import com.brasavia.presentation.common.views.SwitchButton;
import com.brasavia.presentation.helpers.G;
import com.hwangjr.rxbus.RxBus;
import com.zalsalia.base.ViewHolder;
import com.zalsalia.factory.ItemHelperFactory;
import com.zalsalia.item.TreeItem;
import com.zalsalia.item.TreeItemGroup;

import java.util.List;

/**
 * Chapter group whose children are built from its resources as swipeable subtitle items.
 */
public class TitleItemParent extends TreeItemGroup<CourseContentBean.DataBean> {

    @Override
    public List<TreeItem> initChildList(CourseContentBean.DataBean data) {
        return ItemHelperFactory.createTreeItemList(data.resources, SwipSubtitleItem.class, this);
    }

    @Override
    public int initLayoutId() {
        return R.layout.item_title;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        holder.setText(R.id.tv_title, data.title);
        String number = getItemNumber();
        holder.setText(R.id.tv_number, number);
        // The price row and free switch show only when G.isCourseCharge is set; otherwise no
        // listener is attached.
        holder.setVisible(R.id.lin_set_price, G.isCourseCharge);
        if (G.isCourseCharge) {
            SwitchButton switchButton = (SwitchButton) holder.getView(R.id.switchButton);
            // A reused row still holds the listener of the chapter it showed before, which
            // setChecked below would fire; it is detached first.
            switchButton.setOnCheckedChangeListener(null);
            // Only isfreewatch == 1 counts as free; any other value shows the switch unchecked.
            if (data.isfreewatch == 1) {
                switchButton.setChecked(true);
                holder.setTextColor(R.id.tv_free_resource, 0xFF03CA78);
            } else {
                switchButton.setChecked(false);
                holder.setTextColor(R.id.tv_free_resource, 0xFF999999);
            }
            // A toggle posts an event only when it disagrees with data.isfreewatch. The stored
            // value is not updated here, so it stays as loaded until the data changes. The event
            // carries the row's list position, which the activity looks the chapter up by.
            switchButton.setOnCheckedChangeListener((button, isChecked) -> {
                if (isChecked) {//免费
                    holder.setTextColor(R.id.tv_free_resource, 0xFF03CA78);
                    if (data.isfreewatch == 0) {
                        RxBus.get().post(new SetFreeChapterEvent(holder.getAdapterPosition(), data.course_id, data.id, 1));
                    }

                } else {//不是免费
                    holder.setTextColor(R.id.tv_free_resource, 0xFF999999);
                    if (data.isfreewatch == 1) {
                        RxBus.get().post(new SetFreeChapterEvent(holder.getAdapterPosition(), data.course_id, data.id, 0));
                    }
                }
            });
        }
    }

    /**
     * Two-digit, 1-based label: position 0 gives "01", 8 gives "09", 9 gives "10".
     */
    private String getItemNumber() {
        return position < 9 ? "0" + (position + 1) : (position + 1) + "";
    }
}
