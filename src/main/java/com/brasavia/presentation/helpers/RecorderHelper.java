package com.brasavia.presentation.helpers;

import android.graphics.Matrix;

/**
 * 录课画板的辅助计算
 */
public class RecorderHelper {

    private static final float[] sValues = new float[9];

    /**
     * The zoom a matrix applies (its x scale, rotation left out): a matrix scaled by 2 gives 2.
     */
    public static synchronized float getScale(Matrix matrix) {
        matrix.getValues(sValues);
        float scaleX = sValues[Matrix.MSCALE_X];
        float skewY = sValues[Matrix.MSKEW_Y];
        return (float) Math.sqrt(scaleX * scaleX + skewY * skewY);
    }
}
