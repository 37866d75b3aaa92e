/*
 * Playback control contract (start, pause, stop, release, seek, position and duration queries)
 * implemented by AudioPlayer.
 */
package com.brasavia.presentation.common.mp3recorder;

/**
 *
 * 录音播放器接口
 *
 */
public interface IMediaPlayerHelper {

    void start();                                // 开始播放

    void pause();                                // 暂停播放

    void stop();                                 // 停止播放

    void release();                              // 释放对象

    /**
     * AudioPlayer passes the position to its native seek unchanged.
     */
    void seekTo(int position);                   // seek

    int getAudioDuration();                      // 得到时长

    int getCurrentPosition();

    void ContinueToPlay();
}
