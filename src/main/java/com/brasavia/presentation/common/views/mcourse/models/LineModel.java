/*
 * Holds one timestamped point of a drawn line, a start time plus an x,y pair, set through a
 * constructor or parsed from "time,x,y" text by setData.
 */
package com.brasavia.presentation.common.views.mcourse.models;

import android.graphics.PointF;

import com.brasavia.utils.StringUtils;

public class LineModel {
    public long startTime;
    public PointF mPointF;

    public LineModel() {
        mPointF = new PointF();
    }

    public LineModel(long startTime, PointF pointF) {
        this.startTime = startTime;
        // The given PointF is stored, not copied, so setData later writes into the caller's
        // object; passing null makes setData fail on the x assignment.
        this.mPointF = pointF;
    }

    /**
     * 刷新LineModel的数据
     *
     * @param data 入参格式为：点击时视频播放时间,标准化后的x轴,标准化后的y轴
     */
    public void setData(String data) {
        data = data.trim();
        String[] numbers = data.split(",");
        int count = numbers.length;
        // Example: "1200,500.5,250" sets 1200, 500.5 and 250; "1,2," splits into only two parts,
        // because split drops trailing empty strings, and so throws.
        if (count != 3) {
            throw new RuntimeException("传入的字符串不符合规则");
        }
        for (int i = 0; i < count; i++) {
            switch (i) {
                case 0:
                    this.startTime = StringUtils.parseLong(numbers[i]);
                    break;
                case 1:
                    this.mPointF.x = StringUtils.parseFloat(numbers[1]);
                    break;
                case 2:
                    this.mPointF.y = StringUtils.parseFloat(numbers[2]);
                    break;
            }
        }
    }

    @Override
    public String toString() {
        return "{" + startTime + ", " + mPointF.x + "," + mPointF.y + "}";
    }
}
