/*
 * Fetches micro course search results one page at a time and passes each page to a subscriber for
 * the fragment. getMicroList starts a new keyword search at page 1. microCourseLoadMore moves to
 * the next page and reuses the stored keyword. Both build a fresh SearchRequest and subscribe to
 * getMicroListObservable, which turns the server rows into CommonCourseItemBean items. Because
 * currPage, currKey and mSearchRequest are shared, load more always follows the keyword of the
 * most recent getMicroList call.
 */
package com.brasavia.presentation.modules.search.vms;

import com.brasavia.data.net.NetWorks;
import com.brasavia.data.net.vo.request.SearchRequest;
import com.brasavia.data.net.vo.response.SearchMicroListResponse;
import com.brasavia.presentation.base.BaseApplication;
import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.modules.main.models.CommonCourseItemBean;
import com.brasavia.presentation.modules.search.views.ResultMicroFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.adapter.rxjava.Result;

import rx.Observable;
import rx.functions.Func1;

public class ResultMicroVm extends BaseViewModel<ResultMicroFragment> {

    // 每页条数
    private static final int PAGE_SIZE = 12;
    // 当前页数
    int currPage = 1;
    // 当前关键字（加载更多时使用）
    private String currKey = "";
    // 请求服务器参数
    private SearchRequest mSearchRequest;

    public ResultMicroVm(ResultMicroFragment fragment) {
        super(fragment);
    }

    /******************************************************
     ***********************  微课  **********************
     ******************************************************/

    /**
     * 微课，按关键字搜索第一页
     */
    public void getMicroList(String searchKey) {
        // 重置参数
        currPage = 1;
        currKey = searchKey;
        // The school id stays empty whenever BaseApplication.sUserBean is null, and the request is
        // still sent.
        String id = "";
        if (BaseApplication.sUserBean != null) {
            id = BaseApplication.sUserBean.schoolid;
        }
        // currPage was just reset, so this asks for page 1 with 12 items per page.
        mSearchRequest = new SearchRequest(currPage, PAGE_SIZE, searchKey, 1, id, 1);
        getMicroListObservable()
                .subscribe(new ResultMicroVm$1(this, t));
    }

    /**
     * 微课rx Observable
     */
    private Observable<List<CommonCourseItemBean>> getMicroListObservable() {
        // Writes currPage into the request just before the call, so the page sent always matches
        // the counter.
        mSearchRequest.setPage(currPage);
        return NetWorks.getInstance()
                .microCourseList(mSearchRequest)
                .flatMap((Func1<Result<SearchMicroListResponse>, Observable<List<CommonCourseItemBean>>>) body -> {
                    SearchMicroListResponse.DataBean data = body.response().body().data;
                    List<CommonCourseItemBean> models = new ArrayList<>();
                    // If data or rows is null, the result is an empty list, so subscribers still
                    // get one emission.
                    if (data != null && data.rows != null) {
                        List<SearchMicroListResponse.DataBean.RowsBean> list = data.rows;
                        if (list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                SearchMicroListResponse.DataBean.RowsBean listBean = list.get(i);
                                // 微课
                                CommonCourseItemBean bean = new CommonCourseItemBean("micro_course");
                                bean.id = listBean.id;
                                bean.name = listBean.title;
                                bean.img = listBean.img;
                                bean.price = listBean.money;
                                bean.number = listBean.views;
                                models.add(bean);
                            }
                        }
                    }
                    // Emits the whole page as a single list.
                    return Observable.just(models);
                });
    }

    /**
     * 微课 加载更多（上拉加载）
     */
    public void microCourseLoadMore() {
        // Incremented before the request. For example, after getMicroList (page 1), the first load
        // more asks for page 2 and the next one for page 3.
        currPage++;
        String id = "";
        if (BaseApplication.sUserBean != null) {
            id = BaseApplication.sUserBean.schoolid;
        }
        // Uses currKey instead of a parameter, and its results go to ResultMicroVm$2 rather than
        // ResultMicroVm$1.
        mSearchRequest = new SearchRequest(currPage, PAGE_SIZE, currKey, 1, id, 1);
        getMicroListObservable()
                .subscribe(new ResultMicroVm$2(this, t));
    }
}
