/*
 * View model for the common-questions fragment; it only hands the fragment to BaseViewModel and
 * adds no behaviour of its own.
 */
package com.brasavia.presentation.modules.main.vms;

import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.modules.main.views.CommonQuestionFragment;

/**
 * Description：常见问题
 */

public class CommonQuestionVm extends BaseViewModel<CommonQuestionFragment> {

    public CommonQuestionVm(CommonQuestionFragment commonQuestionFragment) {
        super(commonQuestionFragment);
    }
}
