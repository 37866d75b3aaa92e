/*
 * Holds metadata for an uploaded micro-course video; unlike its siblings it does not extend
 * BaseRequest.
 */
package com.brasavia.data.net.vo.request;

/**
 * 描述: 保存上传文件信息的请求
 */

public class MicroCourseUploadRequest {

    /**
     * Snake_case arguments go into camelCase fields: userid to userId, time_long to timeLong,
     * file_size to fileSize.
     */
    public MicroCourseUploadRequest(String userid, String title, String file1, long time_long, long file_size, String schoolid) {
        this.userId = userid;
        this.title = title;
        this.file1 = file1;
        this.timeLong = time_long;
        this.fileSize = file_size;
        this.schoolid = schoolid;
    }

    /**
     * title,上传课件文件名称
     * @userid 上传资源的用户ID
     * @file_size,文件大小，单位字节
     * @file1,上传后生成的文件URL连接,包括前缀
     * @time_long,视频时长
     * @schoolid,学校id
     */

    private String userId;
    private String title;
    private String file1;
    private long timeLong;
    private long fileSize;
    private String schoolid;

}
