/*
 * Holds a micro course's id, title, grade, schedule, view settings, price and publish flag for
 * saving.
 */
package com.brasavia.data.net.vo.request;

import com.brasavia.data.base.BaseRequest;

/**
 * 描述: 保存微课
 */

public class MicroSaveRequest extends BaseRequest {

    public MicroSaveRequest(int id, String title, String grade, String learn, String watchpad, String money, int is_publish) {
        this.id = id;
        this.title = title;
        this.grade = grade;
        this.learn = learn;
        this.watchpad = watchpad;
        this.money = money;
        this.is_publish = is_publish;
    }

    private int id;//微课id
    private String title;//资源名
    private String grade;
    private String learn;
    private String watchpad;
    private String money;
    /**
     * is_publish is an int flag; grade, learn, watchpad and money are strings.
     */
    private int is_publish;
}
