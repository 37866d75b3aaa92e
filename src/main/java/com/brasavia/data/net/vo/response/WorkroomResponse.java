/*
 * Holds one profile record in DataBean with contact, location, counter and text fields. Unlike the
 * search responses, it has no paging and no list.
 */
package com.brasavia.data.net.vo.response;

import com.brasavia.data.base.BaseResponse;

public class WorkroomResponse extends BaseResponse {

    public DataBean data;

    public static class DataBean {

        public int id;
        public String realname;
        public String motto;
        public String prov;
        public String city;
        public String address;
        public String district;
        public String weixin;
        public String qq;
        public int fans;
        public int focus;
        public String resume;
        public String one_resume;
        public String email;
        public String site;
        public int collecs;
        public String img;
        /**
         * is_focus and apply_state are plain int codes whose values are not checked here.
         */
        public int is_focus;
        public String cover;
        public int apply_state;

    }
}
