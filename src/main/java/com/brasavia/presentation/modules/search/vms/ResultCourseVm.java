/*
 * Searches courses by keyword page by page and turns the response rows into CommonCourseItemBean
 * lists tagged excellent_course. getCourseList starts a search at page 1 and stores the keyword;
 * courseLoadMore moves to the next page and rebuilds the SearchRequest from that stored keyword.
 * Both build their request and then go through getCourseListObservable, which sets the page, calls
 * the network layer and maps the rows. Each of the two calls subscribes its own subscriber, so
 * first-page and next-page results arrive separately.
 */
package com.brasavia.presentation.modules.search.vms;

import com.brasavia.data.net.NetWorks;
import com.brasavia.data.net.vo.request.SearchRequest;
import com.brasavia.data.net.vo.response.SearchCourseListResponse;
import com.brasavia.presentation.base.BaseApplication;
import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.modules.main.models.CommonCourseItemBean;
import com.brasavia.presentation.modules.search.views.ResultCourseFragment;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 描    述：搜索结果课程列表
 */

public class ResultCourseVm extends
        BaseViewModel<ResultCourseFragment> {
    /**
     * Keyword of the latest getCourseList call, reused by courseLoadMore; empty before any search.
     */
    private String currKey = "";

    /**
     * 构造方法
     */
    public ResultCourseVm(ResultCourseFragment view) {
        super(view);
    }

    private SearchRequest mSearchRequest;

    private static final int PAGE_SIZE = 12; //当前页面条数

    /**
     * One-based page: getCourseList resets it to 1 and each courseLoadMore adds one, so a search
     * followed by two load-mores asks for page 3.
     */
    int currPage = 1;

    public void getCourseList(String key) {
        currPage = 1;
        currKey = key;
        String schoolId = "";
        // With no logged-in user the search still runs, with an empty school id.
        if (BaseApplication.sUserBean != null) {
            schoolId = BaseApplication.sUserBean.schoolid;
        }
        mSearchRequest = new SearchRequest(currPage, PAGE_SIZE, key, 1, schoolId, 1);
        getCourseListObservable()
                .subscribe(new ResultCourseVm$1(this, t));
    }

    private Observable<List<CommonCourseItemBean>> getCourseListObservable() {
        // Copies currPage into the request right before the call, so the page sent always matches
        // the counter.
        mSearchRequest.setPage(currPage);
        return NetWorks.getInstance()
                .courseList(mSearchRequest)
                .flatMap(courseListResponseResult -> {
                    SearchCourseListResponse.DataBean data = courseListResponseResult.response().body().data;
                    List<CommonCourseItemBean> models = new ArrayList<>();
                    // Missing data or rows gives an empty list, which is still emitted once to the
                    // subscriber.
                    if (data != null && data.rows != null) {
                        List<SearchCourseListResponse.DataBean.RowsBean> listRows = data.rows;
                        if (listRows.size() > 0) {
                            for (int i = 0; i < listRows.size(); i++) {
                                SearchCourseListResponse.DataBean.RowsBean listBean = listRows.get(i);
                                // Each row maps pic1 to img, money to price and views to number,
                                // with id and name copied as they are.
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
                    return Observable.just(models);
                });
    }

    /**
     * 上拉加载更多
     */
    public void courseLoadMore() {
        currPage += 1;
        String schoolId = "";
        if (BaseApplication.sUserBean != null) {
            schoolId = BaseApplication.sUserBean.schoolid;
        }
        mSearchRequest = new SearchRequest(currPage, PAGE_SIZE, currKey, 1, schoolId, 1);
        getCourseListObservable()
                .subscribe(new ResultCourseVm$2(this, t));
    }
}
