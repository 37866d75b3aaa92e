/*
 * Lazily created singleton whose inner HttpHandler turns HttpDataHelper results into HttpCallBack
 * calls. Each HttpHandler owns one helper and registers itself as that helper's IAsyncCallback. A
 * success passes the response body to success, and a failure passes only the message to fail.
 * HttpHandler is a non-static inner class, so it needs an enclosing instance, for example
 * getInstance().new HttpHandler().
 */
package com.brasavia.elpmobile.http;

public class HttpClientHandler {
    private static HttpClientHandler mInstance = null;

    public static HttpClientHandler getInstance() {
        if (mInstance == null) {
            mInstance = new HttpClientHandler();
        }
        return mInstance;
    }

    public interface HttpCallBack {
        /**
         * 回调成功
         *
         * @param response 服务器返回的数据
         */
        void success(String response);

        /**
         * 回调失败
         *
         * @param error 错误信息
         */
        void fail(String error);
    }

    //请求类
    public class HttpHandler implements IAsyncCallback {

        private HttpDataHelper mHelper = null;
        private String mResult = "";
        private HttpCallBack mCallBack = null;

        public HttpHandler() {
            mHelper = new HttpDataHelper();
            mHelper.setIAsyncCallback(this);
        }

        /**
         * The listener must be set before request; a result that arrives while it is null is
         * dropped.
         */
        public void setHttpCallBackListenner(HttpCallBack callBack) {
            mCallBack = callBack;
        }

        /**
         * The arguments are swapped when forwarded: content is the JSON parameter text, and the
         * helper expects the URL first.
         */
        public void request(String content, String url) {
            mHelper.request(url, content);
        }

        /**
         * The argument is not read. The body comes from mHelper.getData(), which the helper fills
         * before calling back.
         */
        @Override
        public void onSuccess(String url) {
            mResult = mHelper.getData();
            if (mCallBack != null) {
                mCallBack.success(mResult);
            }

        }

        /**
         * errCode is not passed on, so callers receive only the message, which may be null.
         */
        @Override
        public void onFailure(String url, int errCode, String strMessage) {
            if (mCallBack != null) {
                mCallBack.fail(strMessage);
            }
        }

    }
}
