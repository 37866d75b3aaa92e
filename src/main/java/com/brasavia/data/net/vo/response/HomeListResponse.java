/*
 * Response whose single data object groups six lists: categories, live rooms, banners, courseware,
 * courses and teachers. Each list has its own small bean type with only the fields that kind of
 * item carries.
 */
package com.brasavia.data.net.vo.response;

import com.brasavia.data.base.BaseResponse;

import java.util.List;

public class HomeListResponse extends BaseResponse {

    public DataBean data;

    public static class DataBean {

        /**
         * Any of these six lists may be absent from a reply and stay null, so readers should check
         * each one before iterating.
         */
        public List<CategoryBean> categoryList;

        public List<LiveroomlistBean> liveroomlist;

        public List<BannerlistBean> bannerlist;

        public List<CoursewarelistBean> coursewarelist;

        public List<CourselistBean> courselist;

        public List<TeacherlistBean> teacherlist;

        /**
         * Category ids are Strings, while the other item beans use int ids, so matching ids across
         * lists needs a conversion.
         */
        public static class CategoryBean {
            public String id;
            public String type_name;
        }

        public static class LiveroomlistBean {
            public int id;
            public String name;
            public String pic1;
            /**
             * type and live_status are int codes, and this class defines no meaning for their
             * values.
             */
            public int type;
            /**
             * money is a String in every bean here, so prices must be parsed before they can be
             * compared.
             */
            public String money;
            public int live_status;
            /**
             * start_time and end_time stay as raw Strings and are not parsed into times here.
             */
            public String start_time;
            public String end_time;
            public String realname;
        }

        public static class BannerlistBean {
            /**
             * A banner is only a picture url and a link url, with no id.
             */
            public String picurl;
            public String linkurl;
        }

        public static class CoursewarelistBean {
            public int id;
            public String file1;
            public String title;
            public String money;
            public int views;
            public String img;
            public String path;
            public int status;
            /**
             * time_long is a String here, unlike the int time_long in MicroCourseUploadResponse.
             */
            public String time_long;
            public String created_at;
        }

        public static class CourselistBean {
            public int id;
            public String name;
            public String pic1;
            public int views;
            public String money;
            public String created_at;
            public int user_id;
        }

        public static class TeacherlistBean {
            public int id;
            public String realname;
            public String img;
            public String one_resume;
        }
    }
}
