package com.brasavia.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.brasavia.app.AppConfig;

/**
 * Toast without a caller context: it uses the application context AppConfig.init keeps, and shows
 * on the main thread whichever thread calls.
 */
public class ToastUtil {

    public static void showToast(final String message) {
        if (AppConfig.getmContext() == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(AppConfig.getmContext(), message, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() ->
                    Toast.makeText(AppConfig.getmContext(), message, Toast.LENGTH_SHORT).show());
        }
    }
}
