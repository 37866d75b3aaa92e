/*
 * Listener types the player reports through; each takes the player as its first argument.
 * AudioPlayer fires the completion, seek-complete and progress callbacks, and stores the prepared
 * and error listeners.
 */
package com.brasavia.presentation.common.mp3recorder;

/**
 * @ClassName IAudioPlayer
 * @Description 音频播放函数共有接口
 */
public interface IAudioPlayer {

    public static interface OnPreparedListener {
        void onPrepared(IAudioPlayer iAudioPlayer);
    }

    public static interface OnBufferingUpdateListener {
        void onBufferingUpdate(IAudioPlayer iAudioPlayer, int percent);
    }

    public static interface OnCompletionListener {
        void onCompletion(IAudioPlayer iAudioPlayer);
    }

    public static interface OnSeekCompleteListener {
        void onSeekComplete(IAudioPlayer iAudioPlayer);
    }

    public static interface OnErrorListener {

        boolean onError(AudioPlayer iAudioPlayer, int what, int extra);
    }

    public static interface OnProgressListener {
        /**
         * currentPosition is the native position AudioPlayer reads after each track write.
         */
        void OnProgress(IAudioPlayer iAudioPlayer, int currentPosition);
    }

}
