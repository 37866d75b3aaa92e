/*
 * Pages local file records out of the database, newest LastModified first, twelve at a time.
 * localFileList resets to page one and localLoadMore advances one page. Both run the same query on
 * an io thread and deliver the list on the main thread, to FileVm$1 for the first page and to
 * FileVm$2 for later pages.
 */
package com.brasavia.presentation.modules.uploadfile.vms;

import com.brasavia.data.db.LocalFileBeanDao;
import com.brasavia.data.db.models.LocalFileBean;
import com.brasavia.data.net.vo.request.MicroCourseListRequest;
import com.brasavia.data.utils.DBUtil;
import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.modules.uploadfile.views.FileFragment;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FileVm extends BaseViewModel<FileFragment> {
    private static final int                                 PAGE_SIZE = 12;
    private              MicroCourseListRequest              mListRequest;

    /**
     * One-based page index shared by both loaders. For example, page 3 gives offset (3-1)*12 = 24,
     * which returns rows 25 to 36.
     */
    int currPage = 1;

    public FileVm(FileFragment mView) {
        super(mView);
    }

    //加载最新资源
    public void localFileList() {
        currPage = 1;
        mListRequest = new MicroCourseListRequest(currPage, PAGE_SIZE);
        getMicroListFromDb().subscribe(new FileVm$1(this, t));
    }

    private Observable<List<LocalFileBean>> getMicroListFromDb() {
        return Observable.just(currPage)
              .subscribeOn(Schedulers.io())
              .flatMap(integer -> {
                  // The lambda ignores its argument and reads currPage at the moment it runs on
                  // the io thread.
                  List<LocalFileBean> microCourseModelsLocal =
                        DBUtil.daoSession.getLocalFileBeanDao().queryBuilder()
                              .orderDesc(LocalFileBeanDao.Properties.LastModified)
                              .offset((currPage - 1) * PAGE_SIZE)
                              .limit(PAGE_SIZE)
                              .list();
                  return Observable.just(microCourseModelsLocal);
              })
              .observeOn(AndroidSchedulers.mainThread());
    }

    public void localLoadMore() {
        // Incremented before querying. Past the last row, the offset query returns an empty list.
        currPage++;
        getMicroListFromDb().subscribe(new FileVm$2(this, t));
    }
}
