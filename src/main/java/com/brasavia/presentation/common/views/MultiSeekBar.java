/*
 * Draws a horizontal progress line split into segments by markers, with a draggable thumb.
 * setNodes gives the segment lengths and sets totolTime to their sum; onDraw turns these into
 * marker x positions, caches them in positionsCache, then paints the played line up to the thumb,
 * the unplayed rest, the markers, and the thumb last so it sits on top. Dragging reports the
 * thumb's fraction of the track; releasing snaps the thumb to the start of the segment that holds
 * that fraction and reports that segment's index. Cached pixels depend on width and nodes, so the
 * cache is reset on a size change and in setNodes.
 */
package com.brasavia.presentation.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.brasavia.presentation.R;

import java.util.List;
import java.util.Map;

public class MultiSeekBar extends View {

    private static final String TAG = "MultiSeekBar";
    private int lineHeight;
    private int lineNormalColor;
    private int linePlayedColor;
    private int nodeColor;
    private int nodeRadius;
    private int currNodeColor;
    /**
     * X pixel of the thumb's centre, in view coordinates; onDraw clamps only where the thumb is
     * drawn, not this stored value.
     */
    private int currPosition;
    /**
     * Fraction of the track reached by the last drag move; it is 0 at marker 0 and 1 at the right
     * end, and can fall slightly outside that range near the edges.
     */
    private float mRatio;
    /**
     * True only between a press near the thumb and the release.
     */
    private boolean canDrag = false;
    /**
     * When true, onDraw skips the start node and all markers and draws only the line and thumb.
     */
    private boolean isProgressDrawn;
    private List<Node> mNodes;
    /**
     * Maps a marker index to its x pixel. Key 0 is the start (left padding plus nodeRadius);
     * keys 1..count are filled on draw and cleared when the size or the nodes change.
     */
    private Map<Integer,Integer> positionsCache = new ArrayMap<>();
    private Paint mNodePaint;
    private Paint mLinePaint;
    private Context mContext;
    /**
     * Total of all segment lengths, in the same units as Node.time; it scales marker spacing and
     * drag ratios.
     */
    private int totolTime;
    private OnMotionEventListener mOnMotionEventListener;

    public MultiSeekBar(Context context) {
        this(context,null);
    }

    public MultiSeekBar(Context context,@Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public MultiSeekBar(Context context,@Nullable AttributeSet attrs,int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        mContext = context;
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MultiSeekBar, defStyleAttr, 0);

        setupAttr(typedArray);
        typedArray.recycle();
        // Runs after the attributes are read so the paints take the styled colours and sizes.
        init();
    }

    private void setupAttr(TypedArray typedArray) {
        lineHeight = (int) typedArray.getDimension(R.styleable.MultiSeekBar_lineHeight,10);
        lineNormalColor = typedArray.getColor(R.styleable.MultiSeekBar_lineNormalColor, Color.BLUE);
        linePlayedColor= typedArray.getColor(R.styleable.MultiSeekBar_linePlayedColor, Color.GREEN);
        nodeColor = typedArray.getColor(R.styleable.MultiSeekBar_nodeColor, Color.WHITE);
        nodeRadius = (int) typedArray.getDimension(R.styleable.MultiSeekBar_nodeRadius,10);
        currNodeColor = typedArray.getColor(R.styleable.MultiSeekBar_currNodeColor, Color.RED);

    }

    private void init() {
        mNodePaint = new Paint();
        mNodePaint.setColor(nodeColor);
        mNodePaint.setStyle(Paint.Style.FILL);
        mNodePaint.setStrokeWidth(5);

        mLinePaint = new Paint();
        mLinePaint.setColor(lineNormalColor);
        mLinePaint.setStyle(Paint.Style.FILL);
        mLinePaint.setStrokeWidth(lineHeight);

        // The thumb starts on marker 0, at the same x the cache stores under key 0.
        currPosition = getPaddingLeft() + nodeRadius;
        resetPositionsCache();
    }

