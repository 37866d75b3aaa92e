/*
 * Binds one of the user's courses to a row and wires the row's more icon to an
 * OnMoreViewClickListener. The name, a 人学过 view count and a price label are filled first, with 免费
 * when the parsed money is zero. pic1 is loaded when present and the image is cleared otherwise,
 * so a recycled row does not keep the previous course's picture. The listener is looked up only
 * when the icon is tapped, so it may be set before or after binding.
 */
package com.brasavia.presentation.modules.personal.holder;

import android.databinding.ViewDataBinding;
import android.text.TextUtils;

import com.brasavia.data.net.vo.response.MyCourseListResponse;
import com.brasavia.presentation.common.interfaces.OnMoreViewClickListener;
import com.brasavia.presentation.common.utils.ImageLoadUtil;
import com.brasavia.presentation.databinding.ItemMyCourseLayoutBinding;
import com.easyrecyclerview.adapter.BaseViewHolder;

public class MyCourseHolder extends BaseViewHolder<MyCourseListResponse.DataBean.RowsBean, ItemMyCourseLayoutBinding> {


    /**
     * Read at click time, not at bind time, and null until the adapter calls
     * setOnMoreViewClickListener.
     */
    private OnMoreViewClickListener mOnMoreViewClickListener;

    public void setOnMoreViewClickListener(OnMoreViewClickListener onSubViewClickListener) {
        this.mOnMoreViewClickListener = onSubViewClickListener;
    }

    public <T extends ViewDataBinding> MyCourseHolder(ItemMyCourseLayoutBinding itemMaterialLayoutBinding) {
        super(itemMaterialLayoutBinding);

    }

    @Override
    public void setData(MyCourseListResponse.DataBean.RowsBean data) {
        super.setData(data);

        ((ItemMyCourseLayoutBinding) dataBinding).tvTitle.setText(data.name);
        ((ItemMyCourseLayoutBinding) dataBinding).tvViews.setText(data.views + "人学过");
        // money must be numeric when present; a null or empty value is treated like "0".
        // A value of "0" shows 免费.
        float fmoney = TextUtils.isEmpty(data.money) ? 0 : Float.parseFloat(data.money);
        ((ItemMyCourseLayoutBinding) dataBinding).tvMoney.setText(fmoney == 0 ? "免费" : data.money);
        // When pic1 is null, the image load is skipped and the image view is cleared.
        if (data.pic1 != null) {
            ImageLoadUtil.loadImageFromUrl(getContext(), data.pic1, ((ItemMyCourseLayoutBinding) dataBinding).ivImage);
        } else {
            ((ItemMyCourseLayoutBinding) dataBinding).ivImage.setImageDrawable(null);
        }

        ((ItemMyCourseLayoutBinding) dataBinding).ivMore.setOnClickListener(v ->
        {
            // A tap is ignored while no listener is set. getAdapterPosition is read at click time,
            // so it reflects the row's current place after items move. It returns
            // RecyclerView.NO_POSITION (-1) while a layout is pending.
            if (mOnMoreViewClickListener != null) {
                mOnMoreViewClickListener.onMoreClick(((ItemMyCourseLayoutBinding) dataBinding).ivMore, getAdapterPosition());
            }
        });

    }


}
