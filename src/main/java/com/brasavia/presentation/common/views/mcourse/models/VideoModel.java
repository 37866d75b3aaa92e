/*
 * Describes a recorded lesson as plain public fields: a video header with title, length, page
 * count and size, and a list of pages, each with its own time span, image and audio strings and
 * the strokes drawn on it. The nested classes carry no logic, so any field may be null or zero
 * when the source data omits it.
 */
package com.brasavia.presentation.common.views.mcourse.models;

import java.util.List;

public class VideoModel {

    public VideoBean video;
    public List<PageBean> pages;
    public static class VideoBean {
        /**
         * version : 1
         * title : 标题
         * length : 毫秒数
         * pageCount : 页数
         * width : 720
         * height : 576
         * exts : {}
         */

        public int version;
        public String title;
        /**
         * length, like the page start and end, is an int, so a millisecond count above 2147483647,
         * about 24.8 days, cannot be held.
         */
        public int length;
        public int pageCount;
        public int width;
        public int height;
        public ExtsBean exts;
        /**
         * ExtsBean declares no fields, so a field-name mapper such as Gson keeps nothing from the
         * keys under exts; fields must be added here to retain them.
         */
        public static class ExtsBean {
        }
    }
    public static class PageBean {
        /**
         * pageIndex : 1
         * start : 开始时间，毫秒数
         * end : 结束时间，毫秒数
         * img : 图片url
         * audio : 音频url
         * strokes : [{"color":"rgb(255,255,0)","next":0,"type":"path1","width":6,"paths":[{"time":0,"y":79,"x":486.5},{"time":20,"y":78,"x":486}],"time":0},{"color":"rgb(51,0,255)","next":0,"type":"path1","width":6,"paths":[{"time":0,"y":211,"x":536.5},{"time":90,"y":212,"x":536}],"time":3},{"color":"rgb(51,0,255)","next":1,"type":"path1","width":6,"paths":[{"time":0,"y":209,"x":513.5},{"time":90,"y":212,"x":511}],"time":4},{"color":"rgb(51,0,255)","next":1,"type":"path1","width":6,"paths":[{"time":0,"y":208,"x":491.5},{"time":90,"y":210,"x":483}],"time":4},{"color":"rgb(51,0,255)","next":1,"type":"path1","width":6,"paths":[{"time":0,"y":208,"x":485.5},{"time":90,"y":210,"x":477}],"time":4},{"color":"rgb(51,0,255)","next":1,"type":"path1","width":6,"paths":[{"time":0,"y":209,"x":479.5},{"time":90,"y":210,"x":474}],"time":9},{"color":"rgb(255,51,255)","next":0,"type":"path1","width":6,"paths":[{"time":0,"y":475,"x":531.5},{"time":60,"y":473,"x":530}],"time":3},{"color":"rgb(255,51,255)","next":1,"type":"path1","width":6,"paths":[{"time":0,"y":474,"x":523.5},{"time":60,"y":471,"x":520}],"time":4}]
         */

        public int pageIndex;
        public int start;
        public int end;
        public String img;
        public String audio;
        public List<StrokeModel> strokes;
    }

}
