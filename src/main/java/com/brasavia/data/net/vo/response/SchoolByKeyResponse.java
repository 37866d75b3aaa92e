package com.brasavia.data.net.vo.response;

import com.brasavia.data.base.BaseResponse;
import com.brasavia.data.utils.SchoolBean;

public class SchoolByKeyResponse extends BaseResponse {
    /**
     * This is com.brasavia.data.utils.SchoolBean, not the nested
     * StudentLoginResponse.DataBean.SchoolBean.
     */
    public SchoolBean data;
}
