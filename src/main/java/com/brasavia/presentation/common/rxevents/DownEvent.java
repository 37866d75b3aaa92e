/*
 * Event holding an int list position and a CourseContentBean resource entry, both public and set
 * once by the constructor.
 */
package com.brasavia.presentation.common.rxevents;

import com.brasavia.data.net.vo.response.CourseContentBean;

public class DownEvent {
    public int position;
    public CourseContentBean.DataBean.ResourcesBean data;

    public DownEvent(int position, CourseContentBean.DataBean.ResourcesBean data) {
        this.position = position;
        this.data = data;
    }
}
