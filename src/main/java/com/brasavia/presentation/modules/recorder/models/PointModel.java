/*
 * A single timestamped point, serialized by Gson as time, x and y. clone uses Object.clone, so the
 * copy holds its own values of the three primitive fields. The clone is protected, so only this
 * package or subclasses can call it.
 */
package com.brasavia.presentation.modules.recorder.models;

import com.google.gson.annotations.SerializedName;

/**
 * 点位
 */

public class PointModel implements Cloneable {
    @SerializedName("time") //点位时间
    private long mTime = 0;
    @SerializedName("x") //x坐标
    private float mX = 0;
    @SerializedName("y") //y坐标
    private float mY = 0;

    public PointModel() {
    }

    public PointModel(long time, float x, float y) {
        mTime = time;
        mX = x;
        mY = y;
    }

    public long getTime() {
        return mTime;
    }

    public void setTime(long time) {
        mTime = time;
    }

    @Override
    protected PointModel clone() {
        PointModel model = null;
        try {
            model = (PointModel) super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return model;
    }

    public float getX() {
        return mX;
    }

    public void setX(float x) {
        mX = x;
    }

    public float getY() {
        return mY;
    }

    public void setY(float y) {
        mY = y;
    }
}
