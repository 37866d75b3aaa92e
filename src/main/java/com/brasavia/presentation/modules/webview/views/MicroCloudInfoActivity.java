/*
 * Shows a cloud item's detail page in an X5 web view, using the id and title passed in the
 * launching intent's "bundle" extra. beforeSetContentView reads them and builds the page URL, and
 * initView then loads it and attaches the JavaScript bridge, the page-load listener and the share
 * board. onShareClick relies on initView having run initEvent, which is where mShareAction is
 * created. Through the "AndroidInterface" bridge the page can start payment, open a live room,
 * send the user to login or change the toolbar title, and the back key walks the web history
 * before closing.
 */
package com.brasavia.presentation.modules.webview.views;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.brasavia.app.AppConfig;
import com.brasavia.commonmodule.common.helpers.CustomShareListener;
import com.brasavia.commonmodule.common.views.X5WebView;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseActivity;
import com.brasavia.presentation.base.BaseApplication;
import com.brasavia.presentation.common.rxevents.CloudInfoSaveEvent;
import com.brasavia.presentation.common.utils.Utils;
import com.brasavia.presentation.databinding.ActivityMicroCloudInfoBinding;
import com.brasavia.presentation.modules.webview.handles.CourseInfoHandler;
import com.brasavia.presentation.modules.webview.interfaces.JsIf;
import com.brasavia.presentation.modules.webview.vms.CloudInfoVm;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.fenbevel.router.RouterManager;

