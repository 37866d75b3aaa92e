/*
 * View model for the personal show screen. Its logout asks for confirmation; on confirm it clears
 * the login status and routes to the login activity, and cancel does nothing.
 */
package com.brasavia.presentation.modules.personal.vms;

import android.content.DialogInterface;

import com.brasavia.presentation.base.BaseApplication;
import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.common.dialog.DialogHelp;
import com.brasavia.presentation.modules.personal.views.PersonalShowActivity;
import com.fenbevel.router.RouterManager;

public class PersonalShowVm extends BaseViewModel<PersonalShowActivity> {
    public PersonalShowVm(PersonalShowActivity activity) {
        super(activity);
    }

    public void logout() {
        DialogHelp.getConfirmDialog(t.mWeakReference.get(), "确定退出？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                BaseApplication.clearLoginStatus();
                // The activity is read from the weak reference again at click time rather than
                // being captured when the dialog is built.
                RouterManager.getService(t.mWeakReference.get()).toLoginActivity();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }
}
