/*
 * One stroke: colour, width, action type, scale and its point list, all mapped by Gson. Point
 * times are stored relative to the stroke's first point. mIsShow and mFirstTimes are transient and
 * are not written. clone deep-copies the points so a copy can be changed without touching the
 * source.
 */
package com.brasavia.presentation.modules.recorder.models;

import com.brasavia.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class StrokeModel implements Cloneable {
    //框的属性：
    //鼠标样式
    //画笔颜色
    //画笔宽度
    //动作类型：画笔 橡皮
    public static final String ACTION_PEN = "pen";
    public static final String ACTION_CLEAR = "clear";
    public static final String ACTION_MOVE = "move";
    public static final String ACTION_ZOOM = "zoom";
    public static final String ACTION_ERASER = "eraser";
    public static final String ACTION_CANCEL = "undo";

    public static final String ACTION_ARROW = "arrow";

    public static final String ACTION_CURSOR = "cursor";


    @SerializedName("color")
    private String mPenColor;
    @SerializedName("time")
    private long mStrokeStartTime = 0;
    @SerializedName("width")
    private int mPenWidth = 0;

    @SerializedName("is_arrow")
    private boolean isArrow;

    public boolean isArrow() {
        return isArrow;
    }

    public void setArrow(boolean arrow) {
        isArrow = arrow;
    }

    @SerializedName("type")
    private String mActionType = null;

    @SerializedName("scale")
    private float mScale = 0;
    /**
     * 是否可见
     */
    private transient boolean mIsShow = true;

    /**
     * 第一个时间
     */
    private transient long mFirstTimes;

    /**
     * Written under "paths"; reset to null by clearData.
     */
    @SerializedName("paths")
    private List<PointModel> mPointModels = new ArrayList<>();

    public List<PointModel> getPointModels() {
        return mPointModels;
    }

    /**
     * The first point fixes the base time. Example: points at 1000 and 1040 are stored as 0 and
     * 40. Null points are ignored.
     */
    public void addPoint(PointModel pointModel) {
        if (pointModel != null) {
            if(mPointModels.size() == 0){
                mFirstTimes = pointModel.getTime();
            }
            pointModel.setTime(pointModel.getTime() - mFirstTimes);
            mPointModels.add(pointModel);
        }
    }

    public void addPoint(long time ,float x, float y) {
        PointModel pointModel = new PointModel(time,x,y);
        addPoint(pointModel);
    }
    /**
     * mFirstTimes is not changed here, so points added afterwards are offset by the last recorded
     * base (0 on a new object).
     */
    public void setPointModels(List<PointModel> pointModels) {
        this.mPointModels = pointModels;
    }

    public long getStrokeStartTime() {
        return mStrokeStartTime;
    }

    public void setStrokeStartTime(long strokeStartTime) {
        this.mStrokeStartTime = strokeStartTime;
    }

    public int getPenWidth() {
        return mPenWidth;
    }

    public void setPenWidth(int penWidth) {
        this.mPenWidth = penWidth;
    }

    public String getPenColor() {
        return mPenColor;
    }

    public void setPenColor(String penColor) {
        this.mPenColor = penColor;
    }

    public String getActionType() {
        return mActionType;
    }

    public boolean isEraser() {
        return StringUtils.isEqual(mActionType, StrokeModel.ACTION_ERASER);
    }

    public boolean isCursor() {
        return StringUtils.isEqual(mActionType, StrokeModel.ACTION_CURSOR);
    }

    public boolean isPen() {
        return StringUtils.isEqual(mActionType, StrokeModel.ACTION_PEN);
    }
    public boolean isClear() {
        return StringUtils.isEqual(mActionType, StrokeModel.ACTION_CLEAR);
    }

    public void setActionType(String actionType) {
        this.mActionType = actionType;
    }

    public float getScale() {
        return mScale;
    }

    public void setScale(float scale) {
        this.mScale = scale;
    }

    public boolean getIsShow(){
        return mIsShow;
    }

    public void setIsShow(boolean isShow){
        mIsShow = isShow;
    }




    /**
     * Clones each point into a new list; the other fields are copied as they are. The class
     * implements Cloneable, so the catch is not expected to run.
     */
    @Override
    public StrokeModel clone() {
        StrokeModel other = null;
        try {
            other = (StrokeModel) super.clone();

            List<PointModel> newPoints = new ArrayList<>();
            int size = mPointModels.size();
            for(int i = 0;i<size;i++){
                newPoints.add(mPointModels.get(i).clone());
            }
            other.mPointModels = newPoints;

        } catch (CloneNotSupportedException e) {
        }
        return other;
    }

    /**
     * Calling addPoint after this fails, because the list is null.
     */
    public void clearData() {
        if(mPointModels != null){
            mPointModels.clear();
            mPointModels = null;
        }
    }

}
