/*
 * Capture callbacks; Mp3Recorder acts on the short[] data and the record-end call.
 */
package com.brasavia.presentation.common.mp3recorder;

/**
 * 录音回调接口
 *
 */
public interface IRecorderListener {

    void hasRecordData(byte[] dataBuffer, int len);

    void hasRecordData(short[] dataBuffer, int len);

    void onRecordBegin();

    void onRecordEnd();
}
