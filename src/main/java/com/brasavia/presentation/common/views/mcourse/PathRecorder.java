/*
 * Receives drawing from MicroCourseView: batched pen and eraser points, each with the view width
 * as a string, plus arrow positions.
 */
package com.brasavia.presentation.common.views.mcourse;

import android.graphics.PointF;

import java.util.List;

public interface PathRecorder {
    void drawLine(float normalX, float normalY, boolean isPressDown);

    void moveArrow(float x, float y);

    void drawLine(List<PointF> points, String viewWidth);

    void drawEraser(List<PointF> points, String viewWidth);
}
