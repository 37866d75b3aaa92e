/*
 * Fills one common-course search row from a CommonCourseItemBean: thumbnail, name, a price label,
 * and a secondary line whose content depends on the item's tag and learner count. Each branch sets
 * both text and visibility or colour, so a recycled row never keeps values from its previous item.
 */
package com.brasavia.presentation.modules.search.holders;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.brasavia.presentation.R;
import com.brasavia.presentation.common.utils.ImageLoadUtil;
import com.brasavia.presentation.databinding.ItemComCourseLayoutBinding;
import com.brasavia.presentation.modules.main.models.CommonCourseItemBean;
import com.easyrecyclerview.adapter.BaseViewHolder;

public class CourseComHolder extends BaseViewHolder<CommonCourseItemBean,ItemComCourseLayoutBinding>{
    public <T extends ViewDataBinding> CourseComHolder(ItemComCourseLayoutBinding itemComCourseLayoutBinding) {
        super(itemComCourseLayoutBinding);
    }

    @Override
    public void setData(CommonCourseItemBean itemBean) {
        ImageLoadUtil.loadImageFromUrl(getContext(), itemBean.img,
                dataBinding.ivCourseThumbnail);
        dataBinding.tvCourseName.setText(itemBean.name);
        //价格
        if (itemBean.price.equals("0.00")) {
            // Only the exact string "0.00" counts as free and is shown greyed; any other value,
            // such as "99.00", shows as "￥99.00" in yellow.
            dataBinding.tvCoursePrice.setText("免费");
            dataBinding.tvCoursePrice.setTextColor(getContext().getResources().getColor(R.color.home_txt_color_9));
        } else {
            dataBinding.tvCoursePrice.setText("￥" + itemBean.price);
            dataBinding.tvCoursePrice.setTextColor(getContext().getResources().getColor(R.color.search_txt_color_yellow));
        }

        //人数
        if (itemBean.getTag().equals("broadcast_course")) {
            // The broadcast_course tag takes priority over the learner count and shows createTime
            // followed by the class-time label.
            dataBinding.tvCourseLearnt.setVisibility(View.VISIBLE);
            dataBinding.tvCourseLearnt.setText(itemBean.createTime + " 上课");
        } else  if (itemBean.number == 0) {
            // With no learners the line is GONE, collapsing its space; otherwise, for example,
            // number 12 shows "12人学过".
            dataBinding.tvCourseLearnt.setVisibility(View.GONE);
        } else {
            dataBinding.tvCourseLearnt.setVisibility(View.VISIBLE);
            dataBinding.tvCourseLearnt.setText(itemBean.number +
                    "人学过");
        }
    }
}
