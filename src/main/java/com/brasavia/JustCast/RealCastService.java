/*
 * Runs a background Android service that mirrors the device screen to a discovered sink over RTMP,
 * or drives the platform Wi‑Fi display when the saved mode is Miracast. Three sources feed one
 * state machine held in curState: broadcast intents from widgets and other apps, EventBus
 * MessageEvents from the channel factory, and daemon Timer tasks. Each state change is pushed out
 * as a CastEvent through updateUI. A typical cast goes like this: the discovery timer sends find
 * messages until SinkFindout sets the server addresses, a cast click moves to Handshaking and
 * starts the publisher, and a server start-success notice moves to Casting. Each timer is created
 * lazily and is cleared by a paired stop method, and onDestroy calls all of those stop methods.
 */
package com.brasavia.JustCast;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcelable;
import android.os.PowerManager;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import com.activity.ScreenShotActivity;
import com.brasavia.JustCast.channel.VideoChannelFactory;
import com.brasavia.JustCast.constants.CastEvent;
import com.brasavia.JustCast.constants.CastParam;
import com.brasavia.JustCast.constants.CastStatus;
import com.brasavia.JustCast.constants.MessageEvent;
import com.brasavia.JustCast.wifi.WifiAdmin;
import com.brasavia.JustCast.wifi.WifiDisplayManager;
import com.brasavia.JustCast.wifi.WifiDisplayStatus;
import com.brasavia.elpmobile.utils.ManageLog;
import com.brasavia.presentation.Manifest;
import com.brasavia.real.rtmp.RTMPProvider;
import com.brasavia.util.AppInfoUtils;
import com.brasavia.util.FileUtils;
import com.brasavia.util.GlobeVariable;
import com.brasavia.util.StepShowParam;
import com.brasavia.util.VersionCfg;
import com.util.DeviceManager;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Holds the cast state for the process. Its fields are touched from the main thread (receiver,
 * handlers), from whatever thread posts an EventBus event, and from daemon Timer threads; only the
 * timer start and stop methods are synchronized.
 */
@SuppressLint("HandlerLeak")
public class RealCastService extends Service {

    /**
     * Preferences file and key read by readCastMode; when the key is missing the service starts in
     * JustCast mode.
     */
    private static final String PREF_FILE = "JustCastPrefs";
    private static final String PREF_CASTMODE_KEY = "IsJustCastMode";

    /**
     * Set true by startBonjourTimer and false by stopBonjourTimer; SendFindFailed restarts the
     * discovery timer only while this is true.
     */
    private boolean isFindServer = false;
    /**
     * Set by the pause and resume broadcasts; startDeskPublisher reads it so that a publisher
     * started while paused is paused immediately.
     */
    private boolean isPause = false;

    /**
     * Only JustCast drives the RTMP path; in Miracast, clicks go to WifiDisplayManager and
     * updateUI(mode, state) posts nothing.
     */
    enum CastMode
    {
        JustCast, Miracast
    }
    /**
     * Read from preferences once in onCreate and not changed afterwards in this class.
     */
    private CastMode curMode;

    /**
     * Public because bound clients receive the current value as the obj of a GET_CAST_STATE reply.
     * The usual JustCast path is None or WIFIConnected, then SinkConnected, Handshaking, Casting,
     * and back through SignOuting.
     */
    public enum CastState
    {
        None, WIFIConnected, SinkConnecting, SinkConnected, Handshaking, Casting, SignOuting
    }

    private Context context;
    /**
     * Written by changeState, by updateUI and by direct assignment; updateUI also overwrites it
     * with the state it is given, so posting a UI update changes the state too.
     */
    private CastState curState = CastState.None;
    private static final String LOGTAG = "JustCast";

    /**
     * One-shot timeout armed by sendStartCast; if no start-success notice cancels it within
     * kConnCastTimeout, the task reports a connection error and stops publishing.
     */
    private Timer connTimer;
    private TimerTask connTask;

    /**
     * One-shot fallback for sign-out: if signOutSuc does not arrive in time, it drops to None and
     * resumes discovery.
     */
    private Timer connStopTimer;
    private TimerTask connStopTask;

    /**
     * Repeating poll that runs while in Handshaking and asks the sink whether the start succeeded;
     * the task cancels itself once the state leaves Handshaking.
     */
    private Timer startCastTimer;
    private TimerTask startCastTask;

    private Timer reconTimoutTimer;
    private TimerTask reconTimoutTask;

    /**
     * Repeating poll that runs while in SignOuting and asks whether the stop succeeded; it is
     * started by signOutServerReceived.
     */
    private Timer signOutTimer;
    private TimerTask signOutTimoutTask;

    private WifiAdmin wifiAdmin;
    private WifiDisplayManager wifiDisplayMgr;
    /**
     * Active display state parsed from WIFI_DISPLAY_STATUS_CHANGED; in Miracast mode, a cast click
     * disconnects when this is 2 and rescans otherwise.
     */
    private int curWifiDisplayStatus = 0;
    private WindowManager wm;
    private CastParam castParam;
    private Dialog wificfgDialog;

    private Timer bonjourTimer;
    private TimerTask bonjourTask;

    private boolean isDirectConn = false;   // connect wifi network by self

    /**
     * Set true when Wi‑Fi drops while Casting. The next SinkWIFIConnected clears it and restarts
     * the handshake. While it is true, a cast click in None or SinkConnected only resets the UI,
     * and WIFIConnected does not restart discovery.
     */
    private Boolean reconnecting = false;

    private VideoChannelFactory videoChnFactory;

    /**
     * Timings in milliseconds; for example, kConnCastTimeout of 20000 gives the sink 20 s to
     * confirm a start, and kBonjourInterval sends a find message every second.
     */
    private static final int sendStartCastInterval = 500;
    private static final int kReconTimeout = 30000;
    private static final int kConnWIFITimeout = 21000;
    private static final int kConnCastTimeout = 20000;
    private static final int kConnStopCastTimeout = 500;
    private static final int kBonjourInterval = 1000;

    /**
     * Guards OpenLesson and ColseLesson so each publish or unpublish request to the remote goes
     * out once; while it is set, a successful start also broadcasts the stored stream JSON.
     */
    private boolean lessonIsStart = false;
    /**
     * Records whether the last server notice was PUBLISH or UNPUBLISH; either notice restarts a
     * running cast.
     */
    private boolean crtmpServerIsPublish = false;
    private static String RTMP_REMOTE_ADDRESS = "rtmp://203.0.113.10/encoder/";
    private static String RTMP_REMOTE_ADDRESS_FORMAT = "rtmp://%s/encoder/";



    /**
     * Message codes for the bound Messenger; its handler answers GET_RESULT and GET_CAST_STATE and
     * passes any other code to default Handler handling.
     */
    public final static int GET_RESULT = 1;
    public final static int GET_FLOAT_VIEW_STATE = 2;
    public final static int GET_CAST_STATE = 3;
    public final static String TAG = "RealCastService";

    /**
     * Current stream name, used by pause, resume and the desk publisher. sendStartSink replaces it
     * with the base name, the separator and the current epoch millis (for example
     * deskshare-1712345678901), so later calls target only the newest stream.
     */
    private String CAST_ACTION = "deskshare";

    private final  String  CAST_ACTION_BASE ="deskshare";
    private final  String  CAST_ACTION_SEPARATOR="-";

    /**
     * Publish target and HTTP channel base. onCreate overrides them from the SinkAddress setting,
     * and SinkFindout overrides them again from the sink's JSON. PC notices are matched against
     * URL through indexOf.
     */
    private String URL = "rtmp://192.168.40.161/";
    private String httpserver="http://192.168.40.161/";
    /**
     * Room identifier passed unchanged to StartDeskPublisher.
     */
    private String ROOM_ID = "1000";

