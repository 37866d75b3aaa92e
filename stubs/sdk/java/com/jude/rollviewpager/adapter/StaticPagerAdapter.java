/*
 * Stand-in for RollViewPager (com.jude.rollviewpager), which Maven Central does not serve.
 * Written from this app's calls only (BannerAdapter extends it).
 */
package com.jude.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/** A pager adapter whose pages are plain views made by getView. */
public abstract class StaticPagerAdapter extends PagerAdapter {

    public abstract View getView(ViewGroup container, int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** Pages are rebuilt on notifyDataSetChanged, since the list may have been replaced. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
