package com.brasavia.presentation.common.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a picture fitted into the view with a crop frame over it. Dragging inside the frame moves
 * it, dragging near a corner resizes it; it never leaves the picture. getCroppedImage cuts the
 * framed part out of the picture at full resolution.
 * <p>
 * The frame starts inset from each side by the padding values (fractions of the picture's width
 * and height, 0.1 each unless set), or covers the whole picture when init padding is off.
 * rotateImage turns the picture and starts the frame over; setChangeBitmap swaps in another
 * version of the same picture (a filter of it), keeping the turn and the frame.
 */
public class CropImageView extends View {

    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint mShadePaint = new Paint();
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mShade = new Path();

    /**
     * The picture as given (unturned) and as shown (turned by mDegrees).
     */
    private Bitmap mSource;
    private Bitmap mShown;
    private int mDegrees;
    private boolean mOwnShown;

    private boolean mInitPadding = true;
    private float mWidthPadding = 0.1f;
    private float mHeightPadding = 0.1f;

    /**
     * The frame in fractions of the shown picture (0 to 1 on each axis).
     */
    private final RectF mCrop = new RectF();
    /**
     * Where the shown picture sits in the view, and the frame in view pixels.
     */
    private final RectF mImageRect = new RectF();
    private final RectF mFrame = new RectF();

