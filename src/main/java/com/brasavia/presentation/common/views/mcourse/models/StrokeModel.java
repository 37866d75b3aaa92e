package com.brasavia.presentation.common.views.mcourse.models;

import java.util.List;

public class StrokeModel {
    public String color;//画线颜色
    public int next;//1 表示连续画线，0 重新画线
    public String type;//画线类型
    public int width;//画线宽度
    public int time;//绘画持续时长
    public List<LineModel> paths;//线段
}
