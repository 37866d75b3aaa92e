/*
 * Loads the order list, page by page, for the user id in BaseApplication.sUserBean, and sends
 * order update and delete requests for MyOrderFragment. The constructor turns a tab type into a
 * buy/sell flag and a pay flag. getMaterialList resets to page 1 and builds the request, and
 * materialListMore reuses that request with the next page. Both go through
 * getMaterialListObservable, which tags every row before the list reaches the fragment through its
 * weak reference.
 */
package com.brasavia.presentation.modules.personal.vms;

import com.brasavia.data.net.NetWorks;
import com.brasavia.data.net.vo.request.OrderListRequest;
import com.brasavia.data.net.vo.request.UpdateOrderReqeust;
import com.brasavia.data.net.vo.response.MyOrderListResponse;
import com.brasavia.presentation.base.BaseApplication;
import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.common.SubscriberOnView;
import com.brasavia.presentation.modules.personal.views.MyOrderFragment;

import java.util.List;

import rx.Observable;
import rx.Subscription;

public class MyOrderBuyVm extends BaseViewModel<MyOrderFragment> {

    public final static int TYPE_BUY = 1;
    public final static int TYPE_SELLER = 2;
    public final static int TYPE_PAY_NO = 0;
    public final static int TYPE_PAY_YES = 1;

    /**
     * One-based page index. getMaterialList resets it, materialListMore increments it, and a
     * failed load-more rolls it back.
     */
    int currPage = 1;

    private static final int PAGE_SIZE = 12;

    private OrderListRequest mMaterialListRequest;

    private Subscription mSubscription;
    private int buyType = TYPE_BUY;
    private int payStatus = TYPE_PAY_NO;
    private int type = 0;


    public MyOrderBuyVm(MyOrderFragment materialListFragment, int type) {
        super(materialListFragment);
        this.type = type;
        // Worked mapping: type 1 gives buy/unpaid, 2 gives buy/paid, 3 gives seller/unpaid, 4
        // gives seller/paid, and 0 falls to buy/paid.
        buyType = type <= 2 ? TYPE_BUY : TYPE_SELLER;
        payStatus = type % 2 == 1 ? TYPE_PAY_NO : TYPE_PAY_YES;
    }

    public void getMaterialList() {
        currPage = 1;
        mMaterialListRequest = new OrderListRequest(
                BaseApplication.sUserBean.id,
                currPage,PAGE_SIZE,payStatus,buyType);
        getMaterialListObservable()
                .subscribe(new SubscriberOnView<List<MyOrderListResponse.DataBean.RowsBean>>(t) {

                    @Override
                    public void onError(Throwable e) {
                        t.showErrorAlert("", "数据加载失败");
                        // The view is held weakly, so the callback is skipped once it has been
                        // released.
                        if (t.mWeakReference.get() != null) {
                            t.mWeakReference.get().getMaterialListErrorCallback();
                        }
                    }

                    @Override
                    public void onNext(List<MyOrderListResponse.DataBean.RowsBean> materialModels) {
                        if (t.mWeakReference.get() != null) {
                            t.mWeakReference.get().getMaterialListCallback(materialModels);
                        }
                    }
                });
    }

    private Observable<List<MyOrderListResponse.DataBean.RowsBean>> getMaterialListObservable() {
        // Writes the current page into the shared request, so a load-more keeps the same user,
        // page size and filters.
        mMaterialListRequest.setPageIndex(currPage);
        return NetWorks.getInstance().orderList(mMaterialListRequest)
                .flatMap(myOrderListResponseResult -> {
                    // If the Result carries no response, this dereference throws, and the
                    // subscriber's onError shows the load-failure alert.
                    MyOrderListResponse.DataBean data = myOrderListResponseResult.response().body().data;

                    // tag each row with its buy type and pay status
                    for(int i = 0;i < data.list.size();i++){
                        MyOrderListResponse.DataBean.RowsBean rowsBean = data.list.get(i);
                        // Because the expression starts with an empty string, the two ints are
                        // joined as text; for example, buyType 2 and payStatus 0 give the tag
                        // "20".
                        rowsBean.tag = ""+buyType+payStatus;
                    }
                    return Observable.just(data.list);
                });
    }

    /**
     * Needs getMaterialList to have built mMaterialListRequest first, since this method only
     * advances the page.
     */
    public void materialListMore() {
        currPage += 1;
        getMaterialListObservable()
                .subscribe(new SubscriberOnView<List<MyOrderListResponse.DataBean.RowsBean>>(t) {

                    @Override
                    public void onError(Throwable e) {
                        t.showErrorAlert("", "数据加载失败");
                        // Undoes the increment, so the next load-more asks for the same page
                        // again.
                        currPage -= 1;
                        if (t.mWeakReference.get() != null) {
                            t.mWeakReference.get().getMaterialListErrorCallback();
                        }
                    }

                    @Override
                    public void onNext(List<MyOrderListResponse.DataBean.RowsBean> materialModels) {
                        if (t.mWeakReference.get() != null) {
                            t.mWeakReference.get().materialListLoadMoreCallback(materialModels);
                        }
                    }
                });
    }

    /**
     * The way value goes into the request unchanged, and a MyOrderBuyVm$3 subscriber receives the
     * outcome.
     */
    public void updateOrder(String id,int way){
        UpdateOrderReqeust reqeust = new UpdateOrderReqeust(id,way);
        NetWorks.getInstance().updateOrder(reqeust).subscribe(new MyOrderBuyVm$3(this, t));
    }


    public void deletePrevOrder(String id,String type) {
        // Unlike updateOrder, this request also carries the user id, and a MyOrderBuyVm$4
        // subscriber receives the outcome.
        UpdateOrderReqeust reqeust = new UpdateOrderReqeust(id,BaseApplication.sUserBean.id,type);
        NetWorks.getInstance().deleteOrder(reqeust).subscribe(new MyOrderBuyVm$4(this, t));
    }
}
