/*
 * Saves recorded pages to disk on one background loop: setData queues page snapshots and run takes
 * them one at a time in arrival order. For each page it first copies the page picture as img.jpg
 * into the page folder. It then puts any extra shown strokes ahead of the page strokes and writes
 * them as JSON to stroke.txt. Last, it appends a page entry to the pages array of video.txt under
 * the root path. When the queue is empty after a page, the UI handler gets an empty message with
 * what 0.
 */
package com.brasavia.presentation.modules.recorder.threads;

import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;

import com.brasavia.presentation.common.utils.BitmapUtils;
import com.brasavia.presentation.common.utils.FileUtils;
import com.brasavia.presentation.common.utils.ManageLog;
import com.brasavia.presentation.modules.recorder.models.PageModel;
import com.brasavia.presentation.modules.recorder.models.StrokeModel;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import org.json.JSONArray;
import org.json.JSONObject;

public class SetFileRunnable implements Runnable {

    /**
     * Receives message 0 each time the queue is found empty after a page is written.
     */
    private Handler uiHandler;
    /**
     * Joined to relative page paths by plain concatenation, so it must end with a separator.
     */
    private String mRootPath;
    /**
     * Capacity 128: put in setData blocks while 128 pages wait, and take in run blocks while none
     * do.
     */
    private BlockingQueue mQueue;

    public SetFileRunnable(Handler uiHandler, String path) {
        this.uiHandler = uiHandler;
        mRootPath = path;
        mQueue = new ArrayBlockingQueue(128);
    }

    public void setData(PageModel pageModel) {
        try {
            // If the caller is interrupted while waiting for room, the page is not queued and only
            // the stack trace is printed.
            mQueue.put(pageModel);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        PageModel pageModel;
        // The loop has no exit; an interrupt during take is printed and the loop goes back to
        // waiting.
        while (true) {
            try {
                pageModel = (PageModel) mQueue.take();
                // Order matters: copyImg rewrites pagePicPath to the relative img.jpg path that
                // writePageFile then records, and writeStrokeFile clears the strokes only after
                // writing them.
                copyImg(pageModel);
                writeStrokeFile(pageModel);
                writePageFile(pageModel);
                // Checked after the page is fully written, so message 0 means the queue had
                // drained at that moment.
                if (mQueue.size() == 0)
                    uiHandler.sendEmptyMessage(0);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads the source image through BitmapUtils.revitionImageSize, saves it and recycles the
     * bitmap; an empty source path leaves the model untouched.
     */
    private void copyImg(PageModel model) {
        String respath = model.getPagePicPath();
        if (!TextUtils.isEmpty(respath)) {
            Bitmap newbmp = null;
            try {
                newbmp = BitmapUtils.revitionImageSize(respath);
                // For example, root "/r/" and page root "page2/" give "/r/page2/img.jpg".
                String despath = mRootPath + model.getPageRootPath() + "img.jpg";
                FileUtils.saveBitmap(newbmp, despath);
                if (newbmp != null)
                    newbmp.recycle();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Set even when saving threw IOException, so video.txt always names img.jpg for a page
            // that had a picture.
            model.setPagePicPath(model.getPageRootPath() + "img.jpg");
        }
    }

    /**
     * Read-modify-write of the shared video.txt: it parses the whole file, appends one page and
     * rewrites it, so every call adds an entry, including a repeat save of the same page.
     */
    private void writePageFile(PageModel model) {
        String path = mRootPath + "video.txt";
        File file = new File(path);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            String content = FileUtils.readText(path, "utf-8").toString();
            // A byte order mark left in the text would make JSONObject fail on the first
            // character.
            if (content.contains("\uFEFF")) {
                content = content.replace("\uFEFF", "");
            }
            JSONObject all;
            if (TextUtils.isEmpty(content)) {
                all = new JSONObject();
            } else {
                all = new JSONObject(content);
            }
            JSONObject page;
            JSONArray pages = all.optJSONArray("pages");
            if (pages == null) {
                pages = new JSONArray();
            }
            page = new JSONObject();
            // Stored as a duration, not a timestamp: start 3000 and end 8000 give 5000.
            long time = model.getPageEndTime() - model.getPageStartTime();
            page.put("end", time);
            page.put("audio", model.getPageAudioPath());
            page.put("img", model.getPagePicPath());
            page.put("stroke", model.getPageStrokePath());

            pages.put(page);

            all.put("pages", pages);
            FileUtils.writeString(path, all.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs only when the page root path with "page" removed differs from the file index as text:
     * root "page3" with index 3 only logs, and with index 4 it copies.
     */
    private void copyLastPageStrokes(PageModel model) {
        if (!model.getPageRootPath().replace("page", "").equals(String.valueOf(model.getFileIndex()))) {//不属于当前页
            List<StrokeModel> tempStrokes = model.getShowStrokes();
            List<StrokeModel> strokes = model.getStrokes();
            // With 5 shown strokes and 2 stored ones, size is 3. Shown strokes 2, 1 and 0 are
            // cloned and each is inserted at index 0, so they end up in order 0, 1, 2 ahead of the
            // stored two. A negative size skips the loop.
            int size = tempStrokes.size() - strokes.size();
            if (size != 0) {
                StrokeModel tempStroke;
                for (int i = size - 1; i >= 0; i--) {
                    tempStroke = tempStrokes.get(i).clone();
                    // A start time of 0 places the copied strokes at the very beginning of the
                    // page.
                    tempStroke.setStrokeStartTime(0L);
                    strokes.add(0, tempStroke);
                }
            }
        } else {
            ManageLog.I("setFileRun", "Run---current info not copy. pagerootpath=" + model.getPageRootPath() + ",fileIndex=" + model.getFileIndex());
        }
    }

    /**
     * Overwrites stroke.txt with the whole stroke list after the copy step, so it holds the
     * carried strokes and the page's own.
     */
    private void writeStrokeFile(PageModel model) {
        copyLastPageStrokes(model);
        String path = mRootPath + model.getPageRootPath() + "stroke.txt";
        File file = new File(path);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            Gson gson = new Gson();
            String txt = gson.toJson(model.getStrokes());
            FileUtils.writeString(path, txt);
            // Reached only if writing succeeded; after an IOException the strokes stay on the
            // snapshot.
            model.clearStrokes();//写入文件之后清除笔画
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
