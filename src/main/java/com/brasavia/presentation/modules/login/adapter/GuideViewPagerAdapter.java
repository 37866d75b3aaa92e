/*
 * Feeds a ViewPager one center-cropped ImageView per drawable resource id, filling the container,
 * in list order. Pages are built when the pager asks for a position and removed when it drops
 * them. The ImageView itself is returned as the page key, which is why isViewFromObject compares
 * by identity.
 */
package com.brasavia.presentation.modules.login.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 引导页：每页一张全屏图片
 */
public class GuideViewPagerAdapter extends PagerAdapter {
    private List<Integer> mImageResList;
    private Context mContext;

    public GuideViewPagerAdapter(List<Integer> imageResList, Context context) {
        // The list is kept by reference, so later changes need notifyDataSetChanged before the
        // pager sees them.
        mImageResList = imageResList;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mImageResList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(mImageResList.get(position));
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
