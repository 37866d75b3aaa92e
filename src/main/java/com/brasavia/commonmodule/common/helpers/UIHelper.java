/*
 * Shows short toasts; Toast.makeText needs a thread with a Looper, normally the main thread.
 */
package com.brasavia.commonmodule.common.helpers;

import android.content.Context;
import android.widget.Toast;

/**
 * 界面提示
 */
public class UIHelper {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
