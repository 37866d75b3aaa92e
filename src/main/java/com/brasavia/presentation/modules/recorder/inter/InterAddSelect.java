/*
 * Callbacks for adding content: camera, picture, or an indexed option.
 */
package com.brasavia.presentation.modules.recorder.inter;

/**
 * 新增
 */

public interface InterAddSelect {

    void openCamera();

    void openPicture();

    void clickAddSelect(int index);
}
