/*
 * Fills a teacher search row with the name, a description that falls back to a placeholder text,
 * and a circular avatar loaded through Glide.
 */
package com.brasavia.presentation.modules.search.holders;

import android.databinding.ViewDataBinding;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.brasavia.presentation.R;
import com.brasavia.presentation.databinding.ItemTeacherSearchLayoutBinding;
import com.brasavia.presentation.modules.main.models.TeacherBean;
import com.easyrecyclerview.adapter.BaseViewHolder;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class TeacherHolder extends BaseViewHolder<TeacherBean,ItemTeacherSearchLayoutBinding>{
    public <T extends ViewDataBinding> TeacherHolder(ItemTeacherSearchLayoutBinding itemTeacherSearchLayoutBinding) {
        super(itemTeacherSearchLayoutBinding);
    }

    @Override
    public void setData(TeacherBean data) {
        dataBinding.tvTeacherName.setText(data.name);
        // The emptiness test reads the description field, while the text shown comes from
        // getDescription(); null or empty shows "暂无".
        if (!TextUtils.isEmpty(data.description)) {
            dataBinding.tvTeacherDescription.setText(data.getDescription());
        } else {
            dataBinding.tvTeacherDescription.setText("暂无");
        }
        // A loading image shows while fetching and a failure image on error; the result is cropped
        // to a circle using Glide's shared bitmap pool, and dontAnimate skips the fade-in.
        Glide.with(getContext()).load(data.img)
                .placeholder(R.mipmap.loading)
                .error(R.mipmap.loaded_failed)
                .bitmapTransform(new CropCircleTransformation(Glide.get(getContext()).getBitmapPool()))
                .dontAnimate()
                .into(dataBinding.ivTeacher);
    }
}
