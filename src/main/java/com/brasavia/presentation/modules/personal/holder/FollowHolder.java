/*
 * Binds one followed entry to a row, using site as the title and one_resume as the content. Each
 * falls back to 暂无 when it is exactly the empty string, and img is then loaded into the image
 * view.
 */
package com.brasavia.presentation.modules.personal.holder;

import android.databinding.ViewDataBinding;

import com.brasavia.data.net.vo.response.MyFocusListResponse;
import com.brasavia.presentation.common.interfaces.OnSubViewClickListener;
import com.brasavia.presentation.common.utils.ImageLoadUtil;
import com.brasavia.presentation.databinding.ItemFollowLayoutBinding;
import com.easyrecyclerview.adapter.BaseViewHolder;

public class FollowHolder extends BaseViewHolder<MyFocusListResponse.DataBean.RowsBean, ItemFollowLayoutBinding> {


    private OnSubViewClickListener mOnSubViewClickListener;

    public void setOnSubViewClickListener(OnSubViewClickListener onSubViewClickListener) {
        this.mOnSubViewClickListener = onSubViewClickListener;
    }

    public <T extends ViewDataBinding> FollowHolder(ItemFollowLayoutBinding itemMaterialLayoutBinding) {
        super(itemMaterialLayoutBinding);

    }

    @Override
    public void setData(MyFocusListResponse.DataBean.RowsBean data) {
        super.setData(data);

        // The fallback fires only on "", because "".equals(null) is false and a null site reaches
        // setText unchanged; one_resume below follows the same rule.
        if (!"".equals(data.site)) {
            ((ItemFollowLayoutBinding) dataBinding).tvTitle.setText(data.site);
        } else {
            ((ItemFollowLayoutBinding) dataBinding).tvTitle.setText("暂无");
        }


        if (!"".equals(data.one_resume)) {
            ((ItemFollowLayoutBinding) dataBinding).tvContent.setText(data.one_resume);
        } else {
            ((ItemFollowLayoutBinding) dataBinding).tvContent.setText("暂无");
        }


        ImageLoadUtil.loadImageFromUrl(getContext(), data.img, ((ItemFollowLayoutBinding) dataBinding).ivImage);


    }


}
