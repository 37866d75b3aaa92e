/*
 * Binds one order to a row and decides whether it shows a pay button. The seller name and image
 * are set only when non-empty, the title comes from name, and money fills both the price and total
 * labels with a ￥ prefix. With tag "10" the pay button is visible: it reads 付款 and is enabled,
 * unless expire is 1, when it reads 订单失效 and is disabled. Any other tag hides the button, and
 * button taps go to the listener's onConfigClick with the position at click time.
 */
package com.brasavia.presentation.modules.personal.holder;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.brasavia.data.net.vo.response.MyOrderListResponse;
import com.brasavia.presentation.common.interfaces.OnSubViewClickListener;
import com.brasavia.presentation.common.utils.ImageLoadUtil;
import com.brasavia.presentation.databinding.ItemMyOrderLayoutBinding;
import com.easyrecyclerview.adapter.BaseViewHolder;

public class MyOrderHolder extends BaseViewHolder<MyOrderListResponse.DataBean.RowsBean, ItemMyOrderLayoutBinding> {


    /**
     * This listener must be set before the pay button can be tapped, since the button's click
     * handler calls it directly.
     */
    private OnSubViewClickListener mOnSubViewClickListener;

    public void setOnSubViewClickListener(OnSubViewClickListener onSubViewClickListener) {
        this.mOnSubViewClickListener = onSubViewClickListener;
    }

    public <T extends ViewDataBinding> MyOrderHolder(ItemMyOrderLayoutBinding itemMaterialLayoutBinding) {
        super(itemMaterialLayoutBinding);
    }

    @Override
    public void setData(MyOrderListResponse.DataBean.RowsBean data) {
        super.setData(data);


        // When selName is null or empty, tvName is not touched and keeps its current text,
        // including text left from an earlier bind of this recycled row.
        if (data.selName != null && !"".equals(data.selName)) {
            ((ItemMyOrderLayoutBinding) dataBinding).tvName.setText(data.selName);
        }
        ((ItemMyOrderLayoutBinding) dataBinding).tvTitle.setText(data.name);
        ((ItemMyOrderLayoutBinding) dataBinding).tvMoney.setText("￥" + data.money);
        ((ItemMyOrderLayoutBinding) dataBinding).tvSumPay.setText("￥" + data.money);
        // A null or empty img skips the load and leaves the image view showing whatever it already
        // holds.
        if (data.img != null && !"".equals(data.img)) {
            ImageLoadUtil.loadImageFromUrl(getContext(), data.img, ((ItemMyOrderLayoutBinding) dataBinding).ivImage);
        }
        // Tag "10" with expire 1 gives a disabled 订单失效 button, and tag "10" with any other expire
        // gives an enabled 付款 button. Any other tag, null included, hides the button. Each visible
        // branch sets both text and enabled state, so a recycled row never keeps the other case's
        // state.
        if ("10".equals(data.tag)) {
            ((ItemMyOrderLayoutBinding) dataBinding).btnPayOrder.setVisibility(View.VISIBLE);

            if (data.expire == 1) {//订单过期
                ((ItemMyOrderLayoutBinding) dataBinding).btnPayOrder.setText("订单失效");
                ((ItemMyOrderLayoutBinding) dataBinding).btnPayOrder.setEnabled(false);
            } else {
                ((ItemMyOrderLayoutBinding) dataBinding).btnPayOrder.setText("付款");
                ((ItemMyOrderLayoutBinding) dataBinding).btnPayOrder.setEnabled(true);
            }

        } else {
            ((ItemMyOrderLayoutBinding) dataBinding).btnPayOrder.setVisibility(View.GONE);
        }


        ((ItemMyOrderLayoutBinding) dataBinding).btnPayOrder.setOnClickListener(v -> mOnSubViewClickListener.onConfigClick(v, getAdapterPosition()));

    }


}
