/*
 * Shows a page as a picture with a PaintView layered on top, both drawn through one pan/zoom
 * matrix, and can save the picture plus its visible strokes as a small thumbnail. One-finger
 * touches pass straight to the child views. A second finger starts a pinch, which pans and scales
 * mSuppMatrix, keeps the page on screen, and on release snaps the zoom into range and records a
 * "zoom" stroke in the page model. After each matrix change the combined matrix is pushed to
 * PaintView so it stays aligned with the picture. Page size comes from the page model's recorder
 * width and height, or the view's own size when those are zero.
 */
package com.brasavia.presentation.common.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.signature.StringSignature;
import com.brasavia.presentation.R;
import com.brasavia.presentation.common.utils.BitmapUtils;
import com.brasavia.presentation.modules.recorder.models.PageModel;
import com.brasavia.presentation.modules.recorder.models.PointModel;
import com.brasavia.presentation.modules.recorder.models.StrokeModel;
import com.brasavia.utils.StringUtils;

import java.util.List;

/**
 * Children are drawn through getImageViewMatrix(), which is mBaseMatrix followed by mSuppMatrix;
 * only mSuppMatrix changes in response to gestures.
 */
public class TouchView extends RelativeLayout {

    /**
     * True from a touch-down until the gesture ends; it is cleared when a second finger starts a
     * pinch.
     */
    private boolean isPan = false;
    /**
     * Set when a second finger goes down; while it is set, every touch event is handled here
     * rather than passed on.
     */
    private boolean isZoom = false;
    /**
     * Pinch pivot, set once when the second finger goes down; later finger moves update
     * tempMidPoint instead.
     */
    private PointF midPoint = new PointF();
    /**
     * Only read in the code shown, so it stays identity and the display matrix equals mSuppMatrix.
     */
    private Matrix mBaseMatrix = new Matrix();
    /**
     * User pan and zoom; it receives only postScale and postTranslate, so the matrix never rotates
     * or skews.
     */
    private Matrix mSuppMatrix = new Matrix();
    /**
     * One shared result buffer that getImageViewMatrix rebuilds on every call; a caller that keeps
     * the returned reference sees it change on the next call.
     */
    private final Matrix mDisplayMatrix = new Matrix();
    /**
     * The picture's fit-to-page transform, rebuilt by getBitmapRect.
     */
    private Matrix mBitmapOriginMatrix = new Matrix();
    /**
     * Scratch array for getValue, so reading a matrix value allocates nothing.
     */
    private final float[] mMatrixValues = new float[9];
    private Bitmap mBitmap = null;
    private RectF mBitmapRect = null;
    private PageModel mPageModel;
    private PaintView mPaintView = null;
    private ImageView mImageView = null;

    /**
     * During a pinch, zoom-in stops once the ratio reaches mMaxScalX - mZoomMaxCorrecttion, which
     * is 5 - 0.3 = 4.7.
     */
    protected int mMaxScalX = 5;
    protected float mZoomMaxCorrecttion = 0.3f;
    /**
     * Lowest ratio a pinch may shrink to; lifting a finger snaps any ratio below 1 back to 1.
     */
    protected float mMinZoom = 0.5f;

    /**
     * Used when the view is inflated from layout; mPageModel is still null here, so setPageModel
     * must run before any touch, layout or thumbnail call, because those read the page model.
     */
    public TouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TouchView(Context context, PageModel pagemodel) {
        super(context);
        this.mPageModel = pagemodel;
        init(context);
    }

    /**
     * Keeps this view and the paint layer on the same page model.
     */
    public void setPageModel(PageModel pageModel) {
        mPageModel = pageModel;
        mPaintView.setPageModel(pageModel);
    }

    /**
     * Both children fill this layout; the paint view is added second, so it draws above the
     * picture and receives touches first.
     */
    private void init(Context context)
    {
        mBitmapRect = new RectF();
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(mImageView, rlp);
        mImageView.setWillNotCacheDrawing(false);
        mImageView.setDrawingCacheBackgroundColor(0);
        mImageView.setDrawingCacheEnabled(false);

        mPaintView = new PaintView(context);
        mPaintView.setPageModel(mPageModel);
        addView(mPaintView, rlp);
    }


