/*
 * Event carrying four public ints, a list position, cou_id, cha_id and f_type, all set by the
 * constructor.
 */
package com.brasavia.presentation.common.rxevents;

/**
 * description：设置免费章节
 */

public class SetFreeChapterEvent {
    public int position;
    public int cou_id;
    public int cha_id;
    public int f_type;

    public SetFreeChapterEvent(int position, int cou_id, int cha_id, int f_type) {
        this.position = position;
        this.cou_id = cou_id;
        this.cha_id = cha_id;
        this.f_type = f_type;
    }
}
