/*
 * Response holding a list of content entries, and each entry holds its own list of resource items.
 * Both nested levels extend BaseItemData, so entries and resources can be passed wherever a
 * BaseItemData is expected.
 */
package com.brasavia.data.net.vo.response;

import com.brasavia.data.base.BaseItemData;
import com.brasavia.data.base.BaseResponse;

import java.util.List;

public class CourseContentBean extends BaseResponse {
    public List<DataBean> data;

    public static class DataBean extends BaseItemData{

        public int id;
        public int isfreewatch;
        public int pid;
        public int couserware_count;
        public int material_count;
        public int user_id;
        public String title;
        public String schoolid;
        public String created_at;
        public String updated_at;
        public int sortnum;
        public int course_id;

        /**
         * Child resources of this entry. Each resource repeats course_id and also has a
         * chapter_id, which sit beside the entry's own course_id and id.
         */
        public List<ResourcesBean> resources;

        public static class ResourcesBean extends BaseItemData{
            public int course_id;
            public int id;
            public int chapter_id;
            public int resource_id;
            /**
             * type and resource_type are two separate int codes, and this class gives no mapping
             * for either.
             */
            public int type;
            public int resource_type;
            public String thumbnailcount;
            public String img;
            public String path;
            public String file1;

            /**
             * money is kept as a String rather than a number, so any arithmetic needs parsing by
             * the caller.
             */
            public String money;
            public int sortnum;
            public String title;
            public String file_url;
            public String file_ext;

        }
    }
}
