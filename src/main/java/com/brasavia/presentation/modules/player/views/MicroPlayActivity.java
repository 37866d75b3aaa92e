/*
 * Replays a saved recording page by page. It loads a JSON description and each page's stroke list
 * from files under the folder named in the intent, plays each page's audio with MediaPlayer, and
 * redraws the strokes point by point on the paint view at their recorded times. All timing runs
 * through delayed messages on one Handler: page switches, stroke switches, single point draws and
 * undos each have a message type, and each handled message updates the shared cursor fields and
 * queues what comes next. Each page keeps a list of show strokes that gains one empty copy per
 * recorded stroke reached and fills with points as they arrive, so the two lists share indexes.
 * initVms must load the data before initView starts playback, and a seek on the page bar clears
 * every pending message and restarts from the chosen page.
 */
package com.brasavia.presentation.modules.player.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.View;

import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseActivity;
import com.brasavia.presentation.common.views.MultiSeekBar;
import com.brasavia.presentation.databinding.ActivityMicroPlayBinding;
import com.brasavia.presentation.modules.player.vms.MicroPlayVm;
import com.brasavia.presentation.modules.recorder.models.PageModel;
import com.brasavia.presentation.modules.recorder.models.PointModel;
import com.brasavia.presentation.modules.recorder.models.RecorderModel;
import com.brasavia.presentation.modules.recorder.models.StrokeModel;
import com.brasavia.utils.MyLogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 描述：    回放
 */