    private static final int DRAG_NONE = 0;
    private static final int DRAG_MOVE = 1;
    private static final int DRAG_LEFT_TOP = 2;
    private static final int DRAG_RIGHT_TOP = 3;
    private static final int DRAG_LEFT_BOTTOM = 4;
    private static final int DRAG_RIGHT_BOTTOM = 5;
    private int mDrag = DRAG_NONE;
    private float mLastX;
    private float mLastY;
    private final float mTouchRadius;
    private final float mMinSize;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mTouchRadius = 24 * density;
        mMinSize = 40 * density;
        mShadePaint.setColor(Color.argb(140, 0, 0, 0));
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(2 * density);
        resetCrop();
    }

    /**
     * true: the first frame is inset by the padding values; false: it covers the whole picture.
     */
    public void setInitAspectPadding(boolean initPadding) {
        mInitPadding = initPadding;
        resetCrop();
    }

    /**
     * values[0] is the width padding and values[1] the height padding, fractions of the picture.
     */
    public void setPaddingValues(float[] values) {
        mWidthPadding = values[0];
        mHeightPadding = values[1];
        resetCrop();
    }

    public void setImageBitmap(Bitmap bitmap) {
        mDegrees = 0;
        setShown(bitmap);
        resetCrop();
    }

    public void setChangeBitmap(Bitmap bitmap) {
        setShown(bitmap);
    }

    public void rotateImage(int degrees) {
        mDegrees = (mDegrees + degrees) % 360;
        setShown(mSource);
        resetCrop();
    }

    private void setShown(Bitmap source) {
        // A turned copy is this view's own; the pictures handed in belong to the caller.
        if (mOwnShown && mShown != null) {
            mShown.recycle();
        }
        mSource = source;
        mOwnShown = source != null && mDegrees != 0;
        if (mOwnShown) {
            Matrix matrix = new Matrix();
            matrix.postRotate(mDegrees);
            mShown = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        } else {
            mShown = source;
        }
        layoutImage();
        invalidate();
    }

    /**
     * Drops the pictures, freeing the turned copy this view made.
     */
    public void releaseBitmap() {
        if (mOwnShown && mShown != null) {
            mShown.recycle();
        }
        mOwnShown = false;
        mShown = null;
        mSource = null;
        invalidate();
    }

    /**
     * The framed part of the shown picture, or null when there is none.
     */
    public Bitmap getCroppedImage() {
        if (mShown == null) {
            return null;
        }
        int width = mShown.getWidth();
        int height = mShown.getHeight();
        int x = Math.max(0, Math.round(mCrop.left * width));
        int y = Math.max(0, Math.round(mCrop.top * height));
        int w = Math.max(1, Math.min(width - x, Math.round(mCrop.width() * width)));
        int h = Math.max(1, Math.min(height - y, Math.round(mCrop.height() * height)));
        return Bitmap.createBitmap(mShown, x, y, w, h);
    }

    private void resetCrop() {
        if (mInitPadding) {
            mCrop.set(mWidthPadding, mHeightPadding, 1 - mWidthPadding, 1 - mHeightPadding);
        } else {
            mCrop.set(0, 0, 1, 1);
        }
        invalidate();
    }

    private void layoutImage() {
        mImageRect.setEmpty();
        if (mShown == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.min((float) getWidth() / mShown.getWidth(), (float) getHeight() / mShown.getHeight());
        float w = mShown.getWidth() * scale;
        float h = mShown.getHeight() * scale;
        float left = (getWidth() - w) / 2f;
        float top = (getHeight() - h) / 2f;
        mImageRect.set(left, top, left + w, top + h);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
    }

    private void updateFrame() {
        mFrame.set(mImageRect.left + mCrop.left * mImageRect.width(),
                mImageRect.top + mCrop.top * mImageRect.height(),
                mImageRect.left + mCrop.right * mImageRect.width(),
                mImageRect.top + mCrop.bottom * mImageRect.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mShown == null || mShown.isRecycled() || mImageRect.isEmpty()) {
            return;
        }
        canvas.drawBitmap(mShown, null, mImageRect, mBitmapPaint);
        updateFrame();
        mShade.reset();
        mShade.setFillType(Path.FillType.EVEN_ODD);
        mShade.addRect(mImageRect, Path.Direction.CW);
        mShade.addRect(mFrame, Path.Direction.CW);
        canvas.drawPath(mShade, mShadePaint);
        canvas.drawRect(mFrame, mFramePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mShown == null || mImageRect.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                updateFrame();
                mDrag = hit(x, y);
                mLastX = x;
                mLastY = y;
                return mDrag != DRAG_NONE;
            case MotionEvent.ACTION_MOVE:
                if (mDrag != DRAG_NONE) {
                    drag(x - mLastX, y - mLastY);
                    mLastX = x;
                    mLastY = y;
                    invalidate();
                }
                return true;
            default:
                mDrag = DRAG_NONE;
                return true;
        }
    }

    private int hit(float x, float y) {
        boolean left = Math.abs(x - mFrame.left) <= mTouchRadius;
        boolean right = Math.abs(x - mFrame.right) <= mTouchRadius;
        boolean top = Math.abs(y - mFrame.top) <= mTouchRadius;
        boolean bottom = Math.abs(y - mFrame.bottom) <= mTouchRadius;
        if (left && top) return DRAG_LEFT_TOP;
        if (right && top) return DRAG_RIGHT_TOP;
        if (left && bottom) return DRAG_LEFT_BOTTOM;
        if (right && bottom) return DRAG_RIGHT_BOTTOM;
        if (mFrame.contains(x, y)) return DRAG_MOVE;
        return DRAG_NONE;
    }

    /**
     * Applies a finger move of (dx, dy) view pixels to the frame, kept inside the picture and no
     * smaller than the minimum size.
     */
    private void drag(float dx, float dy) {
        float fx = dx / mImageRect.width();
        float fy = dy / mImageRect.height();
        float minW = Math.min(1f, mMinSize / mImageRect.width());
        float minH = Math.min(1f, mMinSize / mImageRect.height());
        if (mDrag == DRAG_MOVE) {
            fx = Math.max(-mCrop.left, Math.min(fx, 1 - mCrop.right));
            fy = Math.max(-mCrop.top, Math.min(fy, 1 - mCrop.bottom));
            mCrop.offset(fx, fy);
            return;
        }
        if (mDrag == DRAG_LEFT_TOP || mDrag == DRAG_LEFT_BOTTOM) {
            mCrop.left = Math.max(0, Math.min(mCrop.left + fx, mCrop.right - minW));
        } else {
            mCrop.right = Math.min(1, Math.max(mCrop.right + fx, mCrop.left + minW));
        }
        if (mDrag == DRAG_LEFT_TOP || mDrag == DRAG_RIGHT_TOP) {
            mCrop.top = Math.max(0, Math.min(mCrop.top + fy, mCrop.bottom - minH));
        } else {
            mCrop.bottom = Math.min(1, Math.max(mCrop.bottom + fy, mCrop.top + minH));
        }
    }
}
