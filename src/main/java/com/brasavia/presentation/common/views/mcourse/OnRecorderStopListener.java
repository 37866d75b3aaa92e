/*
 * Callback that stopRecorder invokes, if set, once recording ends.
 */
package com.brasavia.presentation.common.views.mcourse;

public interface OnRecorderStopListener {

    // 停止录制时的回调
    void onRecorderStop();
}
