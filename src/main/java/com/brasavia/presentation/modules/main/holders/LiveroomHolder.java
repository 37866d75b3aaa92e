/*
 * Binds a live-room card from an ExcellentCourseBean: thumbnail, name, price, presenter line,
 * start time and a live-status label. The start time is reformatted through the holder's two
 * SimpleDateFormat fields. They parse the full form with seconds and print it again without the
 * seconds. live_status selects both the label text and its color.
 */
package com.brasavia.presentation.modules.main.holders;

import android.databinding.ViewDataBinding;

import com.brasavia.presentation.R;
import com.brasavia.presentation.common.utils.ImageLoadUtil;
import com.brasavia.presentation.databinding.ItemHomeLiveroomLayoutBinding;
import com.brasavia.presentation.modules.main.models.ExcellentCourseBean;
import com.brasavia.utils.StringUtils;
import com.easyrecyclerview.adapter.BaseViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LiveroomHolder extends BaseViewHolder<ExcellentCourseBean, ItemHomeLiveroomLayoutBinding> {
  /**
   * This is the parsing pattern: createTime must begin with the full form, seconds included. A
   * value without the seconds part throws ParseException, so the time line stays empty. Each
   * holder owns its own instances and uses them only inside setData.
   */
  SimpleDateFormat simpleDateFormatAll = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
  /**
   * This is the output pattern: formatting the parsed Date through it drops the seconds, so a time
   * ending in :45 is shown ending at the minute.
   */
  SimpleDateFormat simpleDateFormatShort = new SimpleDateFormat("yyyy-MM-dd HH:mm");

  public <T extends ViewDataBinding> LiveroomHolder(ItemHomeLiveroomLayoutBinding itemHomeLiveroomLayoutBinding) {
    super(itemHomeLiveroomLayoutBinding);
  }

  @Override
  public void setData(ExcellentCourseBean data) {
    ImageLoadUtil.loadImageFromUrl(getContext(), data.img, dataBinding.ivExcellentThumbnail);
    // Non-free prices here use common_black_color rather than the yellow used by the course
    // holders.
    if (data.price.equals("0.00")) {
      dataBinding.tvExcellentPrice.setText("免费");
      dataBinding.tvExcellentPrice.setTextColor(getContext().getResources().getColor(R.color.home_txt_color_9));
    } else {
      dataBinding.tvExcellentPrice.setText("￥" + data.price);
      dataBinding.tvExcellentPrice.setTextColor(getContext().getResources().getColor(R.color.common_black_color));
    }
    dataBinding.tvExcellentName.setText(data.name);
    // An empty or unparsable time leaves the line empty; a parse failure is only logged.
    dataBinding.tvExcellentLearnt.setText("");
    if (!StringUtils.isEmpty(data.createTime)) {
      try {
        // parse(String) reads from the start of the text and need not use all of it, so characters
        // after the seconds do not cause a failure.
        Date date = simpleDateFormatAll.parse(data.createTime);
        dataBinding.tvExcellentLearnt.setText(simpleDateFormatShort.format(date));
      } catch (ParseException e) {
        e.printStackTrace();
      }

    }
    dataBinding.tvLiveroomRealname.setText("主讲人："+data.realname);

    // Each case sets the text and the color together, so a recycled card never shows one status's
    // text in another status's color.
    switch (data.live_status) {
      case 0:
        dataBinding.tvLiveroomStatus.setText("未开始");
        dataBinding.tvLiveroomStatus.setTextColor(getContext().getResources().getColor(R.color.home_red_color));
        break;
      case 1:
        dataBinding.tvLiveroomStatus.setText("直播中");
        dataBinding.tvLiveroomStatus.setTextColor(getContext().getResources().getColor(R.color.common_blue_color));
        break;
      case 2:
        dataBinding.tvLiveroomStatus.setText("已结束");
        dataBinding.tvLiveroomStatus.setTextColor(getContext().getResources().getColor(R.color.home_txt_color_9));
        break;
      // Any value other than 0, 1 or 2, such as 3 or -1, shows the same text as 0, but in
      // home_txt_color_9 instead of home_red_color.
      default:
        dataBinding.tvLiveroomStatus.setText("未开始");
        dataBinding.tvLiveroomStatus.setTextColor(getContext().getResources().getColor(R.color.home_txt_color_9));
        break;
    }
  }
}
