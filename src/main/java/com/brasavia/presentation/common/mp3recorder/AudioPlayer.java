/*
 * Plays audio that native methods decode, through an AudioTrack, with two worker threads sharing
 * one byte buffer. setDataSource opens the source natively and reads its format, and prepare()
 * builds a stream-mode track. play() or start() then launches a consumer thread and, on entering
 * PLAYING, a decoder thread. The decoder puts 4096-byte PCM chunks into the 100000-byte buffer
 * under the player's monitor. The consumer writes up to 8192 bytes per pass to the track, and each
 * side waits on and notifies the other. Pausing sets a flag both threads poll every 500 ms;
 * release() sets STOPPED to end them, then frees the track and native id, so calls must go
 * setDataSource, prepare, play.
 */
package com.brasavia.presentation.common.mp3recorder;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.iflytek.elpmobile.utils.PackageUtils;

import java.io.IOException;

/**
 * @ClassName AudioPlayer
 * @Description 异步音频播放工具类
 */
public class AudioPlayer implements IMediaPlayerHelper, IAudioPlayer {
    private static final String TAG = AudioPlayer.class.getSimpleName();
    /**
     * Default native cache directory; init() passes it to setPath, so setCachePath must come
     * before setDataSource to take effect.
     */
    private String cachePath = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/audioTmp";
    /**
     * Lifecycle values held in state; only PLAYING has a side effect in setState, and COMPLETED or
     * STOPPED make the consumer loop exit.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_INITIALIZED = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PREPARING = 4;
    public static final int STATE_PAUSED = 5;
    public static final int STATE_STOPPED = 6;
    public static final int STATE_COMPLETED = 7;
    /**
     * Set by the decoder when native reads run out; getAudioData then completes playback once the
     * buffer is empty instead of waiting.
     */
    public boolean isDecodeOver;
    private boolean mThreadExitFlag = false;
    /**
     * The consumer writes at most this many bytes per pass, while the decoder reads
     * LEN_ONCE_DECODE bytes per native call.
     */
    private final int LEN_ONCE_PLAY = 4096 * 2;
    private final int LEN_ONCE_DECODE = 4096;
    private int mPrimePlaySize = 0;
    private String mUri;
    private AudioTrack mAudioTrack;
    private Thread consumeThread;
    private Thread decodeThread;
    private boolean mPausePlay = false;
    /**
     * Native id returned by open(); every native query, read, seek and close takes it, and it is 0
     * after release or reset.
     */
    private int mMusicFile;
    private int state;

    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;
    private OnSeekCompleteListener mOnSeekCompleteListener;
    private OnErrorListener mOnErrorListener;
    private AudioParam mAudioParam;
    private OnProgressListener mOnProgressListener;

    static {
        PackageUtils.checkSum("");
    }

    /**
     * Runs the native sslInit on a throwaway instance, with no source opened.
     */
    public static void openSSLInit() {
        AudioPlayer audioPlayer = new AudioPlayer();
        audioPlayer.sslInit();
    }

