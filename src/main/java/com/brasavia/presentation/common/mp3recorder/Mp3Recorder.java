/*
 * Records microphone audio as PCM through a PcmRecorder and encodes it to an MP3 file with
 * SimpleLame, reporting the sound level and errors to an optional Handler. One process-wide
 * instance is used: call setFilePath and setHandle, then start(). start() opens the file, sets up
 * the encoder and capture thread when no capture object exists, and starts capture. Each captured
 * short[] block arrives through hasRecordData, is measured, encoded into mMp3buffer and appended
 * to the file. stop() ends capture and closes the encoder; the record-end callback then flushes
 * the rest, closes the file and drops the capture object so the next start rebuilds it.
 */
package com.brasavia.presentation.common.mp3recorder;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.brasavia.elpmobile.utils.ManageLog;
import com.iflytek.elpmobile.utils.PackageUtils;
import com.uraroji.garage.android.lame.SimpleLame;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidParameterException;

/**
 * @ClassName Mp3Recorder
 * @Description MP3录音机相关函数接口
 */
public class Mp3Recorder implements IRecorderListener {

    static {
        PackageUtils.checkSum("");
    }

    /**
     * 录音错误常量定义
     */
    public static final int MSG_ERROR_AUDIO_ENCODE = 6;   // 编码错误
    public static final int MSG_ERROR_AUDIO_RECORD = 5;   // 录音出错
    public static final int MSG_ERROR_CLOSE_FILE = 8;
    public static final int MSG_ERROR_CREATE_FILE = 3;
    public static final int MSG_ERROR_GET_MIN_BUFFERSIZE = 2;
    public static final int MSG_ERROR_REC_START = 4;      // 录音开始出错
    public static final int MSG_ERROR_WRITE_FILE = 7;
    public static final int MSG_REC_PAUSE = 9;
    public static final int MSG_REC_STOPPED = 1;

    /**
     * What code of the level message sent for each captured block; its obj carries the level as an
     * Integer.
     */
    public static final int VOICE_CHANGE_SIZE_MSG = 0x10;
    /**
     * 简单封装PcmRecorder
     */
    private PcmRecorder mAudioRecord = null;

    /**
     * 指定MP3输出文件路径
     */
    private String mFilePath;

    /**
     * MP3 output stream opened by start() and closed in recorderEnd or on a failed start.
     */
    private FileOutputStream mOutput = null;

    /**
     * MP3输出指针，其大小为麦克风录音输入缓冲buff大小的2倍
     */
    private byte[] mMp3buffer = null;

    /**
     * UI显示操作句柄，主要用于主动给页面发送操作消息
     */
    private Handler mHandler;

    /**
     * Static, so shared by all instances and kept when clear() replaces the singleton.
     */
    private static boolean mIsRecording = false;
    private static boolean mIsPause = false;

    private int mSampleRate;

    //单例模式
    private static class Mp3RecorderHolder {
        /**
         * Created on the first getInstance() call, with a 16000 sample rate.
         */
        private static Mp3Recorder sInstance = new Mp3Recorder(16000);
    }

    private Mp3Recorder(int sampleRate) {
        // Rejects zero or negative rates.
        if (sampleRate <= 0) {
            throw new InvalidParameterException("Invalid sample rate specified.");
        }
        mSampleRate = sampleRate;
    }

    public static Mp3Recorder getInstance() {
        return Mp3RecorderHolder.sInstance;
    }

    public void clear() {
        // A fresh instance replaces the old one, so the next recording starts clean.
        Mp3RecorderHolder.sInstance = new Mp3Recorder(mSampleRate);
    }

    public void setFilePath(String path) {
        this.mFilePath = path;
    }

    public String getFilePath() {
        return this.mFilePath;
    }

    @Override
    public void onRecordBegin() {

    }

    @Override
    public void onRecordEnd() {
        // Acts only after stop() has cleared mIsRecording: it flushes and closes the file, then
        // releases the capture object so the next start() builds a new one.
        if (!mIsRecording) {
            recorderEnd();
            if (mAudioRecord != null) {
                mAudioRecord.release();
                mAudioRecord = null;
            }
        }

    }

    @SuppressWarnings("deprecation")
    @Override
    public void hasRecordData(short[] dataBuffer, int readSize) {
        // The return value of writeAudioData is not used; errors reach the caller only through the
        // handler.
        writeAudioData(dataBuffer, readSize);
    }

    @Override
    public void hasRecordData(byte[] dataBuffer, int len) {

    }

    private void recorderEnd() {
        // Flushes the encoder's remaining frames into mMp3buffer; a negative count is reported as
        // an encode error and nothing is written.
        int outputMp3buf = SimpleLame.flush(mMp3buffer);
        if (outputMp3buf < 0) {
            if (null != mHandler)
                mHandler.sendEmptyMessage(MSG_ERROR_AUDIO_ENCODE);
        } else {
            try {
                if (0 != outputMp3buf) {
                    if (null != mOutput)
                        mOutput.write(mMp3buffer, 0, outputMp3buf);
                }
            } catch (Exception e) {
                if (null != mHandler)
                    mHandler.sendEmptyMessage(MSG_ERROR_WRITE_FILE);
            }
        }

        // The file is closed whether or not the flush succeeded; any close failure maps to
        // MSG_ERROR_CLOSE_FILE.
        try {
            if (null != mOutput)
                mOutput.close();
        } catch (IOException e) {
            if (null != mHandler)
                mHandler.sendEmptyMessage(MSG_ERROR_CLOSE_FILE);
        } catch (Exception e) {
            if (null != mHandler)
                mHandler.sendEmptyMessage(MSG_ERROR_CLOSE_FILE);
        }

        // MSG_REC_STOPPED is sent even after an earlier error message.
        if (null != mHandler) {
            mHandler.sendEmptyMessage(MSG_REC_STOPPED);
        }
    }

