package com.brasavia.presentation.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Draws a picture code: the characters of the code given to regenerate, each tilted and coloured
 * at random, crossed by a few noise lines. getCaptchaCode returns the code shown, for comparing
 * with what the user typed.
 */
public class CaptchaImageView extends View {

    private static final int NOISE_LINES = 4;

    private final Random mRandom = new Random();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mCode = "";
    private float[] mAngles = new float[0];
    private int[] mColors = new int[0];
    /**
     * Noise lines as fractions of the view: x0, y0, x1, y1 for each line.
     */
    private final float[] mLines = new float[NOISE_LINES * 4];

    public CaptchaImageView(Context context) {
        this(context, null);
    }

    public CaptchaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mTextPaint.setFakeBoldText(true);
    }

    /**
     * Shows code with a new random look. A null code shows nothing.
     */
    public void regenerate(String code) {
        mCode = code == null ? "" : code;
        mAngles = new float[mCode.length()];
        mColors = new int[mCode.length()];
        for (int i = 0; i < mCode.length(); i++) {
            mAngles[i] = mRandom.nextInt(41) - 20;
            mColors[i] = randomDarkColor();
        }
        for (int i = 0; i < mLines.length; i++) {
            mLines[i] = mRandom.nextFloat();
        }
        invalidate();
    }

    public String getCaptchaCode() {
        return mCode;
    }

    private int randomDarkColor() {
        return Color.rgb(mRandom.nextInt(150), mRandom.nextInt(150), mRandom.nextInt(150));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        canvas.drawColor(Color.parseColor("#EEEEEE"));
        int count = mCode.length();
        if (count > 0) {
            float cell = (float) width / count;
            mTextPaint.setTextSize(Math.min(cell, height) * 0.8f);
            float baseline = height / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
            for (int i = 0; i < count; i++) {
                String ch = String.valueOf(mCode.charAt(i));
                float x = cell * i + (cell - mTextPaint.measureText(ch)) / 2f;
                mTextPaint.setColor(mColors[i]);
                canvas.save();
                canvas.rotate(mAngles[i], cell * i + cell / 2f, height / 2f);
                canvas.drawText(ch, x, baseline, mTextPaint);
                canvas.restore();
            }
            for (int i = 0; i < NOISE_LINES; i++) {
                mLinePaint.setColor(mColors[i % count]);
                canvas.drawLine(mLines[i * 4] * width, mLines[i * 4 + 1] * height,
                        mLines[i * 4 + 2] * width, mLines[i * 4 + 3] * height, mLinePaint);
            }
        }
    }
}
