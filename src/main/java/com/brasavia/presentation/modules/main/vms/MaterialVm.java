/*
 * View model for the material fragment: it pages through the user's cloud materials or a chapter's
 * resources, marks cloud items that already have a local copy, and also saves, downloads, renames,
 * deletes, uploads and unzips materials for the recorder. currPage and type are shared by every
 * path: each first load resets currPage to 1, load-more raises it, and the more-subscribers lower
 * it again on failure. The page observables reuse the request object built by the matching first
 * load, so getMaterialList or getResourceList must run before load-more or upload. Results reach
 * the fragment through t.mWeakReference, mostly on the view-layer subscribers in this package.
 */
package com.brasavia.presentation.modules.main.vms;

import android.app.Activity;

import com.brasavia.app.AppConfig;
import com.brasavia.data.db.MaterialModelDao;
import com.brasavia.data.db.models.MaterialModel;
import com.brasavia.data.net.NetWorks;
import com.brasavia.data.net.exception.ApiException;
import com.brasavia.data.net.interfaces.IDownloadProgressListener;
import com.brasavia.data.net.vo.request.MaterialDeleteRequest;
import com.brasavia.data.net.vo.request.MaterialListRequest;
import com.brasavia.data.net.vo.request.MaterialRenameRequest;
import com.brasavia.data.net.vo.request.MaterialResourceRequest;
import com.brasavia.data.net.vo.request.MaterialUploadRequest;
import com.brasavia.data.net.vo.response.MaterialDeleteResonse;
import com.brasavia.data.net.vo.response.MaterialListResponse;
import com.brasavia.data.net.vo.response.MaterialRenameResponse;
import com.brasavia.data.net.vo.response.MaterialResourceResponse;
import com.brasavia.data.utils.DBUtil;
import com.brasavia.presentation.base.BaseApplication;
import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.common.SubscriberOnView;
import com.brasavia.presentation.common.aop.VmCallback;
import com.brasavia.presentation.common.utils.FileUtils;
import com.brasavia.presentation.common.utils.Utils;
import com.brasavia.presentation.common.utils.ZipUtil;
import com.brasavia.presentation.modules.main.views.MaterialFragment;
import com.brasavia.presentation.modules.recorder.views.RecorderMainActivity;
import com.brasavia.utils.MD5;
import com.brasavia.utils.StringUtils;
import com.brasavia.utils.TDevice;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.adapter.rxjava.Result;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MaterialVm extends BaseViewModel<MaterialFragment> {
    /**
     * Built by getMaterialList; later page requests only change its page number, so load-more and
     * upload need it to exist already.
     */
    private MaterialListRequest mMaterialListRequest;
    private MaterialResourceRequest mMaterialResourceRequest;
    /**
     * Set by downloadMaterial and read by cancelMaterialDownload, so a cancel only makes sense
     * after a download has started.
     */
    private Subscription mSubscription;
    /**
     * One-based page number, left package-private so the subscribers in this package can roll it
     * back after a failed load-more.
     */
    int currPage = 1;
    private static final int PAGE_SIZE = 12;
    /**
     * 1 while the local list is shown and 2 while a cloud list is shown; it selects the rename and
     * delete paths. It is 0 until a list is first loaded.
     */
    private int type;

    public MaterialVm(MaterialFragment materialFragment) {
        super(materialFragment);
    }

    /**
     * function:获取云端资料或所有资料
     */

    public void getMaterialList(boolean isAddResource, int cha_id) {
        // True loads the resources of chapter cha_id; false loads the user's own materials. Both
        // paths start again from page 1.
        if (isAddResource) {
            getResourceList(cha_id);
        } else {
            getMaterialList();
        }
    }

    private void getResourceList(int cha_id) {
        currPage = 1;
        type = 2;
        // The request carries the user id, the school id, the chapter id, the page index and the
        // page size of 12.
        mMaterialResourceRequest = new MaterialResourceRequest(BaseApplication.sUserBean.id, BaseApplication.sUserBean.schoolid, cha_id, currPage, PAGE_SIZE, "");
        getResourceListObservable()
                .subscribe(new ResourceListSubscriber(this, t));
    }

    private Observable<List<MaterialModel>> getResourceListObservable() {
        // The page index is written on every call, so the increment in resourceListMore reaches
        // the request.
        mMaterialResourceRequest.setPageIndex(currPage);
        return NetWorks.getInstance().materialResourceList(mMaterialResourceRequest)
                .flatMap((materialListResponseResult) -> {
                    MaterialResourceResponse response = materialListResponseResult.response().body();
                    List<MaterialResourceResponse.DataBean.ListBean> list = response.data.list;

                    List<MaterialModel> materialModels = new ArrayList();
                    List<String> ids = new ArrayList<>();
                    int count = response.data.list.size();

                    for (int i = 0; i < count; i++) {
                        MaterialResourceResponse.DataBean.ListBean bean = list.get(i);

                        MaterialModel materialModel = new MaterialModel();
                        materialModel.status = 104;
                        materialModel.isDownloaded = false;
                        materialModel.name = bean.title;
                        //TODO 传的是压缩文件,存放位置在zipUrl
                        materialModel.fileExt = "pdf";
                        // file_url may come relative or already absolute. The host is prefixed
                        // only when it is missing, so it never appears twice in the thumbnail URL.
                        // The file server is the configured server (key_host), not a fixed host.
                        if (!bean.file_url.contains(AppConfig.host)) {
                            // For example, file_url "/docs/7" without the host gives the host
                            // followed by "/docs/7/0.0.1.png".
                            materialModel.imgUrl = AppConfig.host + bean.file_url + "/0.0.1.png";
                        } else {
                            materialModel.imgUrl = bean.file_url + "/0.0.1.png";
                        }

                        materialModel.type = type;
                        materialModel.id = bean.id;
                        // The archive link comes from file1 and the page count from file_count;
                        // is_converted is fixed at 1 for every resource.
                        materialModel.zipUrl = (bean.file1);
                        materialModel.pageCount = (bean.file_count);
                        materialModel.is_converted = 1;
                        ids.add(materialModel.id);

                        materialModels.add(materialModel);
                    }

                    return Observable.just(materialModels);
                });
    }

    public void resourceListMore() {
        // The page is raised before the request; if the request fails, ResourceMoreSubscriber
        // lowers it again.
        currPage++;
        getResourceListObservable()
                .subscribe(new ResourceMoreSubscriber(this, t));
    }

    public void getMaterialList() {
        currPage = 1;
        type = 2;
        // A new request is built for page 1 with the user id and page size 12; later pages reuse
        // it.
        mMaterialListRequest = new MaterialListRequest(BaseApplication.sUserBean.id, currPage, PAGE_SIZE);
        getMaterialListObservable()
                .subscribe(new MaterialListSubscriber(this, t));
    }

    private Observable<List<MaterialModel>> getMaterialListObservable() {
        mMaterialListRequest.setPage(currPage);
        return NetWorks.getInstance().materialList(mMaterialListRequest)
                .flatMap((materialListResponseResult) -> {
                    MaterialListResponse response = materialListResponseResult.response().body();
                    List<MaterialListResponse.DataBean.ListBean> list = response.data.list;

                    List<MaterialModel> materialModels = new ArrayList();
                    List<String> ids = new ArrayList<>();
                    int count = response.data.list.size();

                    for (int i = 0; i < count; i++) {
                        MaterialListResponse.DataBean.ListBean bean = list.get(i);
                        // rowid joins the current milliseconds with the item's index as digits:
                        // 1000 ms and index 12 give 100012.
                        bean.rowid = Long.valueOf(System.currentTimeMillis() + "" + i);

                        MaterialModel materialModel = new MaterialModel();
                        // This status is provisional, because the second loop always replaces it
                        // with 103 or 104.
                        materialModel.status = bean.convert_state;
                        materialModel.isDownloaded = false;
                        materialModel.name = bean.title;
                        materialModel.fileExt = bean.file_ext;
                        materialModel.imgUrl = bean.img_url;
                        materialModel.type = type;
                        materialModel.id = bean.id;
                        materialModel.zipUrl = (bean.zip_url);
                        materialModel.pageCount = (bean.img_count);
                        materialModel.is_converted = bean.convert_state;

                        ids.add(materialModel.id);

                        materialModels.add(materialModel);
                    }

                    count = list.size();

                    // The second pass looks up each material by id in the local database. A stored
                    // row marks the item as downloaded with status 103 and takes its localPath; no
                    // row leaves it at status 104.
                    for (int i = 0; i < count; i++) {
                        MaterialModel tmp = materialModels.get(i);
                        List<MaterialModel> listmodel = DBUtil.daoSession.getMaterialModelDao().queryBuilder()
                                .where(MaterialModelDao.Properties.Id.eq(ids.get(i))).list();
                        if (!listmodel.isEmpty()) {

                            MaterialModel model = listmodel.get(0);
                            if (model != null) {
                                //设置为本地
                                tmp.status = 103;
                                tmp.isDownloaded = true;
                                tmp.localPath = model.localPath;
                                // A non-empty server thumbnail that differs from the stored one is
                                // written back to the row, so the database keeps the latest
                                // thumbnail while the local path stays.
                                if (!com.brasavia.utils.StringUtils.isEmpty(tmp.imgUrl) && !tmp.imgUrl.equals(model.imgUrl)) {
                                    model.imgUrl = tmp.imgUrl;
                                    DBUtil.daoSession.getMaterialModelDao().update(model);
                                }
                            } else {
                                tmp.status = 104;
                            }
                        } else {
                            tmp.status = 104;
                        }
                    }
                    return Observable.just(materialModels);
                });
    }

    /**
     * function:下载云端资料
     */
    public void downloadMaterial(String url, String fileName, IDownloadProgressListener iDownloadProgressListener) {

        // The Subscription is kept so that cancelMaterialDownload can stop this transfer.
        mSubscription = NetWorks.getInstance()
                .downloadDocWithDynamicUrl(url, fileName, iDownloadProgressListener);
    }

    public void cancelMaterialDownload() {
        // Unsubscribing happens only while the download is still active.
        if (!mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * insertOrReplace keys on the primary key, so saving the same material again overwrites its
     * row. The write runs on the io thread.
     */
    public void saveMaterialInfo2DB(MaterialModel materialModel) {
        Observable.just(materialModel)
                .subscribeOn(Schedulers.io())
                .doOnNext(materialModel1 -> DBUtil.daoSession.getMaterialModelDao().insertOrReplace(materialModel1))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(m -> { }, Throwable::printStackTrace);

    }

    /**
     * function:获取本地资料
     */

    public void loadMaterFromDb() {
        // Setting type 1 makes later rename and delete act on the local database only. currPage is
        // reset here, so the local list starts at its first page.
        type = 1;
        currPage = 1;
        // The query keeps the current user's rows, newest first, and skips (currPage - 1) * 12 of
        // them. With currPage just reset to 1 the offset is 0, so the first 12 rows come back.
        Observable.<List<MaterialModel>>create(subscriber ->
                subscriber.onNext(DBUtil.daoSession.getMaterialModelDao().queryBuilder()
                        .where(MaterialModelDao.Properties.UserId.eq(BaseApplication.sUserBean.id))
                        .orderDesc(MaterialModelDao.Properties.CreateTime)
                        .offset((currPage - 1) * PAGE_SIZE)
                        .limit(PAGE_SIZE)
                        .list()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((materialModels) -> {
                    // The page is delivered on the main thread because of observeOn above.
                    t.mWeakReference.get().loadMaterFromDbCallback(materialModels);
                });
    }

    /**
     * function:资料重命名
     *
     * @param name 新名称。本地资料(type 1)只修改数据库，云端资料(type 2)调用重命名接口
     */
    public void renameMaterial(String mId, String name) {
        // Type 1 renames only the database row and type 2 calls the server; any other value, such
        // as 0 before a list has loaded, does nothing.
        switch (type) {
            case 1:
                dbRename(mId, name);
                break;
            case 2:
                netRename(mId, name);
                break;
            default:
                break;
        }
    }

    private void dbRename(String mId, String name) {
        Observable.<String>create((subscriber -> {

            // Both values are bound as parameters of execSQL, so the new name is never spliced
            // into the SQL text. The row is matched on the _id column.
            String sql = "update " + DBUtil.daoSession.getMaterialModelDao().getTablename()
                    + " set NAME = ?"
                    + " where _id = ?";

            DBUtil.db.execSQL(sql, new Object[]{name, mId});
            // This message string is what the fragment receives through materialRenameCallback.
            subscriber.onNext("重命名成功");
        }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The progress indicator is hidden on both the error path and the success
                        // path.
                        t.hideProgress();
                        t.showErrorAlert("", "重命名失败");
                    }

                    @Override
                    public void onNext(String string) {
                        t.hideProgress();
                        t.mWeakReference.get().materialRenameCallback(string);
                    }
                });
    }

    private void netRename(String mId, String name) {
        MaterialRenameRequest req = new MaterialRenameRequest(mId, name);
        NetWorks.getInstance()
                .materialRename(req)
                .subscribe(new SubscriberOnView<Result<MaterialRenameResponse>>(t) {
                    @VmCallback
                    @Override
                    public void onNext(Result<MaterialRenameResponse> responseVoResult) {
                        // The fragment receives the server's msg field as the rename result.
                        t.mWeakReference.get().materialRenameCallback(responseVoResult.response().body().msg);
                    }
                });
    }

    /**
     * function:资料删除
     */

    public void materialDelete(MaterialModel model) {
        // A downloaded copy loses its database row and every file in the folder that holds its
        // local file, including the temp folder that startRecorderActivity unzips next to it.
        if (model.isDownloaded) {
            dbDelete(model.id);

            File file = new File(model.getLocalPath());
            if (file.getParent() != null) {
                FileUtils.deleteAllFiles(file.getParent());
            }
        }

        // The server copy is deleted only while a cloud list is shown, so in local mode only the
        // local copy is removed. A downloaded cloud item goes through both steps.
        if (type == 2) {
            netDelete(model.id);
        }
    }

    private void dbDelete(String mId) {
        Observable.<String>create((subscriber -> {
            // Only the first row with this id is deleted. If no row matches, get(0) throws and the
            // error path only hides the progress indicator.
            DBUtil.daoSession.getMaterialModelDao().delete(DBUtil.daoSession.getMaterialModelDao().queryBuilder()
                    .where(MaterialModelDao.Properties.Id.eq(mId)).list().get(0));
            subscriber.onNext("删除成功");
        }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        t.hideProgress();
                    }

                    @Override
                    public void onNext(String string) {
                        t.hideProgress();
                    }
                });
    }

    private void netDelete(String mId) {
        MaterialDeleteRequest request = new MaterialDeleteRequest(mId);
        NetWorks.getInstance()
                .materialDelete(request)
                .subscribe(new SubscriberOnView<Result<MaterialDeleteResonse>>(t, true) {
                    @VmCallback
                    @Override
                    public void onNext(Result<MaterialDeleteResonse> responseVoResult) {
                        // The fragment receives the server's msg field as the delete result.
                        t.mWeakReference.get().materialDeleteCallback(responseVoResult.response().body().msg);
                    }
                });
    }

    /**
     * The upload runs as one chain: the file goes to OSS, its metadata is sent to the server, and
     * then the first page of the list shown before is loaded again.
     */
    public void uploadMaterial(String path, boolean isAddResource) {
        String fileName = FileUtils.getFileName(path);
        String ext = FileUtils.getFileExt(path);
        Date date = new Date();
        // The path is built from a fixed prefix, the date from Utils.getDate, the school id, the
        // user id, the MD5 of the current milliseconds plus the IMEI, and "f." plus the extension.
        // For a pdf it ends in "/f.pdf", and the MD5 part gives each upload its own folder.
        String uploadPath = "aliba/resources/" + Utils.getDate() + File.separator + BaseApplication.sUserBean.schoolid + File.separator + BaseApplication.sUserBean.id + File.separator + MD5.getMD5Code(System.currentTimeMillis() + TDevice.getIMEI()) + File.separator + "f." + ext;

        Observable.just(path)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .doOnNext(s -> {
                    // The OSS upload is called inside doOnNext, so the metadata step below starts
                    // only after this call returns.
                    NetWorks.getInstance().uploadOSS(path, uploadPath);
                })
                .observeOn(Schedulers.io())
                .flatMap(s -> {
                    // The title is the file name with "." plus the extension removed, so
                    // "notes.pdf" becomes "notes".
                    MaterialUploadRequest request = new MaterialUploadRequest(BaseApplication.sUserBean.id, fileName.replace("." + ext, ""),
                            uploadPath, ext, FileUtils.getFileSize(path), FileUtils.getFileMD5String(path));
                    List<MaterialUploadRequest> list = new ArrayList<>();
                    list.add(request);
                    Gson gson = new Gson();
                    // The request goes as a one-element JSON array in the "files" form field, next
                    // to the userid field.
                    String listStr = gson.toJson(list);
                    Map<String, String> map = new HashMap<>();
                    map.put("files", listStr);
                    map.put("userid", BaseApplication.sUserBean.id);
                    return NetWorks.getInstance().submitMaterialUrl(map);
                })
                .flatMap(materialUploadResponseResult -> {
                    // currPage is reset so that the refreshed list starts at page 1. This reuses
                    // the request object from the earlier first load.
                    currPage = 1;
                    return isAddResource ? getResourceListObservable() : getMaterialListObservable();
                })
                .subscribe(new SubscriberOnView<List<MaterialModel>>(t, "正在上传...", true) {
                    @VmCallback
                    @Override
                    public void onError(ApiException e) {
                        // A failure in any step, whether upload, submit or reload, reaches the
                        // fragment as a list-load error.
                        t.mWeakReference.get().getMaterialListErrorCallback();
                    }

                    @VmCallback
                    @Override
                    public void onNext(List<MaterialModel> materialModels) {
                        // The refreshed page replaces the whole list, as with a first load.
                        t.mWeakReference.get().getMaterialListCallback(materialModels);
                    }
                });
    }

    /**
     * function:加载更多
     */


    public void materialListMore() {
        // Like resourceListMore, this raises the shared currPage first, and
        // MaterialListMoreSubscriber lowers it again on failure.
        currPage++;
        getMaterialListObservable()
                .subscribe(new MaterialListMoreSubscriber(this, t));
    }

    /**
     * 释放云端压缩包获取压缩包内的图片路径
     *
     * @param localPath 压缩包存放路径
     */
    public void startRecorderActivity(String localPath, String name) {
        // The zip is unpacked into a "temp" folder beside it. The unpacked files are sorted by the
        // number in their names, and the sorted paths open the recorder.
        Observable.just(localPath)
                .flatMap(s -> {
                    File file = new File(localPath);
                    // For example, ".../m/doc.zip" unpacks into ".../m/temp".
                    String folder = file.getParent() + File.separator + "temp";
                    //解压压缩包
                    try {
                        ZipUtil.upZipFile(file, folder);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // An unzip failure ends the chain with an error, and the recorder is not
                        // started.
                        return Observable.<List<String>>error(e);
                    }

                    //解压出来的暂存文件夹内的文件
                    List<String> imgs = new ArrayList<>();
                    File[] files = new File(folder).listFiles();
                    for (File tmp : files) {
                        String tmpPath = tmp.getAbsolutePath();
                        imgs.add(tmpPath);
                    }

                    //做个排序
                    Collections.sort(imgs, (o1, o2) -> {
                        int index1 = o1.lastIndexOf("/");
                        int index2 = o1.lastIndexOf(".");

                        int index3 = o2.lastIndexOf("/");
                        int index4 = o2.lastIndexOf(".");
                        if (o1.contains("0.0.")) {
                            return StringUtils.parseInt(o1.substring(index1 + 1, index2).replace("0.0.", "")) - StringUtils.parseInt(o2.substring(index3 + 1, index4).replace("0.0.", ""));
                        } else {
                            return StringUtils.parseInt(o1.substring(index1 + 1, index2)) - StringUtils.parseInt(o2.substring(index3 + 1, index4));
                        }
                    });
                    return Observable.just(imgs);
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberOnView<List<String>>(t, "正在解压...", false) {
                    @VmCallback
                    @Override
                    public void onNext(List<String> imgs) {
                        // The pages and the title go as the recorder's own extras (paths, title).
                        RecorderMainActivity.startRecorderActivity((Activity) t.mContextWeakReference.get(), imgs, name);
                    }
                });
    }
}
