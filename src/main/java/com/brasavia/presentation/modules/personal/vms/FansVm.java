/*
 * Loads the current user's fan list page by page. getMaterialList starts at page 1 and builds the
 * shared request, and materialListMore advances the page counter. Both go through one observable
 * that stamps the current page on that request, calls the fans endpoint and unwraps the row list.
 * Results go to FansVm$1 for the first page and to FansVm$2 for later ones, and FansVm$2 also
 * steps currPage back on failure.
 */
package com.brasavia.presentation.modules.personal.vms;

import com.brasavia.data.net.NetWorks;
import com.brasavia.data.net.vo.request.MyFansListRequest;
import com.brasavia.data.net.vo.response.MyFansListResponse;
import com.brasavia.presentation.base.BaseApplication;
import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.modules.personal.views.FansActivity;

import java.util.List;

import retrofit2.adapter.rxjava.Result;

import rx.Observable;
import rx.Subscription;

public class FansVm extends BaseViewModel<FansActivity> {

    /**
     * Rows requested per page.
     */
    private static final int PAGE_SIZE = 12;

    /**
     * Package-private so FansVm$2 can decrement it after a failed load-more.
     */
    int currPage = 1;
    private MyFansListRequest mMaterialListRequest;
    private Subscription mSubscription;
    private int type;

    public FansVm(FansActivity fansActivity) {
        super(fansActivity);
    }

    public void getMaterialList() {
        currPage = 1;
        // The request is created only here, so getMaterialList must run before materialListMore,
        // which reuses it.
        mMaterialListRequest = new MyFansListRequest(BaseApplication.sUserBean.id, currPage, PAGE_SIZE);

        Observable<List<MyFansListResponse.DataBean.RowsBean>> observable = getMaterialListObservable();

        observable.subscribe(new FansVm$1(this, t));
    }

    private Observable<List<MyFansListResponse.DataBean.RowsBean>> getMaterialListObservable() {

        // The page is copied in on every call because the request object is shared between first
        // and later loads.
        mMaterialListRequest.setPage(currPage);

        Observable<Result<MyFansListResponse>> resultObservable = NetWorks.getInstance().myfans(mMaterialListRequest);

        return resultObservable.flatMap(materialListResponseResult -> {

            // Unwraps the Retrofit Result to its parsed body and emits that body's row list as a
            // single item.
            MyFansListResponse response = materialListResponseResult.response().body();

            return Observable.just(response.data.rows);
        });
    }

    public void materialListMore() {

        // Incremented before the request is sent. FansVm$2 reverts it on error.
        currPage += 1;

        Observable<List<MyFansListResponse.DataBean.RowsBean>> observable = getMaterialListObservable();

        observable.subscribe(new FansVm$2(this, t));
    }
}