    private void resetPositionsCache() {
        positionsCache.clear();
        positionsCache.put(0, getPaddingLeft() + nodeRadius);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Marker pixels depend on the width, so every entry except the start is dropped and
        // refilled on the next draw.
        resetPositionsCache();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int width = getWidth();
        final int height = getHeight();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();

        // 绘制已经播放的线
        mLinePaint.setColor(linePlayedColor);
        canvas.drawLine(paddingLeft,height/2,currPosition- nodeRadius,height/2,mLinePaint);
        // 绘制未播放的线
        mLinePaint.setColor(lineNormalColor);
        canvas.drawLine(currPosition- nodeRadius,height/2,width-paddingRight,height/2,mLinePaint);

        // 绘制起始节点
        if ( !isProgressDrawn ) {
            mNodePaint.setColor(nodeColor);
            canvas.drawCircle(paddingLeft + nodeRadius,height / 2,nodeRadius,mNodePaint);

            // 绘制所有的节点
            if (mNodes != null) {
                int count = mNodes.size();
                // Pixels per unit of time along the track between the two end radii; e.g. width
                // 1000, no padding, radius 10 and total 60 give 980 / 60 ≈ 16.33.
                float space_h = (width * 1.F - paddingLeft - paddingRight - nodeRadius * 2) / totolTime;
                float start = paddingLeft + nodeRadius;

                // With times [10, 20, 30] and the spacing above, key 1 is 10 + 163.3 → 173, key 2
                // is 173.3 + 326.7 → 500, and key 3 is pinned to 990 at the right end.
                for (int i = 0 ; i < count; i++) {
                    int position = i + 1;
                    // 查找缓存
                    // 存在，复用缓存
                    // 不存在，重新计算
                    if (positionsCache.get(position) == null) {
                        // 如果是最后一个节点，则位置是totalTime的位置，否则计算位置
                        if (i == count - 1) {
                            positionsCache.put(position,(int) (width - paddingRight - nodeRadius));
                        } else {
                            // Marker i sits at the sum of node times 0..i times space_h. The
                            // sum is kept as a float and truncated only when stored.
                            start += mNodes.get(i).time*space_h;
                            positionsCache.put(position,(int) start);
                        }
                    }
                    canvas.drawCircle(positionsCache.get(position),height/2,nodeRadius, mNodePaint);
                }
            }
        }

        // 最后绘制，位于顶层
        // 绘制当前节点
        mNodePaint.setColor(currNodeColor);
        // Inside the range the thumb is drawn at currPosition; below it, at x equal to nodeRadius;
        // above it, at the right end inside the right padding.
        if (currPosition >= nodeRadius && currPosition <= width - nodeRadius) {
            canvas.drawCircle(currPosition,height / 2,nodeRadius, mNodePaint);
        } else if (currPosition < nodeRadius) {
            canvas.drawCircle(nodeRadius,height / 2,nodeRadius, mNodePaint);
        } else {
            canvas.drawCircle(width-nodeRadius-paddingRight,height / 2,nodeRadius, mNodePaint);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press counts as grabbing the thumb only within 50 px of its centre on x;
                // returning here consumes the press so the gesture's later events come to this
                // view.
                if (Math.abs(currPosition - event.getX()) <= 50) {
                    canDrag = true;
                    Log.d(TAG, "onTouchEvent: ACTION_DOWN: " + (int) event.getX());
                    if (mOnMotionEventListener != null) {
                        mOnMotionEventListener.onActionDown();
                    }
                    return result;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (canDrag) {
                    int x = (int)event.getX();
                    Log.d(TAG, "onTouchEvent: ACTION_MOVE: " + x);
                    // Clamps x to the view's width; the ratio below still includes padding and
                    // radius, e.g. x 0 with no padding and radius 10 gives -10 / 980.
                    if (x < 0) {
                        x = 0;
                    } else if (x > getWidth()) {
                        x = getWidth();
                    }
                    currPosition = x;

                    // Example: width 1000, no padding, radius 10, x 500 gives (500 - 10) / 980 =
                    // 0.5.
                    mRatio = (currPosition - getPaddingLeft() - nodeRadius) * 1.0F /
                            (getWidth() - getPaddingLeft() - getPaddingRight() - (nodeRadius * 2));
                    if (mOnMotionEventListener != null) {
                        mOnMotionEventListener.onActionMove(mRatio);
                    }
                    postInvalidate();
                }
                break;

            case MotionEvent.ACTION_UP:
                Log.d(TAG, "onTouchEvent: ACTION_UP");
                // The snap below uses mRatio as the last move left it, so a press and release
                // without moving reuses the earlier ratio.
                canDrag = false;
                int position = calcPosition();
                // Snaps to the start of the segment holding the released time; in the class
                // example a ratio of 0.5 picks index 2 and x 500. The cache entry for that index
                // must already be filled by a draw.
                currPosition = positionsCache.get(position);
                postInvalidate();
                if (mOnMotionEventListener != null) {
                    mOnMotionEventListener.onActionUp(position);
                }
                break;
            default:
                break;
        }
        // Events not returned from earlier take their result from the base View handling.
        result = super.onTouchEvent(event);
        return  result;
    }
    /**
     * Index of the segment containing totolTime * mRatio. Example: times [10, 20, 30], ratio 0.5
     * gives time 30, sums 10, 30, 60, so index 2. A time at or past the end returns the last
     * index. Throws if no nodes were set.
     */
    private int calcPosition() {
        int time = (int) (totolTime * mRatio);
        int count = mNodes.size();
        int position = Math.max(count - 1, 0);
        int nTime,sum = 0;

        for (int i = 0; i < count; i++) {
            nTime = mNodes.get(i).time;
            sum += nTime;
            if (time < sum) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Takes a pixel x, not a ratio or a time; the thumb moves on the next redraw.
     */
    public void setCurrPosition(int currPosition) {
        this.currPosition = currPosition;
        postInvalidate();
    }

    public void setOnMotionEventListener(OnMotionEventListener onMotionEventListener) {
        mOnMotionEventListener = onMotionEventListener;
    }

    /**
     * Replaces totolTime with the sum of the node times and clears the position cache.
     */
    public void setNodes(List<Node> nodes) {
        mNodes = nodes;
        resetPositionsCache();
        postInvalidate();
        // A null list leaves totolTime as it was, and onDraw then draws no markers.
        if (nodes != null) {
            totolTime = 0;
            int count = nodes.size();
            for (int i = 0; i < count; i++) {
                totolTime += nodes.get(i).time;
            }
        }
    }

    /**
     * Overwrites the total. A later setNodes replaces this value.
     */
    public void setTotolTime(int totolTime) {
        this.totolTime = totolTime;
    }

    /**
     * onActionMove gets the raw drag ratio; onActionUp gets the segment index from calcPosition,
     * which is also the cache key the thumb snapped to.
     */
    public interface OnMotionEventListener {
        void onActionDown();
        void onActionUp(int position);
        void onActionMove(float ratio);
    }

    /**
     * One segment of the track; time is its length in the units totolTime uses.
     */
    public static class Node {
        public Node(int time) {
            this.time = time;
        }
        public int time;
    }
}
