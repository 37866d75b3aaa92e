/*
 * Loads a paged list of micro courses, or of material resources for one chapter, from the network
 * and turns each row into a MicroCourseModel for the fragment. Both paths share currPage and
 * PAGE_SIZE: each entry point resets the page to 1 and builds a request, and each load-more method
 * bumps currPage and reuses that request, so an entry point must run before its load-more call.
 * The course path also merges the current user's stored rows into each page. Deletion goes to the
 * server, downloads go to a folder derived from the file URL, and save, rename and delete-all act
 * on the local table.
 */
package com.brasavia.presentation.modules.main.vms;

import com.brasavia.app.AppConfig;
import com.brasavia.data.db.MicroCourseModelDao;
import com.brasavia.data.db.models.MicroCourseModel;
import com.brasavia.data.net.NetWorks;
import com.brasavia.data.net.exception.ApiException;
import com.brasavia.data.net.interfaces.IDownloadProgressListener;
import com.brasavia.data.net.vo.request.MaterialResourceRequest;
import com.brasavia.data.net.vo.request.MicroCourseListRequest;
import com.brasavia.data.net.vo.response.MaterialResourceResponse;
import com.brasavia.data.net.vo.response.MicroCourseListResponse;
import com.brasavia.data.utils.DBUtil;
import com.brasavia.presentation.base.BaseApplication;
import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.helpers.DataCleanManager;
import com.brasavia.presentation.modules.main.views.MicroCloudFragment;
import com.brasavia.utils.MD5;
import com.brasavia.utils.MyLogUtil;
import com.brasavia.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.adapter.rxjava.Result;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 描述 微课云
 *
 */

public class MicroCloudVm extends BaseViewModel<MicroCloudFragment> {


    /**
     * Page number shared by the course list and the resource list, starting at 1; the entry points
     * reset it and the load-more methods add one before fetching, so switching sources restarts
     * paging.
     */
    int currPage = 1;
    /**
     * Rows per page, used both in the server requests and as the offset and limit of the local
     * database window; page 3 starts at local row (3 - 1) * 12 = 24.
     */
    private static final int PAGE_SIZE = 12;
    /**
     * Built by microCloudList and reused by getMicroList for later pages, so it must exist before
     * microCloudLoadMore runs.
     */
    private MicroCourseListRequest mMicroCourseListRequest;
    /**
     * Built by microCloudResource and reused by getMicroResource; microCloudResourceMore needs it
     * set first.
     */
    private MaterialResourceRequest mResourceRequest;

    public MicroCloudVm(MicroCloudFragment microCloudFragment) {
        super(microCloudFragment);
    }

    //加载微课
    public void microCloudList() {
        // Starting again at page 1 also lets the local merge in getMicroList append stored rows
        // the server did not return.
        currPage = 1;
        //传入用户id
        mMicroCourseListRequest = new MicroCourseListRequest(BaseApplication.sUserBean.id, currPage, PAGE_SIZE, BaseApplication.sUserBean.schoolid, -1, -1);
        // The subscriber gets the fragment as it is referenced at this moment, read from the view
        // model's weak reference.
        getMicroList()
                .subscribe(new MicroCloudVm$1(this, t.mWeakReference.get()));
    }

