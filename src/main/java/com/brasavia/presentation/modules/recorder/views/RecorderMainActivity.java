/*
 * Runs the screen that records an on-screen lesson: the user draws on board or picture pages while
 * audio and a running timer are captured, and can pause, resume, switch pages, add pages and then
 * save or discard the result. The activity handles UI events and permission results, and forwards
 * recording, page and file work to RecorderMainVm and its shared RecorderMainModel. Recording
 * moves from unrecorded to recording, paused, and finally saved (status 3). A Timer thread counts
 * seconds and posts to a main-thread Handler that redraws the clock. Incoming calls pause the
 * recording through PhoneReceiver, and back presses route through the save prompt.
 */
package com.brasavia.presentation.modules.recorder.views;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.brasavia.JustCast.RealCastService;
import com.brasavia.aoplibrary.annotations.SecurityCheckAnnotation;
import com.brasavia.app.AppConfig;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseActivity;
import com.brasavia.presentation.common.camera.CameraActivity;
import com.brasavia.presentation.common.emulatewechat.utils.ImageSelectorUtils;
import com.brasavia.presentation.common.rxevents.BackToLocalMicroEvent;
import com.brasavia.presentation.common.utils.ManageLog;
import com.brasavia.presentation.common.views.PaintView;
import com.brasavia.presentation.common.views.TouchView;
import com.brasavia.presentation.databinding.ActivityRecorderBinding;
import com.brasavia.presentation.databinding.LayoutRecorderToolBinding;
import com.brasavia.presentation.modules.recorder.Receivers.PhoneReceiver;
import com.brasavia.presentation.modules.recorder.dialogs.AddSelectDialog;
import com.brasavia.presentation.modules.recorder.dialogs.EraserSetDialog;
import com.brasavia.presentation.modules.recorder.dialogs.PenSetDialog;
import com.brasavia.presentation.modules.recorder.handlers.RecorderMainHandler;
import com.brasavia.presentation.modules.recorder.inter.InterAddSelect;
import com.brasavia.presentation.modules.recorder.models.PageModel;
import com.brasavia.presentation.modules.recorder.models.RecorderMainModel;
import com.brasavia.presentation.modules.recorder.vms.RecorderMainVm;
import com.brasavia.utils.StringUtils;
import com.brasavia.utils.TDevice;
import com.hwangjr.rxbus.RxBus;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class RecorderMainActivity extends BaseActivity<RecorderMainVm, ActivityRecorderBinding>
        implements RecorderMainHandler, PhoneReceiver.PhoneStatesListener {
    /**
     * Intent extra keys. startRecorderActivity and setResult write them, loadPicPaths and
     * createFolder read them, and onActivityResult reads the same literal keys for add status 4.
     */
    private static final String PATHS = "paths";
    private static final String TITLE = "title";
    /***获取相机权限的请求码**/
    public static final int CAMERA_PERSSION = 21;
    /**
     * 获取电话状态的权限请求码
     */
    public static final int PHONE_STATE_PERSSION = 22;
    /**
     * Request codes must stay distinct, because onRequestPermissionsResult tells the three
     * permission flows apart by this value alone.
     */
    private static final int AUDIO_WRITE_PERSSION = 20;
    /**
     * Delay in milliseconds before a tool icon becomes clickable again after its popup is
     * dismissed.
     */
    private static final int CLICK_TIME = 50;
    /**
     * Permission labels inserted into the sentence built by getPerssionPrompt.
     */
    private static final String AUDIO_PROMPT = "录音权限";
    private static final String CAMERA_PROMPT = "相机权限";
    private static final String WRITE_PROMPT = "存储空间权限";
    private static final String ATUDIO_WRITE_PROMPT = "录音和存储空间权限";

    private PowerManager powerManager = null;
    /**
     * Acquired in initView and released in onDestroy, and only if it is still held.
     */
    private PowerManager.WakeLock wakeLock = null;
    private PenSetDialog mPenColorWidthSetDialog;//画笔粗细和颜色设置Dialog
    private EraserSetDialog mEraserSetDialog;//橡皮擦状态设置Dialog
    private AddSelectDialog mAddSelectDialog;//添加页面选择dialog
    private boolean mIsDeskShare;//是否分享桌面
    /**
     * Recorded seconds shown in the clock. The Timer thread increments it and getTimeStr formats
     * it. Pausing does not reset it, so the clock continues from the same value on resume.
     */
    private long mUITimes = 0;
    /**
     * The timer and its task are both null whenever the clock is stopped. pauseTimeTask cancels
     * and nulls both, and startTimeTask builds new ones, because a cancelled Timer or TimerTask
     * cannot be scheduled again.
     */
    private Timer mUITimer;
    private TimerTask mUITimerTask;
    private Handler handler = new Handler();
    /**
     * True after the eraser was chosen in the eraser popup. A later non-eraser choice then keeps
     * the eraser icon highlighted instead of restoring the pen icon.
     */
    private boolean isEraser;
    /**
     * Created on the main thread as a field initializer, so handleMessage runs there. The
     * TimerTask runs on the Timer's own thread and only posts an empty message here instead of
     * touching the view.
     */
    Handler timeUIHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            getToolBinding().tvRecordtime.setText(getTimeStr());
        }
    };
    /**
     * Status picked in the eraser popup during its current showing; the empty string means nothing
     * was picked. The dismiss listener reads it and then resets it.
     */
    private String tempStatus = "";
    private PhoneReceiver phoneReceiver;
    /**
     * Set only by the connection callbacks below. clickDeskShare binds while this is false and
     * broadcasts once it is true.
     */
    boolean isBound = false;
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            isBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            isBound = false;
        }
    };

    /**
     * Given to the view model in initVms, and sent message 0 by clickDialogSave. Any message it
     * handles writes the record file through saveRecordFile.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            viewModel.saveRecordFile();
        }
    };

    @Override
    protected void initVms() {
        viewModel = new RecorderMainVm(this, uiHandler);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_recorder;
    }

    @Override
    protected void setViewModel2Binding() {
        viewDatabinding.setRecorderMainVm(viewModel);
        viewDatabinding.setHandler(this);
    }

    @Override
    protected void beforeSetContentView() {
        super.beforeSetContentView();
        // Clears the window decor background, so only the layout content is drawn behind the
        // pages.
        getWindow().getDecorView().setBackground(null);
    }

    @Override
    public void onBackPressed() {
        // Back presses never finish the screen directly: clickSave either discards an unrecorded
        // session or asks whether to save.
        clickSave();
    }

    /**
     * paths is cast to ArrayList, so callers must pass an ArrayList or null. A null activity does
     * nothing.
     */
    public static void startRecorderActivity(Activity act, List<String> paths, String title) {
        if (act != null) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra(PATHS, (ArrayList<String>) paths);
            intent.putExtra(TITLE, title);
            intent.setClass(act, RecorderMainActivity.class);
            act.startActivity(intent);
        }
    }

    /**
     * Returns the chosen pages and title to the calling activity with result code 4, the value
     * onActivityResult maps to add status 4. The keys here match the "paths" and "title" literals
     * read there. Nothing happens when act is null or already finishing.
     */
    public static void setResult(Activity act, List<String> paths, String title) {
        if (act != null && !act.isFinishing()) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra(PATHS, (ArrayList<String>) paths);
            intent.putExtra(TITLE, title);
            intent.setClass(act, RecorderMainActivity.class);
            act.setResult(4, intent);
            act.finish();
        }
    }

    /***
     * 读取传递过来的图片路径,添加图片页面
     */
    private void loadPicPaths() {
        // A missing or empty path list goes through the null branch with add status 1. It cannot
        // pass the empty list on, because addNextPage returns early for an empty list and no page
        // would exist.
        Intent intent = getIntent();
        if (intent != null) {
            List<String> paths = intent.getStringArrayListExtra(PATHS);
            if (paths == null || paths.size() == 0) {
                viewModel.mModel.get().setAddStatus(1);
                addNextPage(viewModel.mModel.get(), null);
            } else {
                addNextPage(viewModel.mModel.get(), paths);
            }
        }
    }

    private void createFolder() {
        Intent intent = getIntent();
        if (intent == null) {
            viewModel.createRecordFolder(null);
        }
        // Uses the title extra from the launching intent, which is null when the caller gave none.
        viewModel.createRecordFolder(intent.getStringExtra(TITLE));
    }

    @Override
    protected void initView() {
        super.initView();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // FULL_WAKE_LOCK keeps the screen on at full brightness for as long as the activity lives,
        // until onDestroy releases it.
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");
        wakeLock.acquire();
        //初始化状态
        getToolBinding().ivRecorder.setSelected(false);
        getToolBinding().ivPencolor.setBackgroundResource(R.mipmap.pen_2red);
        viewDatabinding.rlSwitchpage.bringToFront();
        // The record folder is created first. The initial page is inserted next, and only then is
        // the page counter drawn, so the counter includes that page.
        createFolder();
        loadPicPaths();
        setPageIndexCount();
        getToolBinding().setHandler(this);
        registerPhoneReceiver();
        //初始化笔迹
        RecorderMainModel model = viewModel.mModel.get();
        model.initPen();
    }

    /***
     * 注册电话状态广播接收器
     */
    @SecurityCheckAnnotation(requestCode = PHONE_STATE_PERSSION, requestPermissions = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.PROCESS_OUTGOING_CALLS})
    private void registerPhoneReceiver() {
        // The null guard lets the permission callback call this again without registering a second
        // receiver. The listener is what routes ringing events to onRinging.
        if (phoneReceiver == null) {
            phoneReceiver = new PhoneReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
            intentFilter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
            registerReceiver(phoneReceiver, intentFilter);
            phoneReceiver.setStatesListener(this);
        }
    }

    private void unRegisterPhoneReceiver() {
        // phoneReceiver is not cleared here, so this is meant to run once, from onDestroy.
        if (phoneReceiver != null) {
            unregisterReceiver(phoneReceiver);
        }
    }

    /**
     * Shows a 1-based index. For example, curPageIndex 0 with 3 pages gives "1/3" with left
     * disabled and right enabled. The color span covers only the current-index digits, so "10/12"
     * colors two characters.
     */
    private void setPageIndexCount() {
        RecorderMainModel model = viewModel.mModel.get();
        int curpageindex = model.getCurPageIndex() + 1;
        int allpagecount = model.getShowAllPageCount();
        viewDatabinding.llLeftpage.setEnabled(curpageindex > 1);
        viewDatabinding.llRightpage.setEnabled(curpageindex < allpagecount);
        viewDatabinding.ivLeftpage.setEnabled(curpageindex > 1);
        viewDatabinding.ivRightpage.setEnabled(curpageindex < allpagecount);
        //暂停录制时，上下页面不能切换
        if (model.isPauseRecord()) {
            viewDatabinding.llLeftpage.setEnabled(false);
            viewDatabinding.llRightpage.setEnabled(false);
            viewDatabinding.ivLeftpage.setEnabled(false);
            viewDatabinding.ivRightpage.setEnabled(false);
        }
        SpannableStringBuilder page = new SpannableStringBuilder(curpageindex + "/" + allpagecount);
        page.setSpan(new ForegroundColorSpan(Color.parseColor("#08a1ef")), 0, String.valueOf(curpageindex).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewDatabinding.tvPagecount.setText(page);
    }

    @Override
    public void clickSave() {
        final RecorderMainModel dataModel = viewModel.mModel.get();
        // An unrecorded session has nothing to keep: its folder is deleted and the screen closes
        // without asking.
        if (dataModel.isUnRecord()) {
            viewModel.deleteFolder();
            RxBus.get().post(new BackToLocalMicroEvent());
            finish();
        } else {
            // Pauses audio and the clock before the dialog appears, so nothing is captured while
            // the user decides.
            pauseRecorder();
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setMessage("是否保存微课？")
                    .setNegativeButton("直接离开", (dialog1, which) -> {
                        viewModel.stopMp3();
                        if (dataModel.isRecording()) {
                            getToolBinding().ivRecorder.setSelected(false);
                            pauseTimeTask();
                        }
                        viewModel.deleteFolder();
                        dialog1.dismiss();
                        RxBus.get().post(new BackToLocalMicroEvent());
                        finish();
                    })
                    .setPositiveButton("保存", (dialog12, which) -> {
                        clickDialogSave(dataModel);
                        dialog12.dismiss();
                    })
                    .create();
            dialog.show();
        }
    }

    /**
     * Marks the session as saved (status 3) after stopping the audio and clock, then writes the
     * current page. The record file is written through uiHandler only when isCurPageCreate()
     * returns false.
     */
    private void clickDialogSave(RecorderMainModel dataModel) {
        viewModel.stopMp3();
        if (dataModel.isRecording()) {
            getToolBinding().ivRecorder.setSelected(false);
            pauseTimeTask();
        }
        dataModel.setRecorderStatus(3);
        viewModel.savePageFile();
        //保存录制文件
        if (!dataModel.isCurPageCreate()) {
            uiHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Toggles among three states: recording pauses, unrecorded starts a new session, and paused
     * resumes. When permissions are granted afterwards, handlePerssion calls this method again.
     */
    @Override
    @SecurityCheckAnnotation(requestCode = AUDIO_WRITE_PERSSION, requestPermissions = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void clickRecorder() {
        RecorderMainModel dataModel = viewModel.mModel.get();
        if (dataModel.isRecording()) {
            dataModel.pauseRecorder();
            viewModel.pauseMp3();
            pauseTimeTask();
        } else if (dataModel.isUnRecord()) {//只有在第一次初始化时才会出现
            //初始化时清理画笔
            clearAllPage(dataModel);
            // Swaps the save icon to its recording-state selector the first time recording starts.
            getToolBinding().ivSave.setImageResource(R.drawable.record_save_selector);
            startTimeTask();
            //initial first
            ManageLog.I("RecorderMainActivity", "start recorder--initial recorder");
            // The model is given the page switcher's current pixel size and the version parsed
            // from resources.
            dataModel.startRecorder(viewDatabinding.switcherRecorder.getWidth(),
                    viewDatabinding.switcherRecorder.getHeight(), getRecorderVersion());
            dataModel.setCurPageTime();
            ManageLog.I("RecorderMainActivity", "start mp3 recorder--initial recorder");
            viewModel.startMp3();
            // With no pages yet, a blank board page is inserted at index 0. Otherwise pages came
            // from images and only the current page's folder is created.
            if (dataModel.getAllPageCount() == 0) {
                viewDatabinding.switcherRecorder.setAssistant(viewModel.insertBoardPage(), 0);
            } else {
                //加载过图片
                viewModel.createCurPageFolder();
            }
            dataModel.createThumbPath();
        } else {
            // Resume path: restarts the clock and audio and recreates the current page folder.
            startTimeTask();
            dataModel.restartRecorder();
            viewModel.createCurPageFolder();
            viewModel.restartMp3();
        }
        // Runs after every branch because the pause state decides whether the page arrows are
        // enabled.
        setPageIndexCount();
        getToolBinding().ivRecorder.setSelected(dataModel.isRecording());
    }

    /**
     * Only the current page gets a repaint. Other pages lose their stroke data and redraw whenever
     * they are next shown.
     */
    public void clearAllPage(RecorderMainModel dataModel) {
        List<PageModel> pageModels = dataModel.getPageModels();
        for (int i = 0; i < pageModels.size(); i++) {
            PageModel pageModel = pageModels.get(i);
            if (dataModel.getCurPageIndex() == i) {
                clearPageAndInvalidate(pageModel);
            } else {
                clearPage(pageModel);
            }
        }
    }

    private void clearPage(PageModel pageModel) {
        pageModel.getShowStrokes().clear();
        pageModel.getStrokes().clear();
    }

    private void clearPageAndInvalidate(PageModel pageModel) {
        // Expects the current switcher child to be a RelativeLayout whose first child is the
        // TouchView. If either the TouchView or its PaintView is null, this page's strokes are not
        // cleared.
        RelativeLayout frameLayout = (RelativeLayout) viewDatabinding.switcherRecorder.getCurrentView();
        TouchView touchView = (TouchView) frameLayout.getChildAt(0);
        if (touchView != null) {
            PaintView paintView = touchView.getPaintView();
            if (paintView != null) {
                clearPage(pageModel);
                paintView.invalidate();
            }
        }
    }

    /**
     * Does nothing unless recording is active. clickSave and onRinging call it.
     */
    private void pauseRecorder() {
        RecorderMainModel dataModel = viewModel.mModel.get();
        if (dataModel.isRecording()) {
            dataModel.pauseRecorder();
            viewModel.pauseMp3();
            pauseTimeTask();
            setPageIndexCount();
            getToolBinding().ivRecorder.setSelected(false);
        }
    }

    private Double getRecorderVersion() {
        // Falls back to 0.0 when the version resource cannot be parsed.
        return StringUtils.parseDouble(getString(R.string.recorder_version), 0.0);
    }

    /**
     * Records the resume time before scheduling. The first tick comes one second after starting
     * and then every second. Nothing is scheduled while a timer already exists.
     */
    private void startTimeTask() {
        setSystimeTime(false);
        if (mUITimer == null) {
            if (mUITimerTask == null) {
                mUITimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        mUITimes++;
                        timeUIHandler.sendEmptyMessage(0);
                    }
                };
            }
            if (mUITimer == null)
                mUITimer = new Timer();
            mUITimer.schedule(mUITimerTask, 1000, 1000);
        }
    }

    /**
     * On pause, the time since the last start is stored. For example, sysTimes 10000 with now
     * 25000 gives lastTimes 15000. On start, the current time becomes the new sysTimes. Both paths
     * update the current page's last system time.
     */
    private void setSystimeTime(boolean ispause) {
        RecorderMainModel dataModel = viewModel.mModel.get();
        if (ispause) {
            long times = System.currentTimeMillis() - dataModel.getSysTimes();
            dataModel.setLastTimes(times);
        } else {
            dataModel.setSysTimes(System.currentTimeMillis());
        }
        dataModel.setCurPageLastSysTimes();
    }

    /**
     * Elapsed time is stored before the timer is cancelled. mUITimes is kept so the next start
     * continues counting from it.
     */
    private void pauseTimeTask() {
        setSystimeTime(true);
        if (mUITimer != null) {
            mUITimer.cancel();
            mUITimer = null;
            mUITimerTask.cancel();
            mUITimerTask = null;
        }
    }

    private LayoutRecorderToolBinding getToolBinding() {
        return viewDatabinding.layoutTool.getBinding();
    }

    /**
     * Formats seconds as mm:ss with a zero pad. For example, 125 gives "02:05". Minutes are not
     * capped, so 6000 gives "100:00".
     */
    private String getTimeStr() {
        String str = "";
        int second = (int) (mUITimes % 60);
        int min = (int) (mUITimes / 60);
        if (min < 10) {
            str = str.concat("0").concat(String.valueOf(min));
        } else {
            str = str.concat(String.valueOf(min));
        }
        str = str.concat(":");
        if (second < 10) {
            str = str.concat("0").concat(String.valueOf(second));
        } else {
            str = str.concat(String.valueOf(second));
        }
        return str;
    }

    /**
     * Ignored while paused. Otherwise it clears the eraser flag and highlights only the arrow
     * icon.
     */
    @Override
    public void clickDrawArrow() {
        //暂停录制状态
        if (!viewModel.mModel.get().isPauseRecord()) {
            isEraser = false;
            initLeftToolIconBackground();
            getToolBinding().ivDrawArrow.setBackgroundResource(R.mipmap.icon_arrow_red);
            viewModel.setArrow("pen");
        }
    }

    /**
     * The popup is built once and reused. Its callback applies the chosen width and color and
     * shows the matching icon. The icon is unclickable while the popup is open and becomes
     * clickable again CLICK_TIME after dismissal.
     */
    @Override
    public void clickPenColorWidth() {
        //暂停录制状态
        RecorderMainModel model = viewModel.mModel.get();
        if (!model.isPauseRecord()) {
            if (mPenColorWidthSetDialog == null) {
                mPenColorWidthSetDialog = new PenSetDialog(RecorderMainActivity.this, (penwidth, pencolor, img_resource) -> {
                    initLeftToolIconBackground();
                    getToolBinding().ivPencolor.setBackgroundResource(img_resource);
                    viewModel.setPenColor(pencolor);
                    viewModel.setPenWidth(penwidth);
                    isEraser = false;
                });
                mPenColorWidthSetDialog.setOnDismissListener(() -> handler.postDelayed(() -> getToolBinding().ivPencolor.setClickable(true), CLICK_TIME));
            }
            if (!mPenColorWidthSetDialog.isShowing()) {
                mPenColorWidthSetDialog.initView();
                int[] location = new int[2];
                getToolBinding().ivPencolor.getLocationOnScreen(location);
                // Places the popup at the icon's height, shifted right by the tool layout's width
                // from the icon's screen x.
                mPenColorWidthSetDialog.showAtLocation(getToolBinding().ivPencolor, Gravity.NO_GRAVITY, viewDatabinding.layoutTool.getWidth() + location[0], location[1]);
                getToolBinding().ivPencolor.setClickable(false);
            }
        }
    }

    /**
     * Ignored while paused. The popup is built once. The eraser icon is highlighted when it is
     * shown, and the dismiss listener restores the normal icon if nothing was picked and the model
     * is still in "pen" mode.
     */
    @Override
    public void clickEraser() {
        if (!viewModel.mModel.get().isPauseRecord()) {
            if (mEraserSetDialog == null) {
                mEraserSetDialog = new EraserSetDialog(RecorderMainActivity.this, (status, imgresource) -> {
                    viewModel.setEraser(status);
                    tempStatus = status;
                    initLeftToolIconBackground();
                    // A non-eraser choice keeps the eraser icon highlighted if the eraser was
                    // chosen earlier. Otherwise it shows the default red pen icon.
                    if (status.equals("eraser")) {
                        isEraser = true;
                        getToolBinding().ivEraser.setBackgroundResource(R.mipmap.icon_eraser_selected);
                    } else {
                        if (isEraser) {
                            getToolBinding().ivEraser.setBackgroundResource(R.mipmap.icon_eraser_selected);
                        } else
                            getToolBinding().ivPencolor.setBackgroundResource(R.mipmap.pen_2red);
                    }
                });
                mEraserSetDialog.setOnDismissListener(() -> {
                    if (tempStatus.equals("")) {
                        if (viewModel.mModel.get().getActionStatus().equals("pen")) {
                            getToolBinding().ivEraser.setBackgroundResource(R.mipmap.icon_eraser_normal);
                        }
                    }
                    tempStatus = "";
                    handler.postDelayed(() -> getToolBinding().ivEraser.setClickable(true), CLICK_TIME);
                });
            }
            if (!mEraserSetDialog.isShowing()) {
                getToolBinding().ivEraser.setBackgroundResource(R.mipmap.icon_eraser_selected);
                int[] location = new int[2];
                getToolBinding().ivEraser.getLocationOnScreen(location);
                mEraserSetDialog.showAtLocation(getToolBinding().ivEraser, Gravity.NO_GRAVITY,
                        viewDatabinding.layoutTool.getWidth() + location[0], location[1]);
                getToolBinding().ivEraser.setClickable(false);
            }
        }
    }

    /**
     * Unlike the drawing tools, this works while paused too. Action 1 adds a board page at once.
     * Other actions are only stored, and onActivityResult reads them back to decide how to parse
     * the returned data.
     */
    @Override
    public void clickAddPage() {
        if (null == mAddSelectDialog) {
            mAddSelectDialog = new AddSelectDialog(RecorderMainActivity.this, new InterAddSelect() {
                @Override
                public void clickAddSelect(int action) {
                    RecorderMainModel model = viewModel.mModel.get();
                    model.setAddStatus(action);
                    if (action == 1)
                        addNextPage(model, null);
                }

                @Override
                public void openCamera() {
                    RecorderMainActivity.this.openCarema();
                }

                @Override
                public void openPicture() {
                    // Request code 2003 with the extra key "camera"; for add status 2,
                    // onActivityResult reads the selected paths from that same key.
                    ImageSelectorUtils.openPhoto(RecorderMainActivity.this, 2003, "camera");
                }
            });
            mAddSelectDialog.setOnDismissListener(() -> {
                getToolBinding().ivAdd.setBackgroundResource(R.mipmap.icon_addpage_normal);
                handler.postDelayed(() -> getToolBinding().ivAdd.setClickable(true), CLICK_TIME);
            });
        }
        if (!mAddSelectDialog.isShowing()) {
            getToolBinding().ivAdd.setBackgroundResource(R.mipmap.icon_addpage_selected);
            int[] location = new int[2];
            getToolBinding().ivAdd.getLocationOnScreen(location);
            mAddSelectDialog.showAtLocation(getToolBinding().ivAdd, Gravity.NO_GRAVITY,
                    viewDatabinding.layoutTool.getWidth() + location[0], location[1]);
            getToolBinding().ivAdd.setClickable(false);
        }
    }

    /**
     * Resets the pen, arrow and eraser icons to normal, so callers can highlight exactly one of
     * them.
     */
    private void initLeftToolIconBackground() {
        getToolBinding().ivPencolor.setBackgroundResource(R.mipmap.pen_normal);
        getToolBinding().ivDrawArrow.setBackgroundResource(R.mipmap.icon_arrow_normal);
        getToolBinding().ivEraser.setBackgroundResource(R.mipmap.icon_eraser_normal);
    }

    /***
     * 打开相机
     */
    @SecurityCheckAnnotation(requestCode = CAMERA_PERSSION, requestPermissions = Manifest.permission.CAMERA)
    private void openCarema() {
        // Builds a file name from the current time under the pictures directory, creating the
        // directory if needed. The file URI goes in as EXTRA_OUTPUT along with padding fractions
        // 0.1 and 0.2. onActivityResult does not check the request code 2001; it relies on the
        // stored add status.
        Intent intent = new Intent(this, CameraActivity.class);
        File tmpDirFile = new File(AppConfig.getInstance().getPATH_PICS());
        if (!tmpDirFile.exists()) {
            tmpDirFile.mkdirs();
        }
        File temp = new File(AppConfig.getInstance().getPATH_PICS() + System.currentTimeMillis() + ".jpg");
        if (temp.exists()) {
            temp.delete();
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(temp));
        intent.putExtra(getString(R.string.widthpadding), 0.1f);
        intent.putExtra(getString(R.string.heightpadding), 0.2f);
        startActivityForResult(intent, 2001);
    }

    /**
     * 添加下一页
     * nextpageindex 下一页的索引
     */
    private void addNextPage(RecorderMainModel model, List<String> filepaths) {
        // The new page goes right after the current one; once recording has started the current
        // page is saved first. An empty pick adds no page.
        if (filepaths != null && filepaths.isEmpty()) return;
        // Inserts right after the current page. For example, current index 0 gives the new page
        // index 1.
        int nextpageindex = model.getCurPageIndex() + 1;
        if (!model.isUnRecord()) viewModel.savePageFile();
        if (filepaths == null) {
            viewDatabinding.switcherRecorder.setAssistant(viewModel.insertBoardPage(), nextpageindex);
        } else {
            viewDatabinding.switcherRecorder.setAssistant(viewModel.insertPicturePage(filepaths), nextpageindex);
        }
        setPageIndexCount();
    }

    /***
     * 切页后保持当前的状态
     */
    private void stayCurrentState(RecorderMainModel model) {
        switch (model.getActionStatus()) {
            case "eraser":
                viewModel.setEraser("eraser");
                initLeftToolIconBackground();
                getToolBinding().ivEraser.setBackgroundResource(R.mipmap.icon_eraser_selected);
                break;
            case "pen":
                //是否箭头画笔
                if (model.isArrow()) {
                    initLeftToolIconBackground();
                    getToolBinding().ivDrawArrow.setBackgroundResource(R.mipmap.icon_arrow_red);
                    viewModel.setArrow("pen");
                } else {
                    initLeftToolIconBackground();
                    // Rebuilds the icon from the stored width and color, because the pen popup's
                    // callback is not involved here.
                    int imgResource = getPenBgResource(model.getPenWidth(), model.getPenColor());
                    getToolBinding().ivPencolor.setBackgroundResource(imgResource);
                    viewModel.setPenColor(model.getPenColor());
                    viewModel.setPenWidth(model.getPenWidth());
                }
                break;
            default:
        }
    }

    /**
     * Saves the leaving page only while recording. The model index and counter update before the
     * switcher moves. switchPage runs only after recording has started. Index bounds rely on the
     * arrows disabled by the counter code.
     */
    @Override
    public void clickPrePage() {
        RecorderMainModel model = viewModel.mModel.get();
        if (model.isRecording()) viewModel.savePageFile();
        clickPageIndexCount(true);
        viewDatabinding.switcherRecorder.switchToPrevious(null);
        if (!model.isUnRecord()) viewModel.switchPage();
        stayCurrentState(model);
    }

    /**
     * Same order as clickPrePage, moving forward one page.
     */
    @Override
    public void clickNextPage() {
        RecorderMainModel model = viewModel.mModel.get();
        if (model.isRecording()) viewModel.savePageFile();
        clickPageIndexCount(false);
        viewDatabinding.switcherRecorder.switchToNext(null);
        if (!model.isUnRecord()) viewModel.switchPage();
        stayCurrentState(model);
    }

    /***
     * 桌面分享
     */
    @Override
    public void clickDeskShare() {
        // Needs API level 22 or higher. The first press only binds the service; the cast broadcast
        // goes out on later presses, once onServiceConnected has set isBound.
        if (Build.VERSION.SDK_INT > 21) {
            mIsDeskShare = !mIsDeskShare;
            if (!isBound) {
                bindDeskShareService();
            } else {
                sendStartCast();
            }
        } else {
            showErrorAlert("您的android系统版本过低", "警告");
        }
    }

    private void bindDeskShareService() {
        Intent intent1 = new Intent(RecorderMainActivity.this, RealCastService.class);
        intent1.putExtra("from", "ActivityA");
        bindService(intent1, conn, Context.BIND_AUTO_CREATE);
    }

    private void sendStartCast() {
        Intent intent = new Intent();
        intent.setAction("com.brasavia.real.JustCast.CAST_BTN_Click");
        sendBroadcast(intent);
    }

    /***
     * 上下页切页逻辑
     */
    private void clickPageIndexCount(boolean isprepage) {
        RecorderMainModel model = viewModel.mModel.get();
        int pageindex = model.getCurPageIndex();
        int allpagecount = model.getShowAllPageCount();
        //变更前页面
        if (isprepage) {
            pageindex--;
        } else {
            pageindex++;
        }
        model.setCurPageIndex(pageindex);
        pageindex++;
        viewDatabinding.ivLeftpage.setEnabled(pageindex > 1);
        viewDatabinding.ivRightpage.setEnabled(pageindex < allpagecount);
        viewDatabinding.llLeftpage.setEnabled(pageindex > 1);
        viewDatabinding.llRightpage.setEnabled(pageindex < allpagecount);
        SpannableStringBuilder page = new SpannableStringBuilder(pageindex + "/" + allpagecount);
        page.setSpan(new ForegroundColorSpan(Color.parseColor("#08a1ef")), 0, String.valueOf(pageindex).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewDatabinding.tvPagecount.setText(page);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result, such as an interrupted request, is ignored.
        if (grantResults.length == 0) {
            return;
        }
        switch (requestCode) {
            case AUDIO_WRITE_PERSSION://录音权限和存储权限授权回调
                handlePerssion(permissions, grantResults);
                break;
            case CAMERA_PERSSION://打开相机权限授权回调
                // Only the first result is checked, since a single camera permission is requested.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    openCarema();
                else
                    showToast(getPerssionPrompt(CAMERA_PROMPT));
                break;
            case PHONE_STATE_PERSSION://获取电话状态权限回调
                handlePhoneStatePermission(permissions, grantResults);
                break;
        }
    }

    /***
     * 获取到电话状态权限之后需要的后续操作
     */
    private void handlePhoneStatePermission(String[] permissions, int[] grantResults) {
        // Registers the receiver when every result is granted. Otherwise it picks the prompt from
        // which entry was denied, checking the first entry before the second.
        if (2 == grantResults.length) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                registerPhoneReceiver();
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                showLongToast(getPerssionPrompt(AUDIO_PROMPT));
            } else if (grantResults[1] == PackageManager.PERMISSION_DENIED) {
                showLongToast(getPerssionPrompt(WRITE_PROMPT));
            } else {
                showLongToast(getPerssionPrompt(ATUDIO_WRITE_PROMPT));
            }
        } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            registerPhoneReceiver();
        } else if (StringUtils.isEqual(Manifest.permission.RECORD_AUDIO, permissions[0])) {
            showLongToast(getPerssionPrompt(AUDIO_PROMPT));
        } else {
            showLongToast(getPerssionPrompt(WRITE_PROMPT));
        }
    }

    /**
     * When granted, the recorder click is re-run. With a single result, the permission name
     * decides between the audio and storage prompts.
     */
    private void handlePerssion(String[] permissions, int[] grantResults) {
        if (2 == grantResults.length) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                clickRecorder();
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                showLongToast(getPerssionPrompt(AUDIO_PROMPT));
            } else if (grantResults[1] == PackageManager.PERMISSION_DENIED) {
                showLongToast(getPerssionPrompt(WRITE_PROMPT));
            } else {
                showLongToast(getPerssionPrompt(ATUDIO_WRITE_PROMPT));
            }
        } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            clickRecorder();
        } else if (StringUtils.isEqual(Manifest.permission.RECORD_AUDIO, permissions[0])) {
            showLongToast(getPerssionPrompt(AUDIO_PROMPT));
        } else {
            showLongToast(getPerssionPrompt(WRITE_PROMPT));
        }
    }

    private String getPerssionPrompt(String perssiontxt) {
        // Tells the user to enable the named permission under the app's name in system settings.
        String appname = TDevice.getAppName(this);
        return "在设置-应用-" + appname + "-权限中开启" + perssiontxt + "，以正常使用微课录制功能！";
    }

    @Override
    public void onDestroy() {
        // Releases the view model, the wake lock if still held, and the phone receiver.
        super.onDestroy();
        viewModel.destory();
        if (wakeLock != null && wakeLock.isHeld())
            wakeLock.release();
        unRegisterPhoneReceiver();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns no data and adds no page.
        if (data == null) {
            return;
        }
        // The stored add status selects the extras: 2 reads the picker's "camera" list, 3 wraps
        // the single "camera_path" in a list, and 4 reads the keys setResult writes. It creates
        // the record folder only if no title exists yet. Any other status leaves filepaths null,
        // which adds a blank board page.
        RecorderMainModel model = viewModel.mModel.get();
        int action = model.getAddStatus();
        List<String> filepaths = null;
        String title = null;
        switch (action) {
            case 2:
                filepaths = data.getStringArrayListExtra("camera");
                break;
            case 3:
                String camera_path = data.getStringExtra("camera_path");
                filepaths = new ArrayList<>();
                filepaths.add(camera_path);
                break;
            case 4:
                title = data.getStringExtra("title");
                filepaths = data.getStringArrayListExtra("paths");
                if (TextUtils.isEmpty(model.getRecorderTitle())) {
                    viewModel.createRecordFolder(title);
                }
                break;
        }
        addNextPage(model, filepaths);
    }

    @Override
    public void onRinging() {
        pauseRecorder();
    }

    /***
     * 根据画笔粗细和颜色取得对应的画笔图标资源
     */
    private int getPenBgResource(int width, String color) {
        int widthIndex = 0;
        for (int i = 0; i < RecorderMainModel.PEN_WIDTH.length; i++) {
            if (width == RecorderMainModel.PEN_WIDTH[i]) {
                widthIndex = i;
                break;
            }
        }
        widthIndex++;
        String colorName = color;
        for (int i = 0; i < RecorderMainModel.PEN_COLOR.length; i++) {
            if (color.equals(RecorderMainModel.PEN_COLOR[i])) {
                colorName = PenSetDialog.colorNames[i];
                break;
            }
        }
        //图标资源名为 pen_ + 粗细序号 + 颜色名
        try {
            Field field = R.mipmap.class.getDeclaredField("pen_" + widthIndex + colorName);
            return field.getInt(null);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

}
