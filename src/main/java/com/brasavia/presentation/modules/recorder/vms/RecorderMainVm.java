/*
 * Drives the recording screen by turning screen actions into changes on a RecorderMainModel held
 * in an observable field, plus folder creation, MP3 recorder calls and file writes. Adding or
 * switching a page creates that page's folder, and a single PageAdapter is built once and then
 * refreshed with the model's page list. savePageFile hands a copy of the current page to one
 * SetFileRunnable, which it starts on first use in a cached thread pool. saveRecordFile writes the
 * video entry, zips the record folder and stores a MicroCourseModel on a background thread, and
 * its subscriber then runs on the main thread. destory shuts down the pool and clears the adapter,
 * recorder and model.
 */
package com.brasavia.presentation.modules.recorder.vms;

import android.databinding.ObservableField;
import android.os.Handler;
import android.text.TextUtils;

import com.brasavia.app.AppConfig;
import com.brasavia.data.db.models.MicroCourseModel;
import com.brasavia.data.net.exception.ApiException;
import com.brasavia.data.utils.DBUtil;
import com.brasavia.presentation.base.BaseApplication;
import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.common.mp3recorder.Mp3Recorder;
import com.brasavia.presentation.common.utils.FileUtils;
import com.brasavia.presentation.common.utils.ManageLog;
import com.brasavia.presentation.common.utils.ZipUtil;
import com.brasavia.presentation.helpers.DataCleanManager;
import com.brasavia.presentation.modules.recorder.adapter.PageAdapter;
import com.brasavia.presentation.modules.recorder.models.RecorderMainModel;
import com.brasavia.presentation.modules.recorder.threads.SetFileRunnable;
import com.brasavia.presentation.modules.recorder.views.RecorderMainActivity;
import com.brasavia.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecorderMainVm extends BaseViewModel<RecorderMainActivity> {

    /**
     * One writer per instance; it is created lazily in savePageFile and reset to null in destory.
     */
    private SetFileRunnable mSetFileRun;
    private PageAdapter mPageAdapter;
    public final ObservableField<RecorderMainModel> mModel = new ObservableField<>();
    private Handler mUIHandler;

    /**
     * Despite the name, savePageFile creates it as a cached pool, and each pool made there runs
     * one SetFileRunnable.
     */
    private ExecutorService mFixedThreadPool;

    public RecorderMainVm(RecorderMainActivity m, Handler handler) {
        super(m);
        mModel.set(new RecorderMainModel());
        this.mUIHandler = handler;
    }

    /**
     * An empty title gives "Recorder" followed by StringUtils.getStrDate of now; "Math" gives
     * "Math" followed by the same date text.
     */
    public void createRecordFolder(String recordertitle) {
        String title;
        RecorderMainModel model = mModel.get();
        if (TextUtils.isEmpty(recordertitle)) {
            title = String.format("Recorder%s", StringUtils.getStrDate(System.currentTimeMillis()));
        } else {
            title = String.format("%s%s", recordertitle, StringUtils.getStrDate(System.currentTimeMillis()));
        }
        //录播 标题
        model.setRecorderTitle(title);
        File f = new File(model.getRecordRootPath());
        if (!f.exists()) {
            f.mkdirs();
        }
        //在录播根目录下产生一个.nomedia的文件
        File file = new File(model.getRecordRootPath(), ".nomedia");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                // A failure here is only printed; the folder is still used.
                e.printStackTrace();
            }
        }
    }

    public void deleteFolder() {
        // Null or empty root path: nothing is deleted.
        if (TextUtils.isEmpty(mModel.get().getRecordRootPath())) {
            return;
        }
        FileUtils.deleteAllFiles(mModel.get().getRecordRootPath());
    }

    public PageAdapter insertBoardPage() {
        RecorderMainModel model = mModel.get();
        model.addBoardPage();
        // Called after addBoardPage so the folder is made for the model's current page root path.
        createPageFolder(model.getCurPageRootPath());
        if (mPageAdapter == null) {
            // The adapter is built once; later inserts only swap its data, so every caller shares
            // the same adapter.
            mPageAdapter = new PageAdapter(t.mContextWeakReference.get(), model.getPageModels());
        } else {
            mPageAdapter.setPageDatas(model.getPageModels());
        }
        return mPageAdapter;
    }

    private Mp3Recorder GetMp3Recorder() {
        return Mp3Recorder.getInstance();
    }

    public void switchPage() {
        RecorderMainModel model = mModel.get();
        // When not recording, nothing changes and no folder is made.
        if (model.isRecording()) {
            model.modifyCurPage();
            createPageFolder(model.getCurPageRootPath());
        }
    }

    public PageAdapter insertPicturePage(List<String> paths) {
        RecorderMainModel model = mModel.get();
        model.addPicPage(paths);
        createPageFolder(model.getCurPageRootPath());
        if (mPageAdapter == null) {
            mPageAdapter = new PageAdapter(t.mContextWeakReference.get(), model.getPageModels());
        } else {
            mPageAdapter.setPageDatas(model.getPageModels());
        }
        return mPageAdapter;
    }

    public void createCurPageFolder() {
        RecorderMainModel model = mModel.get();
        if (!new File(model.getCurPageRootPath()).exists()) {
            // switchPage only creates the folder while recording, yet the page is marked created
            // either way.
            switchPage();
        }
        model.setCurPageCreate();
    }

    public void startMp3() {
        RecorderMainModel model = mModel.get();
        // The path is set before start, so each start writes to the current model's mp3 path.
        GetMp3Recorder().setFilePath(model.getMp3Path());
        ManageLog.Action("start mp3 recorder===path===" + GetMp3Recorder().getFilePath());
        GetMp3Recorder().start();
    }

    public void pauseMp3() {
        if (GetMp3Recorder() != null) {
            ManageLog.Action("pause mp3");
            GetMp3Recorder().pause();
        }
    }

    public void restartMp3() {
        if (GetMp3Recorder() != null) {
            RecorderMainModel model = mModel.get();
            // An empty current page resumes nothing.
            if (model.isCurPageEmpty()) {
                return;
            }
            String path = model.getMp3Path();
            // Same path continues the same file with reStart; a different path, such as after a
            // page change, starts a new file through startMp3.
            if (StringUtils.isEqual(path, GetMp3Recorder().getFilePath())) {
                GetMp3Recorder().reStart();
            } else {
                startMp3();
            }
        }
    }

    public void stopMp3() {
        if (GetMp3Recorder() != null) {
            ManageLog.Action("stop mp3");
            GetMp3Recorder().stop();
        }
    }


    private void createPageFolder(String path) {
        File f = new File(path);
        if (!f.exists()) {
            f.mkdirs();
        }
    }

    public void setPenColor(String color) {
        // Unlike setPenWidth, setArrow and setEraser, this does not save the previous action
        // status.
        RecorderMainModel model = mModel.get();
        model.setPenColor(color);
        model.setArrow(false);
        model.setActionStatus("pen");
        model.setCurPagePenColor(color);
    }

    public void setPenWidth(int width) {
        RecorderMainModel model = mModel.get();
        model.setArrow(false);
        model.setPenWidth(width);
        model.setLastActionStatus(model.getActionStatus());
        model.setActionStatus("pen");
        model.setCurPagePenWidth(width);
    }

    public void setArrow(String status) {
        RecorderMainModel model = mModel.get();
        model.setPenColor("#EA3F3F");//默认设置成红色
        model.setCurPageArrowPenColor("#EA3F3F");
        // The arrow always uses width 6, on both the model and the current page.
        model.setPenWidth(6);
        model.setLastActionStatus(model.getActionStatus());
        model.setActionStatus(status);
        model.setCurPageArrowPenWidth(6, status);
        model.setArrow(true);
    }

    public void setEraser(String status) {
        RecorderMainModel model = mModel.get();
        model.setPenWidth(6);
        model.setLastActionStatus(model.getActionStatus());
        model.setActionStatus(status);
        model.setArrow(false);
        model.setCurPageEraser(status);
        // The canvas is redrawn only if an adapter has already been built.
        if (mPageAdapter != null) {
            mPageAdapter.notifyDrawCanvas();
        }
    }

    public void savePageFile() {
        RecorderMainModel model = mModel.get();

        // Skips pages that are empty or for which getCurPageModelIsCreate is false.
        if (model.isCurPageEmpty() || !model.getCurPageModelIsCreate()) {
            return;
        }
        // Needs the adapter, so a page must have been inserted first.
        mPageAdapter.createThumb();
        if (mFixedThreadPool == null) {
            mFixedThreadPool = Executors.newCachedThreadPool();
        }
        if (mSetFileRun == null) {
            mSetFileRun = new SetFileRunnable(mUIHandler, model.getRecordRootPath());
            mFixedThreadPool.execute(mSetFileRun);
        }
        // Example: lastTimes 10000 with sysTimes taken 4000 ms ago while recording gives 14000;
        // when not recording the value stays 10000.
        long pageendtime = model.getLastTimes();
        if (model.isRecording()) {
            pageendtime += System.currentTimeMillis() - model.getSysTimes();
        }

        model.setPageEndTime(pageendtime);
        model.setRecorderTime(pageendtime);
        // The writer gets the result of getCurPageModelClone rather than the live page, and
        // clearStrokes later acts on that object. The file index advances only after the page is
        // queued.
        mSetFileRun.setData(model.getCurPageModelClone());
        model.setPageFileIndex();
    }

    public void saveRecorderInfoFile() {
        RecorderMainModel model = mModel.get();
        String path = model.getVideoPath();

        File file = new File(path);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            // Keeps any other keys already in the file and replaces only "video".
            StringBuffer text = FileUtils.readText(path, "utf-8");
            String content = "";
            // Null or empty text is treated as an empty string, which starts a fresh JSON object.
            if (!TextUtils.isEmpty(text)) {
                content = text.toString();
            }
            if (content.contains("\uFEFF")) {
                content = content.replace("\uFEFF", "");
            }
            JSONObject all;
            if (TextUtils.isEmpty(content)) {
                all = new JSONObject();
            } else {
                all = new JSONObject(content);
            }
            all.put("video", model.getVideoJson());
            FileUtils.writeString(path, all.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void destory() {
        if(mSetFileRun!=null){
            // shutdown stops new tasks but does not interrupt the running writer, which keeps
            // working through pages already queued.
            mFixedThreadPool.shutdown();
        }
        mSetFileRun=null;
        mFixedThreadPool=null;
        mPageAdapter.clearData();
        GetMp3Recorder().clear();
        RecorderMainModel model=mModel.get();
        model.clearData();
        System.gc();
    }

    public void saveMicro2Db(MicroCourseModel mcModel){
        DBUtil.daoSession.getMicroCourseModelDao().insertOrReplace(mcModel);
    }

    public void saveRecordFile(){
        RecorderMainModel model = mModel.get();
        // Saves only when isUnRecord() is true.
        if(!model.isUnRecord()){
            return;
        }
        // subscribeOn(io) is followed by observeOn(newThread), so the doOnNext work runs on a new
        // thread and the subscriber runs on the main thread.
        Observable.just(model)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .doOnNext(model1 -> {
                    saveRecorderInfoFile();
                    MicroCourseModel mcModel = new MicroCourseModel();
                    mcModel.title = model1.getRecorderTitle();
                    mcModel.time_long = StringUtils.friendly_time_second(model1.getRecorderTime());
                    mcModel.isDownloaded = true;
                    mcModel.status = 1;
                    mcModel.date = StringUtils.getDateString(new Date());
                    mcModel.time = StringUtils.getTimeString(new Date());
                    mcModel.createTime = System.currentTimeMillis();
                    // Date and time strings are joined without a separator.
                    mcModel.createdAt = mcModel.date + mcModel.time;
                    mcModel.userId = BaseApplication.sUserBean.id;
                    mcModel.localPath = AppConfig.getInstance().getPATH_RECORDER() + model1.getRecorderTitle();
                    // Zipping writes localPath + ".zip" next to the folder, and file_size stores
                    // its formatted size.
                    mcModel.file_size = zipFile(mcModel.localPath);
                    saveMicro2Db(mcModel);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RecorderMainVm$1(this, t, "正在保存数据...", true));
    }

    private String zipFile(String dir) {
        String length;
        try {
            ZipUtil.zipFolder(dir, dir + ".zip");
            length = DataCleanManager.getFormatSize(FileUtils.getFileSize(dir + ".zip"));
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure in zipping or measuring gives "0KB", so the database row is still saved.
            length = "0KB";
        }
        return length;
    }
}
