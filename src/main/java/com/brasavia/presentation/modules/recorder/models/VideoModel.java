package com.brasavia.presentation.modules.recorder.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * description：video json entity
 */
public class VideoModel {

    /**
     * Used only when setVersion receives 0; a model that was never set keeps the 1.2 field
     * default.
     */
    private static final double VERSION = 1.1;
    @SerializedName("title")
    private String mRecorderTitle = "";

    @SerializedName("length")
    private long mRecorderTime = 0;

    @SerializedName("version")
    private double mVersion = 1.2;

    @SerializedName("width")
    private int mRecorderWidth = 0;

    @SerializedName("height")
    private int mRecorderHeight = 0;

    @SerializedName("pageCount")
    private int mAllPageCount = 0;

    /**
     * May be null after deserialization or setExts(null).
     */
    @SerializedName("exts")
    private JSONObject mExts;


    public VideoModel() {
    }

    public int getAllPageCount() {
        return mAllPageCount;
    }

    public void setAllPageCount(int allPageCount) {
        this.mAllPageCount = allPageCount;
    }

    public String getRecorderTitle() {
        return mRecorderTitle;
    }

    public void setRecorderTitle(String RecorderTitle) {
        this.mRecorderTitle = RecorderTitle;
    }

    public long getRecorderTime() {
        return mRecorderTime;
    }

    public void setRecorderTime(long RecorderTime) {
        this.mRecorderTime = RecorderTime;
    }

    public int getRecorderWidth() {
        return mRecorderWidth;
    }

    public void setRecorderWidth(int RecorderWidth) {
        this.mRecorderWidth = RecorderWidth;
    }

    public boolean isTitleEmpty() {
        return TextUtils.isEmpty(mRecorderTitle);
    }

    public int getRecorderHeight() {
        return mRecorderHeight;
    }

    public void setRecorderHeight(int RecorderHeight) {
        this.mRecorderHeight = RecorderHeight;
    }

    public double getVersion() {
        return mVersion;
    }

    public void setVersion(double version) {
        // A version of 0 falls back to the default version
        mVersion = 0.0 == version ? VERSION : version;
    }

    public JSONObject getExts() {
        // When unset, each call returns a new empty object that is not stored, so changes to it
        // are lost.
        return mExts == null ? new JSONObject() : mExts;
    }

    public void setExts(JSONObject exts) {
        mExts = exts;
    }


}