    /**
     * Last OpenStream payload. An identical payload is ignored so the start request is not resent,
     * and the stored value is forwarded in the lesson broadcast.
     */
    private String mOpenStreamJson= "";

    PowerManager.WakeLock mWakeLock;

    /**
     * Creates and acquires a partial wake lock once, which keeps the CPU running with the screen
     * off; while a lock is held, further calls do nothing.
     */
    private void acquireWakeLock() {
        if (mWakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "");
            if (mWakeLock != null) {
                mWakeLock.acquire();
            }
        }
    }

    /**
     * Clears the field after release so a later acquireWakeLock builds a fresh lock.
     */
    private void releaseWakeLock() {
        if (mWakeLock != null) {
            mWakeLock.release();
            mWakeLock = null;
        }
    }

    /**
     * Setup order matters here. castParam and the channel factory must exist before discovery
     * starts. wifiAdmin (created in initByWifiState) must exist before the posted updateUI runs.
     * EventBus registration comes before the command channel opens so its events reach onEvent.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        context = this;
        // the SinkAddress setting stands for the built-in sink address until discovery answers
        String sinkAddress = Utils.getSinkAddress(this, null);
        // With no SinkAddress setting, the built-in URL and httpserver defaults stay in place.
        if (sinkAddress != null) {
            URL = "rtmp://" + sinkAddress + "/";
            httpserver = "http://" + sinkAddress + "/";
        }

        videoChnFactory = new VideoChannelFactory(context);
        FileUtils.initVideoParam();

        castParam = new CastParam();
        castParam.resetVideoParam();

        castParam.setVer(AppInfoUtils.getAppVersionName(getApplicationContext()));
        VersionCfg appcfg = new VersionCfg(getApplicationContext());
        ManageLog.A("JustCast", "-----minsink:"+appcfg.get("minisink","1.0.0.0"));
        castParam.setMinsVer(appcfg.get("minisink","1.0.0.0"));
        // The frameRate config entry must be an integer string; parseInt throws
        // NumberFormatException otherwise.
        castParam.setFrameRate(Integer.parseInt(appcfg.get("frameRate","20")));

        // Sets the starting curState from the current Wi‑Fi connection before the first UI event
        // is posted.
        initByWifiState();

        // Read last cast mode
        curMode = readCastMode();
        ManageLog.D("castservice","init by cast mode:"+curMode);
        ManageLog.A("JustCast", "screen width:"+castParam.getVideoWidth()+"height:"+castParam.getVideoHeight());

        // Init by cast mode
        initByCastMode(curMode);

        // Subscribes onEvent to MessageEvents; the matching unregister happens in onDestroy.
        EventBus.getDefault().register(this);

        registerBroadcastRcv();
        // Starts the repeating find-sink timer, but only if the factory opens the bonjour channel.
        startBonjourTask();
        // the PC's notices (pcexit, pcexitvideo, online, startcastsuc) arrive on the command channel
        videoChnFactory.initCmdChannel();

        DisplayManager mDisplayManager = (DisplayManager) getSystemService(Context.DISPLAY_SERVICE);
        wifiDisplayMgr = new WifiDisplayManager(mDisplayManager);
        // Shared cast status: this class sets 0 when idle, 1 once publishing starts or resumes,
        // and 2 when paused.
        CastStatus.setJustCastState(0);

        StepShowParam.initStepShowParamFile(this);
        if (Build.VERSION.SDK_INT > 21) {
            if (GlobeVariable.getInstance().getMediaProjection() == null) {

            }
        }
        ManageLog.A("MyCast", "CastService onCreate end");
        // The wake lock is held for the whole life of the service and released in onDestroy.
        acquireWakeLock();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent,startId);
        ManageLog.A("MyCast", "CastService onStart end");
    }


    /**
     * Returns whatever the base Service returns for this start request; the flags argument passed
     * up does not set that return value.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ManageLog.A("MyCast", "CastService onStartCommand end");
        return super.onStartCommand(intent, Service.START_STICKY, startId);
    }

    /**
     * A missing preference yields true, so a fresh install casts in JustCast mode.
     */
    private CastMode readCastMode()
    {
        SharedPreferences settings = getSharedPreferences(PREF_FILE, 0);
        boolean isJustCastMode = settings.getBoolean(PREF_CASTMODE_KEY, true);
        return isJustCastMode ? CastMode.JustCast : CastMode.Miracast;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Bound clients talk to the service only through this Messenger's binder.
     */
    @Override
    public IBinder onBind(Intent intent) {
        ManageLog.A("mService", "..onBind  ");

        return mMessenger.getBinder();
    }

    /**
     * The handler is built while the service object is constructed, so replies are sent from the
     * main looper.
     */
    private final Messenger mMessenger = new Messenger(new Handler() {

        // Per-service counter returned to GET_RESULT callers; it starts at 1 and rises by one per
        // request.
        private int remoteInt = 1;

        @Override
        public void handleMessage(Message msg) {

            if (msg.what == GET_RESULT) {
                try {
                    // Replies with arg1 set to the counter, so the first request gets 1 and the
                    // second gets 2; the request must carry a replyTo Messenger.
                    msg.replyTo.send(Message.obtain(null, GET_RESULT, remoteInt++, 0));
                    ManageLog.A("mService", "...handleMessage. ..........recive  ");
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

            }else  if(msg.what == GET_CAST_STATE){
                try {
                    Message message = Message.obtain();
                    message.what = GET_CAST_STATE;
                    // The reply carries the CastState enum as obj; a Messenger delivers a
                    // non-Parcelable obj only to a client in the same process.
                    message.obj = curState;
                    msg.replyTo.send(message);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                ManageLog.A("mService", "...handleMessage. ..........recive  ");
            }
            else {
                super.handleMessage(msg);
            }
        }

    });


    /**
     * Posts to mHandler, which belongs to the thread that created the service, so UI updates and
     * toasts run on the main looper.
     */
    private void runOnUiThread(Runnable runnable) {
        mHandler.post(runnable);
    }

    /**
     * Used only as a post target and as the handler passed to the desk publisher; messages sent to
     * it are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    /**
     * Pauses the publisher for the current stream name and marks the status as 2, whatever
     * curState is.
     */
    private void pauseCasting(Boolean minize) {
        ManageLog.A("JustCast", "pause casting");

        RTMPProvider.instance().PauseVideoPublisher(CAST_ACTION);
        CastStatus.setJustCastState(2);
        ManageLog.A("MyCast", "CastService pauseCasting end");

    }

    /**
     * Does nothing while the status is 0, so a resume broadcast with nothing publishing does not
     * flip the status to 1.
     */
    private void resumeCasting() {
        ManageLog.A("JustCast", "resume casting");
        if (CastStatus.getJustCastState() == 0) {
            return;
        }
        RTMPProvider.instance().ResumeVideoPublisher(CAST_ACTION);
        CastStatus.setJustCastState(1);
        ManageLog.A("MyCast", "CastService resumeCasting end");
    }

    /**
     * A remote start reuses the cast-click path; the Casting check stops that click from acting as
     * a sign-out.
     */
    private void startCasting() {
        if (curState == CastState.Casting) {
            return;
        }
        handleWidgetClickAction("com.brasavia.real.JustCast.CAST_BTN_Click",0);
        ManageLog.A("MyCast", "CastService startCasting end");
    }

    /**
     * A cast click while Casting signs out, so the remote stop acts only in that state.
     */
    private void stopCasting() {
        Log.e("JustCast", "stop remote cast");
        if (curState == CastState.Casting) {
            handleWidgetClickAction("com.brasavia.real.JustCast.CAST_BTN_Click",0);
        }
        ManageLog.A("MyCast", "CastService stopCasting end");
    }

    /**
     * Sleeps on the calling thread (the main thread when called from the receiver) before pausing;
     * an interrupt skips the pause.
     */
    private void delayRunPause(long times){
        try {
            Thread.sleep(times);
            pauseCasting(false);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void delayResume(long times){
        try {
            Thread.sleep(times);
            resumeCasting();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches every registered action. Pause, resume, remote start and stop, sink-app,
     * float-view and lesson actions are handled inline, and everything else goes to the click
     * handler and the display-status parser.
     */
    private BroadcastReceiver widgetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            ManageLog.A("MyCast", "action:" + action);

            // isPause is set before the pause call so a publisher created later starts paused; a
            // pause sent by CommonCamera waits 500 ms first.
            if (action.equals("com.brasavia.real.JustCast_PAUSE")) {
                isPause=true;
                String sender=intent.getStringExtra("sender");
                if (sender!=null&&sender.equals("CommonCamera")){
                    delayRunPause(500);
                }else{
                    delayRunPause(0);
                }
            } else if (action.equals("com.brasavia.real.JustCast_RESUME")) {
                // The resume is delayed by 400 ms only on the device model that DeviceManager
                // checks for.
                isPause=false;
                if (DeviceManager.isLenovoTab2()) {
                    delayResume(400);
                } else {
                    resumeCasting();
                }
            } else if (action.equals("com.brasavia.real.JustCast.Remote.START_CAST")) {

                startCasting();
                ManageLog.A("MyCast", "CastService widgetReceiver ACTION_REMOTE_START_CAST end");

            } else if (action.equals("com.brasavia.real.JustCast.Remote.STOP_CAST")) {

                stopCasting();
                ManageLog.A("MyCast", "CastService widgetReceiver ACTION_REMOTE_STOP_CAST end");

            } else if (action.equals("com.brasavia.Mirco.SINK_APP")) {
                String value = intent.getStringExtra("app");
                ManageLog.A("JustCast", "rcv : ACTION_ON_MIRCO_SINK_APP:" + value);

                if (value.equals("open")) {
                    pauseCasting(true);
                } else {
                    resumeCasting();
                }
            } else if (action.equals("com.brasavia.real.JustCast.float_view_show")) {
                ManageLog.A("JustCast", "rcv : ACTION_FLOAT_VIEW_SHOW:");

                startBonjourTask();

            } else if (action.equals("com.brasavia.real.JustCast.float_view_hide")) {
                ManageLog.A("JustCast", "rcv : ACTION_FLOAT_VIEW_HIDE:");

                if (curState == CastState.Casting) {
                    stop(true);
                }

            } else if (action.equals("com.brasavia.real.JustCast.float_view_query_showing")) {
                ManageLog.A("JustCast", "rcv : ACTION_FLOAT_VIEW_QUERY_SHOWING:");

                if (curState == CastState.Casting) {
                    sendStartCastBroadCast();
                }

            } else if (action.equals("com.brasavia.real.JustCast.OpenLesson")) {
                ManageLog.A("JustCast", "rcv : ACTION_REMOTE_OPOEN_LESSON:");

                synchronized (this) {
                    if (lessonIsStart) {
                        ManageLog.A("JustCast", "lessonIsStart == " + lessonIsStart + " so ignore :");
                        return;
                    }
                }
                lessonIsStart = true;
                String rtmp_remote_address = intent.getStringExtra("rtmp_remote_address");
                if (!TextUtils.isEmpty(rtmp_remote_address)) {
                    RTMP_REMOTE_ADDRESS = String.format(RTMP_REMOTE_ADDRESS_FORMAT, rtmp_remote_address);
                }

                videoChnFactory.sendPublishToRemote(CAST_ACTION_BASE, RTMP_REMOTE_ADDRESS);
                ManageLog.A("JustCast", " videoChnFactory sendPublishToRemote:");

            } else if (action.equals("com.brasavia.real.JustCast.ColseLesson")) {
                ManageLog.A("JustCast", "rcv : ACTION_REMOTE_CLOSE_LESSON");
                if (!lessonIsStart) {
                    ManageLog.A("JustCast", "lessonIsStart == " + lessonIsStart + " so ignore :");
                } else {
                    lessonIsStart = false;
                    videoChnFactory.sendNoPublishToRemote(CAST_ACTION_BASE);
                }
            } else {
                ManageLog.A("MyCast", "handleWidgetClickAction start");

                handleWidgetClickAction(action,0);

                resolveWifiDisplayStatus(intent);
                ManageLog.A("JustCast", "wifidisplay status:" + curWifiDisplayStatus);

                if (curMode == CastMode.Miracast) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateUI(CastMode.Miracast, curState);
                        }
                    });
                }
            }
        }
    };

    /**
     * Every action listed here is delivered to widgetReceiver; actions without a dedicated branch
     * fall into its final else.
     */
    private void registerBroadcastRcv() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.brasavia.real.JustCast.CAST_BTN_Click");
        filter.addAction("com.brasavia.real.JustCast.SCAN_BTN_Click");
        filter.addAction("com.brasavia.real.JustCast.SWITCH_BTN_Click");
        filter.addAction("com.brasavia.real.JustCast_PAUSE");
        filter.addAction("com.brasavia.real.JustCast_RESUME");
        filter.addAction("com.brasavia.real.JustCast_RESTART");
        filter.addAction("com.brasavia.Mirco.SINK_APP");
        filter.addAction("com.brasavia.real.JustCast.Remote.START_CAST");
        filter.addAction("com.brasavia.real.JustCast.Remote.STOP_CAST");
        filter.addAction("com.brasavia.real.JustCast.float_view_show");
        filter.addAction("com.brasavia.real.JustCast.float_view_hide");
        filter.addAction("com.brasavia.real.JustCast.OpenLesson");
        filter.addAction("com.brasavia.real.JustCast.ColseLesson");
        filter.addAction("com.brasavia.real.JustCast.float_view_query_showing");
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);



        filter.addAction("com.brasavia.real.JustCast.Screen_Capture");

        filter.addAction("android.hardware.display.action.WIFI_DISPLAY_STATUS_CHANGED");

        // only apps holding the cast permission (signed as this one) may send these commands
        registerReceiver(widgetReceiver, filter, Manifest.permission.START_FOR_TS, null);
    }

    /**
     * A result of 1 from isWifiContected means WIFIConnected. A result of 2 turns Wi‑Fi on and
     * stays in None. Any other result leaves curState at its initial None.
     */
    private void initByWifiState() {
        // Calculate current cast state
        wifiAdmin = new WifiAdmin(this);
        int wifistate = wifiAdmin.isWifiContected();

        switch (wifistate) {
            case 1:
                curState = CastState.WIFIConnected;
                break;
            case 2:
                wifiAdmin.openWifi();
                Log.e("JustCast", "init open wifi!!");
                curState = CastState.None;
                break;
            default:
                break;
        }
    }

    /**
     * Posts the first UI update so it runs on the main looper after onCreate returns.
     */
    private void initByCastMode(CastMode mode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateUI(mode, curState);
            }
        });
    }

    /**
     * The discovery timer is started only when the factory reports that the bonjour channel
     * started.
     */
    private void startBonjourTask() {
        if (videoChnFactory.startBonjourChannel(castParam)) {
            startBonjourTimer(kBonjourInterval);
        }
    }

    /**
     * Cancels only the find timer; the bonjour channel itself stays open.
     */
    private void stopBonjourTask() {
        if (videoChnFactory.isBonjourChannel()) {
            stopBonjourTimer();
        }
    }

    /**
     * Cancels any pending connect timeout and opens the system Wi‑Fi settings so the user can join
     * the sink's network.
     */
    private void tryConnIflyWifiDev() {
        stopConnTimer();
        showWifiCfgDialog();
    }


    // go to system wifi setting
    private void goToSysWifiSetting() {
        ManageLog.A("JustCast", "--goto wifi setting");
        Intent result = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
        result.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(result);
    }

    /**
     * Reads the status parcelable from the extras and parses its toString through
     * WifiDisplayManager; a missing bundle or extra leaves curWifiDisplayStatus unchanged.
     */
    private void resolveWifiDisplayStatus(Intent intent) {
        String curAction = intent.getAction();

        if (curAction.equals("android.hardware.display.action.WIFI_DISPLAY_STATUS_CHANGED")) {
            ManageLog.A("JustCast", "rcv WIFI_DISPLAY_STATUS_CHANGED!");

            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                Parcelable status = bundle.getParcelable("android.hardware.display.extra.WIFI_DISPLAY_STATUS");
                if (status != null) {
                    String sValue = status.toString();
                    ManageLog.A("JustCast", sValue);

                    WifiDisplayStatus st = wifiDisplayMgr.parse(sValue);
                    curWifiDisplayStatus = st.getActiveDisplayState();

                }
            }
        }

    }

    /**
     * Cast and scan clicks first make sure Wi‑Fi is on and start a scan, in either mode.
     */
    private void handleWidgetClickActionEx(String action,int  startId) {
        ManageLog.A("JustCast", "CastStatus :" + CastStatus.getJustCastState());
        if (action.equals("com.brasavia.real.JustCast.CAST_BTN_Click")
                || action.equals("com.brasavia.real.JustCast.SCAN_BTN_Click")) {
            wifiAdmin.makeSureWifiOpen();
            wifiAdmin.scan();
        }

        // In JustCast, the cast click is a toggle decided by curState. SinkConnecting, Handshaking
        // and SignOuting fall to default and do nothing.
        if (action.equals("com.brasavia.real.JustCast.CAST_BTN_Click")) {
            if (curMode == CastMode.JustCast) {
                ManageLog.A("MyCast", "CastMode " + curMode);
                switch (curState) {
                    case None:
                        ManageLog.A("MyCast", "case None");
                        // During a reconnect the click only resets the UI to None; otherwise it
                        // sends the user to Wi‑Fi settings.
                        if (reconnecting){
                            isDirectConn = false;
                            updateUI(CastState.None);
                        } else {
                            tryConnIflyWifiDev();
                        }

                        break;
                    // If the device is already on a sink network but no sink answered, the service
                    // shows a tip, resets to None and restarts discovery, since the find timer
                    // only sends in None or WIFIConnected.
                    case WIFIConnected:
                        ManageLog.A("MyCast", "case WIFIConnected");
                        stopConnTimer();
                        if (!wifiAdmin.isIflytekDevConnected()) {
                            tryConnIflyWifiDev();
                        } else {
                            showTip("请检查PC端是否正常运行！");
                            curState = CastState.None;
                            stopBonjourTask();
                            startBonjourTask();
                        }
                        break;

                    // From SinkConnected, a click starts the handshake, but only if no reconnect
                    // is pending and the device is on a sink network.
                    case SinkConnected:
                        ManageLog.A("MyCast", "case SinkConnected");
                        stopConnTimer();
                        if (reconnecting){
                            isDirectConn = false;
                            updateUI(CastState.None);
                            ManageLog.A("MyCast", "case updateUI");
                        }else if (!wifiAdmin.isIflytekDevConnected())
                        {
                            tryConnIflyWifiDev();
                            ManageLog.A("MyCast", "case tryConnIflyWifiDev");
                        }
                        else {
                            // Handshaking is set before sendStartSink so that the BYODEncoder
                            // event starts the publisher and the start poll keeps running.
                            curState = CastState.Handshaking;
                            updateUI(curMode, curState);
                            sendStartSink();
                            ManageLog.A("MyCast", "case sendStartSink");
                        }
                        break;

                    // A click while Casting signs out: the state becomes SignOuting, a stop is
                    // sent to the sink, and a 20 s fallback timer is armed.
                    case Casting:
                        ManageLog.A("MyCast", "case Casting");
                        Log.w(LOGTAG, "cmd channel bad!!");

                        curState = CastState.SignOuting;
                        updateUI(curMode, curState);
                        stop(true);
                        startSignOutConnTimer(kConnCastTimeout);

                        // Network restore runs on its own thread so the receiver thread is not
                        // held by Wi‑Fi calls.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                wifiAdmin.restoreNetwork();
                            }
                        }).start();

                        break;
                    default:
                        break;
                }
            } else if (curMode == CastMode.Miracast) {
                // In Miracast, a click disconnects when the display status is 2; otherwise it
                // toggles Wi‑Fi display off and on again, then scans.
                ManageLog.A("MyCast", "CastMode.Miracast");
                // miracast start click
                if (curWifiDisplayStatus == 2) {
                    // disconnect
                    wifiDisplayMgr.disconnectWifiDisplay();
                    miracastBroadcastStop();
                } else {

                    if (curWifiDisplayStatus != 2) {
                        wifiDisplayMgr.disableWifiDisplay(context);
                    }
                    wifiDisplayMgr.enableWifiDisplay(context);
                    wifiDisplayMgr.startWifiDisplayScan();
                }
            }
        } else if (action.equals("com.brasavia.real.JustCast.SCAN_BTN_Click")) {
            ManageLog.A("MyCast", "ACTION_SCAN_BTN_CLICK");
            if (curMode == CastMode.JustCast) {
                // In JustCast, a scan click opens Wi‑Fi settings only when the scan found at least
                // one sink network; otherwise it shows a tip.
                if (wifiAdmin.getIflytekDev().size() > 0) {
                    showWifiCfgDialog();
                } else {
                    showTip("无可用同屏设备！");
                }
            } else if (curMode == CastMode.Miracast) {
                if (curWifiDisplayStatus != 2) {
                    wifiDisplayMgr.disableWifiDisplay(context);
                }
                wifiDisplayMgr.enableWifiDisplay(context);
                wifiDisplayMgr.startWifiDisplayScan();
            }
        } else if (action.equals("com.brasavia.real.JustCast.SWITCH_BTN_Click")) {
            ManageLog.A("MyCast", "ACTION_SWITCH_BTN_CLICK");
        }
    }

    private void handleWidgetClickAction(String action, int startId) {
        handleWidgetClickActionEx(action,startId);
    }

    private void closeWifiCfgDialog() {
        if (wificfgDialog != null) {
            wificfgDialog.cancel();
        }
    }


    /**
     * Opens the system Wi‑Fi settings screen; no dialog is built here.
     */
    private void showWifiCfgDialog() {
        goToSysWifiSetting();
    }

    /**
     * Sends STOP_MIRACAST only on the device model that DeviceManager checks for.
     */
    private void miracastBroadcastStop()
    {
        if (DeviceManager.isHuaqiangVer2Pad()) {
            Intent i = new Intent("com.brasavia.real.JustCast.STOP_MIRACAST");
            context.sendBroadcast(i);
        }

    }

    /**
     * Runs on the worker thread from sendStartSink. It returns early while Casting; otherwise it
     * starts the encoder, sets the status to 1 and disables other networks so the device stays on
     * the sink's network.
     */
    private void beginCasting(final CastParam param) {
        ManageLog.A("JustCast", "-----beginCasting = " + curState);

        if (curState == CastState.Casting) {
            Log.w(LOGTAG, "-----!!!!!beginCasting,but state is casting!!!");
            ManageLog.D("castservice","beginCasting,but state is casting");
            return;
        }

        ManageLog.A("JustCast", "-----beginCasting startRecordVideo= " );
        startRecordVideo();
        CastStatus.setJustCastState(1);


        wifiAdmin.disableOtherNetwork();

    }

    private void startRecordVideo() {
        JustVideoEncoderStart();
    }

    /**
     * Stops every publisher, not only the one for CAST_ACTION, and resets the status to 0.
     */
    private void stopRecordVideo() {
        CastStatus.setJustCastState(0);
        RTMPProvider.instance().StopVideoAllPublisher();
    }

    /**
     * Publishers are stopped on a new thread, so the caller (main, EventBus or timer thread) does
     * not wait for them. With stopSink true, the sink is also told to stop and the state becomes
     * SignOuting; with false, the caller sets the next state.
     */
    private void stop(Boolean stopSink) {

        ManageLog.A("JustCast", "-----stop casting = " + stopSink);

        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    stopRecordVideo();
                }
            }).start();
        } catch (Exception e1) {
            ManageLog.A("JustCast", "-----stop casting = " + stopSink + " Exception ");
        }

        if (stopSink) {
            videoChnFactory.sendStopMsg(stopSink);
            changeState(CastState.SignOuting);
        }
    }

    /**
     * Runs on a worker thread. It clears leftover publishers, picks a fresh timestamped stream
     * name, resets the video parameters and then calls beginCasting. The order matters because
     * beginCasting publishes under CAST_ACTION.
     */
    private void sendStartSink() {

        new Thread(new Runnable() {
            @Override
            public void run() {

                {
                    RTMPProvider.instance().StopVideoAllPublisher();
                }

                CAST_ACTION=CAST_ACTION_BASE+CAST_ACTION_SEPARATOR+ Calendar.getInstance().getTimeInMillis();
                castParam.resetVideoParam();
                beginCasting(castParam);
            }
        }).start();
    }

    /**
     * Asks the sink to start the current stream and re-arms the 20 s connect timeout. The stop
     * comes first because startConnTimer does nothing while a task exists.
     */
    private void sendStartCast() {
        videoChnFactory.sendStartSinkMsg(CAST_ACTION);
        stopConnTimer();
        startConnTimer(kConnCastTimeout);
    }

    /**
     * Polls every millsecond ms, starting at once. Only in JustCast mode, Handshaking state and
     * with Wi‑Fi connected does it ask whether the start succeeded; leaving Handshaking makes the
     * task cancel itself. A call while a task exists does nothing.
     */
    private void startStartCastTimer(final int millsecond) {
        if (startCastTask == null)
        {
            startCastTask = new TimerTask() {
                @Override
                public void run() {
                    if (curMode == CastMode.JustCast) {
                        if (curState == CastState.Handshaking) {
                            if (wifiAdmin.isConnected()) {
                                videoChnFactory.sendIsStarttSucMsg(wifiAdmin);
                            }
                        } else {
                            stopStartCastTimer();
                        }
                    }
                }
            };


            startCastTimer = new Timer(true);
            startCastTimer.schedule(startCastTask, 0, millsecond);
        }
    }

    /**
     * Nulls both fields so the next startStartCastTimer call builds a new task.
     */
    private void stopStartCastTimer() {
        if (startCastTimer != null) {
            startCastTask.cancel();
            startCastTimer.cancel();
            startCastTask = null;
            startCastTimer = null;
        }
    }

    /**
     * Shows the disconnect tip and resets the UI to None on the main looper.
     */
    private void showDisconnTip() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showTip("同屏设备已断开");
                updateUI(CastState.None);
            }
        });
    }

    /**
     * Stops both timers at once on the caller's thread. Then, on the main looper, it falls back to
     * WIFIConnected or None depending on connectivity, shows the busy tip, stops publishing and
     * restarts discovery.
     */
    private void showCastErrTip() {
        stopStartCastTimer();
        stopConnTimer();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (wifiAdmin.isConnected()) {
                    changeState(CastState.WIFIConnected);
                } else {
                    changeState(CastState.None);
                }

                showTip("当前已有老师同屏，请稍后！");
                stop(false);
                startBonjourTask();
            }
        });
    }

    /**
     * Only resets the state and shows the tip; stopping the publisher is left to the caller.
     */
    private void showConnErrTip() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (wifiAdmin.isConnected()) {
                    changeState(CastState.WIFIConnected);
                } else {
                    changeState(CastState.None);
                }
                showTip("同屏未成功，请检查网络环境！");
            }
        });
    }

    /**
     * EventBus calls this on the thread that posted the event. Each MessageType branch below moves
     * curState and the timers.
     */
    public void onEvent(MessageEvent event) {

        ManageLog.A("MyCast", "event:" + event.message);
        if (event.message == MessageEvent.MessageType.SinkWIFIConnected) {

            ManageLog.A("JustCast", "------rcv SinkWIFIConnected !!" + ":isDirectConn:" + isDirectConn + " reconnecting:" + reconnecting);

            // A reconnect pending after a Wi‑Fi drop restarts the handshake on a new stream as
            // soon as the sink network is back.
            if (reconnecting) {
                reconnecting = false;
                ManageLog.A("JustCast", "-----reconnecting to sink");
                curState = CastState.Handshaking;
                updateUI(curMode, curState);
                sendStartSink();
            }

            if ((curState == CastState.Casting)
                    || (curState == CastState.Handshaking)
                    || (curState == CastState.SinkConnected)) {
                Log.w(LOGTAG, " ---SinkWIFIConnected  msg ignore!!");
            }

        } else if (event.message == MessageEvent.MessageType.SinkStartSuccess) {
            // Stores the sink SSID and restarts the start poll at 500 ms; the stop comes first so
            // the start is not skipped for an existing task.
            Log.w(LOGTAG, "------rcv SinkStartSuccess !!");
            Log.e(LOGTAG, "class name  = " + event.data.toString());
            castParam.setSinkssid(wifiAdmin.getSSID());

            ManageLog.A("MyCast", "class name  = " + event.data.toString());
            stopStartCastTimer();
            startStartCastTimer(sendStartCastInterval);

        } else if (event.message == MessageEvent.MessageType.SinkStartFailed) {
            // showCastErrTip also stops publishing on the main looper; this call stops publishers
            // right away as well.
            Log.w(LOGTAG, "------rcv SinkStartFail !!");
            Log.e(LOGTAG, "class name  = " + event.data.toString());
            showCastErrTip();
            stop(false);
        } else if (event.message == MessageEvent.MessageType.SinkDisconnected) {
            // Only a drop in Casting or SinkConnected is acted on: publishing stops, the user is
            // told, and discovery restarts.
            Log.w(LOGTAG, "-------rcv SinkDisconnected !!:" + event.data);
            ManageLog.D("castservice","SinkDisconnected:"+event.data);
            if ((curState == CastState.Casting)
                    || (curState == CastState.SinkConnected)) {

                stop(false);
                showDisconnTip();
                stopBonjourTask();
                startBonjourTask();

            }
        } else if (event.message == MessageEvent.MessageType.StopCast) {
            // A stop request from the command channel ends publishing and tells the sink to stop.
            ManageLog.A("JustCast", "-------recv StopCast msg !!");

            stop(true);
        } else if (event.message == MessageEvent.MessageType.SinkFindout) {
            // event.data is the sink's JSON; the addresses are taken from it before the HTTP
            // channel is built, because initHttpChannel reads httpserver. Casting is not demoted
            // to SinkConnected.
            ManageLog.A("JustCast", "-------SinkFindout msg ");
            ManageLog.A("JustCast", "-------SinkFindout event.data  =   " + event.data);

            wifiAdmin.setLastConnSSID();

            sendSinkConnectedBroadCast(event.data);
            initHttpChannel();

            if (curState != CastState.Casting) {
                changeState(CastState.SinkConnected);
            }
        } else if (event.message == MessageEvent.MessageType.WIFIDisconnectd) {
            // With no channel factory the current state is just re-posted. A drop while Casting
            // stops publishing and keepalive and marks a reconnect; every other case ends in None.
            Log.w(LOGTAG, "-------rcv WIFIDisconnectd msg!!");
            if (videoChnFactory == null) {
                Log.w(LOGTAG, "--- the channel is already colsed,so ignore this msg!!");
                changeState(curState);
                return;
            }
            ManageLog.D("castservice","---write log:rcv WIFIDisconnectd msg!!");
            if (curState == CastState.Casting) {
                ManageLog.A("JustCast", "-----rcv WIFIDisconnectd message!!");
                stop(false);
                videoChnFactory.stopKeepAlive();
                reconnecting = true;
            }

            changeState(CastState.None);

        } else if (event.message == MessageEvent.MessageType.WIFIConnected) {

            // Only None, SinkConnecting and SignOuting move to WIFIConnected. Discovery is not
            // restarted during a reconnect, because SinkWIFIConnected will redo the handshake.
            if ((curState != CastState.Casting)
                    && (curState != CastState.Handshaking)
                    && (curState != CastState.WIFIConnected)
                    && (curState != CastState.SinkConnected)) {
                changeState(CastState.WIFIConnected);

                if (!reconnecting) {
                    stopBonjourTask();
                    startBonjourTask();
                }
            } else {
                Log.w(LOGTAG, " ---WIFIConnected  msg ignore!!");
            }

        } else if (event.message == MessageEvent.MessageType.SinkWIFIConnecting) {
            // Reports that joining the sink's Wi‑Fi has begun.
            ManageLog.A("JustCast", "-----rcv SinkConnecting to sink wifi!!");

            changeState(CastState.SinkConnecting);
        } else if (event.message == MessageEvent.MessageType.ScanCodeReturn) {
            // Payloads of zero or one character are ignored. Otherwise a running cast is stopped
            // and castParam is rebuilt from the scan, which gives the SSID and password to join.
            String scanResult = event.data;
            ManageLog.A("JustCast", "------rcv ScanCodeReturn!:" + scanResult);
            if (scanResult.length() <= 1) {
                return;
            }

            if (curState == CastState.Casting) {
                stop(true);
            }

            Utils.rebuildCastParam(castParam, scanResult);

            changeState(CastState.SinkConnecting);
            wifiAdmin.connect(castParam.getSinkSSID().toString(), castParam.getSinkPwd());

        } else if (event.message == MessageEvent.MessageType.ChooseWifiReturn) {
            // A picked SSID longer than one character is joined with the default device password,
            // after any running cast stops; the settings dialog is closed either way.
            String ssid = event.data;
            ManageLog.A("JustCast", "------rcv ChooseWifiReturn!:" + ssid);
            ManageLog.A("JustCast", "------CastState.Casting = :" + CastState.Casting);

            if (ssid.length() > 1) {
                if (curState == CastState.Casting) {
                    stop(true);
                }

                changeState(CastState.SinkConnecting);
                wifiAdmin.connect(ssid, wifiAdmin.getDefaultIflyDevPwd());
            }

            closeWifiCfgDialog();

        } else if (event.message == MessageEvent.MessageType.Kickout) {
            // Another device took the sink. The tip is shown only if this one was casting, but
            // publishing always stops and the state falls back to SinkConnected.
            ManageLog.A("JustCast", "-----rcv kickout message!!");
            if (curState == CastState.Casting) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showTip("有新设备接入，同屏已切换！");
                        updateUI(CastState.None);
                    }
                });
            }
            stop(false);
            changeState(CastState.SinkConnected);

        } else if (event.message == MessageEvent.MessageType.WIFI_SCAN_RET) {
        } else if (event.message == MessageEvent.MessageType.SendingKeepaLive) {
            // Keepalive is stopped whenever it fires outside Casting.
            if (curState != CastState.Casting) {
                videoChnFactory.stopKeepAlive();
            }
        } else if (event.message == MessageEvent.MessageType.RestartCast) {
        } else if (event.message == MessageEvent.MessageType.BYODEncoder) {
            // Carries the MediaProjection granted through ScreenShotActivity and stores it
            // globally. The publisher starts only while in Handshaking; otherwise the projection
            // is kept for the next start.
            ManageLog.A("MyCast", " MessageEvent.MessageType.BYODEncoder  recive");
            if (event.mp != null) {
                GlobeVariable.getInstance().setMediaProjection(event.mp);
            }

           if( curState == CastState.Handshaking){
               ManageLog.A("MyCast", " curState == CastState.Handshaking ");
               startDeskPublisher();
           }

        } else if (event.message == MessageEvent.MessageType.TestStartMiror) {
            // Simulates a cast-button click.
            handleWidgetClickAction("com.brasavia.real.JustCast.CAST_BTN_Click",0);
        } else if (event.message == MessageEvent.MessageType.signOutSuc) {
            // Both sign-out timers are cancelled. Only in SignOuting does the state return to
            // SinkConnected and STOP_CAST get broadcast.
            stopSignOutTimer();
            stopSignOutConnTimer();
            if (curState == CastState.SignOuting) {
                changeState(CastState.SinkConnected);
                sendStopCastBroadCast();
            }

        } else if (event.message == MessageEvent.MessageType.ServerSinkStartSuccess) {
            // Accepted without checking which server sent it.
            stopStartCastTimer();
            stopConnTimer();
            handleRemoteServerStartSuc();
        } else if (event.message == MessageEvent.MessageType.ServerNoticeStartSuccess) {
            ManageLog.A("JustCast", "   ServerNoticeStartSuccess  ");
            if (URL != null && URL.indexOf(event.data) > 0) {
                stopStartCastTimer();
                stopConnTimer();
                handleRemoteServerStartSuc();
            }
        } else if (event.message == MessageEvent.MessageType.signOutServerReceived) {
            ManageLog.A("JustCast", "  PC_EXIT_VIDEO   !!   signOutServerReceived  ");
            // Restarts the stop-success poll every 500 ms until signOutSuc arrives or the state
            // leaves SignOuting.
            stopSignOutTimer();
            startSignOutTimer(kConnStopCastTimeout);
        } else if (event.message == MessageEvent.MessageType.PC_EXIT) {///PC_EXIT
          // The PC left. Every timer is cleared, the remembered SSID is forgotten, discovery
          // restarts and the state returns to WIFIConnected.
          if (URL != null && URL.indexOf(event.data) > 0) {
                stop(false);
                reconnecting = false;

                stopConnTimer();
                stopReconTimeoutTask();
                stopSignOutConnTimer();
                stopSignOutTimer();
                stopStartCastTimer();
                startBonjourTask();
              wifiAdmin.clearLastConnSSID();
              changeState(CastState.WIFIConnected);
            }
        } else if (event.message == MessageEvent.MessageType.PC_EXIT_VIDEO) { //PC_EXIT_VIDEO
            ManageLog.A("JustCast", "  PC_EXIT_VIDEO   !!   recive  ");
            // Only the video ended. Publishing and keepalive stop and STOP_CAST is broadcast, but
            // the sink stays connected.
            if (URL != null && URL.indexOf(event.data) > 0) {
                stop(false);
                sendStopCastBroadCast();
                stopConnTimer();
                stopReconTimeoutTask();
                stopSignOutConnTimer();
                stopSignOutTimer();
                stopStartCastTimer();
                videoChnFactory.stopKeepAlive();
                changeState(CastState.SinkConnected);
            }
        } else if (event.message == MessageEvent.MessageType.PC_ON_LINE) {
            ManageLog.A("JustCast", "  PC_ON_LINE   !!   recive  ");

                // Restarts discovery only while no sink is known, that is in WIFIConnected or
                // None.
                if(curState == CastState.WIFIConnected||curState == CastState.None){
                    ManageLog.A("JustCast", "  PC_ON_LINE!!  startBonjourTask");
                    stopBonjourTask();
                    startBonjourTask();
                }

        }else if (event.message == MessageEvent.MessageType.mMediaProjectionException) {
            ManageLog.A("JustCast", "  mMediaProjectionException  ");
            // Clearing the projection makes the next JustVideoEncoderStart ask for a new one
            // through ScreenShotActivity.
            if (GlobeVariable.getInstance().getMediaProjection() != null) {
                GlobeVariable.getInstance().setMediaProjection(null);
            }
            if (curState == CastState.Casting) {
                stop(true);
            }
        }else if (event.message == MessageEvent.MessageType.OpenStream  ) {
            ManageLog.A("JustCast", "  OpenStream  ==  "+event.data  );
            // A null payload or one equal to the last one is ignored; a new payload is stored and
            // triggers the start request.
            if(event.data!= null&&!event.data.equals(mOpenStreamJson)){
                mOpenStreamJson= event.data;
                sendStartCast();

            }else{
                ManageLog.A("JustCast", " mOpenStreamJson is equals  so  ignore ..."  );
            }
        } else if (event.message == MessageEvent.MessageType.SendFindFailed) {
            ManageLog.A("JustCast", "  SendFindFailed  ==  " );

            // Recreates the bonjour channel; the find timer is restarted only if discovery was
            // running before.
            videoChnFactory.stopBonjourChannel();
            videoChnFactory.startBonjourChannel(castParam);
            if(isFindServer){
                startBonjourTimer(kBonjourInterval);
            }


        } else if (event.message == MessageEvent.MessageType.PUBLISH) {
            ManageLog.A("JustCast", "  PUBLISH  ==  " );
            // Either PUBLISH or UNPUBLISH restarts a running cast on a new stream.
            crtmpServerIsPublish = true;
            if(curState == CastState.Casting){
                reStartCast();
            }

        } else if (event.message == MessageEvent.MessageType.UNPUBLISH) {
            ManageLog.A("JustCast", "  PUBLISH  ==  "  );
            crtmpServerIsPublish = false;
            if(curState == CastState.Casting){
                reStartCast();
            }

        }
    }

    /**
     * Does nothing while already Casting. Otherwise it enters Casting, starts keepalive, announces
     * START_CAST and, during a lesson, forwards the stream JSON.
     */
    private void handleRemoteServerStartSuc() {
        if (curState != CastState.Casting) {
            changeState(CastState.Casting);
            videoChnFactory.startKeepalive();
            sendStartCastBroadCast();
            if (lessonIsStart) {
                sendRtmpBroadCast();
            }
        }
    }

    /**
     * Publishes the screen from the stored projection to URL under ROOM_ID and the current stream
     * name; publisher messages go to mHandler, which ignores them.
     */
    private void startDeskPublisher() {
        ManageLog.A("MyCast", " startDeskPublisher ");
        RTMPProvider.instance().StartDeskPublisher(mHandler,
                GlobeVariable.getInstance().getMediaProjection(),
                URL,
                ROOM_ID,
                CAST_ACTION, castParam);

        // A pause requested before the publisher existed takes effect as soon as the publisher
        // starts.
        if (isPause) {
            RTMPProvider.instance().PauseVideoPublisher(CAST_ACTION);
        }
    }


    private void initHttpChannel() {
        videoChnFactory.initHttpChannel(httpserver);
    }

    /**
     * Acts only while Casting. It stops keepalive and re-enters Handshaking directly, without a UI
     * event, and then publishes a new stream.
     */
    private void reStartCast(){
        if (curState == CastState.Casting) {
            videoChnFactory.stopKeepAlive();

            // Handshaking lets BYODEncoder start the publisher and keeps the start poll running.
            curState = CastState.Handshaking;

            sendStartSink();
        }
    }

    /**
     * Broadcasts the last OpenStream JSON under the json extra.
     */
    private void sendRtmpBroadCast() {
        ManageLog.A("JustCast", "sendRtmpBroadCast mOpenStreamJson :" + mOpenStreamJson);
        Intent i = new Intent("com.brasavia.real.JustCast.lesson_rtmp_url");
        i.putExtra("json", mOpenStreamJson);
        sendBroadcast(i);
    }

    /**
     * curState changes at once on the caller's thread, but the runnable reads curState when it
     * runs, so two quick changes both post the later state.
     */
    private void changeState(CastState state) {
        curState = state;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateUI(curMode, curState);
            }
        });
    }

    /**
     * One-shot timeout; when it fires it shows the error tip, stops the start poll, stops
     * publishing and restarts discovery. A call while a task exists does nothing, so callers stop
     * it first.
     */
    private synchronized void startConnTimer(final int millsecond) {
        Log.i(LOGTAG, "----startConnTimer:" + millsecond);

        if (connTask == null)
        {
            connTask= new TimerTask() {
                @Override
                public void run() {
                    Log.w(LOGTAG, "---startConnTimer ---连接超时！！");
                    showConnErrTip();
                    stopStartCastTimer();
                    stop(false);

                    startBonjourTask();
                }
            };


            connTimer = new Timer(true);
            connTimer.schedule(connTask, millsecond);
        }
    }

    /**
     * Cancels and nulls timer and task separately, so either one may already be null.
     */
    private synchronized void stopConnTimer() {
        Log.i(LOGTAG, "----stopConnTimer");
        if (connTimer != null) {
            connTimer.cancel();
            connTimer = null;
        }
        if (connTask != null) {
            connTask.cancel();
            connTask = null;
        }
    }

    /**
     * Repeats every millsecond ms from a zero delay; for example, 500 ms gives two stop-success
     * queries a second. A call while a timer exists does nothing.
     */
    private synchronized void startSignOutTimer( final int millsecond) {


        if(signOutTimer==null)
        {
            signOutTimoutTask= new TimerTask()
            {

                @Override
                public void run()
                {


                    // Queries only in JustCast mode and SignOuting state; in any other case the
                    // task cancels its own timer.
                    if (curMode == CastMode.JustCast && curState == CastState.SignOuting)
                    {
                        videoChnFactory.sendIsStopSucMsg(wifiAdmin);
                    }
                    else
                        stopSignOutTimer();


                }
            };


            signOutTimer = new Timer(true);
            signOutTimer.schedule(signOutTimoutTask, 0, millsecond);
        }


    }

    private synchronized void stopSignOutTimer() {

        if (signOutTimer != null)
        {
            signOutTimoutTask.cancel();
            signOutTimer.cancel();
            signOutTimoutTask = null;
            signOutTimer = null;
        }
    }

    /**
     * One-shot fallback: if no signOutSuc arrives before it fires, the state goes to None and
     * discovery resumes.
     */
    private synchronized void startSignOutConnTimer(final int millsecond) {
        Log.i(LOGTAG, "----startConnTimer:" + millsecond);

        if(connStopTask==null)
        {
            connStopTask= new TimerTask()
            {
                @Override
                public void run()
                {
                    Log.w(LOGTAG, "------连接超时！！");
                    stopSignOutTimer();

                    changeState(CastState.None);
                    startBonjourTask();
                }
            };


            connStopTimer = new Timer(true);
            connStopTimer.schedule(connStopTask, millsecond);
        }
    }

    private synchronized void stopSignOutConnTimer() {
        if (connStopTimer != null) {
            connStopTask.cancel();
            connStopTimer.cancel();

            connStopTask = null;
            connStopTimer=null;
        }
    }


    /**
     * Find messages are sent only in JustCast mode with the bonjour channel up and curState None
     * or WIFIConnected, so in other states ticks pass silently.
     */
    private synchronized void startBonjourTimer(final int millsecond) {

        if(bonjourTimer == null)
        {
            bonjourTask= new TimerTask() {
                @Override
                public void run() {

                    if (videoChnFactory.isBonjourChannel() && curMode == CastMode.JustCast) {

                        if (curState == CastState.None
                                || curState == CastState.WIFIConnected) {
                            sendFindSinkMsg();
                        }
                    }
                }
            };

            bonjourTimer = new Timer(true);
            bonjourTimer.schedule(bonjourTask, 0, millsecond);
        }

        // Set even when the timer already existed, so SendFindFailed treats discovery as running.
        isFindServer = true;

    }

    private synchronized void stopBonjourTimer() {
        if (bonjourTimer != null) {
            bonjourTask.cancel();
            bonjourTimer.cancel();

            bonjourTask = null;
            bonjourTimer=null;
        }

        isFindServer = false;
    }

    /**
     * Cancels the reconnect timeout if one exists; it is called on PC exits and in onDestroy.
     */
    private synchronized void stopReconTimeoutTask() {
        if (reconTimoutTimer != null) {
            reconTimoutTask.cancel();
            reconTimoutTimer.cancel();

            reconTimoutTask = null;
            reconTimoutTimer=null;
        }
    }

    private void sendFindSinkMsg()
    {
        videoChnFactory.sendFindSinkMsg(wifiAdmin);
    }

    /**
     * Posts regardless of cast mode, with the default label.
     */
    private void updateUI(CastState state) {
        updateUI(state, "");
    }

    /**
     * Posts only in JustCast mode, so Miracast updates produce no CastEvent.
     */
    private void updateUI(CastMode mode, CastState state) {
        if (mode == CastMode.JustCast) {
            updateUI(state, "");
        }
    }

    /**
     * Posts the CastEvent with the SSID (quotes trimmed) before the null check, so listeners get
     * the state exactly as passed in; locally, null is treated as None.
     */
    private void updateUI(CastState state, String defaultText) {

        String ssid = wifiAdmin.trimQuote(wifiAdmin.getSSID());
        EventBus.getDefault().post(new CastEvent(state, ssid));
        if (state == null) {
            state = CastState.None;
        }
        // curState follows every UI update, including those made through changeState's runnable.
        curState = state;

        String txt = "";
        // The label is computed only for the log. Idle states reset the cast status to 0 when the
        // default label is used, and SinkConnecting always resets it.
        switch (state) {
            case None:
                txt = (defaultText == "") ? "开始同屏" : defaultText;
                if(txt.equals("开始同屏")){
                    CastStatus.setJustCastState(0);
                }
                break;
            case WIFIConnected:
                txt = (defaultText == "") ? "开始同屏" : defaultText;
                if(txt.equals("开始同屏")){
                    CastStatus.setJustCastState(0);
                }
                break;
            case Handshaking:
                txt = (defaultText == "") ? "连接中..." : defaultText;
                break;
            case SinkConnecting:

                txt = (defaultText == "") ? "正在连接" : defaultText;
                CastStatus.setJustCastState(0);
                break;
            case SinkConnected:
                txt = (defaultText == "") ? "开始同屏" : defaultText;
                if(txt.equals("开始同屏")){
                    CastStatus.setJustCastState(0);
                }
                break;
            case Casting:
                txt = (defaultText == "") ? "退出同屏" : defaultText;
                break;
            case SignOuting:
                txt = (defaultText == "") ? "正在退出..." : defaultText;
                break;
            default:
                break;
        }

        ManageLog.A(LOGTAG, "------UpdateUI: state:" + state.toString() + " text:" + txt);
    }

    /**
     * Shows a short toast centred on screen and also logs it.
     */
    private void showTip(String text) {

        ManageLog.A(LOGTAG, "---tip:" + text);

        Toast toast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }


    /**
     * On SDK levels above 21 with no stored projection, it launches ScreenShotActivity and waits
     * for BYODEncoder to start the publisher; otherwise it publishes immediately.
     */
    private void JustVideoEncoderStart()
    {
        ManageLog.A(LOGTAG, "JustVideoEncoderStart:"
                +", w : "	+castParam.getVideoWidth()
                +" , h : "	+castParam.getVideoHeight()
                +" , gop : "+castParam.getVideoGop()
                +" , rate : "+castParam.getVideoRate()
        );
        videoChnFactory.setSendStatus();

        ManageLog.A("MyCast", "CastService start ScreenShotActivity ");
        if (Build.VERSION.SDK_INT > 21) {
            if (GlobeVariable.getInstance().getMediaProjection() == null) {
                getMediaProjection();
            } else {
                startDeskPublisher();
            }

        } else {
            startDeskPublisher();

        }


    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a service context.
     */
    private void getMediaProjection() {
        Intent intent = new Intent(this, ScreenShotActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * Tells other components that casting has stopped.
     */
    private void sendStopCastBroadCast() {
        Intent i = new Intent("com.brasavia.real.JustCast.STOP_CAST");
        context.sendBroadcast(i);

    }

    /**
     * Tells other components that casting is running.
     */
    private void sendStartCastBroadCast() {
        Intent i = new Intent("com.brasavia.real.JustCast.START_CAST");
        context.sendBroadcast(i);
    }


    /**
     * Takes rtmp_url and httpserver from the sink JSON, stores them as URL and httpserver, then
     * reduces the RTMP URL to its host for the ip extra.
     */
    private void sendSinkConnectedBroadCast(String data) {
        ManageLog.A("data ", data);
        String rtmp_url = getDataFromData("rtmp_url", data);
        String httpserverT= getDataFromData("httpserver", data);
        httpserver = httpserverT;
        URL = rtmp_url;
        ManageLog.A("RSMP 服务器地址 ", rtmp_url);
        ManageLog.A("httpserver 服务器地址 ", httpserverT);
        rtmp_url = rtmp_url.replace("/", "");
        rtmp_url = rtmp_url.split(":")[1];

        Intent i = new Intent();
        i.setAction("com.brasavia.real.JustCast.SINK_CONNECTED");
        // Lets receivers in apps that are in the stopped state get the broadcast too.
        i.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        i.putExtra("ip", rtmp_url);
        context.sendBroadcast(i);
    }

    /**
     * Returns the value for keyString when value parses as a JSON object containing that key;
     * otherwise it returns value unchanged and only logs a JSON error.
     */
    private String getDataFromData(String keyString, String value) {

        JSONTokener  parser        = new JSONTokener(value);
        JSONObject   obj           = null;
        String       realIPAddress = "";

        try {
            obj = (JSONObject)parser.nextValue();
            if (obj.has(keyString))
            {
                realIPAddress = obj.getString(keyString);
                value = realIPAddress;
            }
        } catch (JSONException ex) {
            Log.e(LOGTAG, "setRealIpaddress parse json:"+ex.toString() );
        }

        return value;
    }


    /**
     * Tears the service down: a running cast sends a stop and halts its publishers, then every
     * timer is cancelled before the channels are disposed, so no further scheduled run reaches
     * them.
     */
    @Override
    public void onDestroy() {
        ManageLog.A("JustCast", "  onDestroy..........  ");
        super.onDestroy();

        if (curState == CastState.Casting) {
            videoChnFactory.sendStopMsg(wifiAdmin);
            stop(false);
        }

        stopBonjourTimer();
        stopConnTimer();
        stopStartCastTimer();
        stopSignOutTimer();
        stopSignOutConnTimer();
        stopReconTimeoutTask();

        // Disposes the channels, then unsubscribes from EventBus and unregisters the receiver so
        // no event or intent reaches the destroyed service.
        videoChnFactory.disposeAllChannel();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(widgetReceiver);

        releaseWakeLock();
    }

}
