/*
 * Binds a course-list row for broadcast items in a recycler list. Each bind writes fixed schedule
 * text into the learnt line and makes a tap on the row show a toast.
 */
package com.brasavia.presentation.modules.main.holders;

import android.databinding.ViewDataBinding;

import com.brasavia.commonmodule.common.helpers.UIHelper;
import com.brasavia.presentation.databinding.ItemCommonCourseLayoutBinding;
import com.brasavia.presentation.modules.main.models.CommonCourseItemBean;
import com.easyrecyclerview.adapter.BaseViewHolder;

public class BroadcastHolder extends BaseViewHolder<CommonCourseItemBean, ItemCommonCourseLayoutBinding> {



  public <T extends ViewDataBinding> BroadcastHolder(ItemCommonCourseLayoutBinding itemCommonCourseLayoutBinding) {
    super(itemCommonCourseLayoutBinding);

  }

  @Override
  public void setData(CommonCourseItemBean microCourseBean) {
    // This writes the same literal on every row and reads nothing from the bean, so name, price
    // and image keep whatever the layout or an earlier bind left.
    dataBinding.tvCourseLearnt.setText("2017-07-07 20:30 上课");
    // The listener is installed on every bind, and setOnClickListener replaces the previous one,
    // so a recycled row keeps a single listener.
    dataBinding.llCommonContainer.setOnClickListener(v -> {
      UIHelper.showToast(getContext(),"show broadcast detail");
    });
  }
}
