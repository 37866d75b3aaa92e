/*
 * Page adapter for a rolling banner that keeps its own item list, filled with addAll and emptied
 * with clear, with getCount reporting its size. For each page, getView builds a full-size,
 * center-cropped ImageView, loads the item's picture with Glide, and on tap routes to the course
 * info screen with the item's link.
 */
package com.brasavia.presentation.modules.main.adapters;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brasavia.commonmodule.base.CommonBaseActivity;
import com.brasavia.presentation.R;
import com.brasavia.presentation.modules.main.models.BannerBean;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.fenbevel.router.RouterManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * @Description: Banner适配器
 */
public class BannerAdapter extends StaticPagerAdapter {

    /**
     * Typed as Object, but getView casts every entry to BannerBean, so adding anything else makes
     * that page throw ClassCastException.
     */
    private List<Object> list;
    private Context ctx;

    public BannerAdapter(Context ctx) {
        this.ctx = ctx;
        this.list = new ArrayList<>();
    }

    // 增加元素
    public void addAll(Collection<? extends Object> list) {
        this.list.addAll(list);
    }

    // 清除元素
    public void clear() {
        if (list != null) {
            list.clear();
        }
    }

    @Override
    public View getView(ViewGroup container, final int position) {
        final BannerBean bean = (BannerBean) list.get(position);
        ImageView imageView = new ImageView(ctx);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Shows the loading image until the picture arrives and the failure image if it cannot
        // load; dontAnimate skips the fade-in.
        Glide.with(ctx).load(bean.picurl).placeholder(R.mipmap.loading).error(R.mipmap.loaded_failed).dontAnimate().into(imageView);
        imageView.setOnClickListener(view -> {
            // A banner whose link is null or empty does nothing when tapped.
            if (!TextUtils.isEmpty(bean.linkurl)) {
                Bundle data = new Bundle();
                data.putString("tag", "banner");
                data.putString("url", bean.linkurl);
                // The cast means the adapter must be built with a CommonBaseActivity, not just any
                // Context, or a tap throws ClassCastException.
                RouterManager.getService((CommonBaseActivity) ctx).toCourseInfoActivity(data);
            }
        });
        return imageView;
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
