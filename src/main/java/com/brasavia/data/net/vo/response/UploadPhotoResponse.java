/*
 * Adds a single top-level img_path String rather than a data wrapper.
 */
package com.brasavia.data.net.vo.response;

import com.brasavia.data.base.BaseResponse;

public class UploadPhotoResponse extends BaseResponse {

    public String img_path;

}
