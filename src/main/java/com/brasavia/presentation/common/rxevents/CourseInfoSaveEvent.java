/*
 * Event carrying one public tag string given to the constructor.
 */
package com.brasavia.presentation.common.rxevents;

/**
 * description：课程信息保存
 */

public class CourseInfoSaveEvent {
    public String tag;

    public CourseInfoSaveEvent(String tag) {
        this.tag = tag;
    }
}
