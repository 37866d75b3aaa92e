package com.brasavia.presentation.modules.search.vms;

import com.brasavia.data.net.NetWorks;
import com.brasavia.data.net.exception.ApiException;
import com.brasavia.data.net.subscriber.ObserverDefault;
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

/**
 * View model for the teacher search results tab. It pages through results for one keyword at a
 * time and feeds the fragment's adapters.
 */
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
        // Kept for teacherLoadMore so it repeats this search. Each new search resets paging to
        // page 1.
        currKey = searchKey;
        String id = "";
        if (BaseApplication.sUserBean != null) {
            id = BaseApplication.sUserBean.schoolid;
        }
        // If sUserBean is null, the id sent is an empty string rather than an error.
        mSearchRequest = new SearchRequest(currPage, PAGE_SIZE, searchKey, 1, id, 1);
        // mSearchRequest has to be set before this call, since getTeacherListObservable writes the
        // page into it.
        getTeacherListObservable()
                .subscribe(new ObserverDefault<List<TeacherBean>>(t) {
                    @Override
                    public void onNext(List<TeacherBean> body) {
                        if (body.size() == 0) {
                            t.mTeacherAdapter.replaceAll(null);
                            t.showNoResultLayout(1, false, 2, true);
                        } else {
                            // With PAGE_SIZE 12, a first page holding 5 teachers is already the
                            // last, so load-more is ended here.
                            t.mTeacherAdapter.replaceAll(body);
                            // 最后一页：没有更多数据
                            if (body.size() < PAGE_SIZE)
                                t.mBgaRecyclerViewAdapter.getAdapter().loadMoreEnd(true);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        t.showNoResultLayout(1, true, 1, false);
                    }
                });
    }

    /**
     * 教师rx Observable
     */
    private Observable<List<TeacherBean>> getTeacherListObservable() {
        // Rewrites the page on every call, keeping the request in step with currPage.
        mSearchRequest.setPage(currPage);
        return NetWorks.getInstance()
                .teacherList(mSearchRequest)
                .flatMap((Func1<Result<SearchTeacherResponse>, Observable<List<TeacherBean>>>) body -> {
                    SearchTeacherResponse.DataBean data = body.response().body().data;
                    List<TeacherBean> models = new ArrayList<>();
                    // Teacher rows come from data.list, not rows. If data or the list is missing,
                    // an empty list is emitted, which the observers read as no results or end of
                    // data.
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
                    return Observable.just(models);
                });
    }

    /**
     * 教师 加载更多（上拉加载）
     */
    public void teacherLoadMore() {
        // Incremented before sending, so three load-more calls request page 4.
        currPage++;
        String id = "";
        if (BaseApplication.sUserBean != null) {
            id = BaseApplication.sUserBean.schoolid;
        }
        mSearchRequest = new SearchRequest(currPage, PAGE_SIZE, currKey, 1, id, 1);
        getTeacherListObservable()
                .subscribe(new ObserverDefault<List<TeacherBean>>(t) {
                    @Override
                    public void onNext(List<TeacherBean> body) {
                        // Only an empty page ends loading. A short non-empty page still calls
                        // loadMoreComplete.
                        if (body.size() == 0) {
                            // 加载完所有数据
                            t.mBgaRecyclerViewAdapter.getAdapter().loadMoreEnd(true);
                        } else {
                            // 添加数据并结束加载更多
                            t.mBgaRecyclerViewAdapter.getAdapter().insertItems(body);
                            t.mBgaRecyclerViewAdapter.getAdapter().loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The base handler runs before the footer is switched to its failed state.
                        super.onError(e);
                        // 结束加载更多
                        t.mBgaRecyclerViewAdapter.getAdapter().loadMoreFail();
                    }
                });
    }
}
