/*
 * Event carrying a position, a cha_id and a move_type string, all public fields set once by the
 * constructor.
 */
package com.brasavia.presentation.common.rxevents;

/**
 * description：章节移动
 */

public class ChapterMoveEvent {
    public int position;
    public int cha_id;
    public String move_type;

    public ChapterMoveEvent(int position, int cha_id, String move_type) {
        this.position = position;
        this.cha_id = cha_id;
        this.move_type = move_type;
    }
}
