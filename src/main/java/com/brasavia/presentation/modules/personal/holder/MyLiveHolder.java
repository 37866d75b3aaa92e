/*
 * Binds one live-room entry from the search response to a row. The name is the title, the price is
 * derived from money, the views slot shows start_time followed by 上课, and pic1 is the image. The
 * more icon forwards taps with the current adapter position to the OnMoreViewClickListener stored
 * by the setter, when one is set.
 */
package com.brasavia.presentation.modules.personal.holder;

import android.databinding.ViewDataBinding;
import android.text.TextUtils;

import com.brasavia.data.net.vo.response.SearchLiveroomResponse;
import com.brasavia.presentation.common.interfaces.OnMoreViewClickListener;
import com.brasavia.presentation.common.utils.ImageLoadUtil;
import com.brasavia.presentation.databinding.ItemMyLiveLayoutBinding;
import com.easyrecyclerview.adapter.BaseViewHolder;

public class MyLiveHolder extends BaseViewHolder<SearchLiveroomResponse.DataBean.RowsBean, ItemMyLiveLayoutBinding> {


    private OnMoreViewClickListener mOnMoreViewClickListener;

    public void setOnMoreViewClickListener(OnMoreViewClickListener onSubViewClickListener) {
        this.mOnMoreViewClickListener = onSubViewClickListener;
    }

    public <T extends ViewDataBinding> MyLiveHolder(ItemMyLiveLayoutBinding itemMaterialLayoutBinding) {
        super(itemMaterialLayoutBinding);

    }

    @Override
    public void setData(SearchLiveroomResponse.DataBean.RowsBean data) {
        super.setData(data);

        ((ItemMyLiveLayoutBinding) dataBinding).tvTitle.setText(data.name);
        // This row shows the parsed float, not the raw string, so "20" reads "20.0", unlike the
        // other holders. money must be numeric when present; null or empty is treated like "0".
        float fmoney = TextUtils.isEmpty(data.money) ? 0 : Float.parseFloat(data.money);
        ((ItemMyLiveLayoutBinding) dataBinding).tvMoney.setText(fmoney == 0 ? "免费" : "" + fmoney);
        ((ItemMyLiveLayoutBinding) dataBinding).tvViews.setText(data.start_time + " 上课");
        // pic1 goes to ImageLoadUtil without the null check MyCourseHolder applies, so a null
        // picture is handled by that utility.
        ImageLoadUtil.loadImageFromUrl(getContext(), data.pic1, ((ItemMyLiveLayoutBinding) dataBinding).ivImage);


        ((ItemMyLiveLayoutBinding) dataBinding).ivMore.setOnClickListener(v ->
        {
            // This is the same null guard as the other more-icon rows. The position is read at tap
            // time, so a moved row reports where it is now.
            if (mOnMoreViewClickListener != null) {
                mOnMoreViewClickListener.onMoreClick(((ItemMyLiveLayoutBinding) dataBinding).ivMore, getAdapterPosition());
            }
        });

    }


}
