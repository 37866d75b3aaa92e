/*
 * Binds a cloud micro-course row from a MicroCourseModel: cover image from its img URL or a
 * bundled no-picture image, title, file size and an optional duration. Each visual field is set on
 * every bind, in both branches of each check, so a recycled row never keeps values from an earlier
 * item. Download taps go to the listener given through setOnSubViewClickListener, which must be
 * set before the first tap.
 */
package com.brasavia.presentation.modules.main.holders;

import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.View;

import com.brasavia.data.db.models.MicroCourseModel;
import com.brasavia.presentation.R;
import com.brasavia.presentation.common.interfaces.OnMoreViewClickListener;
import com.brasavia.presentation.common.interfaces.OnSubViewClickListener;
import com.brasavia.presentation.databinding.ItemMicroCloudLayoutBinding;
import com.brasavia.presentation.helpers.ImageLoadHelper;
import com.brasavia.utils.StringUtils;
import com.easyrecyclerview.adapter.BaseViewHolder;

public class MicroCloudHolder extends BaseViewHolder<MicroCourseModel, ItemMicroCloudLayoutBinding> {

    private OnMoreViewClickListener mOnMoreViewClickListener;
    private OnSubViewClickListener mOnSubViewClickListener;

    public void setOnMoreViewClickListener(OnMoreViewClickListener onSubViewClickListener) {
        mOnMoreViewClickListener = onSubViewClickListener;
    }

    public <T extends ViewDataBinding> MicroCloudHolder(ItemMicroCloudLayoutBinding itemMicroCloudLayoutBinding) {
        super(itemMicroCloudLayoutBinding);
    }

    public void setOnSubViewClickListener(OnSubViewClickListener onSubViewClickListener) {
        mOnSubViewClickListener = onSubViewClickListener    ;
    }

    @Override
    public void setData(MicroCourseModel data) {
        super.setData(data);
        // When StringUtils reports img as empty, the bundled placeholder replaces whatever image
        // the reused view still held.
        if (!StringUtils.isEmpty(data.img)){
            ImageLoadHelper.loadImageByGlide(getContext(),data.img, dataBinding.ivBg);
        }else {
            dataBinding.ivBg.setImageResource(R.mipmap.pic_no_picture);
        }
        // The whole duration row is hidden, not just blanked, when time_long is null or empty.
        if(!TextUtils.isEmpty(data.time_long)){
            dataBinding.llTimeLong.setVisibility(View.VISIBLE);
            dataBinding.tvLong.setText(data.time_long);
        }else {
            dataBinding.llTimeLong.setVisibility(View.GONE);
        }
        dataBinding.tvName.setText(data.title);
        dataBinding.tvSize.setText(data.file_size);
        // The download button reports this row to the list's sub-view listener.
        dataBinding.tvDownload.setOnClickListener(v -> mOnSubViewClickListener.onConfigClick(v, getAdapterPosition()));
    }
}
