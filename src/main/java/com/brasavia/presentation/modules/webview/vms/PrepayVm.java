package com.brasavia.presentation.modules.webview.vms;

import android.util.ArrayMap;

import com.brasavia.data.net.NetWorks;
import com.brasavia.data.net.exception.ApiException;
import com.brasavia.data.net.vo.request.PayOrderReqeust;
import com.brasavia.data.net.vo.request.UpdateOrderReqeust;
import com.brasavia.data.net.vo.response.OrderPayResponse;
import com.brasavia.data.net.vo.response.OutResponse;
import com.brasavia.presentation.base.BaseApplication;
import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.base.ManageLoadingObserver;
import com.brasavia.presentation.common.utils.ManageLog;
import com.brasavia.presentation.modules.webview.views.PrePayActivity;

import java.util.Map;

import retrofit2.adapter.rxjava.Result;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * View model for the pre-pay screen. It creates orders, requests payment and updates orders, and
 * passes the results back to the activity t.
 */
public class PrepayVm extends BaseViewModel<PrePayActivity> {


    /**
     * Set inside getPayOrder before orderPay runs, and read by that call's onNext and onError. If
     * getOrder itself fails, onError sees null, or the number left by an earlier call.
     */
    String mOrderNum;

    public PrepayVm(PrePayActivity activity) {
        super(activity);
    }


    /**
     * 获取预支订单
     *
     * @param pay    支付类型
     * @param sourceId
     * @param type   订单类型
     * @param title  课程名称
     * @param price  课程价格
     * @param img    课程图片
     */
    public void getPayOrder(final String pay, String sourceId, String type, String title, String price, String img) {

        // The two requests run in sequence. orderPay starts only after getOrder emits, because it
        // needs the new order number.
        Observable.just(pay)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(payway -> {

                    // Titles over 25 characters are cut to 25 and get "..." added, so a 30
                    // character title is sent as 28 characters.
                    PayOrderReqeust request = new PayOrderReqeust(BaseApplication.sUserBean.id,
                            sourceId, type, title.length() > 25 ? title.substring(0, 25) + "..." : title,
                            price, BaseApplication.sUserBean.schoolid, img);

                    return NetWorks.getInstance().getOrder(request);
                }).flatMap(response -> {
            String orderNum = response.response().body().data.orderNum;
            mOrderNum = response.response().body().data.orderNum;
            Map<String, String> params = new ArrayMap<>();
            params.put("ordernum", orderNum);
            params.put("pay", pay);

            return NetWorks.getInstance().orderPay(params);
        })
                .subscribe(new ManageLoadingObserver<Result<OrderPayResponse>>(t, "", true, pay) {
                    @Override
                    protected void onNext(Result<OrderPayResponse> response) {
                        // The prepay data reaches the activity before paySingleOrder is called,
                        // together with the order number saved above.
                        t.getWXPrepayid(response.response().body().data, mOrderNum);
                        // enctype 0 and 1 carry the account in different fields
                        String busiId = "";
                        String userAccount = "";
                        // If buinessInfo is null, or enctype is neither 0 nor 1, busiId and
                        // userAccount are sent as empty strings.
                        if (null != response.response().body().data.buinessInfo) {
                            if (response.response().body().data.buinessInfo.dddSwitchEncoderData.enctype == 0) {
                                busiId = response.response().body().data.buinessInfo.dddSwitchEncoderData.busiId;
                                userAccount = response.response().body().data.buinessInfo.dddSwitchEncoderData.userAccount;
                            } else if (response.response().body().data.buinessInfo.dddSwitchEncoderData.enctype == 1) {
                                busiId = response.response().body().data.buinessInfo.dddSwitchEncoderData.bizId;
                                userAccount = response.response().body().data.buinessInfo.dddSwitchEncoderData.bizAcount;
                            }
                        }
                        // The second argument is true only when sfda equals exactly 1.00 as a
                        // double. The third argument is true here and false in payOrder.
                        t.paySingleOrder(response.response().body().data,
                                1.00 == response.response().body().data.sfda, true,
                                busiId, userAccount);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        // When either step of the chain fails, the order is updated with id 0 and
                        // whatever mOrderNum holds at that moment.
                        t.updateOrder(0, mOrderNum);
                    }
                });
    }


    /**
     * 支付订单
     * ordernum  订单号
     * pay       支付类型
     */
    public void payOrder(final String pay, final String ordernum, final int id) {

        // Uses the same "ordernum" and "pay" keys as the second step of getPayOrder.
        Map<String, String> params = new ArrayMap<>();
        params.put("ordernum", ordernum);
        params.put("pay", pay);
        ManageLog.I("PrepayVm", "Pay order params: " + params.toString());
        NetWorks.getInstance().orderPay(params)
                .subscribe(new ManageLoadingObserver<Result<OrderPayResponse>>(t, "", true, pay, ordernum) {
                    @Override
                    protected void onNext(Result<OrderPayResponse> response) {
                        // enctype 0 and 1 carry the account in different fields
                        String busiId = "";
                        String userAccount = "";
                        if (null != response.response().body().data.buinessInfo) {
                            if (response.response().body().data.buinessInfo.dddSwitchEncoderData.enctype == 0) {
                                busiId = response.response().body().data.buinessInfo.dddSwitchEncoderData.busiId;
                                userAccount = response.response().body().data.buinessInfo.dddSwitchEncoderData.userAccount;
                            } else if (response.response().body().data.buinessInfo.dddSwitchEncoderData.enctype == 1) {
                                busiId = response.response().body().data.buinessInfo.dddSwitchEncoderData.bizId;
                                userAccount = response.response().body().data.buinessInfo.dddSwitchEncoderData.bizAcount;
                            }
                        }
                        // Same handling as in getPayOrder, except the third argument is false and
                        // getWXPrepayid is not called first.
                        t.paySingleOrder(response.response().body().data, 1.00 == response.response().body().data.sfda, false,
                                busiId, userAccount);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                    }
                });


    }


    /**
     * 更新订单
     * ordernum 订单号
     */
    public void updateOrder(final int id, String ordernum) {
        // Sends the order number and id. A successful response is ignored, and errors go to the
        // base observer only.
        UpdateOrderReqeust request = new UpdateOrderReqeust(ordernum, id);
        NetWorks.getInstance().updateOrder(request)
                .subscribe(new ManageLoadingObserver<Result<OutResponse>>(t, true) {
                    @Override
                    protected void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    protected void onNext(Result<OutResponse> response) {
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                    }
                });


    }


}
