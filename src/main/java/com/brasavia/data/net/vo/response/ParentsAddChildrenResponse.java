/*
 * Carries a GetParentsChildrenListResponse.DataBean payload instead of its own type, reachable as
 * a public field or through a plain getter and setter.
 */
package com.brasavia.data.net.vo.response;

import com.brasavia.data.base.BaseResponse;

public class ParentsAddChildrenResponse extends BaseResponse {


    /**
     * 详见 {@link  GetParentsChildrenListResponse.DataBean}，相同
     */
    public GetParentsChildrenListResponse.DataBean data;

    public GetParentsChildrenListResponse.DataBean getData() {
        return data;
    }

    public void setData(GetParentsChildrenListResponse.DataBean data) {
        this.data = data;
    }

}
