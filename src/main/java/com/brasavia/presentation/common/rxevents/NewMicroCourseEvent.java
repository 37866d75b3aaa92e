/*
 * Event carrying the MicroCourseModel passed to the constructor, held in the public field
 * mMicroCourseModel.
 */
package com.brasavia.presentation.common.rxevents;

import com.brasavia.data.db.models.MicroCourseModel;

/**
 * description：新微课课程通知
 */
public class NewMicroCourseEvent {

    public MicroCourseModel mMicroCourseModel;

    public NewMicroCourseEvent(MicroCourseModel microCourseModel) {
        mMicroCourseModel = microCourseModel;
    }
}
