/*
 * Loads the current user's watch history in pages of 12 and clears it, handing each result to its
 * own subscriber. getMaterialList must run before materialListMore, since only it creates the
 * request that both reuse through getMaterialListObservable. currPage is shared with
 * HistoryLoadMoreSubscriber, which decrements it on failure.
 */
package com.brasavia.presentation.modules.personal.vms;

import com.brasavia.data.net.NetWorks;
import com.brasavia.data.net.vo.request.HistoryClearRequest;
import com.brasavia.data.net.vo.request.MyHistoryListRequest;
import com.brasavia.data.net.vo.response.MyHistoryListResponse;
import com.brasavia.presentation.base.BaseApplication;
import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.modules.personal.views.MyHistoryActivity;

import java.util.List;

import rx.Observable;

public class MyHistoryVm extends BaseViewModel<MyHistoryActivity> {

    /**
     * One-based page number; reset to 1 on refresh and raised by load-more.
     */
    int currPage = 1;
    private MyHistoryListRequest mMaterialListRequest;
    private static final int PAGE_SIZE = 12;

    public MyHistoryVm(MyHistoryActivity baseActivity) {
        super(baseActivity);
    }

    public void getMaterialList() {
        currPage = 1;
        mMaterialListRequest = new MyHistoryListRequest(BaseApplication.sUserBean.id,currPage, PAGE_SIZE);
        getMaterialListObservable().subscribe(new HistoryListSubscriber(this,t));
    }


    private Observable<List<MyHistoryListResponse.DataBean.RowsBean>> getMaterialListObservable() {
        // Writes the current page into the shared request before each call, so refresh and
        // load-more use one request object.
        mMaterialListRequest.setPage(currPage);
        // Emits the rows list unchanged, so the subscriber receives whatever data.rows holds;
        // exceptions thrown in this function go to the subscriber's onError.
        return NetWorks.getInstance().watchHistorys(mMaterialListRequest).flatMap(result -> {
            MyHistoryListResponse responese = result.response().body();
            MyHistoryListResponse.DataBean data = responese.data;
            return Observable.just(data.rows);
        });
    }

    public void materialListMore() {
        currPage = currPage + 1;
        getMaterialListObservable().subscribe(new HistoryLoadMoreSubscriber(this,t));
    }


    public void clearHistory() {
        HistoryClearRequest request=new HistoryClearRequest(BaseApplication.sUserBean.id);
        // Builds a clear request from the user id and lets ClearHistorySubscriber handle the
        // outcome.
        NetWorks.getInstance().clearHistory(request).subscribe(new ClearHistorySubscriber(this,t));
    }
}
