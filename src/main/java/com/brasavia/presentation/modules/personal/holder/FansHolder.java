/*
 * Binds one fan entry to a row. realname becomes the title, one_resume becomes the content line
 * with 暂无 as its fallback, and img is loaded into the image view through ImageLoadUtil.
 */
package com.brasavia.presentation.modules.personal.holder;

import android.databinding.ViewDataBinding;

import com.brasavia.data.net.vo.response.MyFansListResponse;
import com.brasavia.presentation.common.interfaces.OnSubViewClickListener;
import com.brasavia.presentation.common.utils.ImageLoadUtil;
import com.brasavia.presentation.databinding.ItemFansLayoutBinding;
import com.easyrecyclerview.adapter.BaseViewHolder;

public class FansHolder extends BaseViewHolder<MyFansListResponse.DataBean.RowsBean, ItemFansLayoutBinding> {


    private OnSubViewClickListener mOnSubViewClickListener;

    public void setOnSubViewClickListener(OnSubViewClickListener onSubViewClickListener) {
        this.mOnSubViewClickListener = onSubViewClickListener;
    }

    public <T extends ViewDataBinding> FansHolder(ItemFansLayoutBinding itemMaterialLayoutBinding) {
        super(itemMaterialLayoutBinding);

    }

    @Override
    public void setData(MyFansListResponse.DataBean.RowsBean data) {
        super.setData(data);

        ((ItemFansLayoutBinding) dataBinding).tvTitle.setText(data.realname);
        // Only the exact empty string falls back to 暂无. "".equals(null) is false, so a null
        // one_resume is passed to setText as it is.
        if (!"".equals(data.one_resume)) {
            ((ItemFansLayoutBinding) dataBinding).tvContent.setText(data.one_resume);
        } else {
            ((ItemFansLayoutBinding) dataBinding).tvContent.setText("暂无");
        }

        ImageLoadUtil.loadImageFromUrl(getContext(), data.img, ((ItemFansLayoutBinding) dataBinding).ivImage);


    }


}
