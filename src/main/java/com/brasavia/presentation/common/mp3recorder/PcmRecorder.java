/*
 * Records microphone PCM with AudioRecord and hands each filled buffer to an IRecorderListener.
 * The constructor sizes and creates the recorder. startThread must run before startRecording,
 * because it builds the HandlerThread whose looper runs both the periodic-notification callback
 * and MyHandler messages. While mIsStartWrite is set, reads happen on that thread once per
 * notification period, plus one queued read on start and one on pause. stopRecording does its
 * final read and end callback on the caller's thread, and the shared instance lock keeps that from
 * overlapping a read on the recording thread.
 */
package com.brasavia.presentation.common.mp3recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.brasavia.presentation.common.utils.ManageLog;
import com.brasavia.utils.MyLogUtil;

/** 
 * <p>
 * PcmRecorder
 * <p/>
 */
public class PcmRecorder {
	private static final String TAG = "PcmRecorder";

	/**
	 * Message codes handled by MyHandler: begin callback, one buffer read, end callback.
	 */
	private static final int STARTWRITE_DATA = 0x00;
	private static final int WRITE_DATA = 0x01;
	private static final int ENDWRITE_DATA = 0x02;

	private AudioRecord	mAudioRecorder = null;
	/**
	 * Byte-mode read buffer, twice mRecordBufferSize long; null in short mode.
	 */
	private byte[] mByteDataBuffer = null;
	/**
	 * Short-mode read buffer with the same element count as the byte buffer it replaces, so each
	 * read covers twice as many bytes.
	 */
	private short[] mShortDataBuffer = null;

	/**
	 * Posts work to the recording thread; stays null until startThread.
	 */
	private MyHandler mWriteHandler = null;
	private IRecorderListener mRecordListener = null;

	private short mChannels = 0;
	private short mBitSamples = 0;
	private int mSampleRate = 0;
	/**
	 * Bytes given to AudioRecord, raised to at least getMinBufferSize.
	 */
	private int mRecordBufferSize = 0; // 录音缓冲区长度
	
	/**
	 * Chooses which buffer is read and which hasRecordData overload is called.
	 */
	private boolean mIsShortBytes = false;
	
	public PcmRecorder() throws Exception {
		this(false);
	}
	
	/**
	 * @param isShortBytes read samples as short[] instead of byte[]
	 * @throws Exception
	 */
	public PcmRecorder(boolean isShortBytes) throws Exception {
		// With the constants shown, this means 1 channel, 16 bits, 16000 Hz and a 50 ms period.
		this(RecorderConstants.DEFAULT_CHANNELS,
				RecorderConstants.DEFAULT_BIT_SAMPLES,
				RecorderConstants.DEFAULT_SAMPLE_RATE,
				RecorderConstants.DEFAULE_TIMES_INTERVAL);
		// This is set after chaining, because the chained constructor always allocates the byte
		// buffer first.
		mIsShortBytes = isShortBytes;
		if (mIsShortBytes) {
			// This relies on the chained constructor having created mByteDataBuffer. Dropping that
			// buffer keeps only one read buffer alive.
			mShortDataBuffer = new short[mByteDataBuffer.length];
			mByteDataBuffer = null;
		}
	}
	
