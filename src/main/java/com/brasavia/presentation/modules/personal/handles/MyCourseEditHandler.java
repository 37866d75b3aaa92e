/*
 * Declares the no-argument actions of a course edit screen: the cover image, category, grade,
 * adding content, deleting, saving and the state toggle.
 */
package com.brasavia.presentation.modules.personal.handles;

public interface MyCourseEditHandler {


    void onEditImage();

    /**
     * 课程分类
     */
    void onClickCategory();


    /**
     * 选择适合年级
     */
    void onClickGrade();

    /**
     * 添加内容
     */
    void onAddContent();

    void onClickDelete();

    void onClickSave();

    void onClickState();
}
