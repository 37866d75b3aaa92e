/*
 * Drawing view that shows an arrow, pen or eraser icon at the last touch point and paints pen or
 * eraser strokes into an offscreen bitmap, which onDraw draws first. Touch points are sent to a
 * PathRecorder in batches of up to 20. While recording, they are also timestamped into LineModels
 * that become StrokeModels on the last page of a VideoModel. startRecorder creates that model's
 * first page before any stroke is stored, and startPlay replays page 0 by posting each consecutive
 * point pair to a main-looper Handler after its recorded delay. mPath can be saved to, or restored
 * from, an application-wide map keyed by position, in a normalized 1000×1000 space.
 */
package com.brasavia.presentation.common.views.mcourse;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseApplication;
import com.brasavia.presentation.common.views.mcourse.models.DialogMode;
import com.brasavia.presentation.common.views.mcourse.models.LineModel;
import com.brasavia.presentation.common.views.mcourse.models.StrokeModel;
import com.brasavia.presentation.common.views.mcourse.models.VideoModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MicroCourseView extends View implements IAddPage {

    private static final String TAG = MicroCourseView.class.getSimpleName();
    /**
     * Raw measure-spec sizes from onMeasure; they size the cover bitmap, and width is sent to the
     * recorder as a string.
     */
    private int width,heigh;
    /**
     * Offscreen layer that holds painted strokes and is drawn through mCanvas; it is first created
     * in onMeasure, so onDraw and clearLine need a prior measure pass.
     */
    private Bitmap mBitmap;
    private Bitmap mArrowBitmap;
    private Bitmap mPenBitmap;
    private Bitmap mEraserBitmap;
    //笔起始的位置
    private PointF mLastTouchPoint;
    private Paint mArrowPaint;
    private DialogMode mMode;
    /**
     * Points of the stroke in progress; onDraw repaints the whole path into the layer each frame
     * until ACTION_UP resets it.
     */
    private Path mPath;
    private Paint mLinePaint;
    private List<PointF> mPaths;
    private Paint mEraserPaint;
    private Canvas mCanvas;
    /**
     * May be set to null through setPathRecorder; every use is guarded by a null check.
     */
    private PathRecorder pathRecorder = new HostPathRecorder();
    private static final int MAX_POINTS_SEND_PER_REQUEST = 20;
    /**
     * Extent of the normalized space; with a 500-wide view, x=250 is saved as 500 and restored as
     * 400 on an 800-wide view.
     */
    private static final float PATH_STANDARD_H = 1000.0f;

    private VideoModel mVideoModel;
    /**
     * Timed points of the current stroke, collected only while recording and cleared by addStroke
     * after each stroke.
     */
    private List<LineModel> mLinePointsCollection;
    /**
     * Points waiting to be sent to pathRecorder; after each send, the last point seeds the next
     * batch so segments join.
     */
    private ArrayList<PointF> mLinePointsCollectForBox;
    private long mPauseTime;
    private long mStartTime;
    private long mEndTime;
    /**
     * Base for point timestamps; startRecorder and addPage reset it, so point times are relative
     * to the current page.
     */
    private long mPageStartTime;
    private long mStrokeStartTime;

    public static final int STATUS_NORMAL=1;
    public static final int STATUS_RECORDERING=2;
    public static final int STATUS_PAUSE=3;
    /**
     * Only STATUS_RECORDERING collects points and strokes; PAUSE and NORMAL both skip collection.
     */
    private int recorderStatus=STATUS_NORMAL;
    /**
     * 录制停止时的回调
     */
    private OnRecorderStopListener mOnRecorderStopListener;

    public MicroCourseView(Context context) {
        super(context);
        init();
    }

    public MicroCourseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MicroCourseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setMode(DialogMode mode) {
        mMode = mode;
        // postInvalidate lets a mode change come from a non-UI thread.
        postInvalidate();
    }

    /**
     * Throws away every painted stroke by swapping in a fresh transparent layer at the last
     * measured size.
     */
    public void clearLine() {
        mBitmap.recycle();
        mBitmap=null;
        setCoverBitmap();
        mPath.reset();
        invalidate();
    }

    private void init() {
        mArrowBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.line1_icon);
        mPenBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.pen1_icon);
        mEraserBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_eraser_normal);

        mPath = new Path();
        mLinePaint = new Paint();
        mLinePaint.setColor(Color.RED);
        mLinePointsCollectForBox = new ArrayList<>();

        mLinePointsCollection =new ArrayList<>();
        mLinePaint.setStyle(Paint.Style.STROKE);     //设置空心
        mLinePaint.setStrokeWidth(5);
        mEraserPaint = new Paint();
        // Alpha 0 with DST_IN multiplies the destination by zero source alpha, so pixels under the
        // 50-px stroke become transparent.
        mEraserPaint.setAlpha(0);
        mEraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        mEraserPaint.setAntiAlias(true);
        mEraserPaint.setDither(true);
        mEraserPaint.setStyle(Paint.Style.STROKE);
        mEraserPaint.setStrokeJoin(Paint.Join.ROUND);
        mEraserPaint.setStrokeCap(Paint.Cap.ROUND);
        mEraserPaint.setStrokeWidth(50);


        initVideo();
    }

    /**
     * Builds an empty model whose size fields read 0 when called from the constructor, since no
     * measure pass has run yet; startRecorder adds page 0.
     */
    private void initVideo() {
        mVideoModel = new VideoModel();
        mVideoModel.pages = new ArrayList<VideoModel.PageBean>();
        mVideoModel.video = new VideoModel.VideoBean();
        mVideoModel.video.height = getMeasuredHeight();
        mVideoModel.video.width = getMeasuredWidth();
        mVideoModel.video.pageCount = 1;
        mVideoModel.video.title = "视频录制";
        mVideoModel.video.version = 1;
    }

    private void reset() {
        mLastTouchPoint = new PointF(getWidth() / 2, getHeight() / 2);
        mPath.reset();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before the first touch, the icon sits at the view's centre.
        if (mLastTouchPoint == null) {
            mLastTouchPoint = new PointF(getWidth() / 2, getHeight() / 2);
        }
        canvas.drawBitmap(mBitmap, 0, 0, null); //先划的线画在画布上
        drawLine();

        //再再这个画布上划线 就可以覆盖到上面
        if (mMode == DialogMode.MODE_ARROW) {
            drawArrow(canvas);
        } else if (mMode == DialogMode.MODE_DRAWLINE) {
            drawPen(canvas);
        } else if (mMode == DialogMode.MODE_EraserLINE) {
            drawEraser(canvas);
        }
    }

    /**
     * Paints only into the offscreen layer, and only in pen or eraser mode; in arrow mode, mPath
     * is not painted.
     */
    private void drawLine() {
        if (mMode == DialogMode.MODE_DRAWLINE) {
            mCanvas.drawPath(mPath, mLinePaint);
        }
        if (mMode == DialogMode.MODE_EraserLINE) {
            mCanvas.drawPath(mPath, mEraserPaint);
        }
    }

    private void drawArrow(Canvas canvas) {
        //箭头图片的左上角对齐触摸点
        canvas.drawBitmap(mArrowBitmap, mLastTouchPoint.x, mLastTouchPoint.y, mArrowPaint);
    }

    private void drawPen(Canvas canvas) {
        //画笔画在点的左下角 第二个点应该在笔尖
        canvas.drawBitmap(mPenBitmap, mLastTouchPoint.x, mLastTouchPoint.y - mPenBitmap.getHeight(), mArrowPaint);
    }

    private void drawEraser(Canvas canvas) {
        //画笔画在点的左下角 第二个点应该在笔尖
        canvas.drawBitmap(mEraserBitmap, mLastTouchPoint.x, mLastTouchPoint.y - mEraserBitmap.getHeight(), mArrowPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Updated for every event in every mode so the icon follows the finger.
        mLastTouchPoint = new PointF(event.getX(), event.getY());
        Log.d(TAG, "ArrowAndLineView onTouchEvent " + event.getX() + " " + event.getY());
        if (mMode == DialogMode.MODE_DRAWLINE || mMode == DialogMode.MODE_EraserLINE) {
            // The same PointF instance goes into both the batch and the timed list.
            PointF pFormat = new PointF(event.getX()
                    , event.getY());
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    Log.d(TAG, "onTouchEvent: ACTION_DOWN");
                    mStrokeStartTime = System.currentTimeMillis();
                    mPath.reset();
                    mPath.moveTo(event.getX(), event.getY());
                    // A new stroke starts a new batch holding only the down point.
                    mLinePointsCollectForBox.clear();
                    mLinePointsCollectForBox.add(pFormat);
                    break;
                case MotionEvent.ACTION_MOVE:
                    Log.d(TAG, "onTouchEvent: ACTION_MOVE");
                    mPath.lineTo(event.getX(), event.getY());
                    mLinePointsCollectForBox.add(pFormat);
                    // Only MOVE points are timed, so a stroke's stored points start at its first
                    // move, not at the down point.
                    if (recorderStatus ==STATUS_RECORDERING)
                    mLinePointsCollection.add(new LineModel(System.currentTimeMillis() - mPageStartTime, pFormat));
                    // DOWN adds one point, so the first send happens after 19 moves; after that,
                    // seeding with the last point makes each later send come every 19 moves.
                    if (mLinePointsCollectForBox.size() >= MAX_POINTS_SEND_PER_REQUEST && pathRecorder != null) {
                        drawLineOnServe();
                        mLinePointsCollectForBox.clear();
                        mLinePointsCollectForBox.add(pFormat);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    Log.d(TAG, "onTouchEvent: ACTION_UP");
                    // Resetting the path leaves the strokes already painted in the layer in place.
                    mPath.reset();
                 // Turns the timed points into a StrokeModel; a stroke with no moves is stored
                 // with an empty path list.
                 if (recorderStatus ==STATUS_RECORDERING)
                    addStroke();
                    if (mLinePointsCollectForBox.size() > 0 && pathRecorder != null) {
                        // The up point closes the batch; a tap with no moves sends just the down
                        // and up points.
                        mLinePointsCollectForBox.add(pFormat);
                        drawLineOnServe();
                        mLinePointsCollectForBox.clear();
                    }
                    break;
                default:
                    break;
            }
        } else if (mMode == DialogMode.MODE_ARROW) {
            if (pathRecorder != null) {
                // Every arrow-mode event is forwarded, including down and up.
                pathRecorder.moveArrow(event.getX(), event.getY());
            }
        }
        postInvalidate();
        return super.onTouchEvent(event);
    }

    /**
     * In arrow mode, nothing is sent.
     */
    private void drawLineOnServe() {
        if (mMode == DialogMode.MODE_DRAWLINE) {
            pathRecorder.drawLine(mLinePointsCollectForBox, String.valueOf(width));
        } else if (mMode == DialogMode.MODE_EraserLINE) {
            pathRecorder.drawEraser(mLinePointsCollectForBox, String.valueOf(width));
        }
    }

    public void setPathRecorder(PathRecorder pathRecorder) {
        this.pathRecorder = pathRecorder;
    }

    /**
     * Replaces mPath with a scaled copy of the stored path without invalidating; it is painted
     * into the layer on the next draw in pen or eraser mode.
     */
    public void recoverLinesFromApplication(Integer position,float width,float height ){
        Map<Integer,Path> pathMap=BaseApplication.getInstance().getDrawnLines();
        if (pathMap!=null){
            Path path=pathMap.get(position);
            if (path!=null){
                mPath=new Path(path);
                Matrix m = new Matrix();
                // Scales the 0–1000 space by the given width and height; the parameters shadow the
                // fields of the same name.
                m.setScale((float)(width / PATH_STANDARD_H * (1.0)), (float)(height / PATH_STANDARD_H * (1.0)), 0, 0);
                mPath.transform(m);
            }
        }
    }
    /**
     * Stores only mPath, which is empty after any ACTION_UP, not the strokes already painted into
     * the layer.
     */
    public void saveLinesFromApplication(Integer position){
        Map<Integer,Path> pathMap=BaseApplication.getInstance().getDrawnLines();
        if (pathMap!=null){
            Matrix m = new Matrix();
            m.setScale((float) (1000.0 / getWidth() ), (float) (1000.0 / getHeight()), 0, 0);
            // Transforms a copy so the live path keeps view coordinates.
            Path transPath = new Path(mPath);

            transPath.transform(m);
            pathMap.put(position,transPath);
        }
    }

    /**
     * Replaces the layer with a new transparent ARGB_8888 bitmap and binds a fresh canvas to it.
     */
    private void setCoverBitmap(){
        mBitmap=Bitmap.createBitmap(width, heigh, Bitmap.Config.ARGB_8888);
        mCanvas=new Canvas();
        mCanvas.setBitmap(mBitmap);
    }
    /**
     * Keeps each pixel's RGB and sets its alpha byte; with alpha 128, 0xFF336699 becomes
     * 0x80336699, so alpha must be 0–255.
     */
    private Bitmap setBitmapAlpha(Bitmap bm,int alpha){
        int[] argb = new int[bm.getWidth() * bm.getHeight()];
        bm.getPixels(argb, 0, bm.getWidth(), 0, 0, bm.getWidth(), bm.getHeight());
        for (int i = 0; i < argb.length; i++) {
            argb[i] = (alpha << 24) | (argb[i] & 0x00FFFFFF);
        }
        return Bitmap.createBitmap(argb, bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888);
    }

  /**
   * Returns a width×height bitmap where every pixel holds the same ARGB value.
   */
  private Bitmap createBitmapFromARGB(int colorARGB, int width, int height) {
        int[] argb = new int[width * height];
        for (int i = 0; i < argb.length; i++) {
            argb[i] = colorARGB;
        }
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // These are spec sizes, so under AT_MOST they are the available maximum rather than the
        // size chosen by super.onMeasure.
        width = MeasureSpec.getSize(widthMeasureSpec);
        heigh = MeasureSpec.getSize(heightMeasureSpec);
        // A measure pass replaces the cover bitmap only when the size changes, so strokes painted
        // before a resize are not kept.
        if (mBitmap == null || mBitmap.getWidth() != width || mBitmap.getHeight() != heigh) {
            setCoverBitmap();
        }
    }

    /**
     * The order matters: status and clocks first, then a fresh model that discards the old one, a
     * wiped layer, and page 0 starting at 0 for addStroke to append to.
     */
    public void startRecorder() {
        recorderStatus=STATUS_RECORDERING;
        mStartTime = System.currentTimeMillis();
        mPageStartTime = mStartTime;
        mLinePointsCollection.clear();
        mLinePointsCollectForBox.clear();
        initVideo();
        // 清空全部
        clearLine();
        VideoModel.PageBean pageBean = new VideoModel.PageBean();
        pageBean.img = "";
        pageBean.audio = "";
        pageBean.start = 0;
        pageBean.pageIndex = 0;
        pageBean.strokes = new ArrayList<StrokeModel>();
        mVideoModel.pages.add(pageBean);
    }

    public void pauseRecorder() {
        recorderStatus= STATUS_PAUSE;
        // mPageStartTime is not shifted, so time spent paused counts toward later point
        // timestamps.
        mPauseTime = System.currentTimeMillis();
    }

    public void stopRecorder() {
        recorderStatus= STATUS_NORMAL;
        mEndTime = System.currentTimeMillis();
        if (mOnRecorderStopListener != null) {
            // The listener runs synchronously on the caller's thread.
            mOnRecorderStopListener.onRecorderStop();
        }
    }

    public void startPlay() {
        //根据数据播放视频
        //这里只有一页
        List<StrokeModel> strokeModels = mVideoModel.pages.get(0).strokes;
        int size = strokeModels.size();
        // Each pair of consecutive points is posted with the first point's time as its delay;
        // points at 100, 150 and 200 ms give two messages, at 100 and 150 ms after this call.
        for (int position = 0; position < size; position++) {
            StrokeModel strokeModel = strokeModels.get(position);
            int count = strokeModel.paths.size();
            for (int i = 0; i < count; i++) {
                if (i != count - 1) {
                    Message message = Message.obtain();
                    // subList returns a view backed by the stroke's list, not a copy.
                    message.obj = strokeModel.paths.subList(i,i+2);
                    mHandler.sendMessageDelayed(message, strokeModel.paths.get(i).startTime);
                }
            }
        }
    }

    /**
     * Bound to the main looper so addLine touches the view on the UI thread.
     */
    private Handler mHandler =new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Path path = new Path();
            List<LineModel> lineModels = (List<LineModel>) msg.obj;
            LineModel lineModel0 = lineModels.get(0);
            path.moveTo(lineModel0.mPointF.x, lineModel0.mPointF.y);
            LineModel lineModel1 = lineModels.get(1);
            path.lineTo(lineModel1.mPointF.x, lineModel1.mPointF.y);
            addLine(path);
        }
    };

    /**
     * Makes mPath just this segment; onDraw paints it into the layer in pen or eraser mode, so
     * replayed segments build up there.
     */
    public void addLine(Path path) {
        if (mPath == null) {
            mPath = new Path();
        }
        mPath.reset();
        mPath.addPath(path);
        invalidate();
    }

    @Override
    public void addPage() {
        VideoModel.PageBean pageBean = new VideoModel.PageBean();
        pageBean.img = "";
        pageBean.audio = "";
        // start is the time spent on the previous page; the page clock then restarts, so later
        // points are timed from here.
        pageBean.start = (int) (System.currentTimeMillis() - mPageStartTime);
        mPageStartTime = System.currentTimeMillis();
        pageBean.pageIndex = mVideoModel.pages.size();
        pageBean.strokes = new ArrayList<StrokeModel>();
        mVideoModel.pages.add(pageBean);
    }

    /**
     * Appends to the last page, so each stroke lands on the most recently added page; time is the
     * milliseconds from ACTION_DOWN to ACTION_UP.
     */
    private void addStroke() {
        StrokeModel strokeModel = new StrokeModel();
        strokeModel.color = "#fff000";
        strokeModel.next = 1;   //写死
        strokeModel.paths = copyList();
        strokeModel.time = (int) (System.currentTimeMillis() - mStrokeStartTime);
        strokeModel.type = "";  // 再议   就是一点点的笔尖的类型
        strokeModel.width = 10; // 宽度需要根据  width 定

        mVideoModel.pages.get(mVideoModel.pages.size() - 1).strokes.add(strokeModel);
        mLinePointsCollection.clear();
    }

    /**
     * Copies the references because mLinePointsCollection is cleared and reused for the next
     * stroke.
     */
    private List<LineModel> copyList(){
        List<LineModel> copy =new ArrayList<>();
        int count = mLinePointsCollection.size();
        for (int i = 0; i < count; i++) {
            copy.add(mLinePointsCollection.get(i));
        }
        return copy;

    }
    public void setOnRecorderStopListener(OnRecorderStopListener onRecorderStopListener) {
        mOnRecorderStopListener = onRecorderStopListener;
    }

    /**
     * Returns the live model, which later strokes and pages keep changing.
     */
    public VideoModel getVideoModel() {
        return mVideoModel;
    }

    /**
     * The new model is the one startPlay replays, until startRecorder replaces it.
     */
    public void setVideoModel(VideoModel videoModel) {
        mVideoModel = videoModel;
    }
}
