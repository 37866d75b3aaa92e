/*
 * Click callbacks for the main screen's buttons: login, test user, chat and micro-course playback,
 * each receiving the clicked View.
 */
package com.brasavia.presentation.modules.main.handlers;

import android.view.View;

/**
 * 主页每个button的点击事件
 */
public interface MainHandler {
    /**
     * 登录
     * @param view
     */
    void gotoLogin(View view);
    void gotoTestUser(View view);
    //跳转到聊天页面
    void gotoChat(View view);
    //跳转到微课Play
    void gotoMcPlay(View view);
}
