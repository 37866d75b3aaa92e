/*
 * Binds a section header. It sets the title text, hides the top spacer only for the section tagged
 * excellent_course and shows it for every other tag, and makes the header container show a toast
 * when tapped.
 */
package com.brasavia.presentation.modules.main.holders;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.brasavia.commonmodule.common.helpers.UIHelper;
import com.brasavia.presentation.databinding.ItemTitleLayoutBinding;
import com.brasavia.presentation.modules.main.models.TitleBean;
import com.easyrecyclerview.adapter.BaseViewHolder;

public class TitleHolder extends BaseViewHolder<TitleBean, ItemTitleLayoutBinding> {

    public <T extends ViewDataBinding> TitleHolder(ItemTitleLayoutBinding itemTitleLayoutBinding) {
        super(itemTitleLayoutBinding);
    }

    @Override
    public void setData(TitleBean data) {
        // The spacer is also set to visible in the other branch, because a recycled header may
        // have hidden it before.
        if(data.getTag().equals("excellent_course")){
            dataBinding.viewSpaceHome.setVisibility(View.GONE);
        }else {
            dataBinding.viewSpaceHome.setVisibility(View.VISIBLE);
        }

        dataBinding.tvItemTitle.setText(data.getTitle());
        dataBinding.llTitleContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showToast(getContext(), "show more detail");
            }
        });

    }
}
