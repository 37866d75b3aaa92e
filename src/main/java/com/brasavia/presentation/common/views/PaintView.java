/*
 * A transparent SurfaceView that records freehand pen, eraser and arrow strokes into a PageModel
 * and redraws every visible stroke on a background HandlerThread. Touches go from
 * dispatchTouchEvent to touchEvent, which calls touch_start once the finger has moved 5 px, then
 * touch_move for each move, then touch_up, which hands the finished StrokeModel to the page. Every
 * invalidate() posts MSG_REFRESH, and the handler draws drawToCanvas onto the locked surface
 * canvas. Zoom and pan live in mSuppMatrix (zoomTo, center), and a parent matrix set through
 * parentSetMatrix maps touch points back into page coordinates. The handler exists only between
 * surfaceCreated and surfaceDestroyed.
 */
package com.brasavia.presentation.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.brasavia.presentation.common.annotations.PaintViewStatus;
import com.brasavia.presentation.helpers.RecorderHelper;
import com.brasavia.presentation.modules.recorder.models.PageModel;
import com.brasavia.presentation.modules.recorder.models.PointModel;
import com.brasavia.presentation.modules.recorder.models.RecorderMainModel;
import com.brasavia.presentation.modules.recorder.models.StrokeModel;

import java.util.List;

/**
 * 涂鸦板.
 */
