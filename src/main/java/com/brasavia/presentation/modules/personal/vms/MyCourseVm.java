/*
 * Loads the signed-in user's courses page by page. getMyCourseList restarts at page 1 with
 * MyCourseListSubscriber, and myCourseListMore advances currPage and uses
 * MyCourseLoadMoreSubscriber. Both rebuild the request from BaseApplication.sUserBean before
 * getMyCourseListObservable fetches it and emits only the response's rows.
 */
package com.brasavia.presentation.modules.personal.vms;

import com.brasavia.data.net.NetWorks;
import com.brasavia.data.net.vo.request.MyCourseListRequest;
import com.brasavia.data.net.vo.response.MyCourseListResponse;
import com.brasavia.presentation.base.BaseApplication;
import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.modules.personal.views.MyCourseActivity;

import java.util.List;

import rx.Observable;

/**
 * 我的课程 ViewModel
 */

public class MyCourseVm extends BaseViewModel<MyCourseActivity> {

    private static final int PAGE_SIZE = 12;

    /**
     * Package-visible so that MyCourseLoadMoreSubscriber can step it back after a failed
     * load-more.
     */
    int currPage = 1;
    private MyCourseListRequest mMaterialListRequest;

    public MyCourseVm(MyCourseActivity baseActivity) {
        super(baseActivity);
    }

    public void getMyCourseList() {

        currPage = 1;
        mMaterialListRequest = new MyCourseListRequest(BaseApplication.sUserBean.id, currPage, PAGE_SIZE, BaseApplication.sUserBean.schoolid, -1);
        getMyCourseListObservable()
                .subscribe(new MyCourseListSubscriber(this, t));

    }

    private Observable<List<MyCourseListResponse.DataBean.RowsBean>> getMyCourseListObservable() {
        // Needs mMaterialListRequest to be built first, as both callers do; it copies currPage
        // into the request.
        mMaterialListRequest.setPage(currPage);
        return NetWorks.getInstance().myCourse(mMaterialListRequest)
                .flatMap(responseResult -> {
                    // Unwraps the HTTP body and emits data.rows as a single list item, so each
                    // request yields one onNext.
                    MyCourseListResponse response = responseResult.response().body();
                    MyCourseListResponse.DataBean data = response.data;
                    return Observable.just(data.rows);
                });
    }

    public void myCourseListMore() {
        // Incremented before the request is built, so the first load-more after getMyCourseList
        // asks for page 2.
        currPage++;
        mMaterialListRequest = new MyCourseListRequest(BaseApplication.sUserBean.id, currPage, PAGE_SIZE, BaseApplication.sUserBean.schoolid, -1);
        getMyCourseListObservable()
                .subscribe(new MyCourseLoadMoreSubscriber(this, t));
    }


}
