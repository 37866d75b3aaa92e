/*
 * Event pairing an int list position with a CourseContentBean resource entry; both are public
 * fields set by the constructor.
 */
package com.brasavia.presentation.common.rxevents;

import com.brasavia.data.net.vo.response.CourseContentBean;

public class UpEvent {
    public int position;
    public CourseContentBean.DataBean.ResourcesBean data;

    public UpEvent(int position, CourseContentBean.DataBean.ResourcesBean data) {
        this.position = position;
        this.data = data;
    }
}