public class MicroPlayActivity extends BaseActivity<MicroPlayVm, ActivityMicroPlayBinding>
        implements MultiSeekBar.OnMotionEventListener {

    /**
     * Message codes for the handler: draw one point, switch to the next page, hide the stroke an
     * undo removes, and start the next stroke.
     */
    public static final int MSG_DRAW = 1000;
    public static final int MSG_CHANGE_PAGE = 1001;
    public static final int MSG_CANCEL = 1002;
    public static final int MSG_CHANGE_STOKE = 1003;
    /**
     * Held from initView until onDestroy to keep the screen on during playback.
     */
    private PowerManager powerManager = null;
    private PowerManager.WakeLock wakeLock = null;

    /**
     * Plays the current page's audio; it is reset and reloaded on each page switch and released in
     * onDestroy.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Folder holding video.txt, each page's stroke file and each page's audio; the paths in the
     * model are joined to it.
     */
    private String recorderRootPath;
    private RecorderModel recorderModel;
    private PageModel lastPageModel;
    private PageModel currPageModel;

    private StrokeModel lastStrokeModel;
    private StrokeModel currStrokeModel;

    private PointModel lastPointModel;
    private PointModel currPointModel;

    /**
     * Playback cursor: page index, stroke index within the page and point index within the stroke,
     * with the point count of the current stroke.
     */
    private int currPagePosition;
    private int mAllPageCount;
    private int currPageStrokePosition;
    private int currPageStrokePointPosition;
    private int currPageStrokePointSize;
    private int currPageStrokeSize;

    /**
     * Created during activity construction, so the no-argument constructor binds it to the UI
     * thread's looper and every cursor change below runs on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Read before the switch, so currPageModel must be set before any message arrives; for
            // MSG_CHANGE_PAGE this is the page being left.
            List<StrokeModel> showStrokes = currPageModel.getShowStrokes();
            switch (msg.what) {
                case MSG_DRAW:
                    // The same index finds the recorded stroke and its replay copy; a point is
                    // added only while the copy has fewer points, so an extra MSG_DRAW for a
                    // finished stroke adds nothing.
                    if(currPageModel.getStrokes().get(currPageStrokePosition).getPointModels().size()
                            != showStrokes.get(currPageStrokePosition).getPointModels().size()){
                        showStrokes.get(currPageStrokePosition).addPoint((PointModel) msg.obj);
                        viewDatabinding.paintView.invalidate();
                        // Queues the next point until the last one is drawn; with 5 points,
                        // nothing more is queued after index 4.
                        if (currPageStrokePointPosition < currPageStrokePointSize - 1) {
                            drawPoint();
                        }
                    }


                    break;
                case MSG_CHANGE_STOKE:
                    changeStoke();
                    break;
                case MSG_CHANGE_PAGE:
                    // Pending draws and stroke switches belong to the page being left and are
                    // dropped before the next page queues its own.
                    removeMessages(MSG_DRAW);
                    removeMessages(MSG_CHANGE_STOKE);
                    changePage();
                    break;
                case MSG_CANCEL:
                    // The undo stroke's own show stroke sits at the current index, so the stroke
                    // it undoes is the last one before it that is still shown and not an undo
                    // itself. This needs currPageStrokePosition >= 1.
                    int undone = currPageStrokePosition - 1;
                    while (undone > 0 && (!showStrokes.get(undone).getIsShow()
                            || "undo".equals(showStrokes.get(undone).getActionType()))) {
                        undone--;
                    }
                    showStrokes.get(undone).setIsShow(false);
                    viewDatabinding.paintView.invalidate();
                    break;
            }
        }
    };
    private Map<Integer, PageModel> pageStartTime;
    private boolean isPlayDone;


    @Override
    protected void initVms() {
        // Loads the whole recording up front: video.txt gives the page list, and each page's
        // stroke file fills that page's strokes.
        viewModel = new MicroPlayVm(this);
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        recorderRootPath = bundle.getString("recorderRootPath");
        BufferedReader reader = null;
        FileInputStream is = null;
        StringBuilder sb;
        String line;
        try {
            is = new FileInputStream(recorderRootPath + File.separator + "video.txt");
            reader = new BufferedReader(new InputStreamReader(is));
            sb = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            Gson gson = new Gson();
            JsonParser parser = new JsonParser();
            JsonObject jsonObject = parser.parse(sb.toString()).getAsJsonObject();
            recorderModel = gson.fromJson(jsonObject, RecorderModel.class);
            currPageStrokePointPosition = 0;
            currPagePosition = 0;
            currPageStrokePosition = 0;
            // allPageCount from the file drives the loop, so it must not exceed the number of page
            // models or get(i) throws.
            mAllPageCount = recorderModel.getAllPageCount();
            PageModel page;
            for (int i = 0; i < mAllPageCount; i++) {
                page = recorderModel.getPageModels().get(i);
                String pageStrokePath = page.getPageStrokePath();
                is = new FileInputStream(recorderRootPath + File.separator + pageStrokePath);
                reader = new BufferedReader(new InputStreamReader(is));

                sb = new StringBuilder();
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                Type type = new TypeToken<ArrayList<StrokeModel>>() {
                }.getType();
                Gson pageGson = new Gson();
                List<StrokeModel> strokeModels = pageGson.fromJson(sb.toString(), type);
                // Appends to the page's stroke list, so getStrokes() must return a list after Gson
                // has built the page.
                page.getStrokes().addAll(strokeModels);

            }

            // The cursor starts at page 0, stroke 0, point 0, so the first page needs at least one
            // stroke with at least one point.
            currPageModel = recorderModel.getPageModels().get(currPagePosition);
            currStrokeModel = currPageModel.getStrokes().get(currPageStrokePosition);
            currPointModel = currStrokeModel.getPointModels().get(currPageStrokePointPosition);
            currPageStrokePointSize = currStrokeModel.getPointModels().size();
            currPageStrokeSize = currPageModel.getStrokes().size();
            mMediaPlayer = new MediaPlayer();
            // Only the first page's audio is prepared here; changePage loads each later page's
            // audio.
            mMediaPlayer.setDataSource(recorderRootPath + File.separator + recorderModel.getPageModels()
                    .get(currPagePosition).getPageAudioPath());
            mMediaPlayer.prepare();



            MyLogUtil.d("MicroPlayActivity",recorderModel.getRecorderTitle());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Without a model there is nothing to play; initView returns early on the same check.
        if (recorderModel == null) {
            finish();
            return;
        }
        List<MultiSeekBar.Node> nodes = new ArrayList<>();
        List<PageModel> pageModels = recorderModel.getPageModels();
        int size = pageModels.size();
        // One seek-bar node per page, sized by the page's length, with the last page running to
        // the end of the recording. Pages starting at 0 and 30000 with a recorder time of 75000
        // give nodes of 30000 and 45000.
        for (int i = 0; i < size; i++) {
            int duration = 0;
            if (i != size - 1) {
                duration = (int) (pageModels.get(i).getPageEndTime() - pageModels.get(i).getPageStartTime());
            } else {
                duration = (int) (recorderModel.getRecorderTime() - pageModels.get(i).getPageStartTime());
            }
            MultiSeekBar.Node node = new MultiSeekBar.Node(duration);
            nodes.add(node);
        }
        viewDatabinding.mskPlay.setNodes(nodes);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_micro_play;
    }

    @Override
    protected void setViewModel2Binding() {
        viewDatabinding.setVm(viewModel);
    }

    @Override
    protected void initView() {
        super.initView();
        if (recorderModel == null) {
            return;
        }
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // FULL_WAKE_LOCK keeps the screen on; it is acquired with no timeout and released in
        // onDestroy.
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");
        wakeLock.acquire(); // 屏幕常亮
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
        }
        viewDatabinding.paintView.setPageModel(currPageModel);
        viewDatabinding.paintView.setStatus(2);
        // The seek listener is set and playback started before the page switches are queued.
        initEvent();
        startPlay();

        List<PageModel> pageModels = recorderModel.getPageModels();
        Message message;
        int size = pageModels.size();
        // Each page's end time is used directly as a delay from now, so end times are treated as
        // offsets from the start of playback; the last page's message reaches changePage's else
        // branch and ends playback.
        for (int i = 0; i < size; i++) {
            message = Message.obtain();
            message.what = MSG_CHANGE_PAGE;
            PageModel pageModel = pageModels.get(i);
            int endTime = (int) pageModel.getPageEndTime();
            mHandler.sendMessageDelayed(message, endTime);
        }
    }

    /**
     * Starts at the first stroke of the first page: prepares one show stroke, queues the first
     * point, and queues every later stroke switch on this page at its start time.
     */
    private void startPlay() {
        currPagePosition = 0;
        currPageStrokePosition = 0;
        currPageStrokePointPosition = 0;
        currPageModel = recorderModel.getPageModels().get(currPagePosition);
        lastPageModel = null;
        currStrokeModel = currPageModel.getStrokes().get(currPageStrokePosition);
        lastStrokeModel = null;
        currPointModel = currStrokeModel.getPointModels().get(currPageStrokePointPosition);
        lastPointModel = null;

        // 按当前笔画的属性新建一条待显示的笔画
        StrokeModel strokeModel = new StrokeModel();
        StrokeModel preStrokeModel = currPageModel.getStrokes().get(currPageStrokePosition);
        strokeModel.setActionType(preStrokeModel.getActionType());
        strokeModel.setPenColor(preStrokeModel.getPenColor());
        strokeModel.setPenWidth(preStrokeModel.getPenWidth());
        strokeModel.setScale(preStrokeModel.getScale());
        currPageModel.getShowStrokes().add(strokeModel);
        Message message = Message.obtain();
        message.what = MSG_DRAW;
        message.obj = currPointModel;
        int startTime1 = (int) currStrokeModel.getStrokeStartTime();
        // Point times act as offsets within their stroke, so the first point is due at the
        // stroke's start plus its own offset; a stroke at 2000 with a point at 40 is drawn after
        // 2040 ms.
        mHandler.sendMessageDelayed(message, startTime1 + currPointModel.getTime());
        Message strokeMessage;
        List<StrokeModel> strokes = currPageModel.getStrokes();
        int size = strokes.size();
        StrokeModel stokeModel;
        // Starts at 1 because stroke 0 is set up above; start times are used as delays as they
        // stand, whereas changePage subtracts the page's start.
        for (int i = 1; i < size; i++) {
            stokeModel = strokes.get(i);
            strokeMessage = Message.obtain();
            strokeMessage.what = MSG_CHANGE_STOKE;
            long strokeStartTime = stokeModel.getStrokeStartTime();
            mHandler.sendMessageDelayed(strokeMessage, strokeStartTime);
        }
        // Once the last page has ended, isPlayDone keeps the audio from starting again.
        if (!mMediaPlayer.isPlaying()) {
            if (!isPlayDone)
                mMediaPlayer.start();
        }
    }

    /**
     * Moves the cursor to the next point of the current stroke and queues it after the gap since
     * the previous point, so points at 120 and 150 ms are drawn 30 ms apart. The MSG_DRAW handler
     * checks that a next point exists before calling this.
     */
    private void drawPoint() {
        lastPointModel = currPointModel;
        currPageStrokePointPosition++;
        currPointModel = currStrokeModel.getPointModels().get(currPageStrokePointPosition);
        Message message = Message.obtain();
        message.what = MSG_DRAW;
        message.obj = currPointModel;
        int endTime = 0;
        if (currPageStrokePointPosition == 0) {
            endTime = (int) (currStrokeModel.getStrokeStartTime() - (lastStrokeModel == null ? 0 : lastStrokeModel.getStrokeStartTime())
                    - (lastPageModel == null ? 0 : (lastPageModel.getPageEndTime() - lastPageModel.getPageStartTime())));
        }
        mHandler.sendMessageDelayed(message, endTime + currPointModel.getTime() -
                (lastPointModel == null ? 0 : lastPointModel.getTime()));
    }

    /**
     * Runs at each stroke's start time: advances to the next recorded stroke, adds its empty show
     * stroke so indexes stay paired, then queues its first point or, for an undo, hides an earlier
     * stroke at once.
     */
    private void changeStoke() {
        lastStrokeModel = currStrokeModel;
        currPageStrokePosition++;
        // Each MSG_CHANGE_STOKE moves exactly one stroke forward, so the messages queued for a
        // page match its strokes after the first.
        currStrokeModel = currPageModel.getStrokes().get(currPageStrokePosition);
        currPageStrokePointPosition = 0;
        currPageStrokePointSize = currStrokeModel.getPointModels().size();
        // With no points the previous point stays in currPointModel.
        if (currPageStrokePointSize > 0) {
            currPointModel = currStrokeModel.getPointModels().get(currPageStrokePointPosition);
        }

        lastPointModel = null;

        // 按当前笔画的属性新建一条待显示的笔画
        StrokeModel strokeModel = new StrokeModel();
        StrokeModel preStrokeModel = currPageModel.getStrokes().get(currPageStrokePosition);
        strokeModel.setActionType(preStrokeModel.getActionType());
        strokeModel.setPenColor(preStrokeModel.getPenColor());
        strokeModel.setPenWidth(preStrokeModel.getPenWidth());
        strokeModel.setScale(preStrokeModel.getScale());
        currPageModel.getShowStrokes().add(strokeModel);
        String actionType = currStrokeModel.getActionType();



        Message message = Message.obtain();
        // A null action type makes this String switch throw NullPointerException; any type other
        // than the three listed queues nothing and leaves its show stroke empty.
        switch (actionType) {
            case "pen":
            case "eraser":
                message.what = MSG_DRAW;
                message.obj = currPointModel;
                // This message runs at the stroke's start, so the first point waits only its own
                // offset.
                mHandler.sendMessageDelayed(message, currPointModel.getTime());
                break;
            case "undo":
                message.what = MSG_CANCEL;
                // Sent without delay; the MSG_CANCEL case hides the latest shown non-undo stroke
                // before this one.
                mHandler.sendMessage(message);
                break;
        }

    }

    /**
     * Moves to the next page if there is one: switches the paint view and audio to it, queues its
     * stroke switches relative to the page start, restarts its show strokes and queues its first
     * point. On the last page it only marks playback done.
     */
    private void changePage() {
        // With 3 pages, positions 0 and 1 advance and 2 ends playback; onActionUp relies on this
        // by setting position - 1 first.
        if (currPagePosition < mAllPageCount - 1) {
            currPagePosition++;
            currPageStrokePosition = 0;
            currPageStrokePointPosition = 0;
            lastPageModel = currPageModel;
            currPageModel = recorderModel.getPageModels().get(currPagePosition);
            currStrokeModel = currPageModel.getStrokes().get(currPageStrokePosition);
            currPageStrokePointSize = currStrokeModel.getPointModels().size();
            currPointModel = currStrokeModel.getPointModels().get(currPageStrokePointPosition);
            lastPointModel = null;
            lastStrokeModel = null;
            viewDatabinding.paintView.setPageModel(currPageModel);
            try {
                // reset returns the player to its idle state so setDataSource can be called again.
                mMediaPlayer.reset();
                mMediaPlayer.setDataSource(recorderRootPath + File.separator + currPageModel.getPageAudioPath());
                mMediaPlayer.prepare();
                mMediaPlayer.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Message strokeMessage;
            StrokeModel stokeModel;
            List<StrokeModel> strokes = currPageModel.getStrokes();
            int size = strokes.size();
            for (int i = 1; i < size; i++) {
                stokeModel = strokes.get(i);
                strokeMessage = Message.obtain();
                strokeMessage.what = MSG_CHANGE_STOKE;
                // A page starting at 60000 with a stroke at 63500 queues that switch 3500 ms from
                // now.
                long duration = stokeModel.getStrokeStartTime() - currPageModel.getPageStartTime();
                mHandler.sendMessageDelayed(strokeMessage, duration);
            }
            showToast("播放下一页");
            // 按当前笔画的属性新建一条待显示的笔画
            StrokeModel strokeModel = new StrokeModel();
            StrokeModel preStrokeModel = currPageModel.getStrokes().get(currPageStrokePosition);
            strokeModel.setActionType(preStrokeModel.getActionType());
            strokeModel.setPenColor(preStrokeModel.getPenColor());
            strokeModel.setPenWidth(preStrokeModel.getPenWidth());
            strokeModel.setScale(preStrokeModel.getScale());
            // a page played before (seeking back) is drawn again from no show strokes
            currPageModel.getShowStrokes().clear();
            currPageModel.getShowStrokes().add(strokeModel);
            Message message = Message.obtain();
            message.what = MSG_DRAW;
            message.obj = currPointModel;
            // Unlike startPlay, the first point waits only its own offset, with no stroke start
            // added.
            mHandler.sendMessageDelayed(message, currPointModel.getTime());
        } else {
            showToast("播放完毕");
            isPlayDone=true;
        }
    }

    private void initEvent() {
        viewDatabinding.mskPlay.setOnMotionEventListener(this);
    }

    @Override
    public void onActionDown() {
    }

    /**
     * Seeks to page index position: clears every pending message, lets changePage advance from
     * position - 1 onto it, then queues the remaining page ends again.
     */
    @Override
    public void onActionUp(int position) {
        removeMessage();
        // Position 0 gives -1, which changePage advances to page 0; a position at or past the page
        // count reaches the else branch and ends playback, and the loop below then queues nothing.
        currPagePosition = position - 1;
        changePage();
        // The remaining page switches are posted again, relative to the chosen page's start.
        List<PageModel> pageModels = recorderModel.getPageModels();
        for (int i = position; i < pageModels.size(); i++) {
            Message message = Message.obtain();
            message.what = MSG_CHANGE_PAGE;
            // For a chosen page from 60000 to 90000, its own switch is queued 30000 ms later and a
            // next page ending at 120000 at 60000 ms.
            mHandler.sendMessageDelayed(message, pageModels.get(i).getPageEndTime() - currPageModel.getPageStartTime());
        }
    }

    /**
     * Clears all four message types, so no earlier timing survives a seek.
     */
    private void removeMessage() {
        mHandler.removeMessages(MSG_CHANGE_STOKE);
        mHandler.removeMessages(MSG_DRAW);
        mHandler.removeMessages(MSG_CANCEL);
        mHandler.removeMessages(MSG_CHANGE_PAGE);
    }

    @Override
    public void onActionMove(float progress) {
        // Progress while dragging is only logged; the seek happens on release.
        MyLogUtil.d("MicroPlayActivity", "进度：" + progress);
    }
    @Override
    protected void onDestroy() {
        // Removes every queued message so none runs against a destroyed view, releases the wake
        // lock only while held, since releasing an unheld lock throws, and frees the player.
        super.onDestroy();
        mHandler.removeMessages(MSG_DRAW);
        mHandler.removeMessages(MSG_CANCEL);
        mHandler.removeMessages(MSG_CHANGE_PAGE);
        mHandler.removeMessages(MSG_CHANGE_STOKE);
        if (wakeLock != null) {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
