/*
 * Callback delivering a chosen pen color string plus an icon value.
 */
package com.brasavia.presentation.modules.recorder.inter;

/**
 * 颜色
 */

public interface InterColorSet {

    void clickPenColor(String penColor,int icon);

}
