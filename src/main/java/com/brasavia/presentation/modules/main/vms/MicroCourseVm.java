/*
 * View model for MicroCourseFragment that only hands the fragment to BaseViewModel and adds no
 * fields or behavior.
 */
package com.brasavia.presentation.modules.main.vms;

import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.modules.main.views.MicroCourseFragment;

public class MicroCourseVm extends BaseViewModel<MicroCourseFragment> {

    public MicroCourseVm(MicroCourseFragment microCouseFragment) {
        super(microCouseFragment);

    }


}
