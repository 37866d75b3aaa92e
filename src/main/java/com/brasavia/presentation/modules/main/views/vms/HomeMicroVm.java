/*
 * Fetches pages of 12 micro courses for the signed-in user's school and turns each response row
 * into a CommonCourseItemBean. getMicroList starts from page 1 and subscribes HomeMicroVm$1, while
 * microCourseLoadMore moves to the next page and subscribes HomeMicroVm$2. Both build a fresh
 * mSearchRequest before calling getMicroListObservable, which reads that field and currPage, so
 * the shared observable must not run before one of them has set the request.
 */
package com.brasavia.presentation.modules.main.views.vms;

import com.brasavia.data.net.NetWorks;
import com.brasavia.data.net.vo.request.SearchRequest;
import com.brasavia.data.net.vo.response.SearchMicroListResponse;
import com.brasavia.presentation.base.BaseApplication;
import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.modules.main.models.CommonCourseItemBean;
import com.brasavia.presentation.modules.main.views.views.HomeMicroActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 首页-精选微课
 */

public class HomeMicroVm extends BaseViewModel<HomeMicroActivity> {

    /**
     * Rebuilt by each public load method; getMicroListObservable dereferences it, so it is null
     * until the first load call.
     */
    private SearchRequest mSearchRequest;
    private static final int PAGE_SIZE = 12;
    /**
     * Package-private page counter shared by both loads: getMicroList resets it to 1 and
     * microCourseLoadMore raises it by one.
     */
    int currPage = 1;

    public HomeMicroVm(HomeMicroActivity t) {
        super(t);
    }

    /**
     * Loads page 1 and hands the list to microCourseListCallBack. A failure runs the
     * base handler, then microCourseListErrorCallback.
     */
    public void getMicroList() {

        currPage = 1;
        
        // With no signed-in user the request is sent with an empty school id rather than being
        // skipped.
        String schoolid = "";
        if (BaseApplication.sUserBean != null) {
            schoolid = BaseApplication.sUserBean.schoolid;
        }

        mSearchRequest = new SearchRequest(currPage, PAGE_SIZE,
                "", 1, schoolid, 1);

        getMicroListObservable().subscribe(new HomeMicroVm$1(this, t));
    }

    private Observable<List<CommonCourseItemBean>> getMicroListObservable() {
        // Writes currPage into the request right before the call, so the page sent always matches
        // the counter.
        mSearchRequest.setPage(currPage);
        return NetWorks.getInstance()
                .microCourseList(mSearchRequest)
                .flatMap(microListResponseResult -> {
                    SearchMicroListResponse microListResponse = microListResponseResult.response().body();
                    SearchMicroListResponse.DataBean microData = microListResponse.data;
                    List<CommonCourseItemBean> microCourseModels = new ArrayList<>();
                    // A missing data block or missing rows list is not an error: the subscriber
                    // still gets an empty list.
                    if (microData != null && microData.rows != null) {
                        List<SearchMicroListResponse.DataBean.RowsBean> itemBeanList = microData.rows;
                        if (itemBeanList.size() > 0) {
                            for (int i = 0; i < itemBeanList.size(); i++) {
                                SearchMicroListResponse.DataBean.RowsBean itemBean = itemBeanList.get(i);
                                // Each row maps title to name, money to price and views to number,
                                // with every bean tagged "micro_course".
                                CommonCourseItemBean bean = new CommonCourseItemBean("micro_course");
                                bean.id = itemBean.id;
                                bean.name = itemBean.title;
                                bean.img = itemBean.img;
                                bean.price = itemBean.money;
                                bean.number = itemBean.views;
                                microCourseModels.add(bean);
                            }
                        }
                    }
                    // The whole page is emitted as one list, so a response with 5 rows gives a
                    // single onNext carrying 5 beans.
                    return Observable.just(microCourseModels);
                });
    }

    /**
     * The page is raised before the request, so the first call asks for page 2. Results go to
     * microCourseLoadMoreCallBack.
     */
    public void microCourseLoadMore() {
        // Example: after getMicroList the counter is 1, and two calls here request pages 2 and
        // then 3.
        currPage++;

        String schoolid = "";
        if (BaseApplication.sUserBean != null) {
            schoolid = BaseApplication.sUserBean.schoolid;
        }

        mSearchRequest = new SearchRequest(currPage, PAGE_SIZE,
                "", 1, schoolid, 1);

        getMicroListObservable().subscribe(new HomeMicroVm$2(this, t));
    }

}
