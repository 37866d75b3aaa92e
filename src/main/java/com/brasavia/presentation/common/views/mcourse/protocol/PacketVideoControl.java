/*
 * Video control request pairing a VideoStatus with a long progress value, both fixed at
 * construction.
 */
package com.brasavia.presentation.common.views.mcourse.protocol;

public class PacketVideoControl extends PacketJson {
    /**
     * Each constant's value equals its ordinal, 0 to 4, so value() and valueOf(int) round-trip:
     * valueOf(PAUSE.value()) is PAUSE.
     */
    public enum VideoStatus {
        START(0),//开始
        STOP(1),// 停止
        PAUSE(2),// 暂停
        STEP_FORWARD(3),// 快进
        STEP_BACK(4);// 快退

        private int value = 0;

        private VideoStatus(int value) {
            this.value = value;
        }

        /**
         * Overloads the generated valueOf(String); any int outside 0 to 4, such as 5 or -1,
         * returns null, so callers must check the result. A new constant needs its own case here.
         */
        public static VideoStatus valueOf(int value) {    //    手写的从int到enum的转换函数
            VideoStatus videoStatus = null;
            switch (value) {
                case 0:
                    videoStatus = VideoStatus.START;
                    break;
                case 1:
                    videoStatus = VideoStatus.STOP;
                    break;
                case 2:
                    videoStatus = VideoStatus.PAUSE;
                    break;
                case 3:
                    videoStatus = VideoStatus.STEP_FORWARD;
                    break;
                case 4:
                    videoStatus = VideoStatus.STEP_BACK;
                    break;
            }
            return videoStatus;
        }

        public int value() {
            return this.value;
        }
    }

    private VideoStatus mVideoStatus;
    /**
     * Progress is carried as given; no unit or range is checked.
     */
    private long mProgress;

    public PacketVideoControl(VideoStatus videoStatus, long progress) {
        this.mVideoStatus = videoStatus;
        this.mProgress = progress;
    }

    public VideoStatus getmVideoStatus() {
        return mVideoStatus;
    }

    public long getmProgress() {
        return mProgress;
    }


}
