/*
 * Holds a float matrix-value array by reference, so caller edits to it show through
 * getMatrixValue.
 */
package com.brasavia.presentation.common.views.mcourse.protocol;

public class PacketScaleImg extends PacketJson {
    private float[] matrixValue;

    public PacketScaleImg(float[] matrixValue) {
        this.matrixValue = matrixValue;
    }

    public float[] getMatrixValue() {
        return matrixValue;
    }
}
