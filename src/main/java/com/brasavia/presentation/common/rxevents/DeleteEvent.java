/*
 * Event pairing an int list position with a CourseContentBean resource entry; both are public
 * fields set by the constructor.
 */
package com.brasavia.presentation.common.rxevents;

import com.brasavia.data.net.vo.response.CourseContentBean;

public class DeleteEvent {
    public int position;
    public CourseContentBean.DataBean.ResourcesBean data;

    public DeleteEvent(int position, CourseContentBean.DataBean.ResourcesBean data) {
        this.position = position;
        this.data = data;
    }
}
