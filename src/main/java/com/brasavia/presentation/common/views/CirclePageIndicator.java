/*
 * Tracks a ViewPager's selected page and draws one dot per adapter item. setViewPager registers
 * the indicator as the pager's page listener. onPageSelected updates the current page and redraws
 * before forwarding the event, while the other two page events are only forwarded. The page count
 * is read from the adapter at each measure and draw, so notifyDataSetChanged only has to ask for
 * both again. setCurrentItem uses the pager directly, so setViewPager must be called first.
 */
package com.brasavia.presentation.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page of the bound ViewPager, centred; the current page's dot is filled
 * in the accent colour, the others grey. Page events of the pager are passed on to the listener
 * given to setOnPageChangeListener.
 */
public class CirclePageIndicator extends View implements PageIndicator {

    private final Paint mPagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCurrentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dot radius in pixels; each dot gets a slot four radii wide.
     */
    private final float mRadius;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private int mCurrentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is 4dp, e.g. 8px at density 2.
        mRadius = 4 * getResources().getDisplayMetrics().density;
        mPagePaint.setColor(Color.parseColor("#CCCCCC"));
        mCurrentPaint.setColor(Color.parseColor("#06A8F0"));
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Binding the same pager again returns early, so this listener is not added twice.
        if (mViewPager == view) {
            return;
        }
        // The old pager loses this listener, so its page changes no longer move the dots.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = view;
        mViewPager.addOnPageChangeListener(this);
        // Starts from the pager's current item rather than page 0.
        mCurrentPage = mViewPager.getCurrentItem();
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        // Called before any pager is bound, this throws a NullPointerException.
        mViewPager.setCurrentItem(item);
        mCurrentPage = item;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        // the width follows the page count
        requestLayout();
        invalidate();
    }

    private int pageCount() {
        // Returns zero without a pager or adapter, so nothing is drawn and the measured width is
        // only the padding.
        return mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPage = position;
        invalidate();
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each dot takes four radii, e.g. 5 pages at radius 8px give 160px plus padding. The
        // height is one diameter plus one pixel.
        int width = (int) (getPaddingLeft() + getPaddingRight() + pageCount() * mRadius * 4);
        int height = (int) (getPaddingTop() + getPaddingBottom() + mRadius * 2 + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount();
        if (count == 0) {
            return;
        }
        float spacing = mRadius * 4;
        // The row is centred inside the padding: with width 200, no padding and 5 slots of 32px
        // (160 in all), left = (200 - 160) / 2 = 20.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - spacing * count) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            // Each dot sits in the middle of its slot, so the first is at 20 + 16 = 36 and the
            // next at 68.
            float cx = left + spacing * i + spacing / 2f;
            // Only the dot whose index equals mCurrentPage uses the accent paint; a current page
            // outside 0..count-1 leaves every dot grey.
            canvas.drawCircle(cx, cy, mRadius, i == mCurrentPage ? mCurrentPaint : mPagePaint);
        }
    }
}
