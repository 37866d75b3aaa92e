/*
 * Declares three no-argument actions: changing the avatar, editing the cover image and saving.
 */
package com.brasavia.presentation.modules.personal.handles;

public interface PersonalEditHandler {

    /**
     * 修改头像
     */
    void onClickHeader();


    /**
     * 编辑封面
     */
    void onEditImage();

    /**
     * 保存
     */
    void onClickSave();

}
