/*
 * Detail response for one course. Its data object holds the course's fields and can copy its
 * editable subset into another DataBean.
 */
package com.brasavia.data.net.vo.response;

import com.brasavia.data.base.BaseResponse;

public class MyCourseDetailResponse extends BaseResponse {

    public DataBean data;

    public static class DataBean {

        public int is_publish;
        public int is_collect;
        public int examine_state;
        public int coursewares;
        public int id;
        public String learn;
        public int likes;
        public String money;
        public String name;
        public int status;
        public String tags;
        public String updated_at;
        public int views;
        public String pic1;
        public String schoolid;
        public String created_at;
        public int user_id;
        public String grade;
        public String intro;
        public int is_focus;
        /**
         * allow_download and top_date are typed as Object, so callers must check what type was
         * assigned before using them.
         */
        public Object allow_download;
        public int collects;
        public int comments;
        public int minds;
        public int subscribes;
        public int top;
        public Object top_date;
        public int is_buy;

        /**
         * Copies seven fields from this bean into copyBean: pic1, name, intro, grade, learn, money
         * and is_publish. It overwrites those fields and leaves the others untouched. A null
         * copyBean throws NullPointerException.
         */
        public void copy(DataBean copyBean) {
            copyBean.pic1 = pic1;
            copyBean.name = name;
            copyBean.intro = intro;
            copyBean.grade = grade;
            copyBean.learn = learn;
            copyBean.money = money;
            copyBean.is_publish = is_publish;
        }

        @Override
        public String toString() {
            // Prints the same seven fields that copy transfers, in brackets and separated by
            // commas. For example, name "A" with every other String null and is_publish 1 gives
            // [A,null,null,null,null,null,1].
            return "[" + name + "," + pic1 + "," + intro + "," + grade + "," + learn + "," + money + "," + is_publish + "]";
        }
    }
}
