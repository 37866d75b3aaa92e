/*
 * Holds the editing and recording state of a recording session on top of the page list and video
 * metadata that RecorderModel stores. The add methods build PageModel entries. Each entry's
 * relative directory and its audio and stroke paths come from the running all-page count. The add
 * methods insert the new pages just after the current page and move the current index onto them.
 * Tool choices (pen, arrow, eraser, colour, width) are kept here as session defaults and pushed to
 * the current page through the parent's index-based helpers. Recording status moves between start,
 * pause and stop. Pause stashes the active tool in mLastActionStatus and restart puts it back. The
 * time fields here seed each page's start time.
 */
package com.brasavia.presentation.modules.recorder.models;

import android.text.TextUtils;

import com.brasavia.app.AppConfig;
import com.brasavia.presentation.common.utils.ManageLog;
import com.brasavia.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RecorderMainModel extends RecorderModel {
    public static final String PAGE_NAME = "page";

    public static final String STROKE_NAME = "stroke.txt";
    public static final String MP3_NAME = "audio.mp3";

    public static final String THUMB_NAME = "thumbnail.jpg";

    /**
     * 上一个动作状态记录
     */
    private String mLastActionStatus;
    /**
     * 临时地址
     */
    private String mMp3Path;
    /**
     * 当前录制根目录地址
     */
    private String mRecordRootPath;



    /**
     * Session default for the arrow flag, copied into every page the add methods create; initPen
     * resets it to false.
     */
    private boolean isArrow;


    public boolean isArrow() {
        return isArrow;
    }

    public void setArrow(boolean arrow) {
        isArrow = arrow;
    }


    public static final int PAGE_BOARD = 1;

    public static final int PAGE_PIC = 2;

    public static final int PAGE_CAMERA = 3;

    public static final int PAGE_FOLDER = 4;

    /**
     * 录制状态，开始 暂停 停止
     */
    public final static int RECORDSTART = 1;

    public final static int RECORDPAUSE = 2;

    public final static int RECORDSTOP = 3;

    private String mPenColor;

    /**
     * initPen takes index 1 of this array and of PEN_COLOR, so a reset pen has width 6.
     */
    public static final int[] PEN_WIDTH = {2, 6, 9};

    public static final String[] PEN_COLOR = {"#323232", "#EA3F3F", "#08A1EF", "#23B173", "#BB2ED0", "#F17700"};

    private int mPenWidth = 0;



    /**
     * 当前的动作状态
     */
    private String mActionStatus = StrokeModel.ACTION_CURSOR;

    public int getPenWidth() {
        return mPenWidth;
    }

    public void setPenWidth(int mPenWidth) {
        this.mPenWidth = mPenWidth;
    }

    public String getPenColor() {
        return mPenColor;
    }

    public void setPenColor(String mPenColor) {
        this.mPenColor = mPenColor;
    }

    public String getActionStatus() {
        return mActionStatus;
    }

    public void setActionStatus(String mActionStatus) {
        this.mActionStatus = mActionStatus;
    }

    public String getLastActionStatus() {
        return mLastActionStatus;
    }

    /**
     * Only pen or eraser is forwarded to the current page; any other value, such as cursor, is
     * kept in this model alone.
     */
    public void setLastActionStatus(String mLastActionStatus) {
        this.mLastActionStatus = mLastActionStatus;
        PageModel curpagemodel = getCurPageModel(mCurPageIndex);
        if (curpagemodel != null &&
                (StringUtils.isEqual(mLastActionStatus, StrokeModel.ACTION_PEN)
                        || StringUtils.isEqual(mLastActionStatus, StrokeModel.ACTION_ERASER))) {
            curpagemodel.setPenOrEraser(mLastActionStatus);
        }
    }

    /**
     * 添加类型
     */
    private int mAddStatus = 0;

    public int getAddStatus() {
        return mAddStatus;
    }

    public void setAddStatus(int mAddStatus) {
        this.mAddStatus = mAddStatus;
    }

    /**
     * Starts as RECORDSTOP; isRecording, isPauseRecord and isUnRecord each compare against this
     * value.
     */
    private int mRecorderStatus = RECORDSTOP;

    public int getRecorderStatus() {
        return mRecorderStatus;
    }

    public void setRecorderStatus(int mRecorderStatus) {
        this.mRecorderStatus = mRecorderStatus;
    }

    /**
     * -1 means there is no current page. The add methods insert at index + 1, so the first page
     * lands at 0. Once the list is non-empty, the index must stay within it, because
     * getCurPageModel does not range-check.
     */
    private int mCurPageIndex = -1;


    public int getCurPageIndex() {
        return mCurPageIndex;
    }

    public void setCurPageIndex(int curPageIndex) {
        this.mCurPageIndex = curPageIndex;
    }

    public void setCurPagePenWidth(int penWidth) {
        setCurPagePenWidth(mCurPageIndex, penWidth);
    }

    public void setCurPageArrowPenWidth(int penWidth,String isArrow) {
        setCurPageArrowPenWidth(mCurPageIndex, penWidth,isArrow);
    }
    public void setCurPageEraser(String action) {
        setCurPageEraser(mCurPageIndex, action, getLastActionStatus());
    }

    public void setCurPagePenColor(String penColor) {
        setCurPagePenColor(mCurPageIndex, penColor);
    }
    public void setCurPageArrowPenColor(String penColor) {
        setCurPageArrowPenColor(mCurPageIndex, penColor);
    }
    /**
     * Grows through setLastTimes rather than being replaced; it is passed with mSysTimes into each
     * page's setSysStartTime.
     */
    private long mLastTimes = 0;

    private long mSysTimes = 0;

    public void setPageEndTime(long endTime) {
        setPageEndTime(mCurPageIndex, endTime);
    }

    public void setPageFileIndex() {
        setPageFileIndex(mCurPageIndex);
    }


    public String getCurPageMp3Path() {
        PageModel page = getCurPageModel(mCurPageIndex);
        if (page == null) {
            return null;
        }
        return page.getPageAudioPath();
    }


    /**
     * Only the page added to an empty list gets the recording thumbnail path, built from the
     * record root plus thumbnail.jpg.
     */
    private void addPageModel(int index, PageModel pageModel) {
        if (mPageModels.size() == 0) {
            pageModel.setThumbPicPath(getRecordRootPath() + THUMB_NAME);
        }
        mPageModels.add(index, pageModel);
    }

    /**
     * Example: with current index -1 and all-page count 0, the page goes in at 0 with file index 0
     * and root page0/. Its audio is page0/audio.mp3 and its strokes are page0/stroke.txt. Both
     * counts become 1 and the current index becomes 0.
     */
    public void addBoardPage() {
        PageModel pageModel = new PageModel();
        int curindex = getCurPageIndex() + 1;
        addPageModel(curindex, pageModel);
        // File index and directory use the count before the increment below, so directory numbers
        // are handed out in order and are not reused.
        pageModel.setFileIndex(getAllPageCount());
        pageModel.setPageRootPath(PAGE_NAME + getAllPageCount() + File.separator);
        pageModel.setPenColor(getPenColor());
        pageModel.setPenWidth(getPenWidth());
        pageModel.setActionStatus(getActionStatus());
        pageModel.setArrow(isArrow());
        pageModel.setRecorderWidth(getRecorderWidth());
        pageModel.setRecorderHeight(getRecorderHeight());
        pageModel.setPagePicPath("");
        pageModel.setPageAudioPath(pageModel.getPageRootPath() + MP3_NAME);
        pageModel.setPageStrokePath(pageModel.getPageRootPath() + STROKE_NAME);
        // Every board page gets a start time. Only pages added while recording are flagged as
        // created, which is what getRealPageCount counts.
        pageModel.setSysStartTime(getLastTimes(), getSysTimes(), isRecording());
        if (isRecording()) {
            pageModel.setIsCreate(true);
        }
        setAddStatus(PAGE_BOARD);
        setAllPageCount(getAllPageCount() + 1);
        setShowAllPageCount(getShowAllPageCount() + 1);
        setCurPageIndex(curindex);
    }

    /**
     * Example: three files with all-page count 2 and current index 0 give pages page2/, page3/ and
     * page4/. They are inserted together at index 1, and the current index becomes 1, the first of
     * them. A null or empty list changes nothing.
     */
    public void addPicPage(List<String> fileList) {
        if (fileList != null && !fileList.isEmpty()) {
            List<PageModel> temps = new ArrayList<>();
            int size = fileList.size();
            PageModel page;
            String pagerootpath;

            for (int i = 0; i < size; i++) {
                page = new PageModel();
                pagerootpath = PAGE_NAME + getAllPageCount() + File.separator;
                page.setFileIndex(getAllPageCount());
                temps.add(page);
                page.setPageRootPath(pagerootpath);
                page.setPenColor(getPenColor());
                page.setPenWidth(getPenWidth());
                page.setActionStatus(getActionStatus());
                page.setArrow(isArrow());
                page.setRecorderWidth(getRecorderWidth());
                page.setRecorderHeight(getRecorderHeight());
                // Only the first picture page gets a start time and the created flag, and only
                // while recording.
                if (i == 0 && isRecording()) {
                    page.setSysStartTime(getLastTimes(), getSysTimes(), isRecording());
                    page.setIsCreate(true);
                }
                page.setPagePicPath(fileList.get(i));
                page.setPageAudioPath(page.getPageRootPath() + MP3_NAME);
                page.setPageStrokePath(page.getPageRootPath() + STROKE_NAME);
                setAddStatus(PAGE_PIC);
                setAllPageCount(getAllPageCount() + 1);
                setShowAllPageCount(getShowAllPageCount() + 1);
            }
            // The batch is inserted after the loop, so every page in it is numbered before the
            // list or the current index changes.
            int curindex = getCurPageIndex() + 1;
            mPageModels.addAll(curindex, temps);
            setCurPageIndex(curindex);
        }

    }


    /**
     * Rebuilds the root from the current title on each call instead of using the cached
     * mRecordRootPath.
     */
    public void createThumbPath() {
        PageModel page = getCurPageModel(mCurPageIndex);
        if (page == null) {
            return;
        }
        String root = AppConfig.getInstance().getPATH_RECORDER() + getRecorderTitle() + File.separator;
        page.setThumbPicPath(root + THUMB_NAME);
    }

    /**
     * Needs a current page, because there is no null check. A page already created is moved to a
     * fresh directory named after the next all-page count, and its strokes are dropped. A page not
     * yet created is only flagged as created. Either way its start time is reset.
     */
    public void modifyCurPage() {
        PageModel page = getCurPageModel(mCurPageIndex);
        String pagerootpath;
        if (page.getIsCreate()) {
            pagerootpath = PAGE_NAME + getAllPageCount() + File.separator;
            // The new index is kept apart from the file index until setPageFileIndex copies it
            // over.
            page.setNewFileIndex(getAllPageCount());
            page.setPageRootPath(pagerootpath);
            page.setPageAudioPath(page.getPageRootPath() + MP3_NAME);
            page.setPageStrokePath(page.getPageRootPath() + STROKE_NAME);
            setAllPageCount(getAllPageCount() + 1);
            page.clearStrokes();
        } else {
            page.setIsCreate(true);
        }
        page.setSysStartTime(getLastTimes(), getSysTimes(), isRecording());
    }

    public void setCurPageCreate() {
        PageModel page = getCurPageModel(mCurPageIndex);
        if (page != null) {
            page.setIsCreate(true);
        }
    }

    public boolean isEmptyTitle() {
        return isTitleEmpty();
    }

    public void setCurPageTime() {
        PageModel page = getCurPageModel(mCurPageIndex);
        if (page == null) {
            ManageLog.I("RecorderMainModel", "page model is null");
            return;
        }
        page.setSysStartTime(getLastTimes(), getSysTimes(), isRecording());
    }

    /**
     * pageCount counts created pages only, not every entry in the list. If building the object
     * throws, an empty JSON object is returned.
     */
    public JSONObject getVideoJson() {
        JSONObject json;
        try {
            json = new JSONObject();
            json.put("title", getRecorderTitle());
            json.put("length", getRecorderTime());
            json.put("version", getVideoModel().getVersion());
            json.put("thumb", THUMB_NAME);
            json.put("height", getRecorderHeight());
            json.put("width", getRecorderWidth());
            json.put("pageCount", getRealPageCount());
            json.put("exts", new JSONObject());
        } catch (Exception e) {
            json = new JSONObject();
        }
        return json;
    }

    public boolean isCurPageEmpty() {
        PageModel page = getCurPageModel(mCurPageIndex);
        return page == null;
    }

    public boolean getCurPageModelIsCreate() {
        PageModel page = getCurPageModel(mCurPageIndex);
        return page == null ? false : page.getIsCreate();
    }

    public PageModel getCurPageModelClone() {
        PageModel page = getCurPageModel(mCurPageIndex);
        return page == null ? null : page.clone();
    }

    /**
     * Absolute page directory: the cached record root followed by the page's relative root; empty
     * string when there is no current page.
     */
    public String getCurPageRootPath() {
        PageModel page = getCurPageModel(mCurPageIndex);
        return page == null ? "" : mRecordRootPath + page.getPageRootPath();
    }

    /**
     * Writes the size into the video metadata and into the current page; a version of 0 is
     * replaced inside VideoModel.setVersion.
     */
    public void startRecorder(int width, int height, double version) {
        mRecorderStatus = RECORDSTART;
        setRecorderWidth(width);
        setRecorderHeight(height);
        getVideoModel().setVersion(version);
        setCurPageWidthHeight(mCurPageIndex, width, height);
    }

    /**
     * Resets the tool to a plain pen with the index-1 colour and width, and applies the same
     * settings to the current page.
     */
    public void initPen() {
        isArrow = false;
        mActionStatus = StrokeModel.ACTION_PEN;
        mPenColor = PEN_COLOR[1];
        mPenWidth = PEN_WIDTH[1];
        setCurPageAction(mCurPageIndex, mActionStatus);
        setCurPagePenColor(mPenColor);
        setCurPagePenWidth(mPenWidth);
    }

    /**
     * The tool in use is saved before switching to cursor, so restartRecorder can bring it back.
     */
    public void pauseRecorder() {
        mLastActionStatus = mActionStatus;
        mActionStatus = StrokeModel.ACTION_CURSOR;
        mRecorderStatus = RECORDPAUSE;
        setCurPageAction(mCurPageIndex, mActionStatus);
    }

    /**
     * If nothing was saved by a pause, only the status changes.
     */
    public void restartRecorder() {
        mRecorderStatus = RECORDSTART;
        if (!TextUtils.isEmpty(mLastActionStatus)) {
            mActionStatus = mLastActionStatus;
            setCurPageAction(mCurPageIndex, mActionStatus);
            // The page start time is set only if the page has none yet, so a resumed page keeps
            // its first start.
            setCurPageStartSysTime(mCurPageIndex, getLastTimes(), getSysTimes(), isRecording());
        }
    }

    public void setCurPageLastSysTimes() {
        PageModel curpage = getCurPageModel(mCurPageIndex);
        if (curpage != null) {
            curpage.setLastTimes(getLastTimes());
            curpage.setSysTimes(getSysTimes());
        }

    }

    public long getLastTimes() {
        return mLastTimes;
    }

    /**
     * Adds to the running total: calls with 300 and then 200 leave 500.
     */
    public void setLastTimes(long lastTimes) {
        mLastTimes += lastTimes;
    }

    public long getSysTimes() {
        return mSysTimes;
    }

    public void setSysTimes(long SysTimes) {
        this.mSysTimes = SysTimes;
    }

    public boolean isRecording() {
        return mRecorderStatus == RecorderMainModel.RECORDSTART;
    }

    public boolean isUnRecord() {
        return mRecorderStatus == RecorderMainModel.RECORDSTOP;
    }

    public boolean isPauseRecord() {
        return mRecorderStatus == RecorderMainModel.RECORDPAUSE;
    }

    public boolean isCurPageCreate() {
        PageModel curPage = getCurPageModel(mCurPageIndex);
        return curPage == null ? false : curPage.getIsCreate();
    }

    /**
     * Counts pages added by the add methods only. The all-page count also grows in modifyCurPage,
     * because it names directories.
     */
    private int mShowAllPageCount = 0;

    public int getShowAllPageCount() {
        return mShowAllPageCount;
    }

    private void setShowAllPageCount(int mShowAllPageCount) {
        this.mShowAllPageCount = mShowAllPageCount;
    }

    /**
     * Built once from the mRecordRootPath field, not from getRecordRootPath, so the root must
     * already be set when this is first called.
     */
    public String getMp3Path() {
        if (TextUtils.isEmpty(mMp3Path)) {
            mMp3Path = mRecordRootPath + MP3_NAME;
        }
        return mMp3Path;
    }

    public void setMp3Path(String mp3Path) {
        this.mMp3Path = mp3Path;
    }

    /**
     * Built from the app recorder path and title on first use, then cached. Later title changes do
     * not alter it unless setRecordRootPath is called.
     */
    public String getRecordRootPath() {
        if (TextUtils.isEmpty(mRecordRootPath)) {
            mRecordRootPath = AppConfig.getInstance().getPATH_RECORDER() + getRecorderTitle() + File.separator;
        }
        return mRecordRootPath;
    }

    public void setRecordRootPath(String recordRootPath) {
        this.mRecordRootPath = recordRootPath;
    }

    /**
     * Reads the field directly, so it reflects whatever root has been set or cached so far.
     */
    public String getVideoPath() {
        return mRecordRootPath + "video.txt";
    }
}
