/*
 * Binds one message row: the content fills both the header name and an expandable body, and the
 * creation time is shown in a shorter form. Tapping the header flips an isShowBody flag stored on
 * the row's data object, so the expanded or collapsed state comes back whenever the row is bound
 * again. Each time a row expands, its body view and position go to the sub-view listener.
 */
package com.brasavia.presentation.modules.main.holders;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.brasavia.data.net.vo.response.MessageResponse;
import com.brasavia.presentation.R;
import com.brasavia.presentation.common.interfaces.OnSubViewClickListener;
import com.brasavia.presentation.databinding.ItemMessageLayoutBinding;
import com.easyrecyclerview.adapter.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MessageHolder extends BaseViewHolder<MessageResponse.DataBean.RowsBean, ItemMessageLayoutBinding> {

    private OnSubViewClickListener mOnSubViewClickListener;
    /**
     * Reads the full server timestamp; the pattern below then writes it back with only month, day,
     * hour and minute, so year and seconds are dropped.
     */
    private SimpleDateFormat simpleDateFormatAll = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat simpleDateFormatTo = new SimpleDateFormat("MM-dd HH:mm");

    public <T extends ViewDataBinding> MessageHolder(ItemMessageLayoutBinding itemMaterialLayoutBinding) {
        super(itemMaterialLayoutBinding);
    }

    public void setOnSubViewClickListener(OnSubViewClickListener onSubViewClickListener) {
        mOnSubViewClickListener = onSubViewClickListener;
    }

    @Override
    public void setData(MessageResponse.DataBean.RowsBean data) {
        super.setData(data);
        dataBinding.tvName.setText(data.content);
        try {
            Date date = simpleDateFormatAll.parse(data.created_at);
            dataBinding.tvTime.setText(simpleDateFormatTo.format(date));
        } catch (Exception e) {
            dataBinding.tvTime.setText(data.created_at);
        }
        showMsgBody(data.isShowBody);
        dataBinding.tvMsgBody.setText(data.content);
        dataBinding.linMsgHead.setOnClickListener(view -> {
            data.isShowBody = !data.isShowBody;
            if(data.isShowBody){
                // The listener runs only when the row expands, before the body becomes visible;
                // collapsing calls nothing.
                mOnSubViewClickListener.onConfigClick(dataBinding.tvMsgBody, getAdapterPosition());
            }
            showMsgBody(data.isShowBody);
        });
    }

    private void showMsgBody(boolean isShow) {
        dataBinding.tvMsgBody.setVisibility(isShow ? View.VISIBLE : View.GONE);
        dataBinding.ivArrow.setImageResource(isShow ? R.mipmap.icon_arrow_up : R.mipmap.icon_arrow_down);
    }
}
