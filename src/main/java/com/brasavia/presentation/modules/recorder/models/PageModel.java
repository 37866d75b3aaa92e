/*
 * Holds one recorded page: four Gson-named fields (end, audio, img, stroke) are serialized, while
 * everything marked transient is editing state. Strokes live in two lists: mShowStrokes for what
 * is drawn, mStrokes for what is saved. Times are elapsed recording time computed as lastTimes +
 * now - sysTimes after setSysStartTime fixes those bases. returnActionStroke builds a stroke for
 * the current tool and puts it on the shown list. addStrokeList rebases a stroke's time to the
 * page start and stores a clone on the save list.
 */
package com.brasavia.presentation.modules.recorder.models;

import com.brasavia.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 页
 */

public class PageModel implements Cloneable {
    /**
     * Copied onto every stroke created by returnActionStroke.
     */
    private transient boolean isArrow;

    public boolean isArrow() {
        return isArrow;
    }

    public void setArrow(boolean arrow) {
        isArrow = arrow;
    }

    /**
     * The matching start time is transient, so only the end time reaches the JSON.
     */
    @SerializedName("end") //结束时间
    private long mPageEndTime = 0;

    public long getPageStartTime() {
        return mPageStartTime;
    }

    public void setPageStartTime(long pageStartTime) {
        this.mPageStartTime = pageStartTime;
    }

    public long getPageEndTime() {
        return mPageEndTime;
    }

    public void setPageEndTime(long pageEndTime) {
        this.mPageEndTime = pageEndTime;
    }

    @SerializedName("audio") //音频地址
    private String mPageAudioPath = null;

    public String getPageAudioPath() {
        return mPageAudioPath;
    }

    public void setPageAudioPath(String pageAudioPath) {
        this.mPageAudioPath = pageAudioPath;
    }

    @SerializedName("img") //图片名称
    private String mPagePicPath = null;

    public String getPagePicPath() {
        return mPagePicPath;
    }

    public void setPagePicPath(String pagePicPath) {
        this.mPagePicPath = pagePicPath;
    }

    @SerializedName("stroke") //笔迹路径
    private String mPageStrokePath = null;

    public String getPageStrokePath() {
        return mPageStrokePath;
    }

    public void setPageStrokePath(String pageStrokePath) {
        this.mPageStrokePath = pageStrokePath;
    }

    private transient String mPageRootPath;//页面根路径
    private transient int mFileIndex = -1; //旧版本文件索引
    private transient int mNewFileIndex = -1; //新版本图片
    private transient long mPageStartTime = 0; //开始时间
    private transient float mScale = 1; //缩放
    private transient int mPenWidth = 0; //笔迹宽度
    /**
     * Read by isLastPen to pick the tool restored after an undo or clear.
     */
    private transient String mPenOrEraser; //笔迹或者橡皮作用标识
    private transient String mPenColor; //笔迹颜色
    /**
     * Compared against the literals "eraser", "zoom", "cursor", "pen", "undo" and "clear" by the
     * is* helpers below.
     */
    private transient String mActionStatus; //事件状态
    private transient int mRecorderWidth = 0; //录音文件宽度
    private transient int mRecorderHeight = 0; //录音文件高度
    /**
     * Elapsed-time base: recording position at the moment mSysTimes was taken.
     */
    private transient long mLastTimes = 0;
    /**
     * Wall-clock time paired with mLastTimes.
     */
    private transient long mSysTimes = 0;
    private transient boolean mIsCreate = false; //页面
    private transient String mThumbPicPath; //缩略图路径

    public int getPenWidth() {
        return mPenWidth;
    }

    public void setPenWidth(int penWidth) {
        this.mPenWidth = penWidth;
    }

    public int getFileIndex() {
        return mFileIndex;
    }

    public void setFileIndex(int fileIndex) {
        this.mFileIndex = fileIndex;
    }

    public String getPenColor() {
        return mPenColor;
    }

    public void setPenColor(String penColor) {
        this.mPenColor = penColor;
    }

    public String getActionStatus() {
        return mActionStatus;
    }

    public boolean isEraser() {
        return StringUtils.isEqual(mActionStatus, "eraser");
    }