    /**
     * Builds the fetch without starting it: the response is mapped to models, then merged with the
     * local page in doOnNext before the caller's subscriber sees the list.
     */
    private Observable<List<MicroCourseModel>> getMicroList() {
        // The page is written into the shared request on each call, so one request object serves
        // every page.
        mMicroCourseListRequest.setPage(currPage);
        return NetWorks.getInstance()
                .microList(mMicroCourseListRequest)
                .flatMap(new Func1<Result<MicroCourseListResponse>, Observable<List<MicroCourseModel>>>() {
                    @Override
                    public Observable<List<MicroCourseModel>> call(Result<MicroCourseListResponse> microCourseListResponseResult) {
                        List<MicroCourseModel> models = new ArrayList<>();
                        // Each server row becomes a fresh model with no local path, zero progress
                        // and not downloaded; a null data or null rows yields an empty list rather
                        // than an error.
                        MicroCourseListResponse.DataBean data = microCourseListResponseResult.response().body().data;
                        if (data != null && data.rows != null) {
                            List<MicroCourseListResponse.DataBean.RowsBean> list = data.rows;
                            int size = list.size();
                            if (size > 0) {
                                for (int i = 0; i < size; i++) {
                                    MicroCourseListResponse.DataBean.RowsBean listBean = list.get(i);
                                    MicroCourseModel microCourseModel = new MicroCourseModel();
                                    microCourseModel.createdAt = listBean.created_at;
                                    // created_at must hold exactly one space to be split into date
                                    // and time; with no space or more than one, both fields get
                                    // the same placeholder text.
                                    String[] split = microCourseModel.createdAt.split(" ");
                                    if (split.length == 2) {
                                        microCourseModel.date = split[0];
                                        microCourseModel.time = split[1];
                                    } else {
                                        microCourseModel.date = "未知";
                                        microCourseModel.time = "未知";
                                    }
                                    microCourseModel.fileUrl = listBean.file1;
                                    microCourseModel.id = listBean.id;
                                    microCourseModel.img = listBean.img;
                                    microCourseModel.localPath = "";
                                    microCourseModel.path = listBean.path;
                                    microCourseModel.progress = 0;
                                    microCourseModel.status = listBean.status;
                                    microCourseModel.time_long = listBean.time_long;
                                    microCourseModel.title = listBean.title;
                                    microCourseModel.isDownloaded = false;
                                    // The raw file_size is passed through
                                    // DataCleanManager.getFormatSize and its result is what the
                                    // model stores.
                                    microCourseModel.file_size = DataCleanManager.getFormatSize(listBean.file_size);
                                    models.add(microCourseModel);
                                }
                            }
                        }
                        // One list per response, so each page reaches the subscriber in a single
                        // onNext.
                        return Observable.just(models);
                    }
                })
                .doOnNext(new Action1<List<MicroCourseModel>>() {
                    // Runs before the subscriber sees the list and edits that list in place. The
                    // local window is offset by (currPage - 1) * PAGE_SIZE, newest CreateTime first.
                    // For example, page 1 reads the first 12 rows.
                    @Override
                    public void call(List<MicroCourseModel> microCourseModels) {
                        //检查重复
                        List<MicroCourseModel> microCourseModelsLocal = DBUtil.daoSession.getMicroCourseModelDao()
                                .queryBuilder()
                                .where(MicroCourseModelDao.Properties.UserId.eq(BaseApplication.sUserBean.id))
                                .orderDesc(MicroCourseModelDao.Properties.CreateTime)
                                .offset((currPage - 1) * PAGE_SIZE)
                                .limit(PAGE_SIZE)
                                .list();
                        int size = microCourseModelsLocal.size();

                        List<MicroCourseModel> exModels = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            MicroCourseModel model = microCourseModelsLocal.get(i);
                            // Matches a stored row to a server row by id; only the first server
                            // row with that id is updated.
                            int microExist = isMicroExist(microCourseModels, model);
                            if (microExist != -1) {
                                // A stored status of 3 overrides the server status; any other
                                // stored status keeps the server status and sets downloadStatus to
                                // 2. Either way the local path and local id are carried over.
                                MicroCourseModel model1 = microCourseModels.get(microExist);
                                //转码中仍然显示转码
                                if (model.status == 3) {
                                    model1.status = 3;
                                } else {
                                    //微课是否下载
                                    model1.downloadStatus = 2;
                                }
                                model1.localPath = model.localPath;
                                model1.localId = model.localId;
                            } else {
                                // Stored rows the server did not return are kept only on page 1
                                // and go after all server rows; on later pages they are dropped.
                                // For example, server ids 5 and 6 with stored ids 6 and 9 on page
                                // 1 give 5, 6 with its local path, then 9.
                                if (currPage == 1) {
                                    exModels.add(model);
                                }

                            }
                        }

                        // Added after the loop so the index lookups above only search the server
                        // rows.
                        microCourseModels.addAll(exModels);

                    }
                });


    }

    /**
     * Linear scan returning the index of the first model whose id equals the given model's id by
     * StringUtils.isEqual, or -1 when none match or the list is empty.
     */
    private int isMicroExist(List<MicroCourseModel> microCourseModels, MicroCourseModel microCourseModel) {
        int result = -1;
        int size = microCourseModels.size();
        for (int i = 0; i < size; i++) {
            MicroCourseModel model = microCourseModels.get(i);
            if (StringUtils.isEqual(microCourseModel.id, model.id)) {
                return i;
            }
        }

        return result;
    }

    /**
     * Looks up one stored model by id; uniqueOrThrow throws when no row has that id instead of
     * returning null.
     */
    private MicroCourseModel isMicroExist(int id) {
        MicroCourseModelDao microCourseModelDao = DBUtil.daoSession.getMicroCourseModelDao();
        MicroCourseModel microCourseModel = microCourseModelDao.queryBuilder().where(MicroCourseModelDao.Properties.Id.eq(id)).build().uniqueOrThrow();
        return microCourseModel;
    }

    //删除微课
    public void microDelete(MicroCourseModel model) {
        //删除服务端
        deleteMicroFromServer(model);
    }

    //删除服务器微课
    private void deleteMicroFromServer(MicroCourseModel model) {
        // The server takes the id as a string under the key ids; one id is sent per call and the
        // stored row is not touched here.
        Map<String, String> map = new HashMap<>();
        map.put("ids", String.valueOf(model.id));
        NetWorks.getInstance()
                .microDelete(map)
                .subscribe(new MicroCloudVm$2(this, t.mWeakReference.get(), true));
    }

    //微课下载
    public void microDownload(MicroCourseModel model, IDownloadProgressListener listener) {
        // Files go under the course download path in a folder named by the MD5 of the URL, with
        // the file name taken from the URL, so downloads of one URL share one folder.
        NetWorks.getInstance()
                .downloadWithDynamicUrl(model.fileUrl
                        , AppConfig.getInstance().getPATH_COURSE_DOWNLOAD() + MD5.getMD5Code(model.fileUrl) + File.separator
                        , StringUtils.getHttpFileName(model.fileUrl), listener);
    }

    //保存到本地数据库
    public void microSave(MicroCourseModel item) {
        // The insert runs on an IO thread and the log on the main thread; insertOrReplace
        // overwrites a row with the same key instead of failing on a duplicate.
        Observable.just(item).subscribeOn(Schedulers.io())
                .doOnNext(new Action1<MicroCourseModel>() {
                    @Override
                    public void call(MicroCourseModel model) {
                        MicroCourseModelDao microCourseModelDao = DBUtil.daoSession.getMicroCourseModelDao();
                        microCourseModelDao.insertOrReplace(item);

                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MicroCourseModel>() {
            @Override
            public void call(MicroCourseModel model) {
                MyLogUtil.d("MicroCourseVm", "插入成功");
            }
        });
    }

    /**
     * 加载更多微课云的数据
     */
    public void microCloudLoadMore() {
        // Moves to the next page before fetching; page 1 was loaded by microCloudList, which also
        // built the request reused here.
        currPage++;
        getMicroList()
                .subscribe(new MicroCloudVm$3(this, t.mWeakReference.get()));
    }

    /**
     * 删除数据库所有数据
     */
    public void microDeleteAll() {
        // Clears every stored course, not only those of the current user, on the calling thread.
        DBUtil.daoSession.getMicroCourseModelDao().deleteAll();
    }

    public void microRename(MicroCourseModel item) {
        // Writes the changed model back by its key on the calling thread, then notifies the
        // fragment with an empty message.
        DBUtil.daoSession.getMicroCourseModelDao().update(item);
        t.mWeakReference.get().microRenameCallback("");
    }


    public void microCloudList(boolean isAddResource, int cha_id) {
        // True loads the chapter's resources with cha_id; false ignores cha_id and loads the
        // user's course list.
        if (isAddResource) {
            microCloudResource(cha_id);
        } else {
            microCloudList();
        }
    }


    //加载微课资源
    public void microCloudResource(int cha_id) {
        // Resets paging for the resource source; the request's last argument is an empty string.
        currPage = 1;
        //传入用户id
        mResourceRequest = new MaterialResourceRequest(BaseApplication.sUserBean.id, BaseApplication.sUserBean.schoolid, cha_id, currPage, PAGE_SIZE, "");
        // Results go to MicroCloudVm$4 with the fragment read at this moment.
        getMicroResource()
                .subscribe(new MicroCloudVm$4(this, t.mWeakReference.get()));
    }

    //加载微课资源
    private Observable<List<MicroCourseModel>> getMicroResource() {
        // Unlike getMicroList, this path does no local merge, so resource rows never carry local
        // paths or download state.
        mResourceRequest.setPageIndex(currPage);
        return NetWorks.getInstance()
                .microResource(mResourceRequest)
                .flatMap(new Func1<Result<MaterialResourceResponse>, Observable<List<MicroCourseModel>>>() {
                    @Override
                    public Observable<List<MicroCourseModel>> call(Result<MaterialResourceResponse> microCourseListResponseResult) {
                        List<MicroCourseModel> models = new ArrayList<>();
                        MaterialResourceResponse.DataBean data = microCourseListResponseResult.response().body().data;
                        if (data != null && data.list != null) {
                            List<MaterialResourceResponse.DataBean.ListBean> list = data.list;
                            int size = list.size();
                            if (size > 0) {
                                for (int i = 0; i < size; i++) {
                                    MaterialResourceResponse.DataBean.ListBean listBean = list.get(i);
                                    MicroCourseModel microCourseModel = new MicroCourseModel();
                                    microCourseModel.createdAt = listBean.created_at;
                                    String[] split = microCourseModel.createdAt.split(" ");
                                    if (split.length == 2) {
                                        microCourseModel.date = split[0];
                                        microCourseModel.time = split[1];
                                    } else {
                                        microCourseModel.date = "未知";
                                        microCourseModel.time = "未知";
                                    }
                                    microCourseModel.fileUrl = listBean.file1;
                                    microCourseModel.id = listBean.id;
                                    microCourseModel.img = listBean.img;
                                    microCourseModel.localPath = "";
                                    microCourseModel.path = listBean.path;
                                    microCourseModel.progress = 0;
                                    // Every resource row gets status 1 and an empty duration
                                    // whatever the server sends.
                                    microCourseModel.status = 1;
                                    microCourseModel.time_long = "";
                                    microCourseModel.title = listBean.title;
                                    microCourseModel.isDownloaded = false;
                                    microCourseModel.file_size = DataCleanManager.getFormatSize(listBean.file_size);
                                    models.add(microCourseModel);
                                }
                            }
                        }
                        return Observable.just(models);
                    }
                });


    }

    /**
     * 加载更多微课云的数据
     */
    public void microCloudResourceMore() {
        // Advances the shared page and reuses mResourceRequest, so microCloudResource must have
        // run first.
        currPage++;
        getMicroResource()
                .subscribe(new MicroCloudVm$5(this, t.mWeakReference.get()));
    }

}
