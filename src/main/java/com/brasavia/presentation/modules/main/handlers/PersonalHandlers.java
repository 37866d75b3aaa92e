/*
 * Argument-free click callbacks for the personal page: quit login, about, common questions and
 * personal center.
 */
package com.brasavia.presentation.modules.main.handlers;

public interface PersonalHandlers {
    //点击退出登录
    public void onClickQuit();
    //点击关于
    public void onClickAbout();
    //点击常见问题
    public void onClickCommonQuestion();
    //点击个人中心，跳转到个人中心
    public void onClickMyRoom();
}
