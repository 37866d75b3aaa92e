package com.brasavia.presentation.common.views;

import android.support.v4.view.ViewPager;

/**
 * 多页面指示控件
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
    /**
     * 绑定viewpager
     */
    void setViewPager(ViewPager view);

    /**
     * Binds the pager like setViewPager(view) and then starts the indicator at initialPosition.
     */
    void setViewPager(ViewPager view, int initialPosition);

    /**
     * Set the current page of both the ViewPager and indicator.
     * 设置指示器中显示的页
     */
    void setCurrentItem(int item);

    /**
     * Set a page change listener which will receive forwarded events.
     */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    /**
     * Notify the indicator that the fragment list has changed.
     */
    void notifyDataSetChanged();

}
