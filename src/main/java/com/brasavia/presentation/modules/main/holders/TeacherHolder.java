/*
 * Binds a teacher row: the name, a description or a fixed fallback text, and an avatar that Glide
 * loads and crops to a circle.
 */
package com.brasavia.presentation.modules.main.holders;

import android.databinding.ViewDataBinding;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.brasavia.presentation.R;
import com.brasavia.presentation.databinding.ItemTeacherLayoutBinding;
import com.brasavia.presentation.modules.main.models.TeacherBean;
import com.easyrecyclerview.adapter.BaseViewHolder;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class TeacherHolder extends BaseViewHolder<TeacherBean, ItemTeacherLayoutBinding> {

    public <T extends ViewDataBinding> TeacherHolder(ItemTeacherLayoutBinding item) {
        super(item);
    }

    @Override
    public void setData(TeacherBean data) {
        dataBinding.tvTeacherName.setText(data.name);
        if (!TextUtils.isEmpty(data.description)) {
            dataBinding.tvTeacherDescription.setText(data.getDescription());
        } else {
            // A null or empty description shows this fixed placeholder text instead of a blank
            // line.
            dataBinding.tvTeacherDescription.setText("暂无");
        }

        // The default header icon stands in both while the avatar loads and when loading fails;
        // dontAnimate makes the image appear without a fade.
        Glide.with(getContext()).load(data.img)
                .placeholder(R.mipmap.icon_header_default)
                .error(R.mipmap.icon_header_default)
                .bitmapTransform(new CropCircleTransformation(Glide.get(getContext()).getBitmapPool()))
                .dontAnimate()
                .into(dataBinding.ivTeacher);
    }
}
