package com.brasavia.presentation.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * dp 与 px 换算
 */
public class DisplayUtil {

    /**
     * Whole pixels, rounded: 12 dp at density 2 gives 24.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp2px(context.getResources(), dp) + 0.5f);
    }

    public static float dp2px(Resources resources, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }
}
