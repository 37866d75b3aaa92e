/*
 * Callback contract for the recorder's main controls: page adding and navigation, desk share,
 * recording, pen, arrow, eraser and save.
 */
package com.brasavia.presentation.modules.recorder.handlers;

public interface RecorderMainHandler {

    void clickAddPage();

    void clickPrePage();

    void clickNextPage();

    void clickDeskShare();

    void clickRecorder();

    void clickPenColorWidth();

    void clickDrawArrow();

    void clickEraser();

    void clickSave();

}
