package com.brasavia.data.net.vo.response;

import com.brasavia.data.base.BaseResponse;

import java.util.List;

/**
 * 分类列表: data.rows holds one row per course category. A row's id is a String, as in
 * HomeListResponse's categoryList.
 */
public class CategoryResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null when the reply has no rows key.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            private String id;
            private String type_name;

            public String getId() {
                return id;
            }

            public String getType_name() {
                return type_name;
            }
        }
    }
}
