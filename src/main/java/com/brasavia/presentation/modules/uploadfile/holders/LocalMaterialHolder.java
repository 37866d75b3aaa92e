package com.brasavia.presentation.modules.uploadfile.holders;

import android.databinding.ViewDataBinding;

import com.brasavia.data.db.models.LocalFileBean;
import com.brasavia.presentation.R;
import com.brasavia.presentation.databinding.ItemLocalMaterialLayoutBinding;
import com.easyrecyclerview.adapter.BaseViewHolder;

public class LocalMaterialHolder extends BaseViewHolder<LocalFileBean, ItemLocalMaterialLayoutBinding> {
    public <T extends ViewDataBinding> LocalMaterialHolder(ItemLocalMaterialLayoutBinding binding) {
        super(binding);
    }

    @Override
    public void setData(LocalFileBean data) {
        // Substring checks run in order and the first match wins, so "docx" gets the Word icon. An
        // extension matching none leaves the thumbnail unchanged. fileExt must not be null.
        if (data.fileExt.contains("doc")) {
            dataBinding.ivThumbnail.setImageResource(R.mipmap.courseware_ic_word);
        } else if (data.fileExt.contains("ppt")) {
            dataBinding.ivThumbnail.setImageResource(R.mipmap.courseware_ic_ppt);
        } else if (data.fileExt.contains("pdf")) {
            dataBinding.ivThumbnail.setImageResource(R.mipmap.courseware_ic_pdf);
        }
        dataBinding.tvName.setText(data.name);
    }
}