public class PaintView extends SurfaceView
        implements SurfaceHolder.Callback {
    public static final int STATUS_RECORDER = 1; // 录制状态
    public static final int STATUS_PLAY = 2; // 回放状态
    private static final int ERASER_WIDTH = 80; // 默认橡皮尺寸
    private static final int ERASER_MAXWIDTH = 100; // 默认最大橡皮尺寸
    private static final int arrowLength = 40; // 绘制箭头的线条长度
    /**
     * With a tolerance of 0 the check in touch_move always passes, because absolute differences
     * are never negative, so every move event adds a point.
     */
    private static final float TOUCH_TOLERANCE = 0.0f;
    private Paint mPaint; // 画笔
    private Paint mEraserPaint; // 橡皮画笔
    /**
     * Passed to returnActionStroke when a stroke starts, and used as the diameter of the grey
     * eraser circle (radius 80 / 2 = 40 by integer division).
     */
    private int mEraserSize = ERASER_WIDTH;
    /**
     * Stroke being recorded; taken from the page in touch_start and set back to null in touch_up
     * only in pen or eraser mode.
     */
    private StrokeModel mStroke;
    private boolean mIsTouchDown = false; // 笔是否放下

    private PageModel mPageModel;
    private Matrix mBaseMatrix = new Matrix();
    /**
     * Zoom and pan added by zoomTo and center; getImageViewMatrix applies it after mBaseMatrix.
     */
    private Matrix mSuppMatrix = new Matrix();
    private final Matrix mDisplayMatrix = new Matrix();
    private Matrix mParentMatrix = null;
    private float mDownX;
    private float mDownY;
    /**
     * mSartPath turns true once a move passes the 5 px threshold; mTouchCount counts moves
     * recorded since then, so a stroke is saved only if at least one move followed touch_start.
     */
    private boolean mSartPath = false;
    private int mTouchCount = 0;
    private float mLastX;
    private float mLastY;

    /**
     * Set by a second finger going down; while true, ACTION_MOVE is not recorded and goes to the
     * superclass instead. ACTION_UP or ACTION_CANCEL resets it.
     */
    private boolean mIsZoom = false;

    /**
     * In STATUS_PLAY, dispatchTouchEvent returns false before any handling, so nothing can be
     * recorded during playback.
     */
    private int status = STATUS_RECORDER;
    /**
     * Previous point used by drawPenStroke; these are shared across strokes but are set again at
     * each stroke's first point before they are read.
     */
    float lastx = 0, lasty = 0;

    //箭头的偏移弧度  设置两条线的弧度,绘制成箭头
    private float arrowAngle = 0.47996554f;

    private SurfaceHolder mSurfaceHolder = null;
    private HandlerThread mMasterThread = null;
    private Handler mMasterHandler = null;

    /**
     * Message codes handled only by the handler built in surfaceCreated.
     */
    private final int MSG_REFRESH = 0, MSG_CLEAR = 1;

    public PaintView(Context context) {
        super(context);
        init();
    }

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PaintView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * 设置绘图页.
     * @param pageModel 绘图页实体
     */
    public void setPageModel(PageModel pageModel) {
        this.mPageModel = pageModel;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * 初始化.
     */
    private void init() {
        // 画笔
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(false);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);

        //设置画笔圆滑
        mPaint.setPathEffect(
                new CornerPathEffect(5));
        // init runs from the constructors before setPageModel can be called, so mPageModel is null
        // here and the width is 10.
        mPaint.setStrokeWidth(mPageModel == null ? 10 : mPageModel.getPenWidth());
        // 橡皮画笔
        mEraserPaint = new Paint();
        mEraserPaint.setAntiAlias(true);
        mEraserPaint.setDither(true);
        mEraserPaint.setColor(Color.GRAY);
        mEraserPaint.setStyle(Paint.Style.FILL);

        mSurfaceHolder = this.getHolder();
        // Puts the surface above the window, and with the transparent format, cleared pixels show
        // whatever lies beneath the view.
        setZOrderOnTop(true);
        mSurfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        mSurfaceHolder.addCallback(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Clears to fully transparent so strokes from the previous frame do not stay.
        canvas.drawColor(Color.TRANSPARENT, android.graphics.PorterDuff.Mode.CLEAR);
        if (mPageModel == null) {
            return;
        }
        drawToCanvas(canvas, false);
    }

    /**
     * 绘图到Canvas中.
     * @param canvas Canvas
     * @param isParent 是否跟随父图层动作
     */
    public void drawToCanvas(Canvas canvas, boolean isParent) {
        // The parent matrix is applied only when drawing for the parent (isParent) and only below
        // Android N.
        if (mParentMatrix != null && isParent) {
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
                canvas.concat(mParentMatrix);
            }
        }
        // Strokes are stored in page coordinates, so the zoom/pan matrix must be concatenated
        // before drawing them.
        canvas.concat(getImageViewMatrix());
        drawStrokes(canvas);
        //橡皮擦模式 绘制橡皮擦痕迹
        if (mPageModel.isEraser() && mIsTouchDown) {
            // mLastX/mLastY hold the last touch point already mapped into page coordinates, so the
            // circle follows the finger under the same canvas transform as the strokes.
            canvas.drawCircle(mLastX, mLastY, mEraserSize / 2, mEraserPaint);
        }
    }

    private void drawStrokes(Canvas canvas) {
        List<StrokeModel> strokes = mPageModel.getShowStrokes();

        int size = strokes.size();
        if (size == 0) {
            return;
        }
        // A copy, so the color, width, style and xfermode set for each stroke never change the
        // template mPaint; the copy is reused, so each stroke must set all of these again.
        Paint paint = new Paint(mPaint);
        for (int i = 0; i < size; i++) {
            StrokeModel stroke = strokes.get(i);
            if (!stroke.getIsShow()) {
                continue;
            }
            List<PointModel> points = stroke.getPointModels();
            int psize = points.size();
            // Arrow strokes use only their first and last points, while pen and eraser strokes use
            // every point.
            if (stroke.isArrow()) {
                preDrawArrow(canvas, stroke, paint, points);
            } else {
                drawPenStroke(canvas, paint, stroke, points, psize);
            }
        }
    }

    private void drawPenStroke(Canvas canvas, Paint paint, StrokeModel stroke, List<PointModel> points, int psize) {
        Path path;
        path = new Path();
        for (int j = 0; j < psize; j++) {
            PointModel point = points.get(j);
            // Smoothing: each segment is a quadratic curve with the previous point as control and
            // the midpoint to the current point as end. For points (0,0),(10,0),(20,10) this gives
            // moveTo(0,0), quadTo(0,0,5,0), quadTo(10,0,15,5), so the path ends at the last
            // midpoint, not at the last point.
            if (j == 0) {
                path.moveTo(point.getX(), point.getY());
            } else {
                path.quadTo(lastx, lasty, (point.getX() + lastx) / 2, (point.getY() + lasty) / 2);
            }
            lastx = point.getX();
            lasty = point.getY();
        }
        // Eraser and clear strokes draw with CLEAR and wipe pixels of strokes drawn earlier, so
        // list order decides what is erased.
        setDrawMode(paint, stroke);
        // Only "pen" strokes set a color; CLEAR strokes keep whatever color the shared paint had,
        // which CLEAR ignores.
        if ("pen".equals(stroke.getActionType())) {
            paint.setColor(Color.parseColor(getStrokePaintColor(stroke.getPenColor())));
        }
        // Needed because drawArrow leaves the shared paint in FILL style.
        paint.setStyle(Paint.Style.STROKE); //线形
        paint.setStrokeWidth(stroke.getPenWidth());
        canvas.drawPath(path, paint);
    }

    private void preDrawArrow(Canvas canvas, StrokeModel stroke, Paint paint, List<PointModel> points) {
        PointModel point = points.get(0);
        PointF startp = new PointF(point.getX(), point.getY());
        // Assumes the stroke has at least one point; with a single point, start and end are the
        // same.
        PointModel point1 = points.get(points.size() - 1);
        PointF endp = new PointF(point1.getX(), point1.getY());
        setDrawMode(paint, stroke);
        paint.setStrokeWidth(6);
        paint.setColor(Color.parseColor("#EA3F3F"));
        drawArrow(canvas, startp, endp, paint);
    }

    /**
     * 画箭头
     * @param canvas
     * @param startP  开始点
     * @param endP    结束点
     * @param paint
     */
    private void drawArrow(Canvas canvas, PointF startP, PointF endP, Paint paint) {
        // atan gives an angle in (-π/2, π/2) that does not tell leftward lines from rightward
        // ones, so adjust below flips the wings so they point back toward the start.
        float lineAngle = (float) Math.atan((endP.y - startP.y) / (endP.x - startP.x)); //求出箭头线对X轴的弧度
        float angleA1 = lineAngle - arrowAngle; //箭头线相对X轴的弧度1
        float angleA2 = lineAngle + arrowAngle;
        int adjust;
        // Example: start (0,0), end (100,0): lineAngle 0, adjust -1, so both wing points sit 40 px
        // behind the tip at x ≈ 100 - 40·cos(arrowAngle), on either side of the line.
        if (endP.x >= startP.x) {
            adjust = -1;
        } else {
            adjust = 1;
        }
        float a1X = (float) (endP.x + adjust * arrowLength * Math.cos(angleA1));
        float a1Y = (float) (endP.y + adjust * arrowLength * Math.sin(angleA1));
        float a2X = (float) (endP.x + adjust * arrowLength * Math.cos(angleA2));
        float a2Y = (float) (endP.y + adjust * arrowLength * Math.sin(angleA2));
        PointF _arrowPoint1 = new PointF(a1X, a1Y);
        // Points 2 and 3 divide the line between the wing tips into thirds; the shaft meets the
        // head between them.
        PointF _arrowPoint2 = new PointF(a1X + ((a2X - a1X) / 3), a1Y +
                ((a2Y - a1Y) / 3));
        PointF _arrowPoint3 = new PointF(a1X + ((a2X - a1X) * 2 / 3), a1Y +
                ((a2Y - a1Y) * 2 / 3));
        PointF _arrowPoint4 = new PointF(a2X, a2Y);

        PointF[] points;
        // This is how far the wing tips reach back along the shaft; a shorter arrow has no room
        // for a shaft.
        double minPointDistance = arrowLength * Math.cos(arrowAngle);
        if (distance(startP, endP) > minPointDistance) {
            // Filled polygon: a shaft that narrows to a point at startP and widens to the middle
            // third of the head, then the head from wing 1 to the tip to wing 2.
            points = new PointF[]{startP, _arrowPoint2, _arrowPoint1, endP, _arrowPoint4, _arrowPoint3, startP};
        } else {
            // Short arrows are drawn as only the triangular head.
            points = new PointF[]{_arrowPoint1, endP, _arrowPoint4, _arrowPoint1};
        }

        Path path = new Path();
        for (int i = 0; i < points.length; i++) {
            if (i == 0) { // 将画笔移到第一个点  
                path.moveTo(points[0].x, points[0].y);
            } else {
                path.lineTo(points[i].x, points[i].y);
            }
        }
        paint.setStyle(Paint.Style.FILL);//填心  
        canvas.drawPath(path, paint);
    }

    /**
     * 计算两个点之间的距离
     *
     * @param p1
     * @param p2
     * @return
     */
    private double distance(PointF p1, PointF p2) {
        double _x = Math.abs(p1.x - p2.x);
        double _y = Math.abs(p1.y - p2.y);
        return Math.sqrt(_x * _x + _y * _y);
    }

    private String getStrokePaintColor(String strokeColor) {
        // Order of choice: the stroke's own color, then the page color, then the first entry of
        // PEN_COLOR. Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        String color = RecorderMainModel.PEN_COLOR[0];
        if (!TextUtils.isEmpty(strokeColor)) {
            color = strokeColor;
        } else if (!TextUtils.isEmpty(mPageModel.getPenColor())) {
            color = mPageModel.getPenColor();
        }
        return color;
    }

    private boolean touchEvent(int actionMask, float x, float y) {

        switch (actionMask) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                mTouchCount = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsZoom) {
                    return false;
                }
                //移动超过阈值时生成画笔动作
                if (!mSartPath && mTouchCount == 0 && (Math.abs(x - mDownX) >= 5 || Math.abs(y - mDownY) >= 5)) {
                    mSartPath = true;
                    touch_start(mDownX, mDownY);
                }
                if (mSartPath) {
                    touch_move(x, y);
                    mTouchCount++;
                }
                // Redraws on every move, even before a path starts; invalidate only posts a
                // refresh and does nothing before surfaceCreated.
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mIsZoom = false;
                // A tap, or a gesture that never passed the threshold, leaves no stroke. A zoom
                // that began after a stroke started still saves that stroke here.
                if (mSartPath && mTouchCount > 0) {
                    touch_up();
                    invalidate();
                    mSartPath = false;
                }
                break;
        }
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning false before touchEvent means no down position is stored in playback.
        if (STATUS_PLAY == status) {
            return false;
        }
        boolean isconsume = true;
        float x = event.getX();
        float y = event.getY();
        int action = event.getAction();
        final int actionMask = action & MotionEvent.ACTION_MASK;
        // touchEvent returns false only for moves during zoom; those go to the superclass so
        // parent views can handle the pinch.
        if (!touchEvent(actionMask, x, y)) {
            isconsume = super.dispatchTouchEvent(event);
            return isconsume;
        }
        switch (actionMask) {
            // touchEvent has no case for this action and returns true, so zoom mode is entered
            // here and lasts until ACTION_UP or ACTION_CANCEL.
            case MotionEvent.ACTION_POINTER_DOWN:
                mIsZoom = true;
                isconsume = super.dispatchTouchEvent(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                isconsume = super.dispatchTouchEvent(event);
                break;
            default:
                super.dispatchTouchEvent(event);
                break;
        }
        return isconsume;
    }

    /**
     * 触摸点.
     *
     * @param x X
     * @param y Y
     */
    private void touch_start(float x, float y) {
        mIsTouchDown = true;//笔接触屏幕
        // In cursor mode no stroke is created or extended; only the last position is kept.
        if (!mPageModel.isCursor()) {
            if (mParentMatrix != null) {
                // Maps screen coordinates back to page coordinates. For a parent scale of 2 that
                // moves the page origin to (100,50), a touch at (300,250) becomes ((300-100)/2,
                // (250-50)/2) = (100,100).
                float ratio = getRatio(mParentMatrix);
                ratio = 1 / ratio;
                final RectF rect = new RectF(0, 0, mPageModel.getRecorderWidth(), mPageModel.getRecorderHeight());
                mParentMatrix.mapRect(rect);
                x = (x - rect.left) * ratio;
                y = (y - rect.top) * ratio;
            }
            if (mStroke == null) {
                // Reuses an existing stroke if touch_up did not clear it; otherwise the page
                // supplies a new action stroke sized by the eraser size.
                mStroke = mPageModel.returnActionStroke(mEraserSize);
            }
            mStroke.addPoint(System.currentTimeMillis(), x, y);
            Log.e("paintview", "point (x,y) is (" + x + "," + y + ")");
        }
        mLastX = x;
        mLastY = y;
    }

    /**
     * 移动点.
     *
     * @param x X
     * @param y Y
     */
    private void touch_move(float x, float y) {
        if (mParentMatrix != null) {
            float ratio = getRatio(mParentMatrix);
            ratio = 1 / ratio;
            final RectF rect = new RectF(0, 0, mPageModel.getRecorderWidth(), mPageModel.getRecorderHeight());
            mParentMatrix.mapRect(rect);
            x = (x - rect.left) * ratio;
            y = (y - rect.top) * ratio;
        }

        // Only pen and eraser modes add points, which matches touch_up, the only place a stroke is
        // added to the page.
        if (mPageModel.isPen() || mPageModel.isEraser()) {
            float dx = Math.abs(x - mLastX);
            float dy = Math.abs(y - mLastY);
            if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
                mStroke.addPoint(System.currentTimeMillis(), x, y);
            }
        }
        mLastX = x;
        mLastY = y;
    }

    /**
     * 释放点.
     */
    private void touch_up() {
        mIsTouchDown = false;//笔离开屏幕

        if (mStroke == null) {
            return;
        }
        // Outside pen or eraser mode mStroke is kept and reused by the next touch_start.
        if (mPageModel.isPen() || mPageModel.isEraser()) {
            mPageModel.addStrokeList(mStroke);
            mStroke = null;
        }
    }

    public void setDrawMode(Paint paint, StrokeModel stroke) {
        // The eraser is drawn as a normal path with CLEAR, so it wipes earlier strokes on the
        // transparent surface.
        if (stroke.isEraser() || stroke.isClear()) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            paint.setXfermode(null);
        }
    }

    /**
     * 缩放.
     *
     * @param scale  缩放比例
     * @param focalX 缩放点X
     * @param focalY 缩放点Y
     */
    public void zoomTo(float scale, float focalX, float focalY) {
        float deltaScale;

        float oldScale = RecorderHelper.getScale(mSuppMatrix);
        // Scales relative to the current scale: from 2 to a target of 3, the matrix is post-scaled
        // by 1.5 about the focal point, then recentered.
        deltaScale = scale / oldScale;
        mSuppMatrix.postScale(deltaScale, deltaScale, focalX, focalY);

        center(true, true);

        invalidate();
    }

    /**
     * ImageViewMatrix.
     *
     * @return Matrix
     */
    public Matrix getImageViewMatrix() {
        // Rebuilt on each call into one shared instance, so a caller must not hold the result
        // across calls.
        mDisplayMatrix.set(mBaseMatrix);
        mDisplayMatrix.postConcat(mSuppMatrix);
        return mDisplayMatrix;
    }

    /**
     * 居中.
     *
     * @param horizontal 水平居中
     * @param vertical   垂直居中
     */
    public void center(boolean horizontal, boolean vertical) {
        final Matrix m = getImageViewMatrix();
        final RectF rect = new RectF(0, 0, mPageModel.getRecorderWidth(), mPageModel.getRecorderHeight());
        m.mapRect(rect);

        final float height = rect.height();
        final float width = rect.width();

        float deltaX = 0, deltaY = 0;
        if (vertical) {
            int viewHeight = mPageModel.getRecorderHeight();
            // Content smaller than the page is centered; content larger than the page is shifted
            // only as far as needed to close a gap at the top or bottom edge.
            if (height < viewHeight) {
                deltaY = (viewHeight - height) / 2 - rect.top;
            } else if (rect.top > 0) {
                deltaY = -rect.top;
            } else if (rect.bottom < viewHeight) {
                deltaY = mPageModel.getRecorderHeight() - rect.bottom;
            }
        }

        if (horizontal) {
            int viewWidth = mPageModel.getRecorderWidth();
            if (width < viewWidth) {
                deltaX = (viewWidth - width) / 2 - rect.left;
            } else if (rect.left > 0) {
                deltaX = -rect.left;
            } else if (rect.right < viewWidth) {
                deltaX = viewWidth - rect.right;
            }
        }
        // The correction goes into mSuppMatrix, so the next getImageViewMatrix includes it.
        postTranslate(deltaX, deltaY);
    }

    /**
     * 移动.
     *
     * @param deltaX X
     * @param deltaY Y
     */
    private void postTranslate(float deltaX, float deltaY) {
        mSuppMatrix.postTranslate(deltaX, deltaY);
    }

    private float getRatio(Matrix matrix) {
        if (matrix == null) {
            return 1;
        }
        final RectF rect = new RectF(0, 0, mPageModel.getRecorderWidth(), mPageModel.getRecorderHeight());
        matrix.mapRect(rect);
        return RecorderHelper.getScale(matrix);
    }


    /**
     * 设置父视图的Matrix.
     * <n>PainView跟着父级动作</n>
     *
     * @param matrix Matrix
     */
    public void parentSetMatrix(Matrix matrix) {
        mParentMatrix = matrix;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mMasterThread = new HandlerThread("MasterThread");
        mMasterThread.start();
        // All surface drawing runs on this thread's looper; lockCanvas can return null, for
        // instance while the surface is not ready, and then the frame is skipped.
        mMasterHandler = new Handler(mMasterThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Canvas canvas = null;
                switch (msg.what) {
                    case MSG_REFRESH:
                        if (mSurfaceHolder != null) {
                            canvas = mSurfaceHolder.lockCanvas();
                            if (canvas != null) {
                                canvas.drawColor(Color.TRANSPARENT, android.graphics.PorterDuff.Mode.CLEAR);
                                // isParent is true here, so on the surface path the parent matrix
                                // is applied as well (below Android N).
                                drawToCanvas(canvas, true);
                                mSurfaceHolder.unlockCanvasAndPost(canvas);
                            }
                        }
                        break;

                    case MSG_CLEAR:
                        if (mSurfaceHolder != null) {
                            canvas = mSurfaceHolder.lockCanvas();
                            if (canvas != null) {
                                // 先刷成白色再清成透明色
                                canvas.drawColor(Color.WHITE);
                                canvas.drawColor(Color.TRANSPARENT, android.graphics.PorterDuff.Mode.CLEAR);
                                mSurfaceHolder.unlockCanvasAndPost(canvas);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        // Draws the current page right away so the new surface does not stay blank.
        mMasterHandler.sendEmptyMessage(MSG_REFRESH);
    }

    public void release() {
        if (mMasterHandler != null) {
            mMasterHandler.removeCallbacks(mMasterThread);
        }
        if (mMasterThread != null) {
            mMasterThread.quit();
        }
        mMasterThread = null;
        mMasterHandler = null;
    }


    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        if (mMasterHandler != null) {
            // Dropping queued messages and nulling the handler first makes later invalidate calls
            // do nothing; joining then waits until any draw in progress has ended before the
            // surface is gone.
            mMasterHandler.removeCallbacksAndMessages(null);
            mMasterHandler = null;
        }
        if (mMasterThread != null) {
            mMasterThread.quit();
            try {
                mMasterThread.join();
            } catch (InterruptedException e) {
                // Restores the interrupt flag that join cleared when it threw.
                Thread.currentThread().interrupt();
            }
            mMasterThread = null;
        }
    }

    @Override
    public void invalidate() {
        if (null != mMasterHandler) {
            // Removing the pending refresh first merges many quick invalidate calls, such as
            // during a fast move, into a single redraw.
            mMasterHandler.removeMessages(MSG_REFRESH);
            mMasterHandler.sendEmptyMessage(MSG_REFRESH);
        }
    }


    /**
     * 设置状态.
     *
     * @param status 状态
     */
    public void setStatus(@PaintViewStatus int status) {
        this.status = status;
    }
}
