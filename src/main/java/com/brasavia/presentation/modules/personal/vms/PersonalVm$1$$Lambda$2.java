/*
 * Stateless dialog click listener that forwards clicks to the static
 * PersonalVm$1._lambda$onNext$1. Because it captures nothing, lambdaFactory$ hands out one shared
 * instance.
 */
package com.brasavia.presentation.modules.personal.vms;

import android.content.DialogInterface;

final class PersonalVm$1$$Lambda$2 implements DialogInterface.OnClickListener {
    private static final PersonalVm$1$$Lambda$2 instance = new  PersonalVm$1$$Lambda$2();

    private  PersonalVm$1$$Lambda$2() {
    }

    public static DialogInterface.OnClickListener lambdaFactory$() {
        return instance;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        PersonalVm$1._lambda$onNext$1(dialogInterface, i);
    }
}
