/*
 * Paged list of live-room resources. DataBean carries the total and page counters, a page-level
 * is_live int and a rows list of RowsBean entries, each with times, counters, review states and
 * playback fields.
 */
package com.brasavia.data.net.vo.response;

import com.brasavia.data.base.BaseResponse;

import java.util.List;

public class ResourceLiveroomResponse extends BaseResponse {

    public DataBean data;

    public static class DataBean {

        public int total_rows;
        public int page;
        public int page_count;
        public int is_live;
        public List<RowsBean> rows;


        public static class RowsBean {

            public int id;
            public String name;
            public String thumbnail;
            public int convert_state;
            public int examine_state;
            public String startTime;
            public String endTime;
            public int buyCounts;
            public int collectCounts;
            public int lookCounts;
            public String price;
            public int isPublish;
            public int file_type;

            /**
             * Class ids arrive as one String rather than a list, so any splitting happens outside
             * this class.
             */
            public String classids;

            public int is_playback;//回放
            public String lookback_endtime;
            /**
             * is_playback and is_lookback are separate ints, and nothing here ties them to each
             * other or to lookback_endtime.
             */
            public int is_lookback;//能否回放
            public int live_status;//直播状态 0未开始 1直播中 2推流异常 3已结束
            public int roomType;
            public int time_long;

            public String ip;
        }
    }
}
