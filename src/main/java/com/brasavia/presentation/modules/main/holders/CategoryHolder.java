/*
 * Binds one category row: it shows the bean's name and styles it by the bSelected flag, so the
 * chosen category is drawn in #06A8F0 at a larger size than the others.
 */
package com.brasavia.presentation.modules.main.holders;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.graphics.Color;

import com.brasavia.presentation.databinding.ItemCategoryLayoutBinding;
import com.brasavia.presentation.modules.main.models.CategoryBean;
import com.easyrecyclerview.adapter.BaseViewHolder;

public class CategoryHolder extends BaseViewHolder<CategoryBean, ItemCategoryLayoutBinding> {

    private Context context;

    public <T extends ViewDataBinding> CategoryHolder(Context context,ItemCategoryLayoutBinding itemCategoryLayoutBinding) {
        super(itemCategoryLayoutBinding);
        this.context = context;
    }
    @Override
    public void setData(CategoryBean data) {
        dataBinding.tvCategory.setText(data.name);
        // Both branches set the color and the size, because a recycled row may still carry the
        // other state; the sizes are in sp, 17 when selected and 15 otherwise.
        if(data.bSelected){
            dataBinding.tvCategory.setTextColor(Color.parseColor("#06A8F0"));
            dataBinding.tvCategory.setTextSize(17);

        }else{
            dataBinding.tvCategory.setTextColor(Color.parseColor("#000000"));
            dataBinding.tvCategory.setTextSize(15);
        }
    }
}
