package com.fenbevel.router.wrappers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * One jump the router is about to make: the intent built from a route, the context that starts
 * it and the request code (-1: no result wanted).
 */
public class IntentWrapper {
    private final Context mContext;
    private final Intent mIntent;
    private final int mRequestCode;

    public IntentWrapper(Context context, Intent intent, int requestCode) {
        mContext = context;
        mIntent = intent;
        mRequestCode = requestCode;
    }

    /**
     * From an activity a route with a request code starts for a result; from any other context
     * the target opens in a new task.
     */
    public void start() {
        if (mContext instanceof Activity) {
            if (mRequestCode >= 0) {
                ((Activity) mContext).startActivityForResult(mIntent, mRequestCode);
            } else {
                mContext.startActivity(mIntent);
            }
        } else {
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(mIntent);
        }
    }
}
