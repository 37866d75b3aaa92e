/*
 * Plays back a saved recording in an X5 WebView. setViewModel2Binding reads video.txt from the
 * recording folder into a RecorderModel and attaches each page's strokes from its own file. On
 * success it copies html.zip from assets into app storage and unzips it. initViewBody holds a full
 * wake lock and loads play.html from that storage; when the page finishes, it passes the recording
 * to the page's player function, and the page then pulls audio, strokes and images back through
 * the interface named "Android". Upload and delete only set a result code and finish. The wrapped
 * lifecycle methods hand a closure to ActivityLifecycleAspect, and their *Body method runs only
 * when that closure is run.
 */
package com.brasavia.presentation.modules.player.views;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;

import com.brasavia.aoplibrary.aspect.ActivityLifecycleAspect;
import com.brasavia.app.AppConfig;
import com.brasavia.commonmodule.common.utils.ImageUtils;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseActivity;
import com.brasavia.presentation.common.dialog.CommonFragmentDialog;
import com.brasavia.presentation.common.dialog.DialogHelp;
import com.brasavia.presentation.common.interfaces.MicroPlayJavaScriptFunction;
import com.brasavia.presentation.common.utils.ZipUtil;
import com.brasavia.presentation.databinding.ActivityMicroWebPlayBinding;
import com.brasavia.presentation.modules.player.models.JsPlayModel;
import com.brasavia.presentation.modules.player.vms.MicroWebPlayVm;
import com.brasavia.presentation.modules.recorder.models.PageModel;
import com.brasavia.presentation.modules.recorder.models.RecorderModel;
import com.brasavia.presentation.modules.recorder.models.StrokeModel;
import com.brasavia.utils.MyLogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Discription:X5浏览器加载本地html
 */
public class MicroWebPlayActivity extends BaseActivity<MicroWebPlayVm, ActivityMicroWebPlayBinding>  {

    /**
     * These describe the five wrapped methods; they are built once in the static block and passed
     * to Factory.makeJP each time the matching wrapper is called.
     */
    private static final JoinPoint.StaticPart INIT_VMS_PART;
    private static final JoinPoint.StaticPart INIT_VIEW_PART;
    private static final JoinPoint.StaticPart ON_CREATE_OPTIONS_MENU_PART;
    private static final JoinPoint.StaticPart ON_OPTIONS_ITEM_SELECTED_PART;
    private static final JoinPoint.StaticPart ON_DESTROY_PART;

    /**
     * Duration text from the launch bundle, shown in tvLong.
     */
    private String timeLong;
    private CommonFragmentDialog mDeleteDialog;
    private CommonFragmentDialog mReuploadDialog;
    /**
     * Recording folder from the launch bundle; video.txt, stroke files, page audio and images are
     * all resolved against it with File.separator.
     */
    private String recorderRootPath;
    private String recorderName;
    /**
     * Parsed recording; stays null when opening or reading video.txt throws IOException, and
     * onPageFinished checks for that before calling the page.
     */
    private RecorderModel recorderModel;
    private MediaPlayer mMediaPlayer;
    /**
     * Time in ms of the last accepted upload click; it starts at 0, so the first click always
     * passes the 1000 ms check.
     */
    private long mLastclick;
    /**
     * True when any file read in setViewModel2Binding threw IOException; in that case html.zip is
     * not unpacked.
     */
    private boolean isError;
    private int mAllPageCount;
    /**
     * Read from the bundle with default 1; uploadAction asks for confirmation first when it is 3.
     */
    private int status;
    private PowerManager powerManager = null;
    /**
     * Full wake lock acquired in initViewBody and released in onDestroyBody only if it is still
     * held.
     */
    private PowerManager.WakeLock wakeLock = null;

