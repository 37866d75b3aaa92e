/*
 * Subclasses give onTick and onFinish; the constructor passes both times unchanged to the platform
 * timer, which does all the timing.
 */
package com.brasavia.presentation.common.utils;

/**
 * 倒计时：每 countDownInterval 毫秒回调 onTick，到时回调 onFinish（见 android.os.CountDownTimer）
 */
public abstract class CountDownTimer extends android.os.CountDownTimer {

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
