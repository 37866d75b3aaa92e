package com.util;

/**
 * Event carrying a message type and its data
 */
public class MessageEvent {

    public enum MessageType {
        RecordingTime,// 录制时间
        pause,//暂停
        stop,//停止
        VideoSuccess,// 合成视频
        updateStop, //更新停止录制
        MergVideoSuccess;//合并视频
    }

    public final MessageType message;
    public final String data;

    /**
     * Immutable once built: both fields are final and assigned only here.
     */
    public MessageEvent(MessageType message, String data) {
        this.message = message;
        this.data = data;
    }



}
