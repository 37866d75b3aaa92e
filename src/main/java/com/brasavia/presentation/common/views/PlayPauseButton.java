/*
 * Keeps one playing flag, which performClick flips before the click listeners run, and onDraw
 * draws from it. The button is a blue disc with a white triangle while the flag is off and two
 * white bars while it is on. All sizes come from the shorter side, so the shapes stay centred at
 * any aspect ratio.
 */
package com.brasavia.presentation.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round play/pause button: it shows a play triangle, and after a tap the two pause bars, and
 * back again on the next tap. Click listeners still run.
 */
public class PlayPauseButton extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private boolean mPlaying;

    public PlayPauseButton(Context context) {
        this(context, null);
    }

    public PlayPauseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        // Toggling in performClick covers both taps and programmatic clicks; the flag flips even
        // if no listener is set.
        mPlaying = !mPlaying;
        invalidate();
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        mPaint.setColor(Color.parseColor("#06A8F0"));
        canvas.drawCircle(cx, cy, size / 2f, mPaint);
        mPaint.setColor(Color.WHITE);
        // Shapes are measured in sixths of the shorter side. At 60px the unit is 10, so each bar
        // is 7px wide and 24px tall, with a 6px gap around the centre.
        float unit = size / 6f;
        if (mPlaying) {
            canvas.drawRect(cx - unit, cy - unit * 1.2f, cx - unit * 0.3f, cy + unit * 1.2f, mPaint);
            canvas.drawRect(cx + unit * 0.3f, cy - unit * 1.2f, cx + unit, cy + unit * 1.2f, mPaint);
        } else {
            mPath.reset();
            // The triangle's base is 0.8 units left of centre and its tip 1.4 units right, 2.6
            // units tall.
            mPath.moveTo(cx - unit * 0.8f, cy - unit * 1.3f);
            mPath.lineTo(cx + unit * 1.4f, cy);
            mPath.lineTo(cx - unit * 0.8f, cy + unit * 1.3f);
            mPath.close();
            canvas.drawPath(mPath, mPaint);
        }
    }
}
