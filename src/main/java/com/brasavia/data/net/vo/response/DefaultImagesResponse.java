/*
 * Response whose data object wraps a list of image strings under the field imgs.
 */
package com.brasavia.data.net.vo.response;

import com.brasavia.data.base.BaseResponse;

import java.util.List;

/**
 * 默认图片response
 */

public class DefaultImagesResponse extends BaseResponse {

    public DataBean data;

    public static class DataBean {
        public List<String> imgs;
    }
}
