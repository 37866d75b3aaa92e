/*
 * Button that counts down in whole seconds and shows prefix, remaining time and suffix, driven by
 * a main-looper Handler. Each message 0 decrements currTime; if time remains, it posts
 * delayRunnable, which queues the next message one second later. At zero the button is enabled
 * again and shows initText. Start and restart disable the button and fire the first tick at once,
 * while stop and pause cancel whatever is pending; each action notifies the optional listener.
 */
package com.brasavia.presentation.common.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.brasavia.presentation.R;

public class CountDownButton extends AppCompatButton {

    private Context mContext;
    private int totalTime;
    private int currTime;
    private String prefix;
    private String suffix;
    private String initText;
    private String pauseText;

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    public CountDownButton(Context context) {
        this(context, null);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        // Countdown length in seconds, at one tick per second.
        totalTime = 60;
        prefix = "";
        suffix = "s";
        initText = getResources().getString(R.string.get_yzm);
        pauseText = getResources().getString(R.string._continue);
    }

    public void startCountdown() {
        currTime = totalTime;
        // The first tick runs at once, so with totalTime 60 the text shows 59s right after start.
        mHandler.sendEmptyMessage(0);
        setEnabled(false);
        if (mOnOperationListener != null) {
            mOnOperationListener.onStart();
        }
    }

    public void stopCountdown() {
        currTime = 0;
        setText(initText);
        setEnabled(true);
        // Both removals are needed because between ticks the chain is either a posted runnable or
        // a delayed message.
        mHandler.removeCallbacks(delayRunnable);
        mHandler.removeMessages(0);
        if (mOnOperationListener != null) {
            mOnOperationListener.onStop();
        }
    }

    public void pauseCountdown() {
        // currTime is kept, but restartCountdown starts again from totalTime rather than from it.
        setText(pauseText);
        setEnabled(true);
        mHandler.removeCallbacks(delayRunnable);
        mHandler.removeMessages(0);
        if (mOnOperationListener != null) {
            mOnOperationListener.onPause();
        }
    }

    public void restartCountdown() {
        currTime = totalTime;
        setEnabled(false);
        mHandler.sendEmptyMessage(0);
        if (mOnOperationListener != null) {
            mOnOperationListener.onRestart();
        }
    }


    /**
     * Bound to the main looper so that setText runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    currTime--;
                    // At zero nothing is posted, so no further message is scheduled and the chain
                    // ends.
                    if (currTime == 0) {
                        CountDownButton.this.setEnabled(true);
                        setText(initText);
                        mHandler.removeCallbacks(delayRunnable);
                    } else {
                        setText(prefix + currTime + suffix);
                        mHandler.post(delayRunnable);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    // Schedules the next one-second tick
    private Runnable delayRunnable = () -> mHandler.sendEmptyMessageDelayed(0, 1000);

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


    public void setOnOperationListener(OnOperationListener onOperationListener) {
        mOnOperationListener = onOperationListener;
    }

    private OnOperationListener mOnOperationListener;

    public interface OnOperationListener {
        void onStart();

        void onStop();

        void onPause();

        void onRestart();
    }
}
