/*
 * Response whose data object nests its own status code, message and integer result inside the
 * outer BaseResponse.
 */
package com.brasavia.data.net.vo.response;

import com.brasavia.data.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class AddChapterResponse extends BaseResponse {

    public DataBean data;

    public static class DataBean {

        /**
         * Gson fills codeX and msgX from the keys "code" and "msg", so the renamed Java fields do
         * not clash with those names.
         */
        @SerializedName("code")
        public int codeX;
        @SerializedName("msg")
        public String msgX;
        public int data;
    }
}