    public void start() {
        // Set before the file opens; each failure path clears it again.
        mIsRecording = true;
        try {
            // Opens mFilePath for writing from the start of the file.
            mOutput = new FileOutputStream(new File(mFilePath));
        } catch (FileNotFoundException e) {
            ManageLog.E("Mp3Recorder", "file not found===" + mFilePath);
            mIsRecording = false;
            if (null != mHandler)
                mHandler.sendEmptyMessage(MSG_ERROR_CREATE_FILE);
            return;
        }

        try {
            // First start only: sets up the encoder for mono input, creates the capture object and
            // its thread, sizes the MP3 buffer at twice the capture buffer (a size of 2048 gives
            // 4096) and registers this as listener.
            if (mAudioRecord == null) {
                //音频采用单通道
                SimpleLame.init(mSampleRate, 1, mSampleRate, 32);
                mAudioRecord = new PcmRecorder(true);
                int bufferRead = mAudioRecord.getRecordBufferSize();
                mMp3buffer = new byte[(int) (bufferRead * 2)];
                mAudioRecord.setRecordListener(this);
                mAudioRecord.startThread();
            }
            // Later starts reuse the existing capture object and just resume capture.
            mAudioRecord.startRecording();
        } catch (Exception e) {
            // Capture or encoder setup failed: the file is closed and MSG_ERROR_REC_START
            // reported.
            e.printStackTrace();
            mIsRecording = false;
            try {
                mOutput.close();
            } catch (IOException ignored) {
            }
            if (null != mHandler)
                mHandler.sendEmptyMessage(MSG_ERROR_REC_START);
        }
    }

    @SuppressWarnings("deprecation")
    private int writeAudioData(short[] buffer, int readSize) {
        // Returns readSize on success, the negative encoder result on an encode error and -1 on a
        // write failure; blocks of zero or fewer samples are skipped and readSize is returned
        // unchanged.
        int encodedSize = 0;
        Log.i("Mp3Recorder", "size = " + readSize);
        if (readSize > 0) {
            // The block's level goes to the handler before encoding.
            int voicesize = PackageUtils.jni_getAudioLevel(buffer, readSize);
            Message msg = new Message();
            msg.what = VOICE_CHANGE_SIZE_MSG;
            msg.obj = voicesize;
            if (null != mHandler)
                mHandler.sendMessage(msg);
            // The same samples are passed for both channel arguments; the result is the byte count
            // placed in mMp3buffer, negative on error.
            encodedSize = SimpleLame.encode(buffer, buffer, readSize, mMp3buffer);

            if (encodedSize < 0) {
                if (null != mHandler)
                    mHandler.sendEmptyMessage(MSG_ERROR_AUDIO_ENCODE);
                return encodedSize;
            }
            if (encodedSize != 0) {
                try {
                    mOutput.write(mMp3buffer, 0, encodedSize);
                } catch (IOException e) {
                    if (null != mHandler)
                        mHandler.sendEmptyMessage(MSG_ERROR_WRITE_FILE);
                    return -1;
                }
            }
        }
        return readSize;
    }

    /**
     * 获取音频时长
     */
    public int getDuration() {
        // Opens the finished file with MediaPlayer and returns whole seconds, truncated (2999 ms
        // gives 2); any failure returns 0, and the player is released either way.
        MediaPlayer mediaPlayer = new MediaPlayer();
        int duration = 0;
        try {
            mediaPlayer.setDataSource(mFilePath);
            mediaPlayer.prepare();
            duration = mediaPlayer.getDuration();//ms
            return duration / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mediaPlayer.release();
            System.gc();
        }
        return 0;
    }

    public void stop() {
        mIsRecording = false;
        mIsPause = false;

        // Stops capture, paused or not, and closes the encoder. Flushing and closing the file are
        // done by onRecordEnd.
        if (mAudioRecord != null) {
            mAudioRecord.stopRecording();
        }
        SimpleLame.close();
    }

    public boolean isPause() {
        return mIsPause;
    }

    public void pause() {
        // The flag is set even when nothing is capturing; capture pauses only if a capture object
        // exists and is recording.
        mIsPause = true;
        if (mAudioRecord != null && mAudioRecord.isRecording()) {
            mAudioRecord.pauseRecording();
        }
    }

    public void reStart() {
        // Resumes capture into the same open file; no new file or encoder setup happens here.
        mIsPause = false;
        if (mAudioRecord != null) {
            mAudioRecord.startRecording();
        }
    }

    /**
     * 是否正在录音状态
     */
    public boolean isRecording() {
        return mIsRecording;
    }

    /**
     * 设置录音控制相关接口
     *
     * @param handler
     */
    public void setHandle(Handler handler) {
        // Optional; every send checks it for null, so with no handler errors go unreported.
        this.mHandler = handler;
    }
}
