/*
 * Fetches teacher search results one page at a time and passes each page to a subscriber for the
 * fragment. getTeacherList starts a new keyword search at page 1. teacherLoadMore moves to the
 * next page and reuses the stored keyword. Both build a fresh SearchRequest and subscribe to
 * getTeacherListObservable, which turns the server rows into TeacherBean items. Because currPage,
 * currKey and mSearchRequest are shared, load more always follows the keyword of the most recent
 * getTeacherList call.
 */
package com.brasavia.presentation.modules.search.vms;

import com.brasavia.data.net.NetWorks;
import com.brasavia.data.net.vo.request.SearchRequest;
import com.brasavia.data.net.vo.response.SearchTeacherResponse;
import com.brasavia.presentation.base.BaseApplication;
import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.modules.main.models.TeacherBean;
import com.brasavia.presentation.modules.search.views.ResultTeacherFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.adapter.rxjava.Result;

import rx.Observable;
import rx.functions.Func1;

public class ResultTeacherVm extends BaseViewModel<ResultTeacherFragment> {

    // 每页条数
    private static final int PAGE_SIZE = 12;
    // 当前页数
    int currPage = 1;
    // 当前关键字（加载更多时使用）
    private String currKey = "";
    // 请求服务器参数
    private SearchRequest mSearchRequest;

    public ResultTeacherVm(ResultTeacherFragment fragment) {
        super(fragment);
    }

    /******************************************************
     ***********************  教师  **********************
     ******************************************************/

    /**
     * 教师，按关键字搜索第一页
     */
    public void getTeacherList(String searchKey) {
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
        getTeacherListObservable()
                .subscribe(new ResultTeacherVm$1(this, t));
    }

    /**
     * 教师rx Observable
     */
    private Observable<List<TeacherBean>> getTeacherListObservable() {
        // Writes currPage into the request just before the call, so the page sent always matches
        // the counter.
        mSearchRequest.setPage(currPage);
        return NetWorks.getInstance()
                .teacherList(mSearchRequest)
                .flatMap((Func1<Result<SearchTeacherResponse>, Observable<List<TeacherBean>>>) body -> {
                    SearchTeacherResponse.DataBean data = body.response().body().data;
                    List<TeacherBean> models = new ArrayList<>();
                    // Rows are read from data.list, not from a rows field. If either is null, the
                    // result is an empty list.
                    if (data != null && data.list != null) {
                        List<SearchTeacherResponse.DataBean.RowsBean> list = data.list;
                        if (list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                SearchTeacherResponse.DataBean.RowsBean listBean = list.get(i);
                                // 老师
                                TeacherBean bean = new TeacherBean("teacher");
                                bean.id = listBean.id;
                                bean.name = listBean.realname;
                                bean.img = listBean.img;
                                bean.description = listBean.one_resume;
                                bean.email = listBean.email;
                                models.add(bean);
                            }
                        }
                    }
                    // Emits the whole page as a single list.
                    return Observable.just(models);
                });
    }

    /**
     * 教师 加载更多（上拉加载）
     */
    public void teacherLoadMore() {
        // Incremented before the request. For example, after getTeacherList (page 1), the first
        // load more asks for page 2.
        currPage++;
        String id = "";
        if (BaseApplication.sUserBean != null) {
            id = BaseApplication.sUserBean.schoolid;
        }
        // Uses currKey instead of a parameter, and its results go to ResultTeacherVm$2 rather than
        // ResultTeacherVm$1.
        mSearchRequest = new SearchRequest(currPage, PAGE_SIZE, currKey, 1, id, 1);
        getTeacherListObservable()
                .subscribe(new ResultTeacherVm$2(this, t));
    }
}
