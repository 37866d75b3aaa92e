/*
 * Drives the material list screen: it loads server pages of materials, merges them with rows
 * stored locally through DBUtil's DAO session, and keeps local records and files in step with
 * rename, delete, download and upload actions. Network and database work runs on RxJava
 * observables, many on the io scheduler, with results delivered to subscriber classes or lambdas
 * that call back into the MaterialListFragment. The page cursor currPage is shared state:
 * getMaterialList and uploadMaterial reset it to 1, materialListMore advances it, and
 * loadMaterFromDb reads it as the local page. getMaterialList must run before any other page load
 * because it creates the request they reuse.
 */
package com.brasavia.presentation.modules.main.vms;

import com.brasavia.data.db.MaterialModelDao;
import com.brasavia.data.db.models.MaterialModel;
import com.brasavia.data.net.NetWorks;
import com.brasavia.data.net.interfaces.IDownloadProgressListener;
import com.brasavia.data.net.vo.request.MaterialDeleteRequest;
import com.brasavia.data.net.vo.request.MaterialListRequest;
import com.brasavia.data.net.vo.request.MaterialRenameRequest;
import com.brasavia.data.net.vo.request.MaterialUploadRequest;
import com.brasavia.data.net.vo.response.MaterialListResponse;
import com.brasavia.data.net.vo.response.MaterialUploadResponse;
import com.brasavia.data.utils.DBUtil;
import com.brasavia.presentation.base.BaseApplication;
import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.common.utils.FileUtils;
import com.brasavia.presentation.common.utils.Utils;
import com.brasavia.presentation.common.utils.ZipUtil;
import com.brasavia.presentation.modules.main.views.MaterialListFragment;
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
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MaterialListVm extends BaseViewModel<MaterialListFragment> {

    /**
     * One-based page cursor, also written by MaterialListVm$7, which decrements it after a failed
     * load-more so the same page is requested on the next attempt.
     */
    int currPage = 1;

    /**
     * Used by both the server request and the local query; page 2 covers items 13 to 24.
     */
    private static final int PAGE_SIZE = 12;

    /**
     * Created by getMaterialList and then reused; getMaterialListObservable only calls setPage on
     * it, so it must be set before materialListMore or uploadMaterial run.
     */
    private MaterialListRequest mMaterialListRequest;
    /**
     * Copied onto every MaterialModel built from a server page.
     */
    private int type;
    /**
     * Each downloadMaterial call replaces this, so cancelMaterialDownload can stop only the most
     * recent download.
     */
    private Subscription mSubscription;

    public MaterialListVm(MaterialListFragment callback, int type) {
        super(callback);
        this.type = type;
    }

    /**
     * Restarts paging at page 1 with a fresh request for the current user and delivers the merged
     * list to MaterialListVm$1, which hands it to the fragment or shows the load error.
     */
    public void getMaterialList() {
        currPage = 1;
        mMaterialListRequest = new MaterialListRequest(BaseApplication.sUserBean.id, currPage, PAGE_SIZE);
        getMaterialListObservable()
                .subscribe(new MaterialListVm$1(this, t));
    }

    /**
     * Stamps the current page onto the shared request when the observable is built, not when it is
     * subscribed, then maps the server response into MaterialModel objects carrying their local
     * download state. The database lookups run on whichever thread delivers the response.
     */
    private Observable<List<MaterialModel>> getMaterialListObservable() {
        mMaterialListRequest.setPage(currPage);
        return NetWorks.getInstance()
                .materialList(mMaterialListRequest)
                .flatMap(new Func1<Result<MaterialListResponse>, Observable<List<MaterialModel>>>() {

                    @Override
                    public Observable<List<MaterialModel>> call(Result<MaterialListResponse> materialListResponseResult) {
                        MaterialListResponse response = materialListResponseResult.response()
                                .body();

                        List<MaterialListResponse.DataBean.ListBean> list = response.data.list;
                        List<MaterialModel> models = new ArrayList<>();
                        List<String> ids = new ArrayList<>();
                        // The first pass copies server fields into new models, all marked not
                        // downloaded, and records ids in the same order, so index i in ids matches
                        // index i in models.
                        for (int i = 0, count = response.data.list.size(); i < count; i++) {
                            MaterialListResponse.DataBean.ListBean bean = list.get(i);
                            MaterialModel materialModel = new MaterialModel();
                            materialModel.status = bean.convert_state;
                            materialModel.isDownloaded = false;
                            materialModel.name = bean.title;
                            materialModel.fileExt = bean.file_ext;
                            materialModel.imgUrl = bean.img_url;
                            materialModel.type = type;
                            materialModel.id = bean.id;
                            materialModel.zipUrl = bean.zip_url;
                            ids.add(materialModel.id);
                            models.add(materialModel);
                        }

                        // Mark materials already stored locally as downloaded
                        for (int i = 0, count = list.size(); i < count; i++) {
                            MaterialModel materialModel = models.get(i);
                            // Looks up the local row by server id; only the first match is used.
                            List<MaterialModel> listmodel = DBUtil.daoSession.getMaterialModelDao()
                                    .queryBuilder()
                                    .where(MaterialModelDao.Properties.Id.eq(ids.get(i)))
                                    .list();
                            // No local row: status 104 replaces the server convert_state.
                            if (listmodel.isEmpty()) {
                                materialModel.status = 104;
                            } else {
                                MaterialModel model = listmodel.get(0);
                                if (model != null) {
                                    // A local row exists: the item gets status 103, is marked
                                    // downloaded and takes the local file path, which the server
                                    // response does not carry.
                                    materialModel.status = 103;
                                    materialModel.isDownloaded = true;
                                    materialModel.localPath = model.localPath;
                                    // Keeps the stored cover in step with the server: with a.png
                                    // stored and b.png sent, the local row is updated to b.png; an
                                    // empty server value leaves the row alone.
                                    if (!StringUtils.isEmpty(materialModel.imgUrl) && !materialModel.imgUrl.equals(model.imgUrl)) {
                                        model.imgUrl = materialModel.imgUrl;
                                        DBUtil.daoSession.getMaterialModelDao()
                                                .update(model);
                                    }
                                } else {
                                    materialModel.status = 104;
                                }
                            }
                        }
                        // Emits the whole page as one list, in server order.
                        return Observable.just(models);
                    }
                });
    }

    /**
     * Progress is reported to listener; the returned subscription is kept for cancellation.
     */
    public void downloadMaterial(final String url, String fileName, IDownloadProgressListener listener) {
        mSubscription = NetWorks.getInstance()
                .downloadDocWithDynamicUrl(url, fileName, listener);
    }

    /**
     * downloadMaterial must have been called first; an already finished or cancelled download is
     * left as is.
     */
    public void cancelMaterialDownload() {
        if (!mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * Inserts or replaces the row on the io thread; the result is ignored and any error is only
     * printed.
     */
    public void saveMaterialInfo2DB(MaterialModel materialModel) {
        Observable.just(materialModel)
                .subscribeOn(Schedulers.io())
                .doOnNext(new Action1<MaterialModel>() {

                    @Override
                    public void call(MaterialModel materialModel) {
                        DBUtil.daoSession.getMaterialModelDao()
                                .insertOrReplace(materialModel);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(m -> { }, Throwable::printStackTrace);
    }

    /**
     * Reads one page of the current user's local materials, newest first by CreateTime, using
     * currPage as the page: with currPage 3 the offset is 24 and up to 12 rows come back, items 25
     * to 36. The list reaches the fragment on the main thread.
     */
    public void loadMaterFromDb() {
        Observable.create((Observable.OnSubscribe<List<MaterialModel>>) subscriber -> subscriber.onNext(DBUtil.daoSession.getMaterialModelDao()
                .queryBuilder()
                .where(MaterialModelDao.Properties.UserId.eq(BaseApplication.sUserBean.id))
                .orderDesc(MaterialModelDao.Properties.CreateTime)
                .offset((currPage - 1) * PAGE_SIZE)
                .limit(PAGE_SIZE)
                .list()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(materialModels -> t.mWeakReference.get()
                        .loadMaterFromDbCallback(materialModels));
    }

    public void renameMaterial(String mId, String name) {
        dbRename(mId, name);
    }

    /**
     * Renames only the local row. The SQL runs on the io thread, and the success message or
     * failure alert is shown on the main thread, hiding progress in both cases.
     */
    private void dbRename(final String mId, final String name) {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // Name and id are passed as bound parameters, so a name containing quotes is
                // stored as typed.
                String sql = "update " + DBUtil.daoSession.getMaterialModelDao()
                        .getTablename() + " set NAME = ? where _id = ?";
                DBUtil.db.execSQL(sql, new Object[]{name, mId});
                subscriber.onNext("重命名成功");
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        t.hideProgress();
                        t.showErrorAlert("", "重命名失败");
                    }

                    @Override
                    public void onNext(String string) {
                        t.hideProgress();
                        t.mWeakReference.get()
                                .materialRenameCallback(string);
                    }
                });
    }

    private void netRename(String mId, String name) {
        MaterialRenameRequest req = new MaterialRenameRequest(mId, name);
        NetWorks.getInstance()
                .materialRename(req)
                .subscribe(new MaterialListVm$3(this, t));
    }

    /**
     * Starts the asynchronous row delete and, without waiting for it, deletes the files in the
     * folder holding the local file on the calling thread: for /a/b/x.zip the folder /a/b is
     * cleared.
     */
    public void materialDelete(MaterialModel model) {
        dbDelete(model.id);
        File file = new File(model.getLocalPath());
        if (file.getParent() != null) {
            FileUtils.deleteAllFiles(file.getParent());
        }
    }

    private void dbDelete(final String mId) {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // Deletes the first row with this id; if none exists, get(0) throws inside the
                // OnSubscribe, RxJava routes that to onError, and the delete failure alert is
                // shown.
                DBUtil.daoSession.getMaterialModelDao()
                        .delete(DBUtil.daoSession.getMaterialModelDao()
                                .queryBuilder()
                                .where(MaterialModelDao.Properties.Id.eq(mId))
                                .list()
                                .get(0));
                subscriber.onNext("删除成功");
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        t.hideProgress();
                        t.showErrorAlert("", "删除失败");
                    }

                    @Override
                    public void onNext(String string) {
                        t.hideProgress();
                        t.mWeakReference.get()
                                .materialDeleteCallback(string);
                    }
                });
    }

    private void netDelete(String mId) {
        MaterialDeleteRequest request = new MaterialDeleteRequest(mId);
        NetWorks.getInstance()
                .materialDelete(request)
                .subscribe(new MaterialListVm$5(this, t, true));
    }

    /**
     * Uploads a local file in three chained steps on the io thread: the file goes to object
     * storage under a generated key, the key and file details are submitted to the server, and the
     * first list page is reloaded. The result reaches MaterialListVm$6 on the main thread, which
     * is built with an uploading message.
     */
    public void uploadMaterial(final String path) {
        final String pdfName = FileUtils.getFileName(path);
        final String pdfExt = FileUtils.getFileExt(path);

        Date date = new Date();

        // Key of the form aliba/resources/, then Utils.getDate(), school id, user id and an MD5 of
        // the current time plus IMEI as folders, then f. and the extension; for a .pdf file it
        // ends in f.pdf, and the hash varies with time, so repeated uploads of the same file land
        // in different folders.
        final String url = "aliba/resources/" + Utils.getDate() + File.separator + BaseApplication.sUserBean.schoolid + File.separator
                + BaseApplication.sUserBean.id + File.separator + MD5.getMD5Code(System.currentTimeMillis() + TDevice.getIMEI()) + File.separator + "f." + pdfExt;
        Observable.just(path)
                .subscribeOn(Schedulers.io())
                .doOnNext(new Action1<String>() {

                    @Override
                    public void call(String s) {
                        // doOnNext runs for the single path before the flatMap below, so the
                        // storage upload call is made before the submit request is built.
                        NetWorks.getInstance()
                                .uploadOSS(path, url);
                    }
                })
                .flatMap(new Func1<String, Observable<Result<MaterialUploadResponse>>>() {

                    @Override
                    public Observable<Result<MaterialUploadResponse>> call(String s) {
                        // The server takes a JSON array of file descriptions in the files field;
                        // here it holds one entry with user id, name, key, extension, size and MD5
                        // of the file.
                        MaterialUploadRequest request = new MaterialUploadRequest(BaseApplication.sUserBean.id, pdfName, url, pdfExt, FileUtils.getFileSize(path), FileUtils.getFileMD5String(path));
                        List<MaterialUploadRequest> list = new ArrayList<>();
                        list.add(request);
                        String filesJson = new Gson().toJson(list);
                        Map<String, String> map = new HashMap<>();
                        map.put("files", filesJson);
                        map.put("userid", BaseApplication.sUserBean.id);
                        return NetWorks.getInstance()
                                .submitMaterialUrl(map);
                    }
                })
                .flatMap(new Func1<Result<MaterialUploadResponse>, Observable<List<MaterialModel>>>() {
                    @Override
                    public Observable<List<MaterialModel>> call(Result<MaterialUploadResponse> materialUploadResponseResult) {
                        // An upload resets paging so the refreshed list starts at page 1.
                        currPage = 1;
                        return getMaterialListObservable();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MaterialListVm$6(this, t, "正在上传...", true));
    }

    /**
     * Advances the page before requesting it; MaterialListVm$7 passes the result on as a load-more
     * or, on failure, moves currPage back.
     */
    public void materialListMore() {
        currPage += 1;
        getMaterialListObservable()
                .subscribe(new MaterialListVm$7(this, t));
    }

    /**
     * Unzips the local file into a temp folder beside it, collects the extracted paths in numeric
     * order and hands them on the main thread to MaterialListVm$8, built with an unzipping message
     * and the name.
     */
    public void startRecorderActivity(String localPath, String name) {
        Observable.just(localPath)
                .flatMap(new Func1<String, Observable<List<String>>>() {

                    @Override
                    public Observable<List<String>> call(String s) {
                        File file = new File(localPath);
                        // For /a/b/x.zip the files go to /a/b/temp.
                        String folder = file.getParent() + File.separator + "temp";

                        // An unzip failure ends the chain with the error, which shows 解压失败.
                        try {
                            ZipUtil.upZipFile(file, folder);
                        } catch (IOException e) {
                            e.printStackTrace();
                            return Observable.<List<String>>error(e);
                        }
                        List<String> imgs = new ArrayList<>();
                        // Every entry in the temp folder is collected, not only those written by
                        // this unzip.
                        File[] files = new File(folder).listFiles();
                        for (File tmp : files) {
                            String path = tmp.getAbsolutePath();
                            imgs.add(path);
                        }

                        // Order the unzipped images by the number in their file names
                        Collections.sort(imgs, (o1, o2) -> {
                            // The number is the text between the last slash and the last dot, so
                            // /t/10.jpg and /t/2.jpg give 10 and 2, and 2.jpg sorts first, unlike
                            // in a string sort.
                            int p1 = o1.lastIndexOf("/");
                            int p2 = o1.lastIndexOf(".");
                            int p3 = o2.lastIndexOf("/");
                            int p4 = o2.lastIndexOf(".");

                            // Names like 0.0.5.jpg drop the 0.0. prefix first, so the text 0.0.5
                            // becomes 5.
                            if (o1.contains("0.0.")) {
                                return StringUtils.parseInt(o1.substring(p1 + 1, p2)
                                        .replace("0.0.", "")) - StringUtils.parseInt(o2.substring(p3 + 1, p4)
                                        .replace("0.0.", ""));

                            } else {
                                return StringUtils.parseInt(o1.substring(p1 + 1, p2)) - StringUtils.parseInt(o2.substring(p3 + 1, p4));
                            }

                        });

                        return Observable.just(imgs);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MaterialListVm$8(this, t, "正在解压...", false, name));
    }
}
