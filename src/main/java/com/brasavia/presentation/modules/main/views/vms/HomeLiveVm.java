/*
 * View model behind HomeLiveActivity that pages through live-room listings. getLiveroomList starts
 * at page 1 and liveroomLoadMore moves one page on. Both rebuild mSearchRequest with the current
 * schoolId and pass the result of getLiveroomListObservable to their own subscriber, HomeLiveVm$1
 * or HomeLiveVm$2. The observable maps each response row into an ExcellentCourseBean, so the
 * callbacks receive view items rather than raw responses.
 */
package com.brasavia.presentation.modules.main.views.vms;

import com.brasavia.data.net.NetWorks;
import com.brasavia.data.net.vo.request.SearchRequest;
import com.brasavia.data.net.vo.response.SearchLiveroomResponse;
import com.brasavia.presentation.base.BaseApplication;
import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.modules.main.models.ExcellentCourseBean;
import com.brasavia.presentation.modules.main.views.views.HomeLiveActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.adapter.rxjava.Result;

import rx.Observable;
import rx.functions.Func1;

public class HomeLiveVm extends BaseViewModel<HomeLiveActivity> {

    /**
     * Page of the latest live-room request: 1 after getLiveroomList and raised by one on each
     * liveroomLoadMore.
     */
    int currPage = 1;
    private static final int PAGE_SIZE = 12;
    private SearchRequest mSearchRequest;

    public HomeLiveVm(HomeLiveActivity homeLiveActivity) {
        super(homeLiveActivity);
    }

    /**
     * 直播课
     */
    public void getLiveroomList() {
        currPage = 1;
        String schoolId = "";
        if (BaseApplication.sUserBean != null) {
            schoolId = BaseApplication.sUserBean.schoolid;
        }
        // The six-argument SearchRequest carries no type filter, unlike the course requests in
        // HomeCourseVm.
        mSearchRequest = new SearchRequest(currPage, PAGE_SIZE, "", 1, schoolId, 1);
        getLiveroomListObservable()
                .subscribe(new HomeLiveVm$1(this, t));
    }

    private Observable<List<ExcellentCourseBean>> getLiveroomListObservable() {
        // Overwrites the page with currPage before sending, so mSearchRequest must already be
        // built by one of the public methods.
        mSearchRequest.setPage(currPage);
        return NetWorks.getInstance()
                .liveroomList(mSearchRequest)
                .flatMap((Func1<Result<SearchLiveroomResponse>, Observable<List<ExcellentCourseBean>>>) liveroomResponseResult -> {
                    SearchLiveroomResponse.DataBean data = liveroomResponseResult.response().body().data;
                    List<ExcellentCourseBean> models = new ArrayList<>();
                    // A null data or a null rows field gives an empty list, which is still
                    // emitted.
                    if (data != null && data.rows != null) {
                        List<SearchLiveroomResponse.DataBean.RowsBean> list = data.rows;
                        if (list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                SearchLiveroomResponse.DataBean.RowsBean courselistBean = list.get(i);
                                // Every item is tagged broadcast_course. start_time becomes
                                // createTime, pic1 becomes img and money becomes price, and the
                                // other fields keep their names.
                                ExcellentCourseBean courseBean = new ExcellentCourseBean("broadcast_course");
                                courseBean.img = courselistBean.pic1;
                                courseBean.id = courselistBean.id;
                                courseBean.createTime = courselistBean.start_time;
                                courseBean.price = courselistBean.money;
                                courseBean.name = courselistBean.name;
                                courseBean.end_time = courselistBean.end_time;
                                courseBean.live_status = courselistBean.live_status;
                                courseBean.realname = courselistBean.realname;
                                courseBean.type = courselistBean.type;
                                models.add(courseBean);
                            }
                        }
                    }
                    // One list is emitted per response, so each request produces a single onNext.
                    return Observable.just(models);
                });
    }

    /**
     * 直播课
     */
    public void liveroomLoadMore() {
        // Example: after getLiveroomList, the first call here requests page 2 and the next
        // requests page 3, with 12 rooms per page.
        currPage++;
        String schoolId = "";
        if (BaseApplication.sUserBean != null) {
            schoolId = BaseApplication.sUserBean.schoolid;
        }
        mSearchRequest = new SearchRequest(currPage, PAGE_SIZE, "", 1, schoolId, 1);
        getLiveroomListObservable()
                .subscribe(new HomeLiveVm$2(this, t));
    }
}
