package com.brasavia.presentation.modules.uploadfile.holders;

import android.databinding.ViewDataBinding;

import com.brasavia.data.db.models.LocalFileBean;
import com.brasavia.presentation.R;
import com.brasavia.presentation.databinding.ItemLocalMaterialLayoutBinding;
import com.easyrecyclerview.adapter.BaseViewHolder;

import java.util.Locale;

public class LocalMaterialHolder extends BaseViewHolder<LocalFileBean, ItemLocalMaterialLayoutBinding> {
    public <T extends ViewDataBinding> LocalMaterialHolder(ItemLocalMaterialLayoutBinding binding) {
        super(binding);
    }

    @Override
    public void setData(LocalFileBean data) {
        // Substring checks run in order and the first match wins, so "docx" gets the Word icon. An
        // extension matching none leaves the thumbnail unchanged. Case is ignored. fileExt must not
        // be null.
        String ext = data.fileExt.toLowerCase(Locale.ROOT);
        if (ext.contains("doc")) {
            dataBinding.ivThumbnail.setImageResource(R.mipmap.courseware_ic_word);
        } else if (ext.contains("ppt")) {
            dataBinding.ivThumbnail.setImageResource(R.mipmap.courseware_ic_ppt);
        } else if (ext.contains("pdf")) {
            dataBinding.ivThumbnail.setImageResource(R.mipmap.courseware_ic_pdf);
        }
        dataBinding.tvName.setText(data.name);
    }
}
