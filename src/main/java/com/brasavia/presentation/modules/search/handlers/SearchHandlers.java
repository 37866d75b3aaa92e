/*
 * Callbacks an implementer receives for four search-related click actions.
 */
package com.brasavia.presentation.modules.search.handlers;

public interface SearchHandlers {
    void onClickCourse();

    void onClickLiveroom();

    void onClickTeacher();

    void onClickMicro();
}
