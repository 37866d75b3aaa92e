/*
 * Empty event with a no-argument constructor; only its type carries meaning.
 */
package com.brasavia.presentation.common.rxevents;

/**
 * description：课程删除
 */

public class CourseDeleteEvent {

    public CourseDeleteEvent() {
    }
}