	/**
	 * @param channels: 1 or 2 Channels
	 * @param bitSamples: 16 or 8 Samples Bits
	 * @param sampleRate: 8000, 16000, 32000, 44100 Hz etc
	 * @param timeInterval: like 50 MS, etc
	 */
	public PcmRecorder(short channels, short bitSamples, int sampleRate, int timeInterval) throws Exception {
		mChannels = channels;
		mBitSamples = bitSamples;
		mSampleRate = sampleRate;
		// Frames per notification period, for example 16000 * 50 / 1000 = 800.
		int framePeriod = mSampleRate * timeInterval / 1000;
		// With the defaults this is 800 * 10 * 16 * 1 / 8 = 16000 bytes, which is ten periods or
		// 0.5 s of audio.
		mRecordBufferSize = framePeriod * RecorderConstants.RECORD_BUFFER_TIMES_FOR_FRAME * mBitSamples * mChannels / 8;
		// Any channel count other than 1 maps to stereo, and any bit depth other than 16 maps to
		// 8-bit.
		int audioChannelConfig = (mChannels == 1) ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
		int audioBitSample = (mBitSamples == 16) ? AudioFormat.ENCODING_PCM_16BIT : AudioFormat.ENCODING_PCM_8BIT;
		int nMinBufferSize = AudioRecord.getMinBufferSize(mSampleRate, audioChannelConfig, audioBitSample);
		
        // If the parameters are rejected, no recorder or buffer is created and mAudioRecorder
        // stays null.
        if (AudioRecord.ERROR_BAD_VALUE == nMinBufferSize) {
        } else {  //创建录音机
        	if (mRecordBufferSize < nMinBufferSize) {
        		mRecordBufferSize = nMinBufferSize;
    			MyLogUtil.d(TAG, "Increasing buffer size to " + 
                   	Integer.toString(mRecordBufferSize));
        	}
        	mAudioRecorder = new AudioRecord(MediaRecorder.AudioSource.MIC,
        			mSampleRate, 
        			audioChannelConfig,
        			audioBitSample,
        			mRecordBufferSize);
        	
        	// If the state is not initialized, the native recorder is released and the constructor
        	// throws, so no half-built instance escapes.
        	int state = mAudioRecorder.getState();
        	if (state != AudioRecord.STATE_INITIALIZED) {
        		MyLogUtil.e(TAG, "create AudioRecord error");
        		mAudioRecorder.release();
        		mAudioRecorder = null;
        		throw new Exception("create AudioRecord error");
        	}
        	// onPeriodicNotification fires every framePeriod frames, which is 50 ms by default.
        	mAudioRecorder.setPositionNotificationPeriod(framePeriod);
        	// With the defaults this is 32000 bytes, and each read requests the whole length.
        	mByteDataBuffer = new byte[mRecordBufferSize * 2];
        }
	}
	
