/*
 * View model for PersonalInfoActivity that adds nothing to BaseViewModel beyond passing the
 * activity to its constructor.
 */
package com.brasavia.presentation.modules.webview.vms;

import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.modules.webview.views.PersonalInfoActivity;

public class PersonalInfoVm extends BaseViewModel<PersonalInfoActivity> {

    public PersonalInfoVm(PersonalInfoActivity activity) {
        super(activity);
    }


}
