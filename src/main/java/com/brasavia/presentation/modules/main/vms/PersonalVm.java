/*
 * View model for PersonalFragment that adds nothing to BaseViewModel beyond passing the fragment
 * to its constructor.
 */
package com.brasavia.presentation.modules.main.vms;

import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.modules.main.views.PersonalFragment;

public class PersonalVm extends BaseViewModel<PersonalFragment> {
    public PersonalVm(PersonalFragment personalFragment) {
        super(personalFragment);
    }
}
