/*
 * Replaces CompoundButton's look with its own drawing. The button drawable and background are
 * removed, the size defaults to 48x28dp, and onDraw paints the track and knob from isChecked. The
 * checked state and the toggle on tap come from CompoundButton.
 */
package com.brasavia.presentation.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * On/off switch: a rounded track, green when on and grey when off, with a white knob at the
 * matching end. A tap toggles it and calls the OnCheckedChangeListener, as setChecked does.
 */
public class SwitchButton extends CompoundButton {

    private static final int COLOR_ON = Color.parseColor("#03CA78");
    private static final int COLOR_OFF = Color.parseColor("#CCCCCC");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mTrack = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // Clears the button drawable and background so that only the custom track and knob are
        // drawn.
        setButtonDrawable(null);
        setBackground(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps 48x28dp unless the parent's spec is exact or smaller; at density 2
        // that is 96x56px.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        // The track's ends are half-circles of half the height, and the knob centre sits one such
        // radius from the chosen end, inside that end cap.
        float radius = height / 2f;
        mTrack.set(0, 0, width, height);
        mPaint.setColor(isChecked() ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(mTrack, radius, radius, mPaint);
        // At 0.85 of that radius, a ring of track shows around the knob: with a 56px height the
        // radius is 28 and the knob 23.8, leaving 4.2px.
        float knobRadius = radius * 0.85f;
        float cx = isChecked() ? width - radius : radius;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, radius, knobRadius, mPaint);
    }
}
