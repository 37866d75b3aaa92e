/*
 * Argument-free click callbacks for the personal settings page, one per entry, such as messages,
 * orders, fans, balance, courses, micros, lives, settings and edit.
 */
package com.brasavia.presentation.modules.main.handlers;

public interface PersonalSettingHandlers {

    void onClickLayoutPersonal();
    void onClickMessage();
    void onClickCollection();
    void onClickHistory();
    void onClickOrder();
    void onClickFollow();
    void onClickFans();
    void onClickBalance();
    /**
     * 点击我的视频课
     */
    void onClickMyCourse();
    void onClickMyMicro();
    void onClickMyLive();
    void onClickSetting();
    void onClickEdit();
}