    public boolean isZoom() {
        return StringUtils.isEqual(mActionStatus, "zoom");
    }

    public boolean isCursor() {
        return StringUtils.isEqual(mActionStatus, "cursor");
    }

    public boolean isPen() {
        return StringUtils.isEqual(mActionStatus, "pen");
    }

    public boolean isCancel() {
        return StringUtils.isEqual(mActionStatus, "undo");
    }

    public boolean isClear() {
        return StringUtils.isEqual(mActionStatus, "clear");
    }

    public void setActionStatus(String actionStatus) {
        this.mActionStatus = actionStatus;
    }

    public float getScale() {
        return mScale;
    }

    /**
     * Multiplies rather than assigns: calls with 2 then 1.5 leave 3, and passing 1 changes
     * nothing.
     */
    public void setScale(float scale) {
        this.mScale *= scale;
    }

    /**
     * Recreates the list on demand because clearData sets mShowStrokes to null.
     */
    public List<StrokeModel> getShowStrokes() {
        if (mShowStrokes == null) {
            mShowStrokes = new ArrayList<>();
        }
        return mShowStrokes;
    }

    private transient List<StrokeModel> mShowStrokes = new ArrayList<>(); //显示的笔迹
    private transient List<StrokeModel> mStrokes = new ArrayList<>();//要保存的笔迹

    /**
     * Unlike getShowStrokes, this returns null after clearData.
     */
    public List<StrokeModel> getStrokes() {
        return mStrokes;
    }

    public int getRecorderWidth() {
        return mRecorderWidth;
    }

    public void setRecorderWidth(int recorderWidth) {
        this.mRecorderWidth = recorderWidth;
    }

    public int getRecorderHeight() {
        return mRecorderHeight;
    }

    public void setRecorderHeight(int recorderHeight) {
        this.mRecorderHeight = recorderHeight;
    }

    /**
     * Modifies the passed stroke before cloning it, so the caller sees the rebased time and the
     * scale set to 1. Example: page start 5000 and stroke start 7300 stores 2300. Any exception is
     * swallowed and the stroke is simply not added.
     */
    public void addStrokeList(StrokeModel smodel) {
        if (smodel != null) {
            try {
                smodel.setStrokeStartTime(smodel.getStrokeStartTime() - mPageStartTime);
                if (!StringUtils.isEqual("zoom", smodel.getActionType())) {
                    smodel.setScale(1);
                }
                mStrokes.add(smodel.clone());
            } catch (Exception e) {
            }
        }
    }

    /**
     * Acts only on the shown list and does nothing when it is empty. "undo" after "clear" makes
     * every stroke visible again, "undo" otherwise drops the newest stroke, and any other status
     * hides them all.
     */
    public void setCancelClear(String status, String laststatus) {
        List<StrokeModel> strokeModels = getShowStrokes();
        if (strokeModels != null && strokeModels.size() != 0) {
            if (StringUtils.isEqual("undo", status)) {
                if (StringUtils.isEqual("clear", laststatus)) {
                    setStrokesIsShow(strokeModels, true);
                } else {
                    strokeModels.remove(strokeModels.size() - 1);
                }
            } else {
                setStrokesIsShow(strokeModels, false);
            }
        }
    }

    public void addCancelClearAction(String actionstatus) {
        StrokeModel temp = new StrokeModel();
        // Example: lastTimes 10000 and 2000 ms since sysTimes gives 12000; with page start 5000,
        // addStrokeList stores 7000.
        long pagestarttime = getLastTimes() + System.currentTimeMillis() - getSysTimes();
        temp.setStrokeStartTime(pagestarttime);
        temp.setActionType(actionstatus);
        addStrokeList(temp);
    }

    private void setStrokesIsShow(List<StrokeModel> strokeModels, boolean isshow) {
        for (int i = 0, size = strokeModels.size(); i < size; i++) {
            StrokeModel strokeModel = strokeModels.get(i);
            strokeModel.setIsShow(isshow);
        }
    }

    public String getPageRootPath() {
        return mPageRootPath;
    }

