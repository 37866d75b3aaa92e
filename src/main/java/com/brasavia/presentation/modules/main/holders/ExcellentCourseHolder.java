/*
 * Binds an excellent-course card: the thumbnail from img, the name, the price as free or with a ￥
 * prefix, and a secondary line chosen by the bean's tag. Broadcast-tagged beans show createTime,
 * and excellent-tagged beans show a learner count or hide the line. For any other tag this method
 * does not touch that line.
 */
package com.brasavia.presentation.modules.main.holders;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.brasavia.presentation.R;
import com.brasavia.presentation.common.utils.ImageLoadUtil;
import com.brasavia.presentation.databinding.ItemExcellentCourseLayoutBinding;
import com.brasavia.presentation.modules.main.models.ExcellentCourseBean;
import com.easyrecyclerview.adapter.BaseViewHolder;

public class ExcellentCourseHolder extends BaseViewHolder<ExcellentCourseBean, ItemExcellentCourseLayoutBinding> {

    public <T extends ViewDataBinding> ExcellentCourseHolder(ItemExcellentCourseLayoutBinding item) {
        super(item);
    }

    @Override
    public void setData(ExcellentCourseBean data) {
        ImageLoadUtil.loadImageFromUrl(getContext(),data.img,dataBinding.ivExcellentThumbnail);
        // The price check is an exact string match, so "0.00" reads 免费 and any other text, such as
        // "9.90", reads "￥9.90".
        if(data.price.equals("0.00")){
            dataBinding.tvExcellentPrice.setText("免费");
            dataBinding.tvExcellentPrice.setTextColor(getContext().getResources().getColor(R.color.home_txt_color_9));
        }else{
            dataBinding.tvExcellentPrice.setText("￥" + data.price);
            dataBinding.tvExcellentPrice.setTextColor(getContext().getResources().getColor(R.color.search_txt_color_yellow));
        }
        dataBinding.tvExcellentName.setText(data.name);

        //小视频有创建时间
        if(data.getTag().equals("broadcast_course")){
          // The line is made visible before createTime is written, even if the time is empty.
          dataBinding.tvExcellentLearnt.setVisibility(View.VISIBLE);
          dataBinding.tvExcellentLearnt.setText(data.createTime);
        } else if (data.getTag().equals("excellent_course")){
          // A count of 0 hides the line with GONE, and 120 shows "120人学过". Both branches set
          // visibility, so a recycled card never keeps the previous state.
          if(data.number == 0){
            dataBinding.tvExcellentLearnt.setVisibility(View.GONE);
          }else {
            dataBinding.tvExcellentLearnt.setVisibility(View.VISIBLE);
            dataBinding.tvExcellentLearnt.setText(data.number+"人学过");
          }
        }
    }
}
