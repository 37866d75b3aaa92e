/*
 * Video metadata read and written by Gson: title, length, version, size, total page count and a
 * free-form "exts" object. Its setters are driven by RecorderModel. exts goes through ExtsAdapter
 * because Gson cannot map an org.json JSONObject field by reflection.
 */
package com.brasavia.presentation.modules.recorder.models;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * description：video json entity
 */
public class VideoModel {

    /**
     * Fallback used by setVersion for 0; it differs from the field default, which a new instance
     * reports until setVersion is called.
     */
    private static final double VERSION = 1.1;
    @SerializedName("title")
    private String mRecorderTitle = "";

    @SerializedName("length")
    private long mRecorderTime = 0;

    /**
     * Default for a model that is never given a version.
     */
    @SerializedName("version")
    private double mVersion = 1.2;

    @SerializedName("width")
    private int mRecorderWidth = 0;

    @SerializedName("height")
    private int mRecorderHeight = 0;

    @SerializedName("pageCount")
    private int mAllPageCount = 0;

    /**
     * Stays null unless it is set or read from JSON.
     */
    @SerializedName("exts")
    @JsonAdapter(ExtsAdapter.class)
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

    /**
     * A fresh empty object is returned when unset and is not stored, so changes made to it are
     * lost.
     */
    public JSONObject getExts() {
        return mExts == null ? new JSONObject() : mExts;
    }

    public void setExts(JSONObject exts) {
        mExts = exts;
    }

    /**
     * Reads and writes exts as the JSON object it holds.
     */
    static class ExtsAdapter extends TypeAdapter<JSONObject> {
        @Override
        public void write(JsonWriter out, JSONObject value) throws IOException {
            new Gson().toJson(JsonParser.parseString(value.toString()), out);
        }

        /**
         * The value is parsed as a Gson tree and its text is handed to JSONObject. A
         * JSONException, for example from a JSON array, is rethrown as the Gson syntax error.
         */
        @Override
        public JSONObject read(JsonReader in) throws IOException {
            try {
                return new JSONObject(JsonParser.parseReader(in).toString());
            } catch (JSONException e) {
                throw new JsonSyntaxException(e);
            }
        }
    }


}
