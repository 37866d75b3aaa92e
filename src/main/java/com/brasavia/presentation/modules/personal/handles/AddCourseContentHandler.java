/*
 * Declares three no-argument actions for a course's content: adding a title, previewing and
 * publishing.
 */
package com.brasavia.presentation.modules.personal.handles;

public interface AddCourseContentHandler {


    /**
     * 添加标题形设置
     */
    void onAddTitle();


    void onClickPreview();

    /**
     * 发布课程
     */
    void onClickPublish();

}
