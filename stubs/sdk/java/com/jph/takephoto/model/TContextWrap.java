/*
 * Stand-in for the TakePhoto library (com.jph.takephoto), which Maven Central does not serve.
 * Written from this app's calls only (PersonalEditActivity, MyCourseEditActivity).
 */
package com.jph.takephoto.model;

import android.app.Activity;

/** The activity a permission check and the pick run in. */
public class TContextWrap {
    private final Activity activity;

    private TContextWrap(Activity activity) {
        this.activity = activity;
    }

    public static TContextWrap of(Activity activity) {
        return new TContextWrap(activity);
    }

    public Activity getActivity() {
        return activity;
    }
}
