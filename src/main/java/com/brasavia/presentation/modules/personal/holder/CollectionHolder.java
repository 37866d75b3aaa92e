/*
 * Binds one collected-course entry from the response to a list row through its data binding. The
 * name fills the title and the view count gets a 人学过 suffix. The money string is parsed to choose
 * between 免费 and the raw price, and the image URL goes to ImageLoadUtil.
 */
package com.brasavia.presentation.modules.personal.holder;

import android.databinding.ViewDataBinding;

import com.brasavia.data.net.vo.response.MyCollectsListResponse;
import com.brasavia.presentation.common.interfaces.OnSubViewClickListener;
import com.brasavia.presentation.common.utils.ImageLoadUtil;
import com.brasavia.presentation.databinding.ItemCollectionLayoutBinding;
import com.brasavia.utils.StringUtils;
import com.easyrecyclerview.adapter.BaseViewHolder;

public class CollectionHolder extends BaseViewHolder<MyCollectsListResponse.DataBean.CollectsDataBean, ItemCollectionLayoutBinding> {


    private OnSubViewClickListener mOnSubViewClickListener;

    public void setOnSubViewClickListener(OnSubViewClickListener onSubViewClickListener) {
        this.mOnSubViewClickListener = onSubViewClickListener;
    }

    public <T extends ViewDataBinding> CollectionHolder(ItemCollectionLayoutBinding itemMaterialLayoutBinding) {
        super(itemMaterialLayoutBinding);

    }

    @Override
    public void setData(MyCollectsListResponse.DataBean.CollectsDataBean data) {
        super.setData(data);

        ((ItemCollectionLayoutBinding) dataBinding).tvTitle.setText(data.name);
        ((ItemCollectionLayoutBinding) dataBinding).tvViews.setText(data.views + "人学过");
        // fmoney stays 0 when StringUtils reports money empty, so an empty price shows 免费. A
        // non-empty value must parse as a float, or Float.parseFloat throws NumberFormatException.
        // For example "0.00" parses to 0 and shows 免费, while "19.9" shows the string "19.9"
        // unchanged.
        float fmoney = 0;

        if (!StringUtils.isEmpty(data.money)) {
            fmoney = Float.parseFloat(data.money);
        }
        ((ItemCollectionLayoutBinding) dataBinding).tvMoney.setText(fmoney == 0 ? "免费" : data.money);
        // img is handed to ImageLoadUtil with no check first, so any empty-URL handling is up to
        // that utility.
        ImageLoadUtil.loadImageFromUrl(getContext(), data.img, ((ItemCollectionLayoutBinding) dataBinding).ivImage);


    }


}
