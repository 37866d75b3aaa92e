/*
 * Loads the current user's collection list from the network in pages of PAGE_SIZE and hands each
 * page to CollectionActivity through two subscribers. getMaterialList resets currPage to 1, builds
 * the request and subscribes CollectionVm$1. materialListMore advances currPage and reuses that
 * request with CollectionVm$2, which steps currPage back on failure. getMaterialList must run
 * before materialListMore, since it is the only method that creates the request.
 */
package com.brasavia.presentation.modules.personal.vms;

import com.brasavia.data.net.NetWorks;
import com.brasavia.data.net.vo.request.MyCollectsListRequest;
import com.brasavia.data.net.vo.response.MyCollectsListResponse;
import com.brasavia.presentation.base.BaseApplication;
import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.modules.personal.views.CollectionActivity;

import java.util.List;

import rx.Observable;
import rx.Subscription;

/**
 * 描述：我的收藏vm
 */

public class CollectionVm extends BaseViewModel<CollectionActivity> {

    private MyCollectsListRequest mMaterialListRequest;

    private Subscription mSubscription;

    private int type;

    /**
     * Shared with the subscribers: it is the page last requested, and the load-more subscriber
     * decrements it on failure.
     */
    int currPage = 1;

    private static final int PAGE_SIZE = 12;

    public CollectionVm(CollectionActivity baseActivity) {
        super(baseActivity);
    }

    /**
     * 从第一页重新获取收藏列表
     */
    public void getMaterialList() {
        currPage = 1;
        mMaterialListRequest = new MyCollectsListRequest(BaseApplication.sUserBean.id, currPage, PAGE_SIZE);
        getMaterialListObservable().subscribe(new CollectionVm$1(this, t));
    }

    private Observable<List<MyCollectsListResponse.DataBean.CollectsDataBean>> getMaterialListObservable() {
        // The one request object carries the page index, so it is refreshed here from currPage
        // before each call.
        mMaterialListRequest.setPageIndex(currPage);
        return NetWorks.getInstance().mycollects(mMaterialListRequest)
                .flatMap(materialListResponseResult -> {
                    MyCollectsListResponse response = materialListResponseResult.response().body();
                    // The page's list is emitted as a single item, so onNext receives one whole
                    // list per request.
                    return Observable.just(response.data.list);
                });
    }

    public void materialListMore() {
        // For example, once pages 1 and 2 have loaded, currPage is 2, so this call requests page
        // 3.
        currPage++;
        getMaterialListObservable().subscribe(new CollectionVm$2(this, t));
    }

}
