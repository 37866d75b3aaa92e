/*
 * Backs the local micro-course screen by paging the signed-in user's MicroCourseModel rows out of
 * the greenDAO database and deleting, renaming, saving, downloading or uploading single courses.
 * Paging is driven by the shared currPage field: microLocalList resets it to 1, and
 * microLocalLoadMore advances it before each query, so a load-more only makes sense after a list
 * call. An upload chains an OSS file transfer, a server registration of the uploaded path and a
 * local database write, moving between IO, new-thread and main schedulers. Delete and rename run
 * synchronously on the caller's thread and then call a callback through t.mWeakReference.
 */
package com.brasavia.presentation.modules.main.vms;

import com.brasavia.app.AppConfig;
import com.brasavia.data.db.MicroCourseModelDao;
import com.brasavia.data.db.models.MicroCourseModel;
import com.brasavia.data.net.NetWorks;
import com.brasavia.data.net.interfaces.IDownloadProgressListener;
import com.brasavia.data.net.vo.request.MicroCourseListRequest;
import com.brasavia.data.net.vo.request.MicroCourseUploadRequest;
import com.brasavia.data.net.vo.response.MicroCourseUploadResponse;
import com.brasavia.data.utils.DBUtil;
import com.brasavia.presentation.base.BaseApplication;
import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.base.ExceptionHandlerSubscriber;
import com.brasavia.presentation.common.utils.FileUtils;
import com.brasavia.presentation.common.utils.Utils;
import com.brasavia.presentation.helpers.DataCleanManager;
import com.brasavia.presentation.modules.main.views.MicroLocalFragment;
import com.brasavia.utils.MD5;
import com.brasavia.utils.MyLogUtil;
import com.brasavia.utils.StringUtils;
import com.brasavia.utils.TDevice;
import com.google.gson.Gson;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.adapter.rxjava.Result;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MicroLocalVm extends BaseViewModel<MicroLocalFragment> {


    /**
     * 1-based page number, read when the query runs; page n starts at row (n-1)*PAGE_SIZE, so page
     * 3 starts at offset 24.
     */
    int currPage = 1;
    private static final int PAGE_SIZE = 12;
    private MicroCourseListRequest mMicroCourseListRequest;

    public MicroLocalVm(MicroLocalFragment microLocalFragment) {
        super(microLocalFragment);
    }

    public void microLocalList() {
        currPage = 1;
        // The page's list is delivered to MicroLocalVm$1 on the main thread.
        getMicroListFromDb().subscribe(new MicroLocalVm$1(this, t));
    }

    /**
     * The query runs on an IO thread and one list is delivered on the main thread. The lambda
     * reads the currPage field rather than the emitted page, so it sees the value at query time.
     * Rows are limited to the current user's id, newest CreateTime first, at most 12 per page; a
     * page past the end yields an empty list.
     */
    private Observable<List<MicroCourseModel>> getMicroListFromDb() {
        return Observable.just(currPage)
                .subscribeOn(Schedulers.io())
                .flatMap(page -> {
                    // 按当前页码从本地数据库分页查询
                    List<MicroCourseModel> microCourseModelsLocal = DBUtil.daoSession.getMicroCourseModelDao()
                            .queryBuilder().where(MicroCourseModelDao.Properties.UserId.eq(BaseApplication.sUserBean.id))
                            .orderDesc(MicroCourseModelDao.Properties.CreateTime)
                            .offset((currPage - 1) * PAGE_SIZE)
                            .limit(PAGE_SIZE)
                            .list();
                    return Observable.just(microCourseModelsLocal);
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Linear search by id that returns the first matching position, or -1 when nothing matches or
     * the list is empty.
     */
    private int isMicroExist(List<MicroCourseModel> microCourseModels, MicroCourseModel microCourseModel) {
        int index = -1;
        int size = microCourseModels.size();
        MicroCourseModel model;
        for (int i = 0; i < size; i++) {
            model = microCourseModels.get(i);
            if (microCourseModel.id == model.id) {
                index = i;
                return index;
            }
        }
        return index;
    }


    /**
     * Loads the row whose Id equals id; greenDAO's uniqueOrThrow throws rather than returning null
     * when no row matches.
     */
    private MicroCourseModel isMicroExist(int id) {
        MicroCourseModelDao microCourseModelDao = DBUtil.daoSession.getMicroCourseModelDao();
        MicroCourseModel microCourseModel = microCourseModelDao.queryBuilder().where(MicroCourseModelDao.Properties.Id.eq(id)).build().uniqueOrThrow();
        return microCourseModel;
    }

    /**
     * Database row, files and callback are all handled on the caller's thread, so removing a large
     * directory blocks that thread.
     */
    public void microDelete(MicroCourseModel model) {
        //1.删除数据库 2.删除原始文件 3.删除压缩文件
        DBUtil.daoSession.getMicroCourseModelDao().delete(model);
        // The course directory at localPath is removed first, then the sibling archive localPath +
        // ".zip", which is the file microUpload sends.
        FileUtils.deleteAllFiles(new File(model.getLocalPath()));
        FileUtils.deleteFile(model.getLocalPath() + ".zip");
        t.mWeakReference.get().microDeleteCallback("删除成功");
    }

    public void microUpload(MicroCourseModel model) {
        Date date = new Date();
        // Computed once before the stream starts, so the same object key is both the OSS
        // destination and the path registered with the server. Shape:
        // aliba/resources/<Utils.getDate()>/<schoolid>/<user id>/<MD5 of millis +
        // IMEI>/<yyyyMMddssSSS of date>.zip.
        final String uploadPath = "aliba/resources/" + Utils.getDate() + File.separator + BaseApplication.sUserBean.schoolid + File.separator
                + BaseApplication.sUserBean.id + File.separator + MD5.getMD5Code(System.currentTimeMillis() + TDevice.getIMEI())
                + File.separator + new SimpleDateFormat("yyyyMMddssSSS").format(date) + ".zip";
        Observable.just(model.getLocalPath())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .flatMap(s -> {
                    // Only the archive's file name is URL-encoded as UTF-8; if encoding fails, the
                    // raw name is kept and the upload still goes ahead.
                    String filename = FileUtils.getFileName(s + ".zip");
                    try {
                        filename = URLEncoder.encode(filename, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // uploadOSS is called synchronously on the new-thread scheduler; the next step
                    // ignores its result and uses it only as a trigger.
                    return Observable.just(NetWorks.getInstance().uploadOSS(s + ".zip", uploadPath, filename));
                }).observeOn(AndroidSchedulers.mainThread())
                .flatMap(putObjectResult -> {
                    // Registers the uploaded file: one request with title, path, duration in
                    // seconds and formatted size is wrapped in a list, serialized by Gson and sent
                    // under the form key "list".
                    MicroCourseUploadRequest microCourseUploadRequest = new MicroCourseUploadRequest(BaseApplication.sUserBean.id,
                            model.getTitle(), uploadPath, StringUtils.strToSecond(model.time_long),
                            DataCleanManager.getLongFormatSize(model.file_size), BaseApplication.sUserBean.schoolid);
                    List<MicroCourseUploadRequest> list_upload = new ArrayList<>();
                    list_upload.add(microCourseUploadRequest);
                    String listStr = new Gson().toJson(list_upload);
                    Map<String, String> map = new HashMap<>();
                    map.put("list", listStr);
                    return NetWorks.getInstance().submitMicroUrl(map);
                }).doOnNext(microCourseUploadResponseResult -> {
            model.setStatus(3); // 网络上有数据，换状态
            // The local model takes the server-assigned id from the first data entry before it is
            // written back, so later lookups by id use the server's value.
            model.id = microCourseUploadResponseResult.response().body().data.get(0).id;
            DBUtil.daoSession.getMicroCourseModelDao().insertOrReplace(model);
        })
                .subscribe(new MicroLocalVm$2(this, t, "正在上传...", true));
    }

    public void microDownload(MicroCourseModel model, IDownloadProgressListener iDownloadProgressListener) {
        // The target folder is the course download root plus the MD5 of the URL, so each URL gets
        // its own directory; the file name is taken from the URL, and progress is reported to the
        // listener.
        NetWorks.getInstance().downloadWithDynamicUrl(model.getFileUrl(), AppConfig.getInstance().getPATH_COURSE_DOWNLOAD() +
                MD5.getMD5Code(model.getFileUrl()) + File.separator, StringUtils.getHttpFileName(model.getFileUrl()), iDownloadProgressListener);
    }

    /**
     * Inserts or overwrites the row by key on an IO thread and only logs on the main thread
     * afterwards; no callback reaches the view.
     */
    public void microSave(MicroCourseModel item) {
        Observable.just(item)
                .subscribeOn(Schedulers.io())
                .doOnNext(microCourseModel -> {
                    DBUtil.daoSession.getMicroCourseModelDao().insertOrReplace(item);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(microCourseModel -> {
                    MyLogUtil.d("MicroCourseVm", "插入成功");
                });
    }


    public void microLocalLoadMore() {
        // Advanced before the query, so the first load-more after microLocalList fetches page 2,
        // which starts at offset 12.
        currPage++;
        getMicroListFromDb().subscribe(new MicroLocalVm$3(this, t));
    }

    public void microDeleteAll() {
        // Clears every row in the table, for all users, synchronously, and leaves course files on
        // disk.
        DBUtil.daoSession.getMicroCourseModelDao().deleteAll();
    }

    public void microRename(MicroCourseModel model) {
        // Writes the caller's already changed fields by primary key, then fires the rename
        // callback with an empty message.
        DBUtil.daoSession.getMicroCourseModelDao().update(model);
        t.mWeakReference.get().microRenameCallback("");
    }
}
