/*
 * Declares seven no-argument settings actions: showing the version and download link, clearing the
 * cache, binding an account, changing the password, opening about, and logging out.
 */
package com.brasavia.presentation.modules.personal.handles;

public interface SettingHandler {
    /**
     * 查看版本号
     */
    void showVersionCode();

    /**
     * 下载地址
     */
    void showDownloadUrl();

    /**
     * 清除缓存
     */
    void cleanCache();

    /**
     * 绑定账号
     */
    void bindingAccount();

    /**
     * 修改密码
     */
    void changPassword();

    /**
     * 关于我们
     */
    void aboutUs();

    /**
     * 退出登录
     */
    void logout();
}
