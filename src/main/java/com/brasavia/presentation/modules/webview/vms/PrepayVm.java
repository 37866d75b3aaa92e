/*
 * Drives the order calls of the prepay screen. getPayOrder creates an order from course data and
 * pays it in one chained request, payOrder pays an existing order number, and updateOrder sends an
 * order update. Each call subscribes one of PrepayVm$1, PrepayVm$2 or PrepayVm$3, passing this
 * view model, t and the values that observer needs.
 */
package com.brasavia.presentation.modules.webview.vms;

import android.util.ArrayMap;

import com.brasavia.data.net.NetWorks;
import com.brasavia.data.net.vo.request.PayOrderReqeust;
import com.brasavia.data.net.vo.request.UpdateOrderReqeust;
import com.brasavia.presentation.base.BaseApplication;
import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.common.utils.ManageLog;
import com.brasavia.presentation.modules.webview.views.PrePayActivity;

import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PrepayVm extends BaseViewModel<PrePayActivity> {


    /**
     * Set from the getOrder response inside getPayOrder, just before orderPay is called; it is
     * package-private, so classes in this package can read it.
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

        // The first flatMap runs on the main thread because of observeOn, and it reads id and
        // schoolid from BaseApplication.sUserBean, which must already be set.
        Observable.just(pay)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(payway -> {

                    // Titles longer than 25 characters are cut to 25 plus "...", so a 30-character
                    // title is sent as 28 characters.
                    PayOrderReqeust request = new PayOrderReqeust(BaseApplication.sUserBean.id,
                            sourceId, type, title.length() > 25 ? title.substring(0, 25) + "..." : title,
                            price, BaseApplication.sUserBean.schoolid, img);

                    return NetWorks.getInstance().getOrder(request);
                }).flatMap(response -> {
            // Payment is keyed by the order number from the first response, so it starts only
            // after getOrder emits; a missing body or data throws inside flatMap and RxJava
            // delivers it to the observer's onError.
            String orderNum = response.response().body().data.orderNum;
            mOrderNum = response.response().body().data.orderNum;
            Map<String, String> params = new ArrayMap<>();
            params.put("ordernum", orderNum);
            params.put("pay", pay);

            return NetWorks.getInstance().orderPay(params);
        })
                .subscribe(new PrepayVm$1(this, t, pay));
    }


    /**
     * 支付订单
     * ordernum  订单号
     * pay       支付类型
     */
    public void payOrder(final String pay, final String ordernum, final int id) {

        // Unlike getPayOrder, no schedulers are set here, so the observer runs on whatever thread
        // orderPay emits on.
        Map<String, String> params = new ArrayMap<>();
        params.put("ordernum", ordernum);
        params.put("pay", pay);
        ManageLog.I("PrepayVm", "Pay order params: " + params.toString());
        NetWorks.getInstance().orderPay(params)
                .subscribe(new PrepayVm$2(this, t, pay, ordernum));


    }


    /**
     * 更新订单
     * ordernum 订单号
     */
    public void updateOrder(final int id, String ordernum) {
        // Sends the order number and id. On success PrepayVm$3 tells the screen, which hands the
        // result back to its caller; errors go to the base observer only.
        UpdateOrderReqeust request = new UpdateOrderReqeust(ordernum, id);
        NetWorks.getInstance().updateOrder(request)
                .subscribe(new PrepayVm$3(this, t));


    }


}