    public void setPageRootPath(String pageRootPath) {
        this.mPageRootPath = pageRootPath;
    }

    public long getLastTimes() {
        return mLastTimes;
    }

    public void setLastTimes(long lastTimes) {
        this.mLastTimes = lastTimes;
    }

    public long getSysTimes() {
        return mSysTimes;
    }

    public void setSysTimes(long sysTimes) {
        this.mSysTimes = sysTimes;
    }

    /**
     * Afterwards only getShowStrokes yields a list again; the save list stays null.
     */
    public void clearData() {
        for (int i = 0, size = mShowStrokes.size(); i < size; i++) {
            StrokeModel model = mShowStrokes.get(i);
            model.clearData();
        }
        mShowStrokes.clear();
        mShowStrokes = null;
        for (int i = 0, size = mStrokes.size(); i < size; i++) {
            StrokeModel model = mStrokes.get(i);
            model.clearData();
        }
        mStrokes.clear();
        mStrokes = null;
    }

    /**
     * Empties the save list but keeps it, unlike clearData.
     */
    public void clearStrokes() {
        for (int i = 0, size = mStrokes.size(); i < size; i++) {
            StrokeModel model = mStrokes.get(i);
            model.clearData();
        }
        mStrokes.clear();
    }

    @Override
    public PageModel clone() {
        PageModel model = null;
        try {
            // The shallow copy shares mShowStrokes with the original; only the save list is
            // rebuilt from stroke clones.
            model = (PageModel) super.clone();
            List<StrokeModel> strokeModels = new ArrayList<>();
            for (int i = 0, size = mStrokes.size(); i < size; i++) {
                strokeModels.add(mStrokes.get(i).clone());
            }
            model.mStrokes = strokeModels;
        } catch (CloneNotSupportedException e) {
        }
        return model;
    }

    public void setSysStartTime(long lasttimes, long systimes, boolean isRecording) {
        // While recording, the start is the current recording position: lasttimes 4000 with
        // systimes 1500 ms ago gives 5500. Otherwise it is lasttimes itself.
        long pagestarttime = isRecording ? lasttimes + System.currentTimeMillis() - systimes : lasttimes;
        setPageStartTime(pagestarttime);
        setSysTimes(systimes);
        setLastTimes(lasttimes);
    }

    public StrokeModel returnActionStroke(int eraserwidth) {
        StrokeModel stroke;
        // Replaces undo or clear with the last drawing tool, and the change persists, so a stroke
        // never carries those types.
        if (isCancel() || isClear()) {
            setActionStatus(isLastPen() ? "pen" : "eraser");
        }
        stroke = new StrokeModel();
        stroke.setActionType(getActionStatus());
        stroke.setArrow(isArrow);
        // Elapsed time, not yet relative to the page; addStrokeList rebases it when saving.
        long pagestarttime = getLastTimes() + System.currentTimeMillis() - getSysTimes();
        stroke.setStrokeStartTime(pagestarttime);
        // An eraser stroke gets the given width and no color; others take the page's pen color and
        // width.
        if (isEraser()) {
            stroke.setPenWidth(eraserwidth);
        } else {
            stroke.setPenColor(getPenColor());
            stroke.setPenWidth(getPenWidth());
        }
        stroke.setScale(getScale());
        getShowStrokes().add(stroke);
        return stroke;
    }

    public int getNewFileIndex() {
        return mNewFileIndex;
    }

    public void setNewFileIndex(int newFileIndex) {
        this.mNewFileIndex = newFileIndex;
    }

    public String getThumbPicPath() {
        return mThumbPicPath;
    }

    public void setThumbPicPath(String thumbPicPath) {
        this.mThumbPicPath = thumbPicPath;
    }

    public boolean getIsCreate() {
        return this.mIsCreate;
    }

    public void setIsCreate(boolean iscreate) {
        this.mIsCreate = iscreate;
    }

    private boolean isLastPen() {
        return StringUtils.isEqual("pen", mPenOrEraser);
    }

    public String getPenOrEraser() {
        return mPenOrEraser;
    }

    public void setPenOrEraser(String penOrEraser) {
        this.mPenOrEraser = penOrEraser;
    }
}
