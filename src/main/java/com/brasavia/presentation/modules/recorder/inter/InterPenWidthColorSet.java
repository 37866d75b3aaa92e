/*
 * Callback reporting a pen width and color chosen together, plus an id.
 */
package com.brasavia.presentation.modules.recorder.inter;

/**
 * 画笔颜色与宽度
 */

public interface InterPenWidthColorSet {
    void clickPenWidthColor(int width, String color,int id);
}
