/*
 * Event carrying a position, a cha_id and a new_title string, all public fields filled in by the
 * constructor.
 */
package com.brasavia.presentation.common.rxevents;

/**
 * description：章节重命名
 */

public class ChapterRenameEvent {

    public int position;
    public int cha_id;
    public String new_title;

    public ChapterRenameEvent(int position, int cha_id, String new_title) {
        this.position = position;
        this.cha_id = cha_id;
        this.new_title = new_title;
    }
}
