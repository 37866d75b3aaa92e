/*
 * Loads the user's followed list PAGE_SIZE (12) rows at a time. getMaterialList resets currPage to
 * 1, builds a new request and subscribes FollowVm$1; materialListMore raises currPage and
 * subscribes FollowVm$2, which lowers it again on failure. Both go through
 * getMaterialListObservable, which writes currPage into the shared request, so getMaterialList
 * must run before materialListMore creates no request of its own.
 */
package com.brasavia.presentation.modules.personal.vms;

import com.brasavia.data.net.NetWorks;
import com.brasavia.data.net.vo.request.MyFocusListRequest;
import com.brasavia.data.net.vo.response.MyFocusListResponse;
import com.brasavia.presentation.base.BaseApplication;
import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.modules.personal.views.FollowActivity;

import java.util.List;

import rx.Observable;
import rx.Subscription;

public class FollowVm extends BaseViewModel<FollowActivity> {
    private Subscription mSubscription;
    private MyFocusListRequest mFocusListRequest;
    private int type;
    /**
     * Package-private so FollowVm$2 can step it back after a failed load-more.
     */
    int currPage = 1;
    private static final int PAGE_SIZE = 12;


    public FollowVm(FollowActivity baseActivity) {
        super(baseActivity);
    }

    public void getMaterialList() {
        currPage = 1;
        mFocusListRequest = new MyFocusListRequest(BaseApplication.sUserBean.id, currPage, PAGE_SIZE);
        getMaterialListObservable()
                .subscribe(new FollowVm$1(this, t));
    }

    private Observable<List<MyFocusListResponse.DataBean.RowsBean>> getMaterialListObservable() {
        // The page is written on every call, so the one request built in getMaterialList serves
        // every later page.
        mFocusListRequest.setPageIndex(currPage);
        return NetWorks.getInstance()
                .myfocus(mFocusListRequest)
                .flatMap(responseResult -> {
                    MyFocusListResponse.DataBean materialListResponse = responseResult.response().body().data;
                    return Observable.just(materialListResponse.list);
                });
    }

    public void materialListMore() {
        currPage++;
        getMaterialListObservable()
                .subscribe(new FollowVm$2(this, t));
    }
}