    static {
        Factory factory = new Factory("MicroWebPlayActivity.java", MicroWebPlayActivity.class);
        INIT_VMS_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "initVms",
                "com.brasavia.presentation.modules.player.views.MicroWebPlayActivity", "", "", "", "void"), 81);
        INIT_VIEW_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "initView",
                "com.brasavia.presentation.modules.player.views.MicroWebPlayActivity", "", "", "", "void"), 209);
        ON_CREATE_OPTIONS_MENU_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateOptionsMenu",
                "com.brasavia.presentation.modules.player.views.MicroWebPlayActivity", "android.view.Menu", "menu", "",
                "boolean"), 283);
        ON_OPTIONS_ITEM_SELECTED_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onOptionsItemSelected",
                "com.brasavia.presentation.modules.player.views.MicroWebPlayActivity", "android.view.MenuItem", "item",
                "", "boolean"), 289);
        ON_DESTROY_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onDestroy",
                "com.brasavia.presentation.modules.player.views.MicroWebPlayActivity", "", "", "", "void"), 490);
    }

    /**
     * Body of initVms, run through InitVmsClosure.run; creates the view model that
     * setViewModel2Binding binds to the layout.
     */
    void initVmsBody(JoinPoint point) {
        viewModel = new MicroWebPlayVm(this);
    }

    // Lifecycle methods run their bodies through ActivityLifecycleAspect; 69648 are the closure link flags
    @Override
    protected void initVms() {
        try {
            JoinPoint point = Factory.makeJP(INIT_VMS_PART, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            // Order must match InitVmsClosure.run, which reads the activity from index 0 and the
            // join point from index 1.
            Object[] state = {this, point};
            aspect.activityLifecycleJoinPoint(new InitVmsClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the aspect, checked or not, leaves this method unchanged.
            throw rethrow(throwable);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_micro_web_play;
    }

    @Override
    protected void setViewModel2Binding() {
        viewDatabinding.setVm(viewModel);
        Intent intent = getIntent();
        // The launching intent must carry a "bundle" extra holding recorderRootPath, recorderName
        // and time; a missing status falls back to 1.
        Bundle bundleRoot = intent.getBundleExtra("bundle");
        recorderRootPath = bundleRoot.getString("recorderRootPath");
        recorderName = bundleRoot.getString("recorderName");
        timeLong = bundleRoot.getString("time");
        status = bundleRoot.getInt("status", 1);
        FileInputStream fileInputStream = null;
        BufferedReader bufferedReader = null;
        try {
            // video.txt holds one JSON object, and its lines are joined without separators, since
            // newlines between JSON tokens are only whitespace.
            fileInputStream = new FileInputStream(recorderRootPath + File.separator + "video.txt");
            bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                builder.append(line);
            }
            //解析播放数据
            Gson gson = new Gson();
            JsonParser jsonParser = new JsonParser();
            // Parsing takes two steps: the text becomes a JsonObject, then Gson maps it onto
            // RecorderModel, whose page list drives the stroke loop below.
            JsonObject jsonObject = jsonParser.parse(builder.toString()).getAsJsonObject();
            recorderModel = gson.fromJson(jsonObject, RecorderModel.class);
            List<PageModel> pagelist = recorderModel.getPageModels();
            mAllPageCount = pagelist.size();
            // Each page names its own stroke file; its JSON array is parsed into StrokeModel
            // objects and appended to that page's stroke list, so getData and onPageFinished later
            // read strokes from memory instead of disk.
            for (int i = 0; i < mAllPageCount; i++) {
                PageModel pageModel = pagelist.get(i);
                String stroke = pageModel.getPageStrokePath();
                fileInputStream = new FileInputStream(recorderRootPath + File.separator + stroke);
                bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
                builder = new StringBuilder();
                String line2;
                while ((line2 = bufferedReader.readLine()) != null) {
                    builder.append(line2);
                }
                // The anonymous TypeToken subclass keeps the generic type ArrayList<StrokeModel>,
                // which Gson needs because a plain class literal loses the element type.
                Type addStrokeModelType = new TypeToken<ArrayList<StrokeModel>>() {
                }.getType();
                List<StrokeModel> strokeModels = gson.fromJson(builder.toString(), addStrokeModelType);
                pageModel.getStrokes().addAll(strokeModels);
            }
            // Reached only when video.txt and every stroke file were read.
            isError = false;
            MyLogUtil.d("MicroPlayActivity", recorderModel.getRecorderTitle());
        } catch (IOException e) {
            e.printStackTrace();
            // Any IOException lands here; recorderModel may already be set if video.txt was read
            // before a stroke file failed, so isError, not a null model, marks the failure.
            isError = true;
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        // Only after a successful read is the player page unpacked: html.zip is copied from assets
        // into app storage, then extracted there.
        if (!isError) {
            File htmlZip = new File(AppConfig.getInstance().getAPP_STORAGE_ROOT() + "html.zip");
            // Any earlier copy is deleted so createNewFile starts from an empty file.
            if (htmlZip.exists()) {
                htmlZip.delete();
            }
            InputStream is = null;
            FileOutputStream os = null;
            try {
                htmlZip.createNewFile();
                is = getAssets().open("html.zip");
                os = new FileOutputStream(htmlZip);
                // The copy runs in 512-byte chunks, and write uses the count read, so a 1300-byte
                // asset goes out as 512, 512 and 276 bytes.
                byte[] bytes = new byte[512];
                int length = 0;
                while ((length = is.read(bytes)) != -1) {
                    os.write(bytes, 0, length);
                }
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
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            try {
                // Files are extracted into APP_STORAGE_ROOT; the zip is deleted only when
                // upZipFile returns without IOException, otherwise it stays in storage.
                ZipUtil.upZipFile(htmlZip, AppConfig.getInstance().getAPP_STORAGE_ROOT());
                htmlZip.delete();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Body of initView, run through InitViewClosure.run. The WebView client, chrome client and
     * "Android" interface are set before loadUrl, so onPageFinished is in place when play.html
     * finishes loading. The wake lock keeps the screen on until onDestroyBody releases it.
     */
    void initViewBody(JoinPoint point) {
        super.initView();
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = this.powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");
        wakeLock.acquire();
        viewDatabinding.toolbarTitle.setText(recorderName);
        viewDatabinding.tvName.setText(recorderName);
        viewDatabinding.tvLong.setText(timeLong);
        initWeView();
        viewDatabinding.wv.loadUrl("file:///" + AppConfig.getInstance().getAPP_STORAGE_ROOT() + "/play.html");
        setX5Webview();
        bindEvent();
    }

    @Override
    protected void initView() {
        try {
            JoinPoint point = Factory.makeJP(INIT_VIEW_PART, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, point};
            aspect.activityLifecycleJoinPoint(new InitViewClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Makes the window translucent and always enables overscroll on the underlying view; also sets
     * a plain WebChromeClient on the view.
     */
    private void setX5Webview() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        viewDatabinding.wv.getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        viewDatabinding.wv.setWebChromeClient(new WebChromeClient());
    }

    /**
     * The upload and delete buttons take the same paths as the matching menu items.
     */
    private void bindEvent() {
        //上传事件
        viewDatabinding.tvMicroUpload.setOnClickListener(view-> uploadAction());
        //删除事件
        viewDatabinding.tvMicroDelete.setOnClickListener(view-> showDeleteDialog());
    }

    /**
     * Status 3 shows the reupload dialog on every click. Other statuses finish at once, limited to
     * one per second: clicks at t, t+600 and t+1200 ms give uploads at t and t+1200 only, as 600
     * is not above 1000.
     */
    private void uploadAction() {
        if (status == 3) {
            showReuploadDialog();
        } else {
            if ((System.currentTimeMillis() - mLastclick) > 1000) {
                mLastclick = System.currentTimeMillis();
                uploadMicrocourse();
            }
        }
    }

    private void uploadMicrocourse() {
        // Only returns result code 803 to the caller and closes; no upload happens in this class.
        setResult(803);
        finish();
    }

    /**
     * Built on first use and reused; the left button confirms through uploadMicrocourse, and the
     * right button's listener does nothing.
     */
    private void showReuploadDialog() {
        if (mReuploadDialog == null) {
            Bundle bundle = new Bundle();
            bundle.putString("hint_content", getResources().getString(R.string.dialog_reupload_micro_hint));
            bundle.putStringArray("button_hint", new String[]{"确定", "取消"});
            mReuploadDialog = new CommonFragmentDialog();
            mReuploadDialog.setArguments(bundle);
            mReuploadDialog.setBaseDialogListener(new CommonFragmentDialog.BaseDialogListener() {
                @Override
                public void btnLeftClick() {
                    uploadMicrocourse();
                }

                @Override
                public void btnRightClick() {

                }
            });
        }
        DialogHelp.showSpecifiedFragmentDialog(mReuploadDialog, getSupportFragmentManager(), "reupload_micro_course");
    }

    /**
     * Body of onCreateOptionsMenu, run through OnCreateOptionsMenuClosure.run; returning true lets
     * Android show the inflated menu.
     */
    boolean onCreateOptionsMenuBody(Menu menu, JoinPoint point) {
        getMenuInflater().inflate(R.menu.menu_micro_local_more, menu);
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            JoinPoint point = Factory.makeJP(ON_CREATE_OPTIONS_MENU_PART, this, this, menu);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            // Three entries, in the order OnCreateOptionsMenuClosure.run reads them: activity,
            // menu, join point.
            Object[] state = {this, menu, point};
            // booleanValue unboxes the aspect's Object result into the boolean Android expects.
            return Conversions.booleanValue(aspect.activityLifecycleJoinPoint(new OnCreateOptionsMenuClosure(state)
                    .linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Body of onOptionsItemSelected: delete and upload reuse the button handlers and consume the
     * event, and any other item goes to the superclass.
     */
    boolean onOptionsItemSelectedBody(MenuItem item, JoinPoint point) {
        switch (item.getItemId()) {
            case R.id.action_delete:
                showDeleteDialog();
                return true;
            case R.id.action_upload:
                uploadAction();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            JoinPoint point = Factory.makeJP(ON_OPTIONS_ITEM_SELECTED_PART, this, this, item);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, item, point};
            return Conversions.booleanValue(aspect.activityLifecycleJoinPoint(new OnOptionsItemSelectedClosure(state)
                    .linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Built on first use and reused; confirming only returns result code 110 and closes, and no
     * files are removed here.
     */
    private void showDeleteDialog() {
        if (mDeleteDialog == null) {
            Bundle bundle = new Bundle();
            bundle.putString("hint_content", getResources().getString(R.string.dialog_delete_micro_course));
            bundle.putStringArray("button_hint", new String[]{"删除", "取消"});
            mDeleteDialog = new CommonFragmentDialog();
            mDeleteDialog.setArguments(bundle);
            mDeleteDialog.setBaseDialogListener(new CommonFragmentDialog.BaseDialogListener() {
                @Override
                public void btnLeftClick() {
                    setResult(110);
                    finish();
                }

                @Override
                public void btnRightClick() {

                }
            });
        }
        DialogHelp.showSpecifiedFragmentDialog(mDeleteDialog, getSupportFragmentManager(), "course_local_delete");
    }

    private void initWeView() {
        viewDatabinding.wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Returning false lets the WebView load each URL itself.
                return false;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // a page left from an earlier run loads even when this recording did not
                if (recorderModel == null) {
                    return;
                }
                // Builds {"video.txt": {video, pages}}, where pages carry the strokes attached in
                // setViewModel2Binding, so the page gets the whole recording in one call, followed
                // by the path "Recorders/" plus the title.
                Gson gson = new Gson();
                JsonObject jsonObject = new JsonObject();
                JsPlayModel jsPlayModel = new JsPlayModel();
                jsPlayModel.videoTxt.video = recorderModel.getVideoModel();
                jsPlayModel.videoTxt.pages = recorderModel.getPageModels();
                JsonElement jsonElement = gson.toJsonTree(jsPlayModel.videoTxt);
                jsonObject.add("video.txt", jsonElement);
                String json = jsonObject.toString();
                // the path is passed as a JSON string literal so quotes in the title stay inside it
                viewDatabinding.wv.loadUrl("javascript: player(" + json + "," + gson.toJson("Recorders/" + recorderModel.getRecorderTitle()) + ")");
            }
        });
        viewDatabinding.wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {
                return super.onJsConfirm(webView, s, s1, jsResult);
            }

            @Override
            public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
                return super.onJsAlert(null, s, s1, jsResult);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                return super.onShowFileChooser(webView, valueCallback, fileChooserParams);
            }
        });
        // Methods marked @JavascriptInterface are callable from page script as Android.name(...);
        // work that touches views is posted with runOnUiThread.
        viewDatabinding.wv.addJavascriptInterface(new MicroPlayJavaScriptFunction() {
            @Override
            public void onJsFunctionCalled(int tag) {
            }

            @JavascriptInterface
            public void test() {
                runOnUiThread(() -> showDefaultAlert("", "来自js调用"));
            }

            @JavascriptInterface
            public String getData(String type) {
                String data = "";
                //判断新版本的互动课
                if (recorderModel.getVideoModel().getVersion() == 1.1 && type.contains("audio")) {
                    if (isInsideRecorderRoot(type)) {
                        data = "data:audio/mp3;base64," + ImageUtils.audioToBase64(recorderRootPath + File.separator + type);
                        MyLogUtil.d("MicroWebPlayActivity", data);
                    }
                }else {
                    Gson gson = new Gson();
                    PageModel pageModel = findPageModel(type.substring(0, type.indexOf("/")));
                    if (type.contains("audio")) {
                        data = "data:audio/mp3;base64," + ImageUtils.audioToBase64(recorderRootPath + File.separator + pageModel.getPageAudioPath());
                        MyLogUtil.d("MicroWebPlayActivity", data);
                    } else if (type.contains("stroke")) {
                        Type addStrokeModelType = new TypeToken<ArrayList<StrokeModel>>() {
                        }.getType();
                        // Strokes are read from memory and returned as a JSON array string, not a
                        // data URL.
                        JsonElement jsonElement = gson.toJsonTree(pageModel.getStrokes(), addStrokeModelType);
                        data = jsonElement.toString();
                    } else if (type.contains("img")) {
                        data = "data:image/jpeg;base64," + ImageUtils.imgToBase64(recorderRootPath + File.separator + pageModel.getPagePicPath());
                    }
                }
                return data;
            }

            @JavascriptInterface
            public void onAudioPlay(int page) {
                List<PageModel> pageModels = recorderModel.getPageModels();
                String audioPath = ImageUtils.audioToBase64(recorderRootPath + File.separator + pageModels.get(page).getPageAudioPath());

                String dataUrl = "data:audio/mp3;base64," + audioPath;
                runOnUiThread(() -> viewDatabinding.wv.loadUrl("javascript:audio('" + dataUrl + "')"));
            }
        }, "Android");
    }

    /**
     * Resolves both paths with getCanonicalPath, which removes ".." and follows links, then checks
     * the prefix. With root /r/rec, "a/1.mp3" gives /r/rec/a/1.mp3 and true, while "../x.mp3"
     * gives /r/x.mp3 and false.
     */
    private boolean isInsideRecorderRoot(String relativePath) {
        try {
            String basePath = new File(recorderRootPath + File.separator).getCanonicalPath();
            // Adding the separator stops a sibling such as /r/rec2/x.mp3 from matching the root
            // /r/rec.
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            String childPath = new File(recorderRootPath + File.separator + relativePath).getCanonicalPath();
            return childPath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Linear search in page order: the first page whose audio path starts with the given prefix
     * wins, and null comes back when none matches.
     */
    private PageModel findPageModel(String type) {
        List<PageModel> pagelist = recorderModel.getPageModels();
        int size = pagelist.size();
        for (int i = 0; i < size; i++) {
            PageModel pageModel = pagelist.get(i);
            String audioPath = pageModel.getPageAudioPath();
            if (audioPath.startsWith(type)) {
                return pageModel;
            }
        }
        return null;
    }

    /**
     * Body of onDestroy, run through OnDestroyClosure.run. The isHeld check avoids releasing a
     * lock that is not held, which WakeLock rejects with an exception. The WebView is destroyed
     * last.
     */
    void onDestroyBody(JoinPoint point) {
        super.onDestroy();
        if (null != wakeLock && wakeLock.isHeld()) {
            wakeLock.release();
        }
        viewDatabinding.wv.destroy();
    }

    @Override
    protected void onDestroy() {
        try {
            JoinPoint point = Factory.makeJP(ON_DESTROY_PART, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, point};
            aspect.activityLifecycleJoinPoint(new OnDestroyClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    //屏幕切换
    private void setOrientationChange(int orientation, int webviewHeight, boolean visible) {
        setRequestedOrientation(orientation);
        viewDatabinding.linInfoContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        //adapt the web scree height
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewDatabinding.wv.getLayoutParams();
        layoutParams.height = webviewHeight;
        viewDatabinding.wv.setLayoutParams(layoutParams);
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
