/*
 * Holds who adds a chapter, to which course and school, and its title.
 */
package com.brasavia.data.net.vo.request;

import com.brasavia.data.base.BaseRequest;

/**
 * 描述: 课程添加章节的请求类
 */

public class CourseAddChapterRequest extends BaseRequest {

    public CourseAddChapterRequest(String user_id, int cou_id, String sch_id, String title) {
        this.user_id = user_id;
        this.cou_id = cou_id;
        this.sch_id = sch_id;
        this.title = title;
    }

    private String user_id;//用户user_id
    /**
     * cou_id is an int, while the user and school ids are strings.
     */
    private int cou_id;//课程id
    private String sch_id;//学校id
    private String title;//章节名
}