	/**
	 * Creates the urgent-audio thread only once and routes position callbacks to its looper.
	 * MyHandler shares that looper, so callbacks and messages run one at a time. After quitThread,
	 * call releaseHandler before calling this again so the handler is rebuilt on the new looper.
	 */
	public void startThread() {
		if (null == mHandlerThread) {
    		mHandlerThread = new HandlerThread("RecordThread", android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
    		mHandlerThread.start();
			mAudioRecorder.setRecordPositionUpdateListener(
					audioRecordListener,
					new Handler(mHandlerThread.getLooper()));
		}
		
    	if (null == mWriteHandler) {
    		mWriteHandler = new MyHandler(mHandlerThread.getLooper());
    	}
	}
	
	/**
	 * Stopping the looper discards any messages still pending, including a queued end callback.
	 */
	public void quitThread() {
		if (null != mHandlerThread) {
			mHandlerThread.quit();
			mHandlerThread = null;
		}
	}
	
	/**
	 * Only drops the reference; it neither quits the thread nor removes queued messages.
	 */
	public void releaseHandler() {
		if (null != mWriteHandler) {
			mWriteHandler = null;
		}
	}
	
	public int getRecordBufferSize() {
		return mRecordBufferSize;
	}
	
	/**
	 * The begin message is queued before capture starts and the read is queued after it. Because
	 * both run in order on the recording thread, onRecordBegin comes before the first data. If the
	 * recorder is null, the flag is still set.
	 */
	public void startRecording() {
		mIsStartWrite = true;
		if (mAudioRecorder == null) {
			ManageLog.I(TAG, "audio recorder is null");
		} else {
			ManageLog.Action("mp3 STARTWRITE_DATA");
			
			mWriteHandler.sendEmptyMessage(STARTWRITE_DATA);
			
			mAudioRecorder.startRecording();
			mWriteHandler.sendEmptyMessage(WRITE_DATA);
		}
	}
	
	/**
	 * Clearing the flag stops the periodic reads. The queued read then takes what is left in the
	 * buffer, and the end callback follows. The thread stays alive, so recording can resume.
	 */
	public void pauseRecording() {
		mIsStartWrite = false;
		if (mAudioRecorder != null) {
			try {
				mAudioRecorder.stop();
			} catch (IllegalStateException ex) {
			}
			mWriteHandler.sendEmptyMessage(WRITE_DATA);
			mWriteHandler.sendEmptyMessage(ENDWRITE_DATA);
		}
	}
	
	/**
	 * The final read and end callback run on the caller's thread. The lock keeps them from
	 * overlapping a read in progress on the recording thread.
	 */
	public void stopRecording() {
		mIsStartWrite = false;
		if (mAudioRecorder != null) {
			try {
				mAudioRecorder.stop();
			} catch (IllegalStateException ex) {
			}
			synchronized (this) {
				readRecordData();
				onRecordEnd();
			}
		}	
	}
	
	/**
	 * Reports the flag, not the recorder's state, so it is true after startRecording even when no
	 * recorder exists.
	 */
	public boolean isRecording() {
		return mIsStartWrite;
	}
	
	public void release() {
		quitThread();
		if (mAudioRecorder != null) {
			mAudioRecorder.release();
			mAudioRecorder = null;
		}
	}
	/** 
	 * @see android.media.AudioRecord#getRecordingState()
	 */
	public int getRecordingState() {
		// Reports stopped when there is no recorder.
		return (mAudioRecorder != null) ? 
				mAudioRecorder.getRecordingState() : 
					AudioRecord.RECORDSTATE_STOPPED;
	}
	
	public void setRecordListener(IRecorderListener recorderListener) {
		mRecordListener = recorderListener;
	}
	
	/**
	 * setRecordListener must have been called first, since the listener is used without a null
	 * check.
	 */
	private void onRecordBegin() {
		mRecordListener.onRecordBegin();
	}
	
	private void onRecordEnd() {
		mRecordListener.onRecordEnd();
	}

	/**
	 * Callers hold the instance lock. The same buffer is reused on every read, so the listener
	 * must consume or copy the data before the next read. The count is whatever AudioRecord.read
	 * returns, which may be a negative error code.
	 */
	private void readRecordData() {
		if (mAudioRecorder == null) {
			ManageLog.I(TAG, "read record data---audio recorder is null");
		} else {
			if (mIsShortBytes) {
				int byteReadNum = mAudioRecorder.read(mShortDataBuffer, 0, mShortDataBuffer.length);
				mRecordListener.hasRecordData(mShortDataBuffer, byteReadNum);
			} else {
				int byteReadNum = mAudioRecorder.read(mByteDataBuffer, 0, mByteDataBuffer.length);
				mRecordListener.hasRecordData(mByteDataBuffer, byteReadNum);
			}
			
		}
	}
	
	/**
	 * Runs on the recording thread and reads only while the flag is set, so notifications that
	 * arrive after pause or stop are ignored.
	 */
	private AudioRecord.OnRecordPositionUpdateListener audioRecordListener = new AudioRecord.OnRecordPositionUpdateListener() {

		public void onPeriodicNotification(AudioRecord recorder) {
			synchronized (PcmRecorder.this) {
				if (mIsStartWrite) {
					readRecordData();
				}
			}
		}
		
		public void onMarkerReached(AudioRecord recorder) {
			
		}
	};
	
	/**
	 * <p>
	 * handler for audio recording
	 * <p/>
	 */
	class MyHandler extends Handler {

		MyHandler(Looper looper) {
			super(looper);
		}
		
		/**
		 * WRITE_DATA takes the same lock as the other read paths.
		 */
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WRITE_DATA:
				synchronized (PcmRecorder.this) {
					readRecordData();
				}
				break;
			case STARTWRITE_DATA:
				onRecordBegin();
				break;
			case ENDWRITE_DATA:
				onRecordEnd();
				break;
			default:
				break;
				
			}
		}
	}
	
	/**
	 * Written on the caller's thread and read on the recording thread, hence volatile.
	 */
	private volatile boolean mIsStartWrite = false;
	/**
	 * Null until startThread and again after quitThread.
	 */
	private HandlerThread mHandlerThread = null;
}
