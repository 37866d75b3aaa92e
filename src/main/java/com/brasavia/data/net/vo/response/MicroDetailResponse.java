/*
 * Detail response for one micro-course item. Its data object carries media fields, counters such
 * as views, likes and comments, and several int flags such as is_publish and is_buy.
 */
package com.brasavia.data.net.vo.response;

import com.brasavia.data.base.BaseResponse;

public class MicroDetailResponse extends BaseResponse {

    public DataBean data;

    public static class DataBean {

        public int id;
        public String img;
        public String path;
        public String money;
        public String title;
        public String file1;
        public String time_long;
        public String grade;
        public int status;
        public int user_id;
        public String intro;
        /**
         * Typed as Object, so it holds whatever value is assigned and callers must check its type
         * before use.
         */
        public Object deleted_at;
        public String created_at;
        public String updated_at;
        public int type;
        public int views;
        public int likes;
        public String tags;
        public int comments;
        public int minds;
        public int file_size;
        /**
         * is_publish, allow_download, is_collect and is_buy are int flags rather than booleans.
         */
        public int is_publish;
        public int allow_download;
        public int is_collect;
        public int is_buy;
        public String watchpad;
        public int collects;
        public String learn;
        public String learn_id;
    }
}
