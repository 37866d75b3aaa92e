package com.brasavia.data.net.vo.response;

import com.brasavia.data.base.BaseResponse;

/**
 * 下单后按支付方式返回的支付参数. A WeChat order fills appid, mch_id, prepay_id and nonce_str;
 * an Alipay order fills html, the signed order string handed to the Alipay SDK.
 */
public class TypePayOrderResponse extends BaseResponse {

    public DataBean data;

    public static class DataBean {
        public String appid;
        public String mch_id;
        public String prepay_id;
        public String nonce_str;
        public String html;
    }
}