    /**
     * A non-empty argument only decides whether to load; the image that is loaded comes from the
     * page model's picture path. An empty or null path clears the picture.
     */
    public void setBoardOrPic(String path) {
        if (!TextUtils.isEmpty(path)) {
            setImageBitmap(mPageModel.getPagePicPath());
        } else {
            mImageView.setImageBitmap(null);
        }
    }

    public void setImageBitmap(String url) {
        // Copying mBaseMatrix into mSuppMatrix drops any current pan and zoom, so a new picture
        // always starts unzoomed.
        Matrix mx = mBaseMatrix;
        mSuppMatrix.set(mx);
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String realurl = "";
        if (!url.contains("http")) {
            realurl = "file://" + url;
        } else {
            realurl = url;
        }
        // 每次使用时间戳作为签名并跳过缓存，保证重新加载图片
        Glide.with(getContext())
                .load(realurl)
                .crossFade()
                .placeholder(R.mipmap.icon_default)
                .dontAnimate()
                .error(R.mipmap.loaded_failed)
                .signature(new StringSignature("" + System.currentTimeMillis()))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(new GlideDrawableImageViewTarget(mImageView) {
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                    }

                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                    }
                });
    }

    /**
     * Returns the on-screen size of the drawable under FIT_CENTER, as {width, height}, or {0, 0}
     * when no drawable is set.
     */
    private int[] getIvWidthHeight() {
        int[] data = {0, 0};
        int rw = 0;
        int rh = 0;
        Drawable drawable = mImageView.getDrawable();
        if (drawable != null) {
            float dw = drawable.getBounds().width();
            float dh = drawable.getBounds().height();
            float scalex = mImageView.getWidth() / dw;
            float scaley = mImageView.getHeight() / dh;
            // The smaller of the two factors wins so the picture fits both ways: a 1000x500
            // drawable in an 800x800 view gives scalex 0.8 and scaley 1.6, so the result is
            // 800x400.
            if (scalex >= scaley) {
                rw = (int) (dw * scaley);
                rh = (int) (dh * scaley);
            } else {
                rw = (int) (dw * scalex);
                rh = (int) (dh * scalex);
            }
            // A zero size, e.g. from empty drawable bounds, is replaced by 100 so the bounds set
            // later are never empty.
            if (rw == 0) {
                rw = 100;
            }
            if (rh == 0) {
                rh = 100;
            }
            data[0] = rw;
            data[1] = rh;
        }
        return data;
    }

    /**
     * Does nothing unless the page model has a thumbnail path; an OutOfMemoryError while building
     * the bitmaps is caught and no file is written.
     */
    public void createThumb() {
        if (!TextUtils.isEmpty(mPageModel.getThumbPicPath())) {
            try {
                // The full-size canvas uses the page size (recorder size, or the view size), not
                // the zoomed screen, so the thumbnail ignores the current pan and zoom.
                int width = getCurWidth();
                int height = getCurHeight();
                Bitmap bitmap = Bitmap.createBitmap(width, height,
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(Color.WHITE);
                // Picture first on white, then the stroke layer on top; strokes are drawn into
                // their own bitmap so eraser strokes clear only ink and never the picture.
                saveImagePic(canvas);
                Bitmap bmp = savePath();
                if (bmp != null) {
                    canvas.drawBitmap(bmp, 0, 0, null);
                }

                // The thumbnail is one fifth of the page: 1280x720 becomes 256x144.
                float scale = 0.2f;
                width = (int) (width * scale);
                height = (int) (height * scale);
                Bitmap scalebitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas scalecanvas = new Canvas(scalebitmap);
                Matrix m = new Matrix();
                m.postScale(scale, scale);
                scalecanvas.drawBitmap(bitmap, m, null);
                BitmapUtils.saveFile(scalebitmap, mPageModel.getThumbPicPath());
                // Every bitmap is recycled after the file is written, so none of them may be used
                // after this point.
                bitmap.recycle();
                if (bmp != null) {
                    bmp.recycle();
                }
                scalebitmap.recycle();
                System.gc();
            } catch (OutOfMemoryError e) {
            }
        }
    }

    /**
     * The picture is drawn at bounds of getIvWidthHeight's size, centred on the thumbnail canvas,
     * and the drawable's own bounds are put back afterwards.
     */
    private void saveImagePic(Canvas canvas) {
        // Skipped when the page has no picture path.
        if (!TextUtils.isEmpty(mPageModel.getPagePicPath())) {
            try {
                int[] bwh = getIvWidthHeight();
                int bwidth = bwh[0];
                int bheight = bwh[1];
                // Uses the drawable the image view is showing now, so the picture must already be
                // loaded.
                Drawable drawable = mImageView.getDrawable();
                int width = getCurWidth();
                int height = getCurHeight();
                // Centring offset: a 1280x720 page with an 800x400 picture gives left 240 and top
                // 160.
                int left = (width - bwidth) / 2;
                int top = (height - bheight) / 2;
                // The drawable is shared with the on-screen image view, so its bounds are saved
                // here and put back after drawing.
                Rect oldBounds = drawable.copyBounds();
                drawable.setBounds(left, top, left + bwidth, top + bheight);
                drawable.draw(canvas);
                drawable.setBounds(oldBounds);
            } catch (OutOfMemoryError e) {

            }
        }
    }

    /**
     * 将当前显示的笔迹绘制到位图，没有笔迹时返回 null
     */
    public Bitmap savePath() {
        // Returns null when the list is empty; a non-empty list always yields a bitmap, even if
        // every stroke in it is hidden.
        List<StrokeModel> strokes = mPageModel.getShowStrokes();
        int size = strokes.size();
        Bitmap temp = null;
        if (size == 0) {
            return temp;
        }
        temp = Bitmap.createBitmap(getCurWidth(), getCurHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(temp);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(false);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setPathEffect(new CornerPathEffect(5));
        // CLEAR fills the new bitmap with fully transparent pixels, so only the strokes end up
        // opaque.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        for (int i = 0; i < size; i++) {
            StrokeModel stroke = strokes.get(i);
            // Hidden strokes are skipped but still counted in size.
            if (!stroke.getIsShow()) {
                continue;
            }
            List<PointModel> points = stroke.getPointModels();
            int psize = points.size();
            if (stroke.isArrow())// 箭头处理
            {
                // Arrows use only their first and last points; any other stroke is drawn through
                // all its points.
                preDrawArrow(canvas, stroke, paint, points);
            } else {
                drawPenStroke(canvas, paint, stroke, points, psize);
            }
        }
        return temp;
    }


    /**
     * Previous point of the path being built; drawPenStroke resets it at the first point, so
     * values from an earlier stroke are never used.
     */
    float lastx = 0;
    float lasty = 0;

    /**
     * Smooths the points with quadratic curves: each segment uses the previous point as the
     * control point and ends halfway to the current one. For (0,0), (10,0), (20,10) this gives
     * moveTo(0,0), quadTo(0,0,5,0), quadTo(10,0,15,5), so the path ends at the last midpoint
     * rather than the last point.
     */
    private void drawPenStroke(Canvas canvas, Paint paint, StrokeModel stroke,
                               List<PointModel> points, int psize) {
        Path path = new Path();
        for (int j = 0; j < psize; j++) {
            PointModel point = points.get(j);
            if (j == 0) {
                path.moveTo(point.getX(), point.getY());
            } else {
                path.quadTo(lastx, lasty, (point.getX() + lastx) / 2,
                        (point.getY() + lasty) / 2);
            }
            lastx = point.getX();
            lasty = point.getY();
        }
        // The Paint is shared by all strokes, so the transfer mode is set again for every stroke.
        setDrawMode(paint, stroke);
        // Only "pen" strokes set a color, and the color string must be one Color.parseColor
        // accepts, such as "#RRGGBB"; erasers keep the transparent color from setDrawMode.
        if ("pen".equals(stroke.getActionType())) {
            int color = Color.parseColor(stroke.getPenColor());
            paint.setColor(color);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke.getPenWidth());
        canvas.drawPath(path, paint);
    }

    /**
     * Draws a straight arrow from the first point to the last with a fixed width and color,
     * ignoring the stroke's own pen settings.
     */
    private void preDrawArrow(Canvas canvas, StrokeModel stroke, Paint paint,
                              List<PointModel> points) {
        PointModel point = points.get(0);
        PointF startp = new PointF(point.getX(), point.getY());
        PointModel point1 = points.get(points.size() - 1);
        PointF endp = new PointF(point1.getX(), point1.getY());
        setDrawMode(paint, stroke);
        paint.setStrokeWidth(6);
        paint.setColor(Color.parseColor("#EA3F3F"));
        drawArrow(canvas, startp, endp, paint);
    }

    private final static int arrowLength = 30;// 箭头长度
    /**
     * 20 degrees in radians, about 0.349; this is the half-angle between the shaft and each side
     * of the head.
     */
    private float arrowAngle = (float) (20.0f * Math.PI / 180.0f);// 箭头夹角

    /**
     * Builds the head from the angle of the line: each side point is arrowLength from the tip, at
     * lineAngle minus or plus arrowAngle. Math.atan returns only -90 to 90 degrees, so adjust
     * flips both side points back toward the start when the line points right.
     */
    private void drawArrow(Canvas canvas, PointF startP, PointF endP, Paint paint) {
        float lineAngle = (float) (Math.atan((endP.y - startP.y)
                / (endP.x - startP.x)));
        float angleA1 = lineAngle - arrowAngle;
        float angleA2 = lineAngle + arrowAngle;
        int adjust = 1;
        if (endP.x >= startP.x)
            adjust = -1;

        float a1X = (float) (endP.x + adjust * arrowLength * Math
                .cos(angleA1));

        float a1Y = (float) (endP.y + adjust * arrowLength * Math
                .sin(angleA1));

        float a2X = (float) (endP.x + adjust * arrowLength * Math
                .cos(angleA2));
        float a2Y = (float) (endP.y + adjust * arrowLength * Math
                .sin(angleA2));

        // 等分箭头线段得到的4个等分点
        PointF _arrowPoint1 = new PointF(a1X, a1Y);
        // Points 2 and 3 split the base of the head into thirds; the shaft polygon meets the head
        // at them, so the shaft is a third as wide as the head.
        PointF _arrowPoint2 = new PointF((a2X - a1X) / 3 + a1X, (a2Y - a1Y)
                / 3 + a1Y);
        PointF _arrowPoint3 = new PointF((a2X - a1X) * 2 / 3 + a1X,
                (a2Y - a1Y) * 2 / 3 + a1Y);
        PointF _arrowPoint4 = new PointF(a2X, a2Y);

        // 30 * cos(20°), about 28.2 px, is how far the head's base sits from the tip along the
        // line.
        double minPointDistance = arrowLength * Math.cos(arrowAngle);

        PointF[] points;
        // A line longer than the head is drawn as one filled polygon: start, base third point,
        // first side, tip, second side, other third point, start. A shorter line is drawn as the
        // head triangle alone.
        if (distance(startP, endP) > minPointDistance) {
            points = new PointF[]{startP, _arrowPoint2, _arrowPoint1, endP,
                    _arrowPoint4, _arrowPoint3, startP};
        } else {
            points = new PointF[]{_arrowPoint1, endP, _arrowPoint4,
                    _arrowPoint1};
        }

        Path path = new Path();
        for (int i = 0; i < points.length; i++) {
            if (i == 0) {
                path.moveTo(points[0].x, points[0].y);
            } else {
                path.lineTo(points[i].x, points[i].y);
            }
        }
        // FILL style is left on the shared Paint; drawPenStroke sets STROKE again before each pen
        // path.
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
    }

    /**
     * Plain Euclidean distance; taking the absolute value first does not change the result.
     */
    private double distance(PointF p1, PointF p2) {
        double _x = Math.abs(p1.x - p2.x);
        double _y = Math.abs(p1.y - p2.y);
        return Math.sqrt(_x * _x + _y * _y);
    }

    /**
     * Erase and clear strokes paint with CLEAR, which turns the covered pixels of the stroke
     * bitmap transparent; any other stroke removes the transfer mode so it paints normally.
     */
    private void setDrawMode(Paint paint, StrokeModel model) {
        if (model.isEraser() || model.isClear()) {
            paint.setAlpha(0);
            paint.setColor(Color.TRANSPARENT);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            paint.setXfermode(null);
        }
    }

    public PaintView getPaintView() {
        return mPaintView;
    }

    /**
     * The rectangle source is chosen in order: an mBitmap, then the drawable's intrinsic size,
     * then the page size, and finally the raw layout bounds if the page size is unknown.
     */
    @SuppressLint("DrawAllocation")
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mBitmap != null) {
            getBitmapRect(mBitmap.getWidth(), mBitmap.getHeight());
        } else if (mImageView.getDrawable() != null) {
            getBitmapRect(mImageView.getDrawable().getIntrinsicWidth(),
                    mImageView.getDrawable().getIntrinsicHeight());
        } else {
            if (getCurWidth() > 0 && getCurHeight() > 0) {
                getBitmapRect(getCurWidth(), getCurHeight());
            } else {
                mBitmapRect = new RectF(l, t, r, b);
            }
        }
    }

    /**
     * Fits a picture of the given size inside the page, keeping its aspect ratio, and sets
     * mBitmapRect and mBitmapOriginMatrix. A 1000x500 page and an 800x800 picture give ratios 2
     * and 1, so the picture is 500x500 at x offset 250, with scale 500/800 = 0.625. A zero width
     * or height leaves both unchanged.
     */
    public void getBitmapRect(int bmp_width, int bmp_height) {
        if (bmp_width == 0 || bmp_height == 0) return;
        float offsetx = 0;
        float offsety = 0;
        float width = 0;
        float height = 0;
        float screenW = getCurWidth();
        float screenH = getCurHeight();
        float ratioPage = screenW / screenH;
        float ratioBmp = (float) bmp_width / bmp_height;
        if (ratioBmp > ratioPage) {
            width = screenW;
            height = width / ratioBmp;
            offsety = Math.abs(screenH - height) / 2;
        } else {
            height = screenH;
            width = height * ratioBmp;
            offsetx = (screenW - width) / 2;
        }
        mBitmapRect = new RectF(offsetx, offsety, offsetx + width, offsety
                + height);
        float scale = width / bmp_width;
        mBitmapOriginMatrix.set(mBaseMatrix);
        mBitmapOriginMatrix.postScale(scale, scale, 0, 0);
        mBitmapOriginMatrix.postTranslate(offsetx, offsety);
    }

    private float mLastMotionX;
    private float mLastMotionY;
    /**
     * Zoom ratio that lifting a finger snaps back down to; it matches mMaxScalX.
     */
    private static final int SCALE_MAX = 5;

    /**
     * Touches are only intercepted outside "cursor" mode, while a pinch is active or when a second
     * finger goes down. Everything else, including single-finger drawing, goes to the children
     * unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final float x = event.getX();
        final float y = event.getY();
        // Masking removes the pointer index, so a second finger going down compares equal to 5 and
        // its release to 6 whichever finger it is.
        final int action = event.getAction() & MotionEvent.ACTION_MASK;
        if (StringUtils.isEqual("cursor", mPageModel.getActionStatus())
                || isZoom || action == 5) {
            // In "cursor" mode the whole event goes to the children, even during a pinch.
            if (StringUtils.isEqual("cursor", mPageModel.getActionStatus())) {
                return super.dispatchTouchEvent(event);
            }
            boolean handled = true;
            boolean bInvalidate = false;
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    isPan = true;
                    mLastMotionX = x;
                    mLastMotionY = y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // 放大模式,移动中
                    if (isZoom) {
                        float newDist = spacing(event, oldDist);
                        midPoint(tempMidPoint, event);
                        // 点距离缩放大于或者小于10，就进行放大和缩小
                        if ((newDist > oldDist + 10f && (getRatio() < (mMaxScalX - mZoomMaxCorrecttion)))
                                || newDist + 10f < oldDist && getRatio() > mMinZoom) {
                            // The incremental factor since the last accepted step: fingers moving
                            // from 200 px to 240 px apart scale by 1.2, and oldDist then becomes
                            // 240.
                            float deltaScale = newDist / oldDist;
                            mPageModel.setScale(deltaScale);
                            mSuppMatrix.postScale(deltaScale, deltaScale,
                                    midPoint.x, midPoint.y);
                            // Re-centring after every step keeps the page covering the view, or
                            // centred in it when it is smaller.
                            center(true, true);
                            bInvalidate = true;
                            oldDist = newDist;
                        } else {
                            // 移动
                            panBy(tempMidPoint.x - mLastMotionX, tempMidPoint.y
                                    - mLastMotionY);
                            center(true, true);
                        }
                        mLastMotionX = tempMidPoint.x;
                        mLastMotionY = tempMidPoint.y;

                    } else {
                        // 普通模式，只进行移动
                        if (isPan) {
                            panBy(x - mLastMotionX, y - mLastMotionY);
                            center(true, true);
                        }
                        mLastMotionX = x;
                        mLastMotionY = y;
                    }

                    // PaintView is kept on the same matrix after every move.
                    if (mPaintView != null)
                        mPaintView.parentSetMatrix(getImageViewMatrix());
                    break;
                case MotionEvent.ACTION_UP:
                    isZoom = false;
                    if (isPan) {
                        sendZoom();
                        isPan = false;
                    }
                    // Lifting the last finger is still passed to the children so they can end
                    // their own gesture.
                    handled = super.dispatchTouchEvent(event);
                    break;
                case 6:// MotionEvent.ACTION_POINTER_UP
                    // Snaps the zoom back into the range 1 to 5 around the pinch pivot: a ratio of
                    // 0.8 is scaled by 1.25 and a ratio of 6 by 5/6.
                    float ratio = getRatio();
                    if (ratio > SCALE_MAX) {
                        float deltaScale = SCALE_MAX / ratio;
                        mPageModel.setScale(deltaScale);
                        mSuppMatrix.postScale(deltaScale, deltaScale, midPoint.x,
                                midPoint.y);
                        center(true, true);
                        bInvalidate = true;
                    } else if (ratio < 1) {
                        float deltaScale = 1 / ratio;
                        mPageModel.setScale(deltaScale);
                        mSuppMatrix.postScale(deltaScale, deltaScale, midPoint.x,
                                midPoint.y);
                        center(true, true);
                        bInvalidate = true;
                    }

                    // Recorded after the snap, so the stroke holds the final zoom level.
                    this.addZoomStroke();
                    if (mPaintView != null)
                        mPaintView.parentSetMatrix(getImageViewMatrix());
                    sendZoom();
                    isZoom = false;
                    handled = super.dispatchTouchEvent(event);
                    break;
                case 5:// MotionEvent.ACTION_POINTER_DOWN
                    // Starts the pinch: it sets the reference spacing and pivot and cancels any
                    // one-finger pan; the event still reaches the children.
                    oldDist = spacing(event, oldDist);
                    midPoint(midPoint, event);

                    isZoom = true;
                    isPan = false;
                    mLastMotionX = midPoint.x;
                    mLastMotionY = midPoint.y;

                    Log.e("jdoe", "midpointstart (x,y) is (" + mLastMotionX
                            + "," + mLastMotionY + ")");

                    handled = super.dispatchTouchEvent(event);
                    break;
                default:
                    break;
            }
            if (bInvalidate) {
                invalidate();
            }
            return handled;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Adds a one-point "zoom" stroke to the page. Its start time is the page model's last time
     * plus the wall-clock time elapsed since its system time, and its scale is never below 1. Its
     * point is the pinch pivot mapped back into unzoomed page coordinates.
     */
    private void addZoomStroke() {
        StrokeModel stroke = new StrokeModel();
        long pagestarttime = mPageModel.getLastTimes()
                + System.currentTimeMillis() - mPageModel.getSysTimes();
        stroke.setStrokeStartTime(pagestarttime);
        float scale = mPageModel.getScale();
        if (scale < 1) {
            scale = 1;
        }
        stroke.setScale(scale);
        stroke.setActionType("zoom");
        PointF p = this.getScalePoint(midPoint.x, midPoint.y);
        Log.e("jdoe", "midpointend (x,y) is (" + p.x + "," + p.y + ")");
        stroke.addPoint(0L, p.x, p.y);
        PageModel pageModel = mPageModel;
        pageModel.addStrokeList(stroke);
    }

    /**
     * 获取实际的坐标点
     */
    private PointF getScalePoint(float x, float y) {
        float ratio = getRatio();
        ratio = 1f / ratio;
        RectF rect = new RectF(0, 0, getCurWidth(), getCurHeight());
        // Uses the display matrix that getRatio just rebuilt, so getRatio must be called first.
        mDisplayMatrix.mapRect(rect);
        float f1 = (x - rect.left) * ratio;
        float f2 = (y - rect.top) * ratio;
        PointF result = new PointF(f1, f2);
        return result;
    }

    /**
     * 获取放大了多倍
     */
    public float getRatio() {
        Matrix m = getImageViewMatrix();// 取得屏幕
        RectF rect = new RectF(0, 0, getCurWidth(), getCurHeight());// 得到面积
        m.mapRect(rect);// 坐标系
        return getScale(m);
    }

    /**
     * Gets one value of the matrix.
     *
     * @param matrix target matrix to copy from
     * @param whichValue index of the value
     * @return the value at the given index
     */
    public float getValue(Matrix matrix, int whichValue) {
        // The shared buffer is overwritten on each call, but a plain float is returned, so callers
        // keep no reference to it.
        matrix.getValues(mMatrixValues);
        return mMatrixValues[whichValue];
    }

    /**
     * Gets scale value.
     *
     * @param matrix target matrix to copy from
     * @return the Matrix.MSCALE_X value
     */
    private float getScale(Matrix matrix) {
        return getValue(matrix, Matrix.MSCALE_X);
    }

    public Matrix getImageViewMatrix() {
        // Rebuilt from both source matrices on every call, so it always reflects the latest pan
        // and zoom.
        mDisplayMatrix.set(mBaseMatrix);
        mDisplayMatrix.postConcat(mSuppMatrix);
        return mDisplayMatrix;
    }

    private int getCurWidth() {
        // The recorder's page size takes priority; the view's measured size is used only when the
        // model gives zero.
        int width = mPageModel.getRecorderWidth();
        if (width == 0)
            width = getWidth();
        return width;
    }

    private int getCurHeight() {
        int height = mPageModel.getRecorderHeight();
        if (height == 0)
            height = getHeight();
        return height;
    }

    /**
     * Moves the zoomed page back into view. A page smaller than the view is centred: height 400 at
     * top 20 in a 500 view moves by (500-400)/2 - 20 = 30. A larger page only has its gap closed,
     * e.g. a top at 10 moves by -10.
     */
    public void center(boolean horizontal, boolean vertical) {
        Matrix m = getImageViewMatrix();// 取得屏幕
        RectF rect = new RectF(0, 0, getCurWidth(), getCurHeight());// 得到面积
        m.mapRect(rect);// 坐标系
        float height = rect.height();
        float width = rect.width();
        float deltaX = 0, deltaY = 0;
        if (vertical) {
            int viewHeight = getCurHeight();
            if (height < viewHeight) {
                deltaY = (viewHeight - height) / 2 - rect.top;
            } else if (rect.top > 0) {
                deltaY = -rect.top;
            } else if (rect.bottom < viewHeight) {
                deltaY = getCurHeight() - rect.bottom;
            }
        }
        if (horizontal) {
            int viewWidth = getCurWidth();
            if (width < viewWidth) {
                deltaX = (viewWidth - width) / 2 - rect.left;
            } else if (rect.left > 0) {
                deltaX = -rect.left;
            } else if (rect.right < viewWidth) {
                deltaX = viewWidth - rect.right;
            }
        }
        postTranslate(deltaX, deltaY);
    }

    private void postTranslate(float dx, float dy) {
        mSuppMatrix.postTranslate(dx, dy);
    }

    /**
     * Finger spacing at the last accepted zoom step.
     */
    private float oldDist;
    /**
     * Live finger midpoint during a pinch, used for panning, while midPoint stays the scale pivot.
     */
    private PointF tempMidPoint = new PointF();

    /**
     * 取两指之间的距离
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 取两指的距离
     */
    private float spacing(MotionEvent event, float defSpacing) {
        // With fewer than two fingers the old spacing is returned, so oldDist never collapses to
        // zero.
        if (event.getPointerCount() >= 2) {
            return spacing(event);
        }
        return defSpacing;
    }

    /**
     * 中心点的位置
     */
    private void midPoint(PointF point, MotionEvent event) {
        // With fewer than two fingers the point is left as it was.
        if (event.getPointerCount() >= 2) {
            float x = event.getX(0) + event.getX(1);
            float y = event.getY(0) + event.getY(1);
            point.set(x / 2, y / 2);
        }
    }

    /**
     * Only mSuppMatrix moves; the invalidate override then pushes the new matrix to PaintView.
     */
    public void panBy(float dx, float dy) {
        postTranslate(dx, dy);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Concatenating before drawing the children means the picture and the paint layer are both
        // drawn panned and zoomed by the same matrix.
        canvas.concat(getImageViewMatrix());
        super.dispatchDraw(canvas);
    }

    /**
     * 释放资源
     */
    public void release() {
        // The paint view is released first; the layout itself must not be used afterwards.
        mPaintView.release();
        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }
    }

    /**
     * Maps the fitted picture rectangle through the current display matrix into a local RectF.
     */
    public void sendZoom() {
        RectF rt = new RectF();
        rt.set(mBitmapRect);
        Matrix mx = getImageViewMatrix();
        if (mx != null) {
            mx.mapRect(rt);
        }
    }

    /**
     * Every redraw of this layout also re-syncs and redraws PaintView, so its matrix can't fall
     * behind the picture's.
     */
    @Override
    public void invalidate() {
        mPaintView.parentSetMatrix(getImageViewMatrix());
        super.invalidate();
        mPaintView.invalidate();
    }

    /**
     * Image view that keeps its own reduced copy of each bitmap set on it.
     */
    class ImageViewEx extends AppCompatImageView {
        private Bitmap mBitmap = null;

        public ImageViewEx(Context context) {
            super(context);
            setScaleType(ScaleType.FIT_CENTER);
        }

        @Override
        public void setImageBitmap(Bitmap bm) {
            // A null bitmap sets whatever copy was kept from the last call rather than clearing
            // the view.
            if (bm != null) {
                mBitmap = zoomImage(bm, getCurWidth(), getCurHeight());
            }
            super.setImageBitmap(mBitmap);
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
        }

        /**
         * Uses the page size only to choose between two outcomes. If the picture would need
         * shrinking below 0.8 and width plus height is under 2500, it is scaled to 0.8; otherwise
         * it keeps its size. A 1000x1000 bitmap for an 800x600 page needs 0.6, so it becomes
         * 800x800. A 2000x1000 one has a sum of 3000, so it stays at full size.
         */
        private Bitmap zoomImage(Bitmap bmp, int newWidth, int newHeight) {

            int width = bmp.getWidth();
            int height = bmp.getHeight();
            Matrix matrix = new Matrix();

            float scaleWidth = ((float) newWidth) / width;

            float scaleHeight = ((float) newHeight) / height;
            float scale = Math.min(scaleWidth, scaleHeight);
            if (scale < 0.8 && width + height < 2500) {
                scale = 0.8f;
            } else {
                scale = 1;
            }
            matrix.postScale(scale, scale);
            // Always returns a new filtered bitmap; the input bitmap is not recycled here.
            return Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, true);
        }
    }
}
