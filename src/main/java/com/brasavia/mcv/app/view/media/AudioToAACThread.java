/*
 * Records stereo 16-bit PCM from the microphone at 44100 Hz and encodes it to AAC-LC at 128000
 * bit/s with MediaCodec, passing each encoded frame to the after-sink's onAAC. start() prepares
 * the codec when none exists, opens an AudioRecord and launches a worker running encoderRun, which
 * calls sendEncodeAudioData_i until mQuit is set and then releases recorder and codec. pause() and
 * resume() only toggle a flag checked at the top of each pass.
 */
package com.brasavia.mcv.app.view.media;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;

import com.brasavia.elpmobile.utils.ManageLog;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public class AudioToAACThread {

    private Thread mEncoderThread;
	/**
	 * Shared between caller and worker: start() clears it before launching the thread, and stop()
	 * sets it so the loop in encoderRun exits.
	 */
	private AtomicBoolean mQuit = new AtomicBoolean(false);

	private int mAudioRate;
	private int mAudioBitRate;
	/**
	 * 4096 bytes per read is 1024 stereo 16-bit frames, about 23.2 ms at 44100 Hz.
	 */
	private final int Audio_Data_Length = 4096;

	private MediaCodec mAudioCodec = null;
	MediaFormat mediaFormatAudio;
	private String mediaType = MediaFormat.MIMETYPE_AUDIO_AAC;

	private AudioRecord mAudioRecord;

	private static final int TIMEOUT_USEC = 1000;

	private int audioSource = MediaRecorder.AudioSource.MIC;
	private static int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
	private static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
	private byte mAudioData[] = new byte[Audio_Data_Length];

	/**
	 * a_ptsUsec accumulates wall-clock time between drained outputs and g_a_ptsUsec holds the
	 * previous wall-clock reading; since g_a_ptsUsec starts at 0, the first output's a_ptsUsec
	 * equals the full nanoTime/1000 value.
	 */
	private long ptsUsec = 0, g_a_ptsUsec = 0, a_ptsUsec = 0;

	private long lastAudioPtsUs;

	MediaCodec.BufferInfo BufferInfo = new MediaCodec.BufferInfo();
	VideoBase.IEncoder_After_Sink mAfterSink = null;

	private byte[] mAudioBuffer = null;

	private boolean isPause = false;

	public AudioToAACThread() {

	}

	public void setAfterSink(VideoBase.IEncoder_After_Sink after_sink) {
		this.mAfterSink = after_sink;
	}

	// 音频编码线程部分
	@SuppressLint("NewApi")
	public synchronized void encode() {

	}

	/**
	 * Releases any earlier recorder and codec while ignoring their errors, then builds a fresh AAC
	 * encoder; it also sets mAudioRate, which start() needs for the AudioRecord.
	 */
	private void prepareAudioEncoder() {
		mAudioRate = 44100;
		mAudioBitRate = 128000;
		if (mAudioRecord != null) {
			try {
				Thread.sleep(20);
			} catch (Exception e) {

			}
			try {
				mAudioRecord.stop();
			} catch (Exception e) {

			}
			try {
				mAudioRecord.release();
			} catch (Exception e) {

			}
		}

		if (mAudioCodec != null) {
			mAudioCodec.flush();
			try {
				Thread.sleep(20);
			} catch (Exception e) {

			}
			try {
				mAudioCodec.stop();
			} catch (Exception e) {

			}
			try {
				mAudioCodec.release();
			} catch (Exception e) {
			}
		}

		// setup the audio encoder
		try {
			mAudioCodec = MediaCodec.createEncoderByType(mediaType);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// The channel count of 1 given here is replaced by 2 two lines below, matching the stereo
		// capture config.
		mediaFormatAudio = MediaFormat.createAudioFormat(mediaType, mAudioRate,
				1);
		mediaFormatAudio.setInteger(MediaFormat.KEY_AAC_PROFILE,
				MediaCodecInfo.CodecProfileLevel.AACObjectLC);
		mediaFormatAudio.setInteger(MediaFormat.KEY_BIT_RATE, mAudioBitRate);
		mediaFormatAudio.setInteger(MediaFormat.KEY_CHANNEL_COUNT, 2);
		mAudioCodec.configure(mediaFormatAudio, null, null,
				MediaCodec.CONFIGURE_FLAG_ENCODE);
		mAudioCodec.start();
	}

	// Reads one chunk of PCM audio, feeds it to the encoder and sends any encoded output
	private void sendEncodeAudioData_i() {
		if (isPause)
			return;
		try {
			mAudioRecord.read(mAudioData, 0, Audio_Data_Length);
			ByteBuffer[] inputBuffers = mAudioCodec.getInputBuffers();
			// If no input buffer frees up within 1 ms, the chunk just read is not queued and is
			// lost.
			int inputBufferIndex = mAudioCodec.dequeueInputBuffer(TIMEOUT_USEC);
			if (inputBufferIndex >= 0) {
				ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
				inputBuffer.clear();
				inputBuffer.put(mAudioData);
				mAudioCodec.queueInputBuffer(inputBufferIndex, 0,
						mAudioData.length, a_ptsUsec, 0);
			}
			int outputBufferIndex = mAudioCodec.dequeueOutputBuffer(
					BufferInfo, TIMEOUT_USEC);
			// Every negative status ends the pass, so at most one output buffer is handled per
			// 4096-byte chunk.
			if (outputBufferIndex < 0
					|| outputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER
					|| outputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED
					|| outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED)
				return;

			if (outputBufferIndex >= 0) {
				if (BufferInfo.presentationTimeUs == 0) {
					BufferInfo.presentationTimeUs = System.nanoTime() / 1000;
				}
				if (BufferInfo.presentationTimeUs < lastAudioPtsUs) {
					// 23219 µs is one 1024-sample AAC frame at 44100 Hz (1024 / 44100 s); these
					// adjustments only shape lastAudioPtsUs, since the timestamp is replaced
					// below.
					BufferInfo.presentationTimeUs = lastAudioPtsUs + 23219L;
				}
				lastAudioPtsUs = BufferInfo.presentationTimeUs;

				ptsUsec = System.nanoTime() / 1000;
				// Example: outputs drained at wall times 5,000,000 and 5,023,000 µs give temp
				// 23,000, so a_ptsUsec grows by 23,000 and also becomes the next input timestamp.
				long temp = ptsUsec - g_a_ptsUsec;
				a_ptsUsec += temp;
				BufferInfo.presentationTimeUs = a_ptsUsec;
				g_a_ptsUsec = ptsUsec;

				// Data is copied out before the buffer goes back to the codec.
				read2SendAudioEncodeData(outputBufferIndex);

				mAudioCodec.releaseOutputBuffer(outputBufferIndex,
						false);

			}
		} catch (Exception e) {
			ManageLog.Exception(e);
		}
	}

	/**
	 * 将编码好的音频数据发送出去
	 *
	 * @param outputBufferIndex 存放编码数据的输出缓冲区下标
	 */
	@SuppressLint("NewApi")
	private void read2SendAudioEncodeData(int outputBufferIndex) {
		if (null != mAudioCodec) {
			ByteBuffer outputBuffer;
			outputBuffer = mAudioCodec
					.getOutputBuffer(outputBufferIndex);
			if (outputBuffer == null) {
				throw new RuntimeException("encoderOutputBuffer "
						+ outputBufferIndex + " was null");
			}

			// Codec-config buffers take no separate path and reach the sink like audio frames.
			if ((BufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
			}

			// adjust the ByteBuffer values to match BufferInfo
			if (outputBuffer != null) {
				outputBuffer.position(BufferInfo.offset);
				outputBuffer.limit(BufferInfo.offset + BufferInfo.size);
				sendAudio(outputBuffer, BufferInfo.size);
			}

		}
	}

	/**
	 * The array is reused across calls, so the sink must consume or copy the first len bytes
	 * before the next frame overwrites them.
	 */
	private void sendAudio(ByteBuffer buffer, int len) {
		if (this.mAudioBuffer == null || this.mAudioBuffer.length < len) {
			this.mAudioBuffer = new byte[len];
		}
		buffer.get(this.mAudioBuffer, 0, len);
		if (len > 0 && null != mAfterSink)
			this.mAfterSink.onAAC("h264", this.mAudioBuffer, len);

	}

	private void releaseAudio() {

		if (mAudioRecord != null) {
			mAudioRecord.stop();
			mAudioRecord.release();
			mAudioRecord = null;
		}
		if (mAudioCodec != null) {
			mAudioCodec.stop();
			mAudioCodec.release();
			mAudioCodec = null;
		}

	}

	Runnable encoderRun = new Runnable() {
		@Override
		public synchronized void run() {

			while (!mQuit.get()) {
				sendEncodeAudioData_i();
			}
			releaseAudio();
		}
	};

	@SuppressLint("NewApi")
	public void stop() {
		// Set before join so the worker leaves its loop and releases; the releaseAudio call below
		// then finds nulled fields.
		this.mQuit.set(true);
		if (mEncoderThread != null) {
			try {
				mEncoderThread.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		releaseAudio();
	}

	public void start() { // 开始音频录制与编码
		if (mAudioCodec == null)
			prepareAudioEncoder();
		int bufferSizeInBytes = AudioRecord.getMinBufferSize(mAudioRate,
				channelConfig, audioFormat);
        mAudioRecord = new AudioRecord(
				audioSource, mAudioRate, channelConfig,
				audioFormat, bufferSizeInBytes);
		mAudioRecord.startRecording();
		mEncoderThread = new Thread(encoderRun);
		mQuit.set(false);
		mEncoderThread.start();
	}

	public void pause() {
		isPause = true;
	}

	public void resume() {
		isPause = false;
	}

}
