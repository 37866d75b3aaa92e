/*
 * Event carrying two public ints, a list position and cha_id, set by the constructor.
 */
package com.brasavia.presentation.common.rxevents;

/**
 * description：章节删除
 */

public class ChapterDeleteEvent {
    public int position;
    public int cha_id;

    public ChapterDeleteEvent(int position, int cha_id) {

        this.position = position;
        this.cha_id = cha_id;
    }
}
