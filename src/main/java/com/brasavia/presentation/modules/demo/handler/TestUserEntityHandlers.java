/*
 * Declares two button click callbacks, one for each fetch action.
 */
package com.brasavia.presentation.modules.demo.handler;

public interface TestUserEntityHandlers {
    void onGetUserEntityBtnClick();

    void onGetSchoolListBtnClick();
}
