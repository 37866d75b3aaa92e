/*
 * One Runnable, mHide, is the only thing that hides the frame and clears mIsFocusing. Each call
 * that posts it removes the pending one first, so at most one timeout is queued. mIsFocusing stays
 * true from startFocus until a result or the timeout. showResult leaves visibility alone, so a
 * result arriving after the timeout only recolours a hidden frame.
 */
package com.brasavia.presentation.common.camera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

/**
 * Focus frame drawn over the camera picture. startFocus shows a white frame centred on the point
 * (in the parent's coordinates); onFocusSuccess turns it green and onFocusFailed red, and either
 * hides it a second later. A focus that never reports back ends after three seconds.
 */
public class FocusImageView extends View {

    private static final long RESULT_SHOWN_MS = 1000;
    private static final long FOCUS_TIMEOUT_MS = 3000;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Point mCenter = new Point();
    private boolean mIsFocusing;

    private final Runnable mHide = new Runnable() {
        @Override
        public void run() {
            mIsFocusing = false;
            setVisibility(View.GONE);
        }
    };

    public FocusImageView(Context context) {
        this(context, null);
    }

    public FocusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        setVisibility(View.GONE);
    }

    public void startFocus(Point point) {
        removeCallbacks(mHide);
        mIsFocusing = true;
        mCenter.set(point.x, point.y);
        // Before the first layout the size is 0, so the frame's corner sits on the point until
        // onLayout centres it again.
        placeAtCenter();
        mPaint.setColor(Color.WHITE);
        setVisibility(View.VISIBLE);
        invalidate();
        postDelayed(mHide, FOCUS_TIMEOUT_MS);
    }

    public void onFocusSuccess() {
        showResult(Color.GREEN);
    }

    public void onFocusFailed() {
        showResult(Color.RED);
    }

    private void showResult(int color) {
        removeCallbacks(mHide);
        mIsFocusing = false;
        mPaint.setColor(color);
        invalidate();
        postDelayed(mHide, RESULT_SHOWN_MS);
    }

    public boolean getIsFocusing() {
        return mIsFocusing;
    }

    private void placeAtCenter() {
        // For a 144 px frame and point (300, 500): x = 300 - 72 = 228 and y = 500 - 72 = 428.
        setX(mCenter.x - getWidth() / 2f);
        setY(mCenter.y - getHeight() / 2f);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        placeAtCenter();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 72 dp, for example 144 px at density 2; resolveSize caps it at an AT_MOST limit and
        // takes an EXACTLY size as given.
        int size = (int) (72 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the rectangle's edge, so insetting by half its width keeps it
        // inside the view.
        float inset = mPaint.getStrokeWidth() / 2f;
        canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, mPaint);
    }
}
