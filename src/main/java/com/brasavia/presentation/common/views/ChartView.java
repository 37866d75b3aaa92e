/*
 * Draws a horizontally scrollable line chart with one bottom label per point, dashed grid lines
 * for each y level, level texts in a fixed left column, a translucent fill under each segment, and
 * value text above each point. Callers set labels, levels, datas and pointValues, plus an optional
 * unit, and then invalidate. Each onDraw pass recomputes every position, refills mPoints, and
 * resets the scroll limits totalTextLength and rightBorder, which onTouchEvent reads. Dragging
 * changes the view's own scrollX, and a release starts an OverScroller fling that computeScroll
 * advances frame by frame. dispatchTouchEvent keeps the parent from intercepting the drag until an
 * edge is reached.
 */
package com.brasavia.presentation.common.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.brasavia.presentation.R;
import com.brasavia.presentation.common.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class ChartView extends View {
    private static final String TAG = "ChartView";
    /**
     * Fallback size in px for each dimension, 100dp, used when the measure spec does not fix the
     * size.
     */
    private final int min_size;
    private final int defaultTextSize;
    private final int defaultColor;
    private Paint bottomLabelPaint;
    private int bottomLabelTextColor;
    private Paint leftLabelPaint;
    private int leftLabelTextColor;
    private int axisColor;
    private Paint axisPaint;
    private Path shadowPath;
    /**
     * One bottom label per data point; its size decides how many points are drawn, so datas and
     * pointValues need at least as many entries.
     */
    private List<String> labels;
    private int bottomLabelTextSize;
    /**
     * Each value is a fraction of the plot height: 1 maps to the top grid line and 0 to the
     * baseline, while values outside 0..1 land above or below them.
     */
    private List<Float> datas;
    /**
     * Cleared and refilled on every draw that has labels; holds each point's value and drawn
     * position.
     */
    private List<Point> mPoints = new ArrayList<>();
    private int pointColor;
    private Paint pointPaint;
    private int shadowColor;
    private Paint shadowPaint;
    private int pointRadius;
    private Paint p2pLinePaint;
    private int p2pLineColor;
    private int p2pLineWidth;
    private Paint pointValuePaint;
    private int pointValueTextColor;
    private List<String> pointValues;
    private int pointValueTextSize;
    private Rect textRect = new Rect();
    private int leftLabelTextSize;
    /**
     * Y axis texts from top to bottom; each entry gets one evenly spaced dashed grid line.
     */
    private List<String> levels;
    private int bottomLabelTextOffset;
    private Paint pointValueUnitPaint;
    private int pointValueUnitTextColor;
    private String pointValueUnit;
    private int pointValueUnitTextSize;

    /**
     * Drawn position of one data point in canvas coordinates, which include the scroll offset,
     * together with its value.
     */
    public class Point {
        public float value;
        public float x;
        public float y;
    }

    private float currDownX;
    private float lastDownX;
    private OverScroller mScroller;
    private int mMaxVelocity;
    private int mMinVelocity;
    private VelocityTracker mVelocityTracker;
    private int touchSlop;
    /**
     * Width of the label row as computed by calculateTotalTextLength during onDraw; touch
     * scrolling only works while it exceeds the view width.
     */
    private int totalTextLength;

    public ChartView(Context context) {
        this(context, null);
    }

    public ChartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        Resources resources = getResources();
        min_size = (int) DisplayUtil.dp2px(resources, 100);
        defaultTextSize = DisplayUtil.dp2px(context, 12);
        defaultColor = Color.parseColor("#D7D7D7");
        //获取属性配置
        @SuppressLint("Recycle") TypedArray attribute = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.ChartView, defStyleAttr, 0);
        // initAttr converts dp through mContext, so the assignment of mContext above must come
        // first.
        initAttr(attribute);
        //回收
        attribute.recycle();
        // The paints take the colors and sizes that initAttr has just read, so init must run after
        // it.
        init();
    }

    private void initAttr(TypedArray attribute) {
        bottomLabelTextColor = attribute.getColor(R.styleable.ChartView_bottomLabelTextColor, defaultColor);
        bottomLabelTextOffset = (int) attribute.getDimension(R.styleable.ChartView_bottomLabelTextOffset, 0);
        bottomLabelTextSize = (int) attribute.getDimension(R.styleable.ChartView_bottomLabelTextSize, defaultTextSize);
        leftLabelTextColor = attribute.getColor(R.styleable.ChartView_leftLabelTextColor, defaultColor);
        leftLabelTextSize = (int) attribute.getDimension(R.styleable.ChartView_leftLabelTextSize, defaultTextSize);
        pointColor = attribute.getColor(R.styleable.ChartView_pointColor, defaultColor);
        pointRadius = (int) attribute.getDimension(R.styleable.ChartView_pointRadius, DisplayUtil.dp2px(mContext, 5));
        shadowColor = attribute.getColor(R.styleable.ChartView_shadowColor, defaultColor);
        p2pLineColor = attribute.getColor(R.styleable.ChartView_p2pLineColor, defaultColor);
        p2pLineWidth = (int) attribute.getDimension(R.styleable.ChartView_p2pLineWidth, DisplayUtil.dp2px(mContext, 3));
        pointValueTextColor = attribute.getColor(R.styleable.ChartView_pointValueTextColor, defaultColor);
        pointValueTextSize = (int) attribute.getDimension(R.styleable.ChartView_pointValueTextSize, defaultTextSize);
        pointValueUnitTextColor = attribute.getColor(R.styleable.ChartView_pointValueUnitTextColor, defaultColor);
        pointValueUnitTextSize = (int) attribute.getDimension(R.styleable.ChartView_pointValueUnitTextSize, defaultTextSize);
        axisColor = attribute.getColor(R.styleable.ChartView_axisColor, defaultColor);
    }


    private Context mContext;

    private void init() {
        bottomLabelPaint = new Paint();
        bottomLabelPaint.setColor(bottomLabelTextColor);
        bottomLabelPaint.setStyle(Paint.Style.FILL);
        bottomLabelPaint.setAntiAlias(true);
        bottomLabelPaint.setTextSize(bottomLabelTextSize);

        leftLabelPaint = new Paint();
        leftLabelPaint.setColor(leftLabelTextColor);
        leftLabelPaint.setStyle(Paint.Style.FILL);
        leftLabelPaint.setAntiAlias(true);
        leftLabelPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        leftLabelPaint.setTextSize(leftLabelTextSize);


        axisPaint = new Paint();
        axisPaint.setColor(axisColor);
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setAntiAlias(true);

        pointPaint = new Paint();
        pointPaint.setColor(pointColor);
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setAntiAlias(true);
        pointPaint.setStrokeWidth(10);

        p2pLinePaint = new Paint();
        p2pLinePaint.setColor(p2pLineColor);
        p2pLinePaint.setStyle(Paint.Style.FILL);
        p2pLinePaint.setAntiAlias(true);
        p2pLinePaint.setStrokeWidth(p2pLineWidth);


        shadowPaint = new Paint();
        shadowPaint.setColor(shadowColor);
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setAntiAlias(true);
        // Fill at alpha 0x33 lets the grid lines, which are drawn earlier, show through the shaded
        // area.
        shadowPaint.setAlpha(0x33);

        shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));


        pointValuePaint = new Paint();
        pointValuePaint.setTextSize(pointValueTextSize);
        pointValuePaint.setColor(pointValueTextColor);
        axisPaint.setStyle(Paint.Style.STROKE);
        pointValuePaint.setAntiAlias(true);

        pointValueUnitPaint = new Paint();
        pointValueUnitPaint.setTextSize(pointValueUnitTextSize);
        pointValueUnitPaint.setColor(pointValueUnitTextColor);
        pointValueUnitPaint.setAntiAlias(true);

        shadowPath = new Path();
        mScroller = new OverScroller(mContext);
        touchSlop = ViewConfiguration.get(mContext).getScaledTouchSlop();
        mMaxVelocity = ViewConfiguration.get(mContext).getScaledMaximumFlingVelocity();
        mMinVelocity = ViewConfiguration.get(mContext).getScaledMinimumFlingVelocity();
        setLayerType(LAYER_TYPE_SOFTWARE,null);
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measure(widthMeasureSpec), measure(heightMeasureSpec));
    }

    /**
     * Serves both dimensions: EXACTLY takes the given size, AT_MOST caps the 100dp default by the
     * limit (a limit of 80dp gives 80dp), and UNSPECIFIED keeps 100dp.
     */
    private int measure(int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int result = min_size;

        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                result = heightSize;
                break;

            case MeasureSpec.AT_MOST:
                result = Math.min(result, heightSize);
                break;
            case MeasureSpec.UNSPECIFIED:
                break;
        }
        return result;
    }

    private int leftBorder;
    private int rightBorder;
    private boolean isOnBorder;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isTouchEventProcessed = false;
        // Touches are handled only when the label row is wider than the view; otherwise false is
        // returned and the gesture is not consumed.
        if (totalTextLength > getWidth()) {
            initVelocityTrackerIfNotExists();
            mVelocityTracker.addMovement(event);
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    currDownX = event.getRawX();
                    // dx is positive when the finger moves left, which raises scrollX and shows
                    // content further right; lastDownX starts at the down position stored in
                    // dispatchTouchEvent.
                    int dx = (int) (lastDownX - currDownX);
                    // Marks the drag as resting on an edge, so dispatchTouchEvent stops renewing
                    // its request that the parent not intercept.
                    if (getScrollX() == 0 || getScrollX() == rightBorder - getWidth()) {
                        isOnBorder = true;
                    }
                    // A move past either edge clamps the scroll to that edge, lets the parent
                    // intercept again, and returns false without calling super.
                    if (getScrollX() + dx < leftBorder) {
                        scrollTo(leftBorder, 0);
                        getParent().requestDisallowInterceptTouchEvent(false);
                        return isTouchEventProcessed;
                    } else if (getScrollX() + getWidth() + dx > rightBorder) {
                        scrollTo(rightBorder - getWidth(), 0);
                        getParent().requestDisallowInterceptTouchEvent(false);
                        return isTouchEventProcessed;
                    }
                    scrollBy(dx, 0);
                    isOnBorder = false;
                    // lastDownX advances only after an in-bounds scroll, so after a clamp the next
                    // dx is measured from the last accepted position.
                    lastDownX = currDownX;
                    break;
                case MotionEvent.ACTION_UP:
                    final VelocityTracker velocityTracker = mVelocityTracker;
                    // Units of 1000 give pixels per second, capped at the system's maximum fling
                    // velocity.
                    velocityTracker.computeCurrentVelocity(1000, mMaxVelocity);
                    // Horizontal velocity of the pointer at release, used for the fling
                    int initialVelocityX = (int) velocityTracker.getXVelocity();
                    // Negated because a leftward swipe has a negative velocity but must keep
                    // increasing scrollX.
                    fling(-initialVelocityX);
                    recycleVelocityTracker();
                    break;
            }
            // super also gets the event, since the view is clickable, and its result becomes the
            // return value.
            isTouchEventProcessed = super.onTouchEvent(event);
        }
        return isTouchEventProcessed;
    }

    public void fling(int velocityX) {
        // Stops any fling in progress, so the new one starts from the current scroll position.
        mScroller.forceFinished(true);
        // Fling range is 0 to rightBorder minus the width, with y pinned at 0.
        mScroller.fling(getScrollX(), 0, velocityX, 0, 0, rightBorder - getWidth(), 0, 0);
        // Requests the next frame, in which computeScroll moves the view along the fling.
        ViewCompat.postInvalidateOnAnimation(ChartView.this);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down position is stored here, before onTouchEvent sees the event, so that
                // the first move's dx is measured from it.
                currDownX = event.getRawX();
                lastDownX = currDownX;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // While not at an edge, the request is renewed on every move, so a scrolling
                // parent cannot take over the horizontal drag.
                if (!isOnBorder) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        // While the fling runs, each frame jumps to the scroller's position and schedules another
        // frame; this stops once computeScrollOffset returns false.
        if (mScroller.computeScrollOffset()) {
            int tempX = mScroller.getCurrX();
            int tempY = mScroller.getCurrY();
            Log.d(TAG, "computeScroll: currX" + tempX + "-->currY:" + tempY + "-->getScrollX:" + getScrollX());
            scrollTo(tempX, tempY);
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private void initVelocityTrackerIfNotExists() {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.WHITE);
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        int paddingLeft = getPaddingLeft();
        getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        float bottomLabelMarginTop = DisplayUtil.dp2px(getResources(), 10);
        // Y of the plot baseline: above the bottom padding, the label text height and a 10dp gap
        // over the labels.
        int drawLineUsefulHeight = (int) (viewHeight - paddingBottom - bottomLabelTextSize
                - bottomLabelMarginTop);
        //2个label文件的距离
        int bottomItemOffset = DisplayUtil.dp2px(mContext, 50);
        if (labels != null && labels.size() != 0) {
            int itemCount = labels.size();
            // Replaces the attribute value with 50dp on every draw; it is the left indent of the
            // label row and is counted in totalTextLength.
            bottomLabelTextOffset = DisplayUtil.dp2px(mContext, 50);
            mPoints.clear();
            int currDrawFirstItemX = bottomLabelTextOffset;
            // Width of the level text with the most characters; the plot starts 10px to the right
            // of it, after the left padding.
            float longestLeftLabelWidth = leftLabelPaint.measureText(findLongestStr(levels));
            int drawLineXOffset = (int) (paddingLeft + longestLeftLabelWidth + 10);
            // The top margin leaves room for the value text drawn above the highest point.
            int drawLineOffsetTop = pointValueTextSize + DisplayUtil.dp2px(mContext, 5);
            int drawLineStartY = paddingTop + drawLineOffsetTop;
            // Recomputes totalTextLength and rightBorder from the current labels; rightBorder is
            // then shifted by the left column so that the scroll limit covers the whole content.
            calculateTotalTextLength(bottomItemOffset);
            rightBorder += drawLineXOffset;

            // Centers the row when it fits. Example: width 1000, paddingLeft 0, level width 40
            // (drawLineXOffset 50), indent 150 and row 600 give (150 + 1000 - 0 - 40 - 50 - 600) /
            // 2 = 230.
            if (totalTextLength <= viewWidth) {
                currDrawFirstItemX = (int) ((bottomLabelTextOffset + viewWidth - paddingLeft - longestLeftLabelWidth - drawLineXOffset - totalTextLength) / 2f);
            }
            float tempWidth;
            String label;
            //     绘制label点位
            for (int i = 0; i < itemCount; i++) {
                label = labels.get(i);
                tempWidth = bottomLabelPaint.measureText(label);
                bottomLabelPaint.getTextBounds(label, 0, label.length(), textRect);
                // Subtracting textRect.left puts the glyph's left edge at the slot, and
                // subtracting the negative textRect.top lowers the baseline so that the text's top
                // sits at the label band.
                canvas.drawText(label, currDrawFirstItemX + drawLineXOffset - textRect.left,
                        viewHeight - paddingBottom - bottomLabelTextSize - textRect.top,
                        bottomLabelPaint);
                //添加point
                Point point = new Point();
                // The point's x is the middle of its label.
                int value2PointX = (int) (currDrawFirstItemX + tempWidth / 2f + drawLineXOffset);
                point.value = datas.get(i);
                point.x = value2PointX;
                // Maps the value to a y between drawLineStartY and the baseline. Example: startY
                // 60, baseline 560 and value 0.25 give 0.75 * 500 + 60 = 435.
                float value2PointY = (1 - point.value) * (drawLineUsefulHeight - drawLineStartY) + drawLineStartY;
                point.y = value2PointY;
                mPoints.add(point);
                // Advances by the label width plus the 50dp gap; the gap is taken back after the
                // last label, matching calculateTotalTextLength.
                currDrawFirstItemX = (int) (currDrawFirstItemX + (measureTextWidth(bottomLabelPaint, label) + bottomItemOffset));
                if (i == itemCount - 1) {
                    currDrawFirstItemX -= bottomItemOffset;
                }
            }

            //绘制y轴标分割线
            axisPaint.setPathEffect(new DashPathEffect(new float[]{15, 10, 15, 10}, 10));
            Path axisPath = new Path();
            int levelCount = levels.size();
            //Y轴总长度
            int lineTotalLength = drawLineUsefulHeight - paddingTop - drawLineOffsetTop;
            //y轴坐标基本1单位 长度 = （总长度/存在的单位数量-1）
            //1.0f  为了解决 intX为float X的时候==0
            int unitLength = (int) ((1.0f * lineTotalLength) / (levelCount - 1));
            for (int i = 0; i < levelCount; i++) {
                axisPath.moveTo(drawLineXOffset, (i * unitLength) + drawLineStartY);
                // Reaches the visible right edge, which in canvas coordinates is viewWidth plus
                // scrollX.
                axisPath.lineTo(viewWidth + getScrollX(), (i * unitLength) + drawLineStartY);
                canvas.drawPath(axisPath, axisPaint);
            }


            //绘制point点位
            int pointCount = mPoints.size();
            // Each point gets a circle; from the second point on, it also gets a segment to its
            // predecessor and a translucent quad from that segment down to the baseline.
            for (int i = 0; i < pointCount; i++) {
                Point point = mPoints.get(i);
                canvas.drawCircle(point.x, point.y, pointRadius, pointPaint);
                if (i > 0) {
                    Point last = mPoints.get(i - 1);
                    //绘制链接线
                    canvas.drawLine(last.x, last.y, point.x, point.y, p2pLinePaint);
                    shadowPath.moveTo(last.x, last.y);
                    shadowPath.lineTo(point.x, point.y);
                    shadowPath.lineTo(point.x, drawLineUsefulHeight);
                    shadowPath.lineTo(last.x, drawLineUsefulHeight);
                    shadowPath.lineTo(last.x, last.y);
                    canvas.save();
                    canvas.drawPath(shadowPath, shadowPaint);
                    canvas.restore();
                    // Reset so that each quad is filled alone instead of accumulating the earlier
                    // ones.
                    shadowPath.reset();
                }
            }

            //绘制point Value
            for (int i = 0; i < pointCount; i++) {
                Point point = mPoints.get(i);
                canvas.drawCircle(point.x, point.y, pointRadius, pointPaint);
                String pointValue = pointValues.get(i);
                //绘制point value
                canvas.drawText(pointValue, point.x - measureTextWidth(pointValuePaint, pointValue) / 2f
                        , point.y - pointRadius - 5, pointValuePaint);
                if (pointValueUnit != null) {
                    // The unit starts at the value's right edge, measured with pointValuePaint, so
                    // it follows directly after the value text.
                    canvas.drawText(pointValueUnit, point.x + measureTextWidth(pointValuePaint, pointValue) / 2f
                            , point.y - pointRadius - 5, pointValueUnitPaint);
                }
            }

            canvas.save();

            float longestWidth = leftLabelPaint.measureText(findLongestStr(levels));
            RectF rec = new RectF();
            // Paints the left column white at the screen's left edge (canvas x shifted by
            // scrollX), hiding the scrolled lines and points behind the level texts.
            rec.set(0, 0, paddingLeft + longestWidth + getScrollX(), viewHeight);
            leftLabelPaint.setColor(Color.WHITE);
            canvas.drawRect(rec, leftLabelPaint);
            // Color restored because the same paint then draws the level texts.
            leftLabelPaint.setColor(leftLabelTextColor);
            //绘制左边表示level文字
            int index = levels.size();
            for (int i = 0; i < index; i++) {
                String temp = levels.get(i);
                bottomLabelPaint.getTextBounds(temp, 0, temp.length(), textRect);
                canvas.drawText(temp
                        , paddingLeft - textRect.left +longestWidth - measureTextWidth(leftLabelPaint, temp) + getScrollX()
                        , leftLabelTextSize / 2 + drawLineStartY + unitLength * i
                        , leftLabelPaint);
            }
            canvas.restore();
        }

    }

    /**
     * With null, no unit text is drawn.
     */
    public void setPointValueUnit(String pointValueUnit) {
        this.pointValueUnit = pointValueUnit;
    }

    /**
     * Sums the indent, every label width and one gap between each pair. Example: indent 150,
     * widths 60, 80 and 70, and gap 150 give 150 + 210 + 300 = 660. rightBorder is set to the same
     * value; with no labels both equal the indent.
     */
    private int calculateTotalTextLength(int bottomItemOffset) {
        int itemCount = labels.size();
        totalTextLength = bottomLabelTextOffset;
        for (int i = 0; i < itemCount; i++) {
            totalTextLength = (int) (totalTextLength + measureTextWidth(bottomLabelPaint, labels.get(i)) + bottomItemOffset);
            if (i == itemCount - 1) {
                totalTextLength = totalTextLength - bottomItemOffset;
            }
        }
        this.rightBorder = totalTextLength;
        return totalTextLength;
    }

    /**
     * Compares by character count, not drawn width; an empty list gives the empty string.
     */
    private String findLongestStr(List<String> levels) {
        String result = "";
//       兼容低版本
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            result = levels.stream().max((o1, o2) -> o1.length() - o2.length()).orElse("");
        } else {
            int count = levels.size();
            for (int i = 0; i < count; i++) {
                if (i == 0) {
                    result = levels.get(i);
                } else {
                    String temp = levels.get(i);
                    if (temp.length() >= result.length()) {
                        result = temp;
                    }
                }
            }
        }
        return result;
    }

    private float measureTextWidth(Paint paint, String text) {
        return paint.measureText(text);
    }

    public List<String> getLevels() {
        return levels;
    }

    public void setLevels(List<String> levels) {
        this.levels = levels;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public void setDatas(List<Float> datas) {
        this.datas = datas;
    }

    /**
     * The setters only store their lists; call this after setting labels, levels, datas and
     * pointValues to draw them.
     */
    public void invalidateChartView() {
        invalidate();
    }

    /**
     * Returns the live list, which is refilled on each draw and stays empty until the first draw
     * with labels.
     */
    public List<Point> getPoints() {
        return mPoints;
    }

    public void setPointValues(List<String> pointValues) {
        this.pointValues = pointValues;
    }


}
