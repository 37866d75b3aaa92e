/*
 * Callback reporting a chosen pen width plus an icon value.
 */
package com.brasavia.presentation.modules.recorder.inter;

/**
 * 画笔宽度
 */

public interface InterPenSet {

    void clickPenWidth(int width,int icon);

}
