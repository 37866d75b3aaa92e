package com.brasavia.presentation.modules.personal.handles;

/**
 * 个人信息Handler
 */
public interface PersonalHandler {
    /**
     * 手动输入昵称
     */
    void setNickName();

    /**
     * 点击男\女
     */
    void changeSex();

    /**
     * 绑定手机号
     */
    void bindPhone();

    /**
     * 修改密码
     */
    void changePassword();

    /**
     * 打开拍照
     */
    void takePhoto();


    /**
     * 查看关于我们
     */
    void gotoAbout();

    /**
     * 查看意见反馈
     */
    void gotoFeedback();

    /**
     * 绑定学生
     */
    void gotobindchild();
}
