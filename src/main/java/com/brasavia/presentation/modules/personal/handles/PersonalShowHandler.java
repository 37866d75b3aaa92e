/*
 * Declares one no-argument method, onShareClick, for the share action.
 */
package com.brasavia.presentation.modules.personal.handles;

public interface PersonalShowHandler {

    /**
     * 分享
     */
    void onShareClick();
}
