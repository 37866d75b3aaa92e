/*
 * Base model that Gson maps to the "video" and "pages" keys, holding one VideoModel and an ordered
 * list of PageModel. Count, title, time and size accessors delegate to the VideoModel. The page
 * helpers take an index, resolve it through getCurPageModel, and do nothing when the list is
 * empty. clearData and initData both clear every page; only clearData also drops the references.
 */
package com.brasavia.presentation.modules.recorder.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RecorderModel{

    @SerializedName("video")
    private VideoModel mVideoModel;

    @SerializedName("pages")
    protected List<PageModel> mPageModels;

    /**
     * Both members start non-null so subclasses can use them without checks until clearData runs.
     */
    public RecorderModel(){
        mVideoModel = new VideoModel();
        mPageModels = new ArrayList<>();
    }

    public VideoModel getVideoModel(){
        return mVideoModel;
    }

    public List<PageModel> getPageModels(){
        return mPageModels;
    }

    public int getAllPageCount(){
        return mVideoModel.getAllPageCount();
    }

    /**
     * Counts only pages flagged as created, so pages added while not recording are left out.
     */
    protected int getRealPageCount(){
        int count = 0;
        for(PageModel pageModel : mPageModels){
            if(pageModel.getIsCreate()){
                count ++;
            }
        }
        return count;
    }

    public void setAllPageCount(int mAllPageCount) {
        mVideoModel.setAllPageCount(mAllPageCount);
    }

    public String getRecorderTitle() {
        return mVideoModel.getRecorderTitle();
    }

    public void setRecorderTitle(String RecorderTitle) {
        mVideoModel.setRecorderTitle(RecorderTitle);
    }

    public long getRecorderTime() {
        return mVideoModel.getRecorderTime();
    }

    public void setRecorderTime(long recorderTime) {
        mVideoModel.setRecorderTime(recorderTime) ;
    }

    protected int getRecorderWidth() {
        return mVideoModel.getRecorderWidth();
    }

    protected void setRecorderWidth(int RecorderWidth) {
        mVideoModel.setRecorderWidth(RecorderWidth) ;
    }

    public int getRecorderHeight() {
        return mVideoModel.getRecorderHeight();
    }

    public void setRecorderHeight(int RecorderHeight) {
        mVideoModel.setRecorderHeight(RecorderHeight) ;
    }

    protected boolean isTitleEmpty() {
        return mVideoModel.isTitleEmpty();
    }

    /**
     * Returns null for an empty list. Otherwise List.get throws for an out-of-range index such as
     * -1, so callers must keep the index valid.
     */
    protected PageModel getCurPageModel(int index) {
        return mPageModels == null || mPageModels.size() == 0 ? null : mPageModels.get(index);
    }

    /**
     * Picking a width also switches the page back to a plain pen with arrow off.
     */
    protected void setCurPagePenWidth(int index, int penWidth) {
        PageModel pageModel = getCurPageModel(index);
        if (pageModel != null) {
            pageModel.setPenWidth(penWidth);
            pageModel.setArrow(false);
            pageModel.setActionStatus(StrokeModel.ACTION_PEN);
        }

    }

    /**
     * The third parameter is an action string, stored as the page's action status, while the arrow
     * flag is forced true.
     */
    public void setCurPageArrowPenWidth(int index,int penWidth,String isArrow) {
        PageModel pageModel = getCurPageModel(index);
        if (pageModel != null) {
            pageModel.setPenWidth(penWidth);
            pageModel.setArrow(true);
            pageModel.setActionStatus(isArrow);
        }

    }

    /**
     * The eraser width is fixed at 6 whatever the session width is. The cancel/clear bookkeeping
     * runs only when the page is already in one of those states.
     */
    protected void setCurPageEraser(int index, String action,String lastAction) {
        PageModel pageModel = getCurPageModel(index);
        if (pageModel != null) {
            pageModel.setArrow(false);
            pageModel.setPenWidth(6);
            pageModel.setActionStatus(action);
            if(pageModel.isCancel() || pageModel.isClear()){
                pageModel.setCancelClear(action,lastAction);
                pageModel.addCancelClearAction(action);
            }
        }
    }

    protected void setCurPagePenColor(int index, String penColor) {
        PageModel pageModel = getCurPageModel(index);
        if (pageModel != null) {
            pageModel.setPenColor(penColor);
            pageModel.setArrow(false);
        }
    }

    /**
     * Unlike setCurPagePenColor, this leaves the page's arrow flag as it was.
     */
    protected void setCurPageArrowPenColor(int index, String penColor) {
        PageModel pageModel = getCurPageModel(index);
        if (pageModel != null) {
            pageModel.setPenColor(penColor);
        }
    }

    protected void setCurPageWidthHeight(int index, int recorderWidth, int recorderHeigh) {
        PageModel pageModel = getCurPageModel(index);
        if (pageModel != null) {
            pageModel.setRecorderWidth(recorderWidth);
            pageModel.setRecorderHeight(recorderHeigh);
        }
    }

    protected void setPageEndTime( int index, long endTime) {
        PageModel pageModel = getCurPageModel(index);
        if (pageModel != null) {
            pageModel.setPageEndTime(endTime);
        }
    }

    /**
     * -1 means no new index is pending; otherwise the index set by modifyCurPage becomes the
     * page's file index.
     */
    protected void setPageFileIndex( int index) {
        PageModel pageModel = getCurPageModel(index);
        if (pageModel != null) {
            int newindex = pageModel.getNewFileIndex();
            if(-1 != newindex){
                pageModel.setFileIndex(newindex);
            }
        }
    }

    protected void setCurPageAction( int index, String actionStatus) {
        PageModel pageModel = getCurPageModel(index);
        if (pageModel != null) {
            pageModel.setActionStatus(actionStatus);
        }
    }
    /**
     * A start time of 0 or below is treated as not yet set; a positive one is kept.
     */
    protected void setCurPageStartSysTime( int index, long lastTimes, long sysTimes,boolean isRecording) {
        PageModel pageModel = getCurPageModel(index);
        if (pageModel != null && 0L >= pageModel.getPageStartTime()) {
            pageModel.setSysStartTime(lastTimes, sysTimes,isRecording);
        }
    }


    /**
     * Leaves both the video model and the page list null, so the accessors here fail if they are
     * called afterwards.
     */
    public void clearData(){
        mVideoModel = null ;
        if(mPageModels != null) {
            int size = mPageModels.size();
            PageModel pageModel;
            for (int j = 0; j < size; j++) {
                pageModel = mPageModels.get(j);
                pageModel.clearData();
            }
            mPageModels.clear();
            mPageModels = null;
        }
    }

    /**
     * Empties the pages but keeps the list and video model, so the model stays usable.
     */
    public void initData(){
        if(mPageModels != null) {
            int size = mPageModels.size();
            PageModel pageModel;
            for (int j = 0; j < size; j++) {
                pageModel = mPageModels.get(j);
                pageModel.clearData();
            }
            mPageModels.clear();
        }
    }
}