    // 静态播放本地资源文件
    public static AudioPlayer create(Context context, int rawId) {
        AudioPlayer audioPlayer = new AudioPlayer();
        audioPlayer.setDataSource("android:resource://" + context.getPackageName() + "/" + rawId);
        try {
            // A failed native open throws RuntimeException from setDataSource; a prepare() that
            // returns false goes unchecked, so the returned player may have no track and play()
            // would then throw.
            audioPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return audioPlayer;
    }

    // 静态播放URI资源
    public static AudioPlayer create(Context context, Uri uri) {
        AudioPlayer audioPlayer = new AudioPlayer();
        // Same flow as the raw-resource factory, with the Uri's string form as the source.
        audioPlayer.setDataSource(uri.toString());
        try {
            audioPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return audioPlayer;
    }

    public AudioPlayer() {
        state = STATE_IDLE;
    }

    /**
     * 设置音频相关文件所在的缓存目录
     *
     * @param cachePath
     */
    public void setCachePath(String cachePath) {
        this.cachePath = cachePath;
    }

    /**
     * Records the new state; entering PLAYING starts a fresh decoder thread each time, so decoding
     * only begins through this transition.
     */
    private void setState(int state) {
        this.state = state;
        switch (state) {
            case STATE_IDLE:
                break;
            case STATE_INITIALIZED:
                break;
            case STATE_PREPARED:
                break;
            case STATE_PLAYING:
                decodeThread = new Thread(new Decoder(this));
                decodeThread.start();
                break;
            case STATE_PREPARING:
                break;
            case STATE_PAUSED:
                break;
            case STATE_STOPPED:
                break;
            case STATE_COMPLETED:
                break;

        }
    }

    public void setDataSource(String uri) {
        try {
            // Stores the source, opens it natively and reads its format; any failure is rethrown
            // as RuntimeException carrying only the message.
            mUri = uri;
            init();
            setState(STATE_INITIALIZED);
        } catch (Exception ex) {
            throw new RuntimeException(ex.getMessage());
        }
    }

    public void setDataSource(String uri, int begPos, int length) {
        if (begPos < 0) {
            throw new IllegalArgumentException("offset must be >=0");
        }
        if (length <= 0) {
            throw new IllegalArgumentException("length must be >0");
        }
        if (uri == null) {
            throw new IllegalArgumentException("uri can not be null!");
        }
        String newUri = "pck://" + begPos + ":" + length + ".mp3|" + uri;
        setDataSource(newUri);
    }

    private int mFrequency;
    private int mChannel;
    private int mSampleBit;

    private void init() {
        Log.e(TAG, "init audioPlayer");
        // Cleared for the new source so that getAudioData does not treat an earlier finished
        // decode as the end of this one.
        isDecodeOver = false;
        sslInit();
        setPath(cachePath);
        // Native open returns the id used by every later native call; the format fields below are
        // read from it.
        mMusicFile = open(mUri);
        mFrequency = getFrequency(mMusicFile);
        mChannel = getChannel(mMusicFile);
        mSampleBit = getBitsSample(mMusicFile);
        Log.e("AudioPlayer", mMusicFile + "=====" + mFrequency + "=====" + mChannel + "======" + mSampleBit);

        mAudioParam = new AudioParam();
        mAudioParam.mChannel = AudioFormat.CHANNEL_IN_STEREO;
        mAudioParam.mFrequency = mFrequency;

        // A value of 1 selects mono output; any other value keeps the preset mask.
        switch (mChannel) {
            case 1:
                mAudioParam.mChannel = AudioFormat.CHANNEL_OUT_MONO;
                break;
            case 4:
                mAudioParam.mChannel = AudioFormat.CHANNEL_IN_STEREO;
                break;
            default:
                break;
        }

        mAudioParam.mSampBit = AudioFormat.ENCODING_PCM_16BIT;
        // 1 selects 8-bit and 2 selects 16-bit PCM; other values keep the 16-bit default.
        switch (mSampleBit) {
            case 1:
                mAudioParam.mSampBit = AudioFormat.ENCODING_PCM_8BIT;
                break;
            case 2:
                mAudioParam.mSampBit = AudioFormat.ENCODING_PCM_16BIT;
                break;
            default:
                break;
        }
        setAudioParam(mAudioParam);
    }

    public void setAudioParam(AudioParam audioParam) {
        mAudioParam = audioParam;
    }

    public boolean play(long offset, long len) {
        if (state == STATE_PLAYING)
            return true;
        // Resuming from PAUSED clears the flag and re-enters PLAYING, which starts another decoder
        // thread.
        if (state == STATE_PAUSED) {
            mPausePlay = false;
            setState(STATE_PLAYING);
        } else {
            // The track comes from prepare(); without it there is nothing to write to.
            if (mAudioTrack == null) {
                throw new RuntimeException(
                        "have you invoke prepare() to create a AudioTrack Object? ");
            }
            // The consumer starts first and waits in getAudioData on the empty buffer; setting
            // PLAYING then starts the decoder that fills it.
            consumeThread = new Thread(new ComsumeData(this));
            consumeThread.start();
            setState(STATE_PLAYING);
        }
        return true;
    }

    public boolean play() {
        boolean retVal = false;
        // A live consumer that is paused resumes when the flag is cleared, with no state change.
        if (consumeThread != null && consumeThread.isAlive() && mPausePlay) {
            mPausePlay = false;
            retVal = true;
        } else {
            retVal = play(0, -1);
        }
        return retVal;
    }

    private class ComsumeData implements Runnable {

        AudioPlayer player;

        public ComsumeData(AudioPlayer audioPlayer) {
            this.player = audioPlayer;
        }

        @Override
        public void run() {
            while (true) {
                // Runs until state is COMPLETED (end of data or a write error) or STOPPED
                // (release); while paused it sleeps 500 ms per check and leaves the buffer alone.
                if (player.state != STATE_COMPLETED && player.state != STATE_STOPPED) {
                    if (mPausePlay) {
                        try {
                            Thread.sleep(500); // 休眠500毫秒，此处为了平滑播放
                            continue;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // 拷贝数据
                    player.getAudioData();

                } else {
                    break;
                }
            }

            // Clears the end-of-decode flag as the consumer exits.
            isDecodeOver = false;
        }
    }

    private class Decoder implements Runnable {

        AudioPlayer player;

        public Decoder(AudioPlayer audioPlayer) {
            this.player = audioPlayer;
        }

        @Override
        public void run() {
            // Reads 4096 bytes per native call until read returns 0 or less or the state leaves
            // PLAYING. While paused, it holds the current chunk and retries.
            byte[] mData = new byte[LEN_ONCE_DECODE]; // 每次读取的大小
            int ret = getPCMData(mData);
            Log.e("AudioPlayer", "从C层解码得到PCM数据大小为" + ret);
            while (ret > 0 && player.state == STATE_PLAYING) {
                if (mPausePlay) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue;
                }
                // addAudioData copies the chunk into sharedData, so mData can be refilled by the
                // next read.
                player.addAudioData(mData, 0, ret);
                ret = getPCMData(mData);
            }
            // Once the buffer is empty, this flag lets getAudioData end playback instead of
            // waiting; a consumer already waiting for data is woken to see it.
            synchronized (player) {
                player.isDecodeOver = true;
                player.notify();
            }
        }

    }

    public boolean prepare() throws IOException {
        // Needs setDataSource first, since only init() sets mAudioParam; without it this returns
        // false and state stays PREPARING.
        setState(STATE_PREPARING);
        if (mAudioParam != null) {
            try {
                // Any failure building the track returns false with state left at PREPARING.
                createAudioTrack();
                mAudioTrack.setNotificationMarkerPosition(1);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
        setState(STATE_PREPARED);
        return true;
    }

    /**
     * @param mData 待播放的数据
     * @param len 实际写入的数据长度
     */
    private void playAudio(byte[] mData, int offset, int len) {
        // Runs on the consumer thread while it holds the player's monitor, because getAudioData is
        // synchronized, so the decoder cannot add data during a write; the track is started on
        // first use.
        if (mAudioTrack != null) {
            if (mAudioTrack != null && mAudioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                mAudioTrack.play();// 开始播放
            }

            try {
                Log.e("AudioPlayer", "音频数据长度=" + len);
                // In stream mode this write blocks until the bytes are queued to the track; ret is
                // only logged.
                int ret = mAudioTrack.write(mData, offset, len);
                Log.e("AudioPlayer", "成功写入音频数据长度=" + ret);
                if (mOnProgressListener != null) {
                    // Progress is the native position read after each write.
                    mOnProgressListener.OnProgress(this, getCurrentPosition());
                }

            } catch (Exception e) {
                e.printStackTrace();
                // A failed write moves to COMPLETED, which ends the consumer loop; the completion
                // listener is not called on this path.
                onPlayComplete();
            }
        }
    }

    private void createAudioTrack() throws Exception {
        // Buffer size is the platform minimum for the chosen rate, channel mask and encoding.
        int iBuffSize = AudioTrack.getMinBufferSize(mAudioParam.mFrequency,
                mAudioParam.mChannel, mAudioParam.mSampBit);
        Log.d(TAG, "mPrimePlaySize = " + mPrimePlaySize);
        mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                mAudioParam.mFrequency, mAudioParam.mChannel,
                mAudioParam.mSampBit, iBuffSize, AudioTrack.MODE_STREAM);// 创建AudioTrack对象便于音频播放
    }

    private void onPlayComplete() {
        setState(STATE_COMPLETED);
    }

    private static class AudioParam {
        public int mFrequency;
        public int mChannel;
        public int mSampBit;
    }

    @Override
    public int getCurrentPosition() {
        // Delegates to the native position query for the open id.
        return getCurrentPosition(mMusicFile);
    }

    @Override
    public int getAudioDuration() {
        return getDuration(mMusicFile);
    }

    @Override
    public void pause() {
        // Only sets the flag both workers poll; state stays as it is, so isPlaying() keeps
        // returning true.
        if (!mThreadExitFlag) {
            mPausePlay = true;
        }
    }

    @Override
    public void stop() {
        // Sets the same pause flag and leaves state unchanged; the worker threads end only when
        // release() sets STOPPED.
        mPausePlay = true;
    }

    @Override
    public void release() {
        // Only acts once prepare() has created the track. Stops the workers and, unless called on
        // the consumer thread (from a listener), waits for them to end; then releases the track
        // and closes the native id before dropping the references.
        if (mAudioTrack != null) {
            synchronized (this) {
                setState(STATE_STOPPED);
                notify(); // 唤醒等待中的工作线程
            }
            if (Thread.currentThread() != consumeThread) {
                try {
                    if (consumeThread != null) {
                        consumeThread.join();
                    }
                    if (decodeThread != null) {
                        decodeThread.join();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Reached after the workers have ended, or at once when called from the consumer
            // thread.
            mAudioTrack.release();
            close(mMusicFile);
            // 解码C层资源释放之后
            mAudioTrack = null;
            mMusicFile = 0;
        }
    }

    // =============================
    // 获取解码后的PCM数据
    // =============================
    private int getPCMData(byte[] mData) {
        Log.e("AudioPlayer", "当前歌曲位置==" + getCurrentPosition(mMusicFile));
        // Native read fills up to mData.length bytes and returns the count; 0 or less ends the
        // decoder loop.
        int len = read(mMusicFile, mData, mData.length);
        return len;
    }

    /**
     * Stops the workers and releases the track (see release), replaces the buffer with an empty
     * one, clears the pause flag (so the next source plays once started) and closes the native
     * file.
     */
    public void reset() {
        release();
        setState(STATE_IDLE);
        sharedData = new byte[100000];
        sharedDataLen = 0;
        mPausePlay = false;
        // If no track was ever prepared, release() did nothing, and this call is what closes the
        // native id.
        close(mMusicFile);
        mMusicFile = 0;
    }

    /**
     * Shared by decoder and consumer and guarded by the player's monitor; sharedDataLen counts the
     * valid bytes from index 0.
     */
    private byte[] sharedData = new byte[100000];
    private int sharedDataLen = 0;

    private synchronized void addAudioData(byte[] mData, int offset, int len) {
        // Waits once when the chunk does not fit, and drops it if playback has stopped meanwhile.
        // Example: with 97000 of 100000 bytes used, a 4096-byte chunk waits.
        if (len > sharedData.length - sharedDataLen) {
            try {
                Log.e("AudioPlayer", "缓冲池已满--进入等待状态");
                wait(); // 等待消费者消费
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (state != STATE_PLAYING) {
                return; // 已停止播放，丢弃这段数据
            }
        }

        System.arraycopy(mData, offset, sharedData, sharedDataLen, len);
        sharedDataLen += len;
        notify(); // 通知消费者消费
    }

    private synchronized void getAudioData() {
        // Empty buffer: if decoding has ended, playback completes here and the listener runs on
        // the consumer thread with the monitor held; otherwise this waits for the decoder's
        // notify.
        if (sharedDataLen == 0) {
            try {
                Log.e("AudioPlayer", "缓冲池没有达到播放数据--进入等待状态");
                if (this.isDecodeOver) {
                    setState(STATE_COMPLETED);
                    if (mOnCompletionListener != null) {
                        Log.e("AudioPlayer", "结束");
                        mOnCompletionListener.onCompletion(this);
                    }
                    return;
                }
                wait();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Example: with 20000 bytes buffered, 8192 are written, the other 11808 move to the front
        // and sharedDataLen becomes 11808; fewer than 8192 are written whole, and a wake with
        // nothing added writes zero bytes.
        if (sharedDataLen < LEN_ONCE_PLAY) {
            playAudio(sharedData, 0, sharedDataLen);
            sharedDataLen = 0;
        } else {
            playAudio(sharedData, 0, LEN_ONCE_PLAY);
            System.arraycopy(sharedData, LEN_ONCE_PLAY, sharedData, 0,
                    sharedDataLen - LEN_ONCE_PLAY);
            sharedDataLen -= LEN_ONCE_PLAY;
        }
        // Wakes a waiting decoder only when more than 4096 bytes are free, that is fewer than
        // 95904 used.
        if (sharedDataLen < sharedData.length - LEN_ONCE_DECODE) {
            notify();
        }
    }

    public void ContinueToPlay() {
    }

    public void seekTo(int begPos) {
        // The seek listener fires right after the native call, on the caller's thread.
        seekTo(mMusicFile, begPos);
        if (mOnSeekCompleteListener != null) {
            mOnSeekCompleteListener.onSeekComplete(this);
        }
    }

    public void start() {
        // Same as play(); its boolean result is discarded.
        this.play();
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        this.mOnPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        this.mOnCompletionListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        this.mOnSeekCompleteListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        this.mOnErrorListener = listener;
    }

    public void setProgressListener(OnProgressListener l) {
        this.mOnProgressListener = l;
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    private native int open(String mUri);

    private native int read(int id, byte[] mData, int len);

    private native int sslInit();

    private native int setPath(String path);

    private native int getFrequency(int id);

    private native int getChannel(int id);

    private native int getCurrentPosition(int id);

    private native int getBitsSample(int id);

    private native int getDuration(int id);

    private native int seekTo(int id, long progress);

    private native int close(int id);

    public native int Wav2Mp3(String path1, String path2);

}
