/*
 * Holds metadata for an uploaded file: owner, title, link, extension, size and MD5.
 */
package com.brasavia.data.net.vo.request;

import com.brasavia.data.base.BaseRequest;

/**
 * 描述: 保存上传文件信息的请求
 */

public class MaterialUploadRequest extends BaseRequest {

    /**
     * The fileurl argument is stored in url, including its prefix.
     */
    public MaterialUploadRequest(String userid, String title, String fileurl, String ext, long size, String md5) {
        this.userid = userid;
        this.title = title;
        this.url = fileurl;
        this.ext = ext;
        this.size = size;
        this.md5 = md5;
    }

    /**
     * @userid 上传资源的用户ID
     * @title,上传课件文件名称
     * @url,上传后生成的文件链接,包括前缀
     * @size,文件大小，单位字节
     * @ext,文件后缀名
     * @md5,文件md5值
     */

    private String userid;
    private String title;
    private String url;
    private String ext;
    /**
     * Size is a long in bytes, so files over 2 GB still fit.
     */
    private long size;
    private String md5;

}
