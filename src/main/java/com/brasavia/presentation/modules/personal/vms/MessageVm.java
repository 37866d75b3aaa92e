/*
 * Pages through the message list. getMaterialList resets currPage to 1, creates a fresh request
 * and handles the first page with inline lambdas. materialListMore raises currPage and subscribes
 * MessageVm$1, which lowers the page again on failure. getMaterialListObservable writes currPage
 * into the shared request before each call, so getMaterialList must run first, because it is the
 * only place the request is created.
 */
package com.brasavia.presentation.modules.personal.vms;

import com.brasavia.data.net.NetWorks;
import com.brasavia.data.net.vo.request.MessageListRequest;
import com.brasavia.data.net.vo.response.MessageResponse;
import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.modules.personal.views.MessageActivity;

import java.util.List;

import rx.Observable;
import rx.Subscription;

public class MessageVm extends BaseViewModel<MessageActivity> {
    private Subscription mSubscription;
    private MessageListRequest mMaterialListRequest;
    private int type;
    /**
     * Package-private so MessageVm$1 can step it back after a failed load-more.
     */
    int currPage = 1;
    private static final int PAGE_SIZE = 12;


    public MessageVm(MessageActivity baseActivity) {
        super(baseActivity);
    }

    public void getMaterialList() {
        currPage = 1;
        // The page resets to 1 and the first page replaces the list (the user goes in the request
        // headers).
        mMaterialListRequest = new MessageListRequest();
        getMaterialListObservable()
                .subscribe(rows -> {
                    // The held object may already be cleared, so get() is checked before it is
                    // used; when it is null the rows are dropped.
                    if (t.mWeakReference.get() != null) {
                        t.mWeakReference.get().getMaterialListCallback(rows);
                    }
                }, e -> {
                    // The alert is shown even when the held object is gone, and currPage stays 1,
                    // because this is the first-page load.
                    t.showErrorAlert("", "数据加载失败");
                    if (t.mWeakReference.get() != null) {
                        t.mWeakReference.get().getMaterialListErrorCallback();
                    }
                });
    }

    private Observable<List<MessageResponse.DataBean.RowsBean>> getMaterialListObservable() {
        mMaterialListRequest.setPage(currPage);
        return NetWorks.getInstance()
                .messageList(mMaterialListRequest)
                .flatMap(materialListResponseResult -> {
                    MessageResponse.DataBean materialListResponse = materialListResponseResult.response().body().data;
                    // flatMap with just maps each response one-to-one to its rows list, so one
                    // list is emitted per request.
                    return Observable.just(materialListResponse.rows);
                });
    }

    public void materialListMore() {
        currPage++;
        // Unlike the first page, further pages go through MessageVm$1, so their callbacks pass
        // through VmCallbackAspect.
        getMaterialListObservable()
                .subscribe(new MessageVm$1(this, t));
    }
}
