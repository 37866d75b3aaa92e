/*
 * View model behind HomeCourseActivity that loads the category list and a paged list of courses.
 * getCategoryList, getCourseList and courseLoadMore each start a NetWorks request and subscribe
 * their own subscriber, which reports back to the activity. The two course calls share currPage
 * and mSearchRequest. getCourseList resets to page 1 and courseLoadMore advances one page. Both
 * must build mSearchRequest before getCourseListObservable reads it.
 */
package com.brasavia.presentation.modules.main.views.vms;

import com.brasavia.data.net.NetWorks;
import com.brasavia.data.net.vo.request.SearchRequest;
import com.brasavia.data.net.vo.response.SearchCourseListResponse;
import com.brasavia.presentation.base.BaseApplication;
import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.modules.main.models.CommonCourseItemBean;
import com.brasavia.presentation.modules.main.views.views.HomeCourseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.adapter.rxjava.Result;

import rx.Observable;
import rx.functions.Func1;

public class HomeCourseVm extends BaseViewModel<HomeCourseActivity> {

    /**
     * Page of the latest course request: set to 1 by getCourseList and raised by one on each
     * courseLoadMore.
     */
    int currPage = 1;
    /**
     * Courses requested per page, for the first load and for every load-more.
     */
    private static final int PAGE_SIZE = 12;
    private SearchRequest mSearchRequest;

    public HomeCourseVm(HomeCourseActivity homeCourseActivity) {
        super(homeCourseActivity);
    }

    /**
     * 获取分类列表
     *
     * @param type
     */
    public void getCategoryList(String type) {
        final Map<String, String> params = new HashMap<String, String>();
        // Without a logged-in user the schoolId is sent as an empty string.
        params.put("schoolId", BaseApplication.sUserBean != null ? BaseApplication.sUserBean.schoolid : "");
        params.put("page", "1");
        // Categories are always requested from the first page with a limit of 20, with no paging.
        params.put("limit", "20");

        // HomeCourseVm$1 receives type so it can mark the matching category as selected.
        NetWorks.getInstance().categoryList(params)
                .subscribe(new HomeCourseVm$1(this, t, type));
    }

    /**
     * 精品课程
     */
    public void getCourseList(String type) {
        // Resetting here means that the next courseLoadMore asks for page 2.
        currPage = 1;
        String schoolId = "";
        if (BaseApplication.sUserBean != null) {
            schoolId = BaseApplication.sUserBean.schoolid;
        }
        mSearchRequest = new SearchRequest(currPage, PAGE_SIZE, "", 1, schoolId, 1, type);
        mSearchRequest.setType(type);
        getCourseListObservable()
                .subscribe(new HomeCourseVm$2(this, t));
    }

    private Observable<List<CommonCourseItemBean>> getCourseListObservable() {
        // Copies currPage into the request just before it is sent. Callers must create
        // mSearchRequest first, or this call throws a NullPointerException.
        mSearchRequest.setPage(currPage);
        return NetWorks.getInstance()
                .courseList(mSearchRequest)
                .flatMap((Func1<Result<SearchCourseListResponse>, Observable<List<CommonCourseItemBean>>>) baseResponseResult -> {
                    // A null data or a null rows field still yields an empty list rather than an
                    // error.
                    SearchCourseListResponse.DataBean data = baseResponseResult.response().body().data;
                    List<CommonCourseItemBean> models = new ArrayList<>();
                    if (data != null && data.rows != null) {
                        List<SearchCourseListResponse.DataBean.RowsBean> list = data.rows;
                        if (list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                SearchCourseListResponse.DataBean.RowsBean listBean = list.get(i);
                                // Every item is tagged excellent_course. pic1 maps to img, money
                                // to price and views to number.
                                CommonCourseItemBean bean = new CommonCourseItemBean("excellent_course");
                                bean.id = listBean.id;
                                bean.name = listBean.name;
                                bean.img = listBean.pic1;
                                bean.price = listBean.money;
                                bean.number = listBean.views;
                                models.add(bean);
                            }
                        }
                    }
                    // Emits exactly one list per response, possibly empty, so the subscriber sees
                    // one onNext per request.
                    return Observable.just(models);
                });
    }

    /**
     * 精品课程
     */
    public void courseLoadMore(String type) {
        // Example: after getCourseList currPage is 1, and two calls here request pages 2 and 3,
        // each of 12 items.
        currPage++;
        String schoolId = "";
        if (BaseApplication.sUserBean != null) {
            schoolId = BaseApplication.sUserBean.schoolid;
        }
        mSearchRequest = new SearchRequest(currPage, PAGE_SIZE, "", 1, schoolId, 1, type);
        getCourseListObservable()
                .subscribe(new HomeCourseVm$3(this, t));
    }
}
