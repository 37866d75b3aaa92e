/*
 * Binds a general course row from a CommonCourseItemBean. It loads the thumbnail from img, shows
 * the name, and renders the price either as free or with a ￥ prefix. It fills the secondary line
 * with createTime for broadcast-tagged items and with a learner count for all other items. Every
 * branch sets visibility and color explicitly, because rows are recycled and would otherwise keep
 * the previous item's state.
 */
package com.brasavia.presentation.modules.main.holders;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.brasavia.presentation.R;
import com.brasavia.presentation.common.utils.ImageLoadUtil;
import com.brasavia.presentation.databinding.ItemCommonCourseLayoutBinding;
import com.brasavia.presentation.modules.main.models.CommonCourseItemBean;
import com.easyrecyclerview.adapter.BaseViewHolder;

public class CommonCourseHolder extends BaseViewHolder<CommonCourseItemBean, ItemCommonCourseLayoutBinding> {



  public <T extends ViewDataBinding> CommonCourseHolder(ItemCommonCourseLayoutBinding itemCommonCourseLayoutBinding) {
    super(itemCommonCourseLayoutBinding);

  }

  @Override
  public void setData(CommonCourseItemBean itemBean) {

    ImageLoadUtil.loadImageFromUrl(getContext(),itemBean.img,dataBinding.ivCourseThumbnail);
    dataBinding.tvCourseName.setText(itemBean.name);
    // Only the exact text "0.00" counts as free and uses home_txt_color_9; "12.50" becomes
    // "￥12.50" in search_txt_color_yellow.
    if(itemBean.price.equals("0.00")) {
      dataBinding.tvCoursePrice.setText("免费");
      dataBinding.tvCoursePrice.setTextColor(getContext().getResources().getColor(R.color.home_txt_color_9));
    }else{
      dataBinding.tvCoursePrice.setText("￥"+ itemBean.price);
      dataBinding.tvCoursePrice.setTextColor(getContext().getResources().getColor(R.color.search_txt_color_yellow));
    }
    //小视频有创建时间
    if(itemBean.getTag().equals("broadcast_course")){
      // Broadcast-tagged items always show the line, even when createTime is empty, and never show
      // the learner count.
      dataBinding.tvCourseLearnt.setVisibility(View.VISIBLE);
      dataBinding.tvCourseLearnt.setText(itemBean.createTime);
    }else {
      // A count of 0 hides the line with GONE so it takes no space; a count of 35 shows "35人学过".
      if(itemBean.number == 0){
        dataBinding.tvCourseLearnt.setVisibility(View.GONE);
      }else {
        dataBinding.tvCourseLearnt.setVisibility(View.VISIBLE);
        dataBinding.tvCourseLearnt.setText(itemBean.number+"人学过");
      }
    }

  }
}
