/*
 * Binds a locally managed micro-course row from a MicroCourseModel. The cover comes from, in order
 * of preference, a thumbnail.jpg file inside localPath, the remote img URL, or nothing at all. An
 * uploaded marker follows the status code, and duration, size and title are copied as they are.
 * Unlike the cloud row, duration is set here without an emptiness check.
 */
package com.brasavia.presentation.modules.main.holders;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.brasavia.data.db.models.MicroCourseModel;
import com.brasavia.presentation.common.interfaces.OnMoreViewClickListener;
import com.brasavia.presentation.common.interfaces.OnSubViewClickListener;
import com.brasavia.presentation.databinding.ItemMicroCourseLayoutBinding;
import com.brasavia.presentation.helpers.ImageLoadHelper;
import com.brasavia.utils.StringUtils;
import com.easyrecyclerview.adapter.BaseViewHolder;

import java.io.File;

public class MicroCourseHolder extends BaseViewHolder<MicroCourseModel, ItemMicroCourseLayoutBinding> {

    private OnMoreViewClickListener mOnMoreViewClickListener;
    private OnSubViewClickListener mOnSubViewClickListener;

    public void setOnMoreViewClickListener(OnMoreViewClickListener onSubViewClickListener) {
        mOnMoreViewClickListener = onSubViewClickListener;
    }

    public void setOnSubViewClickListener(OnSubViewClickListener onSubViewClickListener) {
        mOnSubViewClickListener = onSubViewClickListener;
    }

    public <T extends ViewDataBinding> MicroCourseHolder(ItemMicroCourseLayoutBinding itemMicroCourseLayoutBinding) {
        super(itemMicroCourseLayoutBinding);
    }

    @Override
    public void setData(MicroCourseModel data) {
        super.setData(data);
        // A non-empty localPath wins even when img is also set; for example, localPath "/x/course"
        // loads "/x/course/thumbnail.jpg".
        if (!StringUtils.isEmpty(data.localPath)){
            ImageLoadHelper.loadImageByGlide(getContext(),data.localPath+ File.separator+"thumbnail.jpg",dataBinding.ivBg);
        }else if (!StringUtils.isEmpty(data.img)){
            ImageLoadHelper.loadImageByGlide(getContext(),data.img, dataBinding.ivBg);
        }else {
            // Clearing the drawable stops a recycled row from showing the previous item's cover.
            dataBinding.ivBg.setImageDrawable(null);
        }
        // only status 3 shows the uploaded marker
        switch (data.status){
            case 1:
                dataBinding.ivUploaded.setVisibility(View.GONE);
                break;
            case 2:
                dataBinding.ivUploaded.setVisibility(View.GONE);
                break;
            case 3:
                dataBinding.ivUploaded.setVisibility(View.VISIBLE);
                break;
            // Statuses 1, 2 and any other value hide the marker explicitly, which matters when the
            // view is reused.
            default:
                dataBinding.ivUploaded.setVisibility(View.GONE);
                break;
        }
        dataBinding.tvLong.setText(data.time_long);
        dataBinding.tvLocalSize.setText(data.file_size);
        dataBinding.tvName.setText(data.title);

    }
}
