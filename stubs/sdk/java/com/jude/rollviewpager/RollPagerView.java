/*
 * Stand-in for RollViewPager (com.jude.rollviewpager), which Maven Central does not serve.
 * Written from this app's calls only (HomeFragment's banner view).
 */
package com.jude.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jude.rollviewpager.hintview.ColorPointHintView;

/**
 * A pager that moves to the next page every play delay while it is on screen and has more than
 * one page, with a point hint at the bottom.
 */
public class RollPagerView extends FrameLayout {
    private final ViewPager viewPager;
    private ColorPointHintView hintView;
    private int hintLeft, hintTop, hintRight, hintBottom;
    private int playDelay;
    private PagerAdapter adapter;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
            }
            schedule();
        }
    };

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateHint();
            schedule();
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        // This stub passes attrs only to FrameLayout and reads none of its own, unlike
        // RollViewPager, which reads rollviewpager_ attributes such as its play delay from XML.
        // Here playDelay stays 0, so pages never move on their own until setPlayDelay is given a
        // positive value.
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (hintView != null) {
                    hintView.setCurrent(position);
                }
            }
        });
    }

    public void setHintView(ColorPointHintView hint) {
        if (hintView != null) {
            removeView(hintView);
        }
        hintView = hint;
        hintView.setPadding(hintLeft, hintTop, hintRight, hintBottom);
        addView(hintView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
        updateHint();
    }

    public void setHintPadding(int left, int top, int right, int bottom) {
        hintLeft = left;
        hintTop = top;
        hintRight = right;
        hintBottom = bottom;
        if (hintView != null) {
            hintView.setPadding(left, top, right, bottom);
        }
    }

    /** Milliseconds between two pages. */
    public void setPlayDelay(int delay) {
        playDelay = delay;
        schedule();
    }

    public void setAdapter(PagerAdapter pagerAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = pagerAdapter;
        viewPager.setAdapter(pagerAdapter);
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        updateHint();
        schedule();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    private void updateHint() {
        if (hintView != null) {
            hintView.setLength(adapter == null ? 0 : adapter.getCount());
            hintView.setCurrent(viewPager.getCurrentItem());
        }
    }

    private void schedule() {
        removeCallbacks(next);
        if (playDelay > 0 && adapter != null && adapter.getCount() > 1 && isAttachedToWindow()) {
            postDelayed(next, playDelay);
        }
    }
}
