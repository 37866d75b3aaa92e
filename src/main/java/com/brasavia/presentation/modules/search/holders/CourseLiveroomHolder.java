/*
 * Fills a live-room course row from an ExcellentCourseBean: thumbnail, price, name, start time
 * shortened to minutes, presenter and a coloured status label. The time is parsed with one
 * formatter and printed with the other, and the status text and colour come from live_status.
 */
package com.brasavia.presentation.modules.search.holders;

import android.databinding.ViewDataBinding;

import com.brasavia.presentation.R;
import com.brasavia.presentation.common.utils.ImageLoadUtil;
import com.brasavia.presentation.databinding.ItemLiveroomCourseLayoutBinding;
import com.brasavia.presentation.modules.main.models.ExcellentCourseBean;
import com.brasavia.utils.StringUtils;
import com.easyrecyclerview.adapter.BaseViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CourseLiveroomHolder extends BaseViewHolder<ExcellentCourseBean,ItemLiveroomCourseLayoutBinding> {
    /**
     * Parsing expects seconds; the short pattern reprints the same instant without the seconds
     * field. Each holder owns its own pair.
     */
    SimpleDateFormat simpleDateFormatAll = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat simpleDateFormatShort = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public <T extends ViewDataBinding> CourseLiveroomHolder(ItemLiveroomCourseLayoutBinding itemLiveroomCourseLayoutBinding) {
        super(itemLiveroomCourseLayoutBinding);
    }

    @Override
    public void setData(ExcellentCourseBean data) {
        ImageLoadUtil.loadImageFromUrl(getContext(), data.img,
                dataBinding.ivExcellentThumbnail);

        if (data.price.equals("0.00")) {
            dataBinding.tvExcellentPrice.setText("免费");
            dataBinding.tvExcellentPrice.setTextColor(getContext().getResources().getColor(R.color.home_txt_color_9));
        } else {
            dataBinding.tvExcellentPrice.setText("￥" + data.price);
            // Paid prices here use the black colour, unlike the yellow used for common-course
            // rows.
            dataBinding.tvExcellentPrice.setTextColor(getContext().getResources().getColor(R.color.common_black_color));
        }

        dataBinding.tvExcellentName.setText(data.name);

        // Cleared first so a recycled row shows nothing, instead of the previous item's time, when
        // createTime is empty or fails to parse.
        dataBinding.tvExcellentLearnt.setText("");
        if (!StringUtils.isEmpty(data.createTime)){
            try {
                // On a ParseException the label stays empty and only a stack trace is printed.
                Date date = simpleDateFormatAll.parse(data.createTime);
                dataBinding.tvExcellentLearnt.setText(simpleDateFormatShort.format(date) );

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // The presenter label is prefixed to realname as given, so a null realname would read as
        // "null".
        dataBinding.tvLiveroomRealname.setText("主讲人："+data.realname);

        // 0 is red "not started", 1 blue "live", 2 grey "ended"; any other value shows the "not
        // started" text but in grey rather than red.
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
            default:
                dataBinding.tvLiveroomStatus.setText("未开始");
                dataBinding.tvLiveroomStatus.setTextColor(getContext().getResources().getColor(R.color.home_txt_color_9));
                break;
        }

    }
}
