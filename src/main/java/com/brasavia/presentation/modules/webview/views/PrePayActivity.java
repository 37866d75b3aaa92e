/*
 * Shows an order summary and lets the user pay for it with WeChat or Alipay. The pay button checks
 * the chosen method, then asks PrepayVm either to create an order or to pay an existing one.
 * PrepayVm calls back payOrderSuccessCallback, which starts the matching payment SDK. A successful
 * Alipay result, or a PaySuccessEvent from the bus, calls updateOrder. PrepayVm then calls
 * updateSuccessCallback, which returns result 804 to the caller and closes the screen. mOrderNum,
 * set in the order callback, is the order number every later update sends.
 */
package com.brasavia.presentation.modules.webview.views;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.brasavia.aoplibrary.aspect.ActivityLifecycleAspect;
import com.brasavia.data.net.vo.response.TypePayOrderResponse;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseActivity;
import com.brasavia.presentation.common.rxevents.PayCancelEvent;
import com.brasavia.presentation.common.rxevents.PaySuccessEvent;
import com.brasavia.presentation.common.utils.ImageLoadUtil;
import com.brasavia.presentation.common.utils.Utils;
import com.brasavia.presentation.common.utils.wechat.WxHelper;
import com.brasavia.presentation.databinding.ActivityPrePayBinding;
import com.brasavia.presentation.modules.webview.models.PayResult;
import com.brasavia.presentation.modules.webview.vms.PrepayVm;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.tencent.mm.algorithm.MD5;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PrePayActivity extends BaseActivity<PrepayVm, ActivityPrePayBinding> {
    /**
     * Time in milliseconds of the last accepted PaySuccessEvent. It starts at 0, so the first
     * event passes the 1500 ms check.
     */
    private long mlastClick;
    /**
     * getPayWay returns one of these two values, and prePayCheck and payOrderSuccessCallback
     * switch on them; PAY_ALI is also the log tag.
     */
    public static final String PAY_WEIXIN = "weixin";
    public static final String PAY_ALI = "alipay";

    // 生命周期切面的连接点
    private static final JoinPoint.StaticPart INIT_VMS_JOIN_POINT;
    private static final JoinPoint.StaticPart INIT_VIEW_JOIN_POINT;

    static {
        // Describes the execution of initVms and initView, so the lifecycle aspect gets a static
        // part for each join point.
        Factory factory = new Factory("PrePayActivity.java", PrePayActivity.class);
        INIT_VMS_JOIN_POINT = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "initVms", "com.brasavia.presentation.modules.webview.views.PrePayActivity",
                        "", "", "", "void"), 46);
        INIT_VIEW_JOIN_POINT = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "initView", "com.brasavia.presentation.modules.webview.views.PrePayActivity",
                        "", "", "", "void"), 74);
    }

    private String id;//id
    private String type;//类型
    private String body;//信息
    private String money;//价格
    private String pic;//商品图片
    /**
     * An empty value makes the pay button create a new order; a non-empty value pays this order
     * directly.
     */
    private String orderNum="";//如有则不新建订单
    /**
     * Must be set by payOrderSuccessCallback before updateOrder runs, since updateOrder sends it.
     */
    private String mOrderNum;//创建订单之后得到的订单号


    @Override
    protected void initVms() {
        try {
            // The aspect receives a closure holding this activity and the join point;
            // initVmsAround holds the real body that creates the view model.
            JoinPoint point = Factory.makeJP(INIT_VMS_JOIN_POINT, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, point};
            aspect.activityLifecycleJoinPoint(new PrePayActivity$InitVmsClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked exceptions from the aspect call are rethrown unchanged rather than wrapped.
            throw rethrow(throwable);
        }
    }

    static void initVmsAround(PrePayActivity activity, JoinPoint point) {
        activity.viewModel = new PrepayVm(activity);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_pre_pay;
    }

    @Override
    protected void setViewModel2Binding() {
        viewDatabinding.setPrepayVm(viewModel);
    }

    @Override
    protected void beforeSetContentView() {
        super.beforeSetContentView();
        // Every key defaults to "", so a missing extra gives empty text instead of null;
        // initViewAround and the pay button read these fields.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        id = bundle.getString("id", "");
        type = bundle.getString("type", "");
        body = bundle.getString("body", "");
        money = bundle.getString("money", "");
        pic = bundle.getString("pic", "");
        orderNum=bundle.getString("orderNum", "");
    }

    @Override
    protected void initView() {
        try {
            // Same aspect hand-off as initVms, with the screen setup kept in initViewAround.
            JoinPoint point = Factory.makeJP(INIT_VIEW_JOIN_POINT, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, point};
            aspect.activityLifecycleJoinPoint(new PrePayActivity$InitViewClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    void initViewAround(JoinPoint point) {
        // The base setup runs first, then the order fields are shown. WeChat is pre-selected, so
        // getPayWay returns weixin unless the user picks Alipay.
        super.initView();
        viewDatabinding.tvOrderName.setText(body);
        viewDatabinding.tvOrderPrice.setText("￥"+money);
        viewDatabinding.btnPay.setText("确认支付￥"+money);
        viewDatabinding.rbWeixin.setChecked(true);
        // An empty pic skips image loading and leaves the thumbnail view as it is.
        if (!"".equals(pic))
            ImageLoadUtil.loadImageFromUrl(this
                    , pic
                    , viewDatabinding.ivOrderThumbnail);
        bindEvent();
    }

    /**
     * 绑定事件
     */
    private void bindEvent() {
        //微信
        viewDatabinding.rbWeixin.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Each checked listener clears the other button, so at most one pay method stays
            // selected.
            if (isChecked) {
                viewDatabinding.rbAlipay.setChecked(false);
            }
        });
        //支付宝
        viewDatabinding.rbAlipay.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                viewDatabinding.rbWeixin.setChecked(false);
            }
        });
        //微信条目
        viewDatabinding.rlWeixinPay.setOnClickListener(v ->
        {
            // Tapping a row only checks its button; the listener above then unchecks the other
            // one.
            viewDatabinding.rbWeixin.setChecked(true);
        });
        //支付宝条目
        viewDatabinding.rlAlipay.setOnClickListener(v ->
        {
            viewDatabinding.rbAlipay.setChecked(true);
        });
        //按钮
        viewDatabinding.btnPay.setOnClickListener(v -> {
            String pay = getPayWay();
            boolean isPreparedPay = prePayCheck(pay);
            if (isPreparedPay){
                // Example: orderNum "" calls getPayOrder with all item fields; orderNum "A1" calls
                // payOrder with "A1" and -1.
                if(orderNum.equals("")){
                    viewModel.getPayOrder(pay, id, type, body, money, pic);
                }else{
                    viewModel.payOrder(pay,orderNum,-1);
                }
            }
        });
    }

    /**
     * 预支付检测
     */

    private boolean prePayCheck(String pay) {
        boolean isPreparedPay = true;
        // The empty string from getPayWay falls to default and shows the choose-a-method alert.
        // Only WeChat is checked for installation.
        switch (pay) {
            case PAY_WEIXIN:
                if (!Utils.isAppInstalled(this, "com.tencent.mm")) {
                    isPreparedPay = false;
                    showDefaultAlert("", "请先安装微信");
                }
                break;
            case PAY_ALI:
                break;
            default:
                isPreparedPay = false;
                showDefaultAlert("", "请先选择支付方式");
                break;
        }
        return isPreparedPay;
    }

    /**
     * 获取支付方式
     */
    private String getPayWay() {
        // Stays "" when neither button is checked.
        String pay = "";
        if (viewDatabinding.rbWeixin.isChecked()) {
            pay = PAY_WEIXIN;
        } else if (viewDatabinding.rbAlipay.isChecked()) {
            pay = PAY_ALI;
        }
        return pay;
    }


    /**
     * 创建订单成功
     */
    public void payOrderSuccessCallback(String pay, TypePayOrderResponse.DataBean dataBean, String orderNum) {
        // A null dataBean is ignored and no SDK starts; otherwise pay decides between WeChat and
        // Alipay.
        if (dataBean != null) {
            mOrderNum = orderNum;
            if (pay.equals(PAY_WEIXIN)) {
                start2PayWX(dataBean);
            } else if (pay.equals(PAY_ALI)) {
                start2PayAli(dataBean.html);
            }
        }
    }

    /**
     * 支付宝支付
     *
     * @param html 支付信息
     */
    private void start2PayAli(String html) {
        // payV2 is a blocking call, so it runs off the main thread. Its result is moved back to
        // the main thread because alipayResult shows dialogs.
        Observable.just(html)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .flatMap(orderInfo ->
                        Observable.just(new PayTask(PrePayActivity.this).payV2(orderInfo, true)))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(result -> alipayResult((Map<String, String>) result))
                .subscribe();
    }

    /**
     * 支付宝支付结果回调
     */
    private void alipayResult(Map<String, String> result) {
        PayResult payResult = new PayResult(result);
        /**
         对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。*/
        String resultInfo = payResult.getResult();
        Log.i(PAY_ALI, resultInfo);
        String resultStatus = payResult.getResultStatus();
        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            // Alipay success updates the order with 2; the WeChat path passes 1 through
            // subscribePaySuccessEvent.
            showDefaultAlert("", "支付成功");
            //更新订单
            updateOrder(2);
        } else {
            // 判断resultStatus 为非9000则代表可能支付失败
            // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认
            if (TextUtils.equals(resultStatus, "8000")) {
                showDefaultAlert("", "支付结果确认中");
            } else {
                // 该笔订单真实的支付结果，需要依赖服务端的异步通知
                if (TextUtils.equals(resultStatus, "6001")) {
                    showDefaultAlert("", "取消支付");
                } else {
                    showErrorAlert("", "支付失败");
                }
            }
        }
    }

    /**
     * 微信支付
     */
    private void start2PayWX(TypePayOrderResponse.DataBean dataBean) {
        // 注册到微信并获取IWXAPI的实例
        WxHelper.getInstance().regToWx(getApplicationContext());
        // regToWx must run before mIWXAPI is read, so the instance exists when sendReq is called.
        IWXAPI api = WxHelper.getInstance().mIWXAPI;

        PayReq request = new PayReq();
        request.appId = dataBean.appid;
        request.partnerId = dataBean.mch_id;
        request.prepayId = dataBean.prepay_id;
        request.packageValue = "Sign=WXPay";
        request.nonceStr = dataBean.nonce_str;
        // Seconds, not milliseconds: 1234567 ms becomes 1234.
        request.timeStamp = String.valueOf(genTimeStamp());
        // Fields are joined in ascending key order, with the API key last. genAppSign then turns
        // the MD5 hex digest into upper case to form the sign.
        String appSign = "appid=" + request.appId + "&noncestr=" + request.nonceStr
                + "&package=" + request.packageValue + "&partnerid=" + request.partnerId
                + "&prepayid=" + request.prepayId + "&timestamp=" + request.timeStamp
                + "&key=" + getString(R.string.WECHAT_API_KEY);
        request.sign = genAppSign(appSign);
        api.sendReq(request);
    }

    private long genTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }

    private String genAppSign(String params) {
        String appSign = MD5.getMessageDigest(params.getBytes());
        return appSign.toUpperCase();
    }

    @Subscribe
    public void subscribePaySuccessEvent(PaySuccessEvent paySuccessEvent) {

        long end = System.currentTimeMillis();
        long diff = end - mlastClick;
        // Duplicate events are dropped: an event 900 ms after the last accepted one returns early,
        // while one 1600 ms later updates the order and resets mlastClick.
        if (diff < 1500) {
            return;
        } else {
            mlastClick = System.currentTimeMillis();
            updateOrder(1);
        }
    }

    @Subscribe
    public void subscribePayCancelEvent(PayCancelEvent payCancelEvent) {
    }

    private void updateOrder(int wechatPayBefore) {
        viewModel.updateOrder(wechatPayBefore, mOrderNum);
    }

    public void   updateSuccessCallback() {
        // Result code 804 tells the caller that payment finished and the order was updated.
        setResult(804);
        finish();
    }

    // 重新抛出切面中的受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call sites, so any Throwable escapes without a
        // throws clause. The method never returns, which lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