public class MicroCloudInfoActivity extends BaseActivity<CloudInfoVm, ActivityMicroCloudInfoBinding>
        implements CourseInfoHandler {
    private X5WebView x5WebView;

    private int id;
    private String title;
    private String mLinkUrl;
    private UMShareListener mShareListener;

    @Override
    protected void initVms() {
        viewModel = new CloudInfoVm(this);
    }

    @Override
    protected void beforeSetContentView() {
        // The launching intent must carry a "bundle" extra; a missing id reads as 0 and a missing
        // title as null.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        id = bundle.getInt("id");
        title = bundle.getString("title");

        // The URL is built here, before the layout exists, so initView can load it at once.
        getLinkUrl();
    }

    private void getLinkUrl() {
        // The user id is always the last query parameter, for example id=7&schoolid=3&userid=9,
        // and the share callback relies on that to strip it. A logged-in user must already be
        // stored in BaseApplication.sUserBean.
        mLinkUrl = AppConfig.h5Host + "/mobile/src/view/microDetails.html?id=" + id +
                "&schoolid=" + BaseApplication.sUserBean.schoolid +
                "&userid=" + BaseApplication.sUserBean.id;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_micro_cloud_info;
    }

    @Override
    protected void setViewModel2Binding() {
        viewDatabinding.setCourseInfoHandler(this);
        viewDatabinding.setCloudInfoVm(viewModel);
    }

    @Override
    protected void initView() {
        super.initView();
        viewDatabinding.toolbarTitle.setText(title);

        x5WebView = viewDatabinding.flWebviewContainer;
        // The page is loaded first, and the bridge, chrome client and page client are attached by
        // the calls that follow.
        x5WebView.loadUrl(mLinkUrl);

        setX5Webview();
        initEvent();
    }

    @SuppressLint("JavascriptInterface")
    private void setX5Webview() {
        //添加js
        x5WebView.addJavascriptInterface(new Shishuo8JsIf(), "AndroidInterface");

        // The window is switched to a translucent pixel format before the page renders.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        x5WebView.getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        //支持alert
        x5WebView.setWebChromeClient(new WebChromeClient());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_more, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts as true so the two menu items handled here report the event as consumed; any
        // other item defers to the base class.
        boolean flag = true;
        switch (item.getItemId()) {
            case R.id.action_edit:
                //微云编辑
                Bundle bundle = new Bundle();
                bundle.putInt("id", id);
                RouterManager.getService(this).toMicroEditActivity(bundle);
                // Editing from the menu closes this page. The tvMicroEdit button in initEvent
                // leaves it open.
                this.finish();
                break;
            case R.id.action_share:
                onShareClick();
                break;
            default:
                flag = super.onOptionsItemSelected(item);
                break;
        }
        return flag;
    }

    private void initEvent() {
        viewDatabinding.tvMicroEdit.setOnClickListener(v -> {
            //微云编辑
            Bundle bundle = new Bundle();
            bundle.putInt("id", id);
            RouterManager.getService(this).toMicroEditActivity(bundle);
        });

        //标题
        viewDatabinding.toolbarTitle.setOnClickListener(v -> finish());

        x5WebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // The progress bar is hidden after the first page finishes and is never shown
                // again here, so later in-page navigation shows no progress.
                viewDatabinding.pbProgress.setVisibility(View.GONE);
            }
        });

        mShareListener = new CustomShareListener(this);
        // The board lists four platforms plus a custom copy-link button. Its keyword
        // "umeng_sharebutton_custom" is what the click callback matches to tell it apart.
        mShareAction = new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.QQ,
                        SHARE_MEDIA.QZONE)
                .addButton(
                        "umeng_sharebutton_custom_copy_url",
                        "umeng_sharebutton_custom",
                        "umeng_socialize_copyurl",
                        "umeng_socialize_copyurl")
                .setShareboardclickCallback((snsPlatform, share_media) -> {
                    String title = viewDatabinding.toolbarTitle.getText().toString().trim();
                    String desc = "让每个教师，都拥有自己的工作室！";

                    //去掉链接中的最后一个参数
                    String linkTemp = mLinkUrl;
                    // Cuts everything from the last '&', which drops the user id from the shared
                    // link. For example "...?id=7&schoolid=3&userid=9" becomes
                    // "...?id=7&schoolid=3". A URL without '&' is shared unchanged.
                    if (mLinkUrl.contains("&")) {
                        linkTemp = mLinkUrl.substring(0, mLinkUrl.lastIndexOf("&"));
                    }
                    // A null platform means a custom button was pressed rather than one of the
                    // four listed platforms.
                    if (share_media == null) {
                        //复制链接
                        if (snsPlatform.mKeyword.equals("umeng_sharebutton_custom")) {
                            ClipboardManager cm = (ClipboardManager)
                                    getSystemService(Context.CLIPBOARD_SERVICE);
                            cm.setText(linkTemp);
                            showDefaultAlert("", "复制成功");
                        }
                    } else {
                        UMWeb web = new UMWeb(linkTemp);
                        web.setTitle(title);//标题
                        web.setDescription(desc);//描述
                        // Every shared link uses the app launcher icon as its thumbnail, together
                        // with the current toolbar text as its title.
                        UMImage umImage = new UMImage(this, R.mipmap.ic_launcher);
                        web.setThumb(umImage);  //缩略图
                        new ShareAction(this)
                                .withMedia(web)
                                .setPlatform(share_media)
                                .setCallback(mShareListener)
                                .share();
                    }
                });
    }

    /**
     * Assigned only in initEvent.
     */
    private ShareAction mShareAction;

    @Override
    public void onShareClick() {
        mShareAction.open();
    }

    /**
     * Closes this page whenever a CloudInfoSaveEvent is delivered through the bus.
     */
    @Subscribe
    public void subscribeCloudInfoSaveEvent(CloudInfoSaveEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Can be null if the activity is destroyed before initView runs.
        if (x5WebView != null) {
            x5WebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed: it first steps back through pages opened inside the web
        // view, and the activity finishes only when there is no history left.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (x5WebView.canGoBack()) {
                x5WebView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Page scripts call these methods through the "AndroidInterface" name, and the calls do not
     * arrive on the UI thread, which is why setTitle posts its work with runOnUiThread.
     */
    public class Shishuo8JsIf implements JsIf {

        @Override
        @JavascriptInterface
        public void getPayOrder(String id, String type, String body, String money, String pic) {
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            bundle.putString("type", type);
            bundle.putString("body", body);
            bundle.putString("money", money);
            bundle.putString("pic", pic);
            Intent intent = new Intent(MicroCloudInfoActivity.this, PrePayActivity.class);
            intent.putExtra("bundle", bundle);
            // The page's strings are passed to PrePayActivity unchanged, with no check on their
            // format.
            startActivityForResult(intent, 101);
        }

        @Override
        @JavascriptInterface
        public void showLiveroomDialog(int courseId, int live_status) {
            // The course id and live status come straight from the page script.
            Utils.showLiveroomApp(MicroCloudInfoActivity.this, courseId, live_status, 1);
        }

        @Override
        @JavascriptInterface
        public void toLoginActivity() {
            // Guards against a second call from the page after this activity has already started
            // finishing, so the login screen opens only once.
            if (!isFinishing()) {
                RouterManager.getService(MicroCloudInfoActivity.this).toLoginActivity();
                finish();
            }
        }

        @Override
        @JavascriptInterface
        public void setTitle(String title) {
            runOnUiThread(() -> viewDatabinding.toolbarTitle.setText(title));
        }

        @Override
        @JavascriptInterface
        public void download(String url) {
        }
    }
}
