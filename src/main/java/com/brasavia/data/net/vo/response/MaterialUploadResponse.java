/*
 * Response whose data object describes one uploaded material: its id, title, file fields, creation
 * time and an is_converted int flag.
 */
package com.brasavia.data.net.vo.response;

import com.brasavia.data.base.BaseResponse;

public class MaterialUploadResponse extends BaseResponse {

    public DataBean data;

    public static class DataBean {

        public int id;
        public String file1;
        public String title;
        public String created_at;
        public int is_converted;
        public String file_ext;
        public int file_size;
    }
}
