/*
 * Shows a course, teacher workroom or banner page in an X5 web view and lets page scripts call
 * back into native screens. beforeSetContentView reads the launching bundle and builds mLinkUrl
 * from tag and id. initView then loads that link, registers the script bridge, and installs the
 * page and share callbacks. The bridge can start a payment screen with request code 101, and
 * onActivityResult reloads mLinkUrl when that screen returns 804. Back key, toolbar icon and title
 * taps all go through onBackpress, which walks web history before closing.
 */
package com.brasavia.presentation.modules.webview.views;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.brasavia.app.AppConfig;
import com.brasavia.commonmodule.common.helpers.CustomShareListener;
import com.brasavia.commonmodule.common.views.X5WebView;
import com.brasavia.data.utils.UserBean;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseActivity;
import com.brasavia.presentation.base.BaseApplication;
import com.brasavia.presentation.common.utils.ManageLog;
import com.brasavia.presentation.common.utils.Utils;
import com.brasavia.presentation.common.views.MyToolBar;
import com.brasavia.presentation.databinding.ActivityCourseInfoBinding;
import com.brasavia.presentation.modules.webview.handles.CourseInfoHandler;
import com.brasavia.presentation.modules.webview.interfaces.JsIf;
import com.brasavia.presentation.modules.webview.vms.CourseInfoVm;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.fenbevel.router.RouterManager;

public class CourseInfoActivity extends BaseActivity<CourseInfoVm, ActivityCourseInfoBinding> implements CourseInfoHandler, MyToolBar.OnBackNavigationIconClickListener {
    /**
     * Course or author id from the launching bundle; it becomes the id or authorid query parameter
     * in mLinkUrl.
     */
    private int id;
    /**
     * Chooses which page getLinkUrl points mLinkUrl at, and prefixes the logged link in initView.
     */
    private String tag;
    private String title;
    private String url;
    /**
     * Address loaded into the web view and reloaded after a completed payment; it is shared or
     * copied with its userid part cut off.
     */
    private String mLinkUrl;
    private Context mContext = this;
    /**
     * Share board built in initEvent; onShareClick only opens it, so initEvent must have run
     * first.
     */
    private ShareAction mShareAction;
    private UMShareListener mShareListener;
    private X5WebView x5WebView;

    //region init
    @Override
    protected void initVms() {
        viewModel = new CourseInfoVm(this);
    }

    @Override
    protected void beforeSetContentView() {
        // The caller puts all extras in a nested bundle under the key bundle, not directly on the
        // intent.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        id = bundle.getInt("id");
        tag = bundle.getString("tag");
        title = bundle.getString("title");
        url = bundle.getString("url");
        // Runs here so mLinkUrl is already set when initView loads it.
        getLinkUrl();
    }

    /**
     * Three tags map to fixed page paths under AppConfig.h5Host with the id, plus schoolid and
     * userid for a logged-in user; banner uses the passed url unchanged. For example, tag
     * micro_course with id 5, schoolid 3 and user id 9 gives host +
     * /mobile/src/view/microDetails.html?id=5&schoolid=3&userid=9.
     */
    private void getLinkUrl() {
        // A null user bean means nobody is logged in, so the link then carries only the id
        // parameter.
        UserBean info = BaseApplication.sUserBean;
        switch (tag) {
            case "micro_course":
                mLinkUrl = AppConfig.h5Host + "/mobile/src/view/microDetails.html?id=" + id;
                if (info != null) {
                    // userid is appended last, which lets the share callback strip it with a
                    // single substring.
                    mLinkUrl += "&schoolid=" + info.schoolid + "&userid=" + info.id;
                }
                break;
            case "excellent_course":
                mLinkUrl = AppConfig.h5Host + "/mobile/src/view/coursePreview.html?id=" + id;
                if (info != null) {
                    mLinkUrl += "&schoolid=" + info.schoolid + "&userid=" + info.id;
                }
                break;
            case "teacher":
                mLinkUrl = AppConfig.h5Host + "/mobile/src/view/workroom.html?authorid=" + id;
                if (info != null) {
                    mLinkUrl += "&schoolid=" + info.schoolid + "&userid=" + info.id;
                }
                break;
            case "banner":
                mLinkUrl = url;
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_course_info;
    }

    @Override
    protected void setViewModel2Binding() {
        viewDatabinding.setCourseInfoHandler(this);
        viewDatabinding.setAboutVm(viewModel);
    }

    @Override
    protected void initView() {
        super.initView();
        // The title extra may be absent; the page can still set the title later through the script
        // setTitle call.
        if (title != null) {
            viewDatabinding.toolbarTitle.setText(title);
        }
        viewDatabinding.toolbar.setOnBackNavigationIconClickListener(this);
        ManageLog.Action(tag + "----link to url : " + mLinkUrl);
        x5WebView = viewDatabinding.flWebviewContainer;
        x5WebView.loadUrl(mLinkUrl);
        setX5Webview();
        initEvent();
    }


    /**
     * Methods exposed to page scripts under the name AndroidInterface. The system runs them on a
     * background thread, so any view change must be posted to the main thread.
     */
    public class Shishuo8JsIf implements JsIf {

        @Override
        @JavascriptInterface
        public void getPayOrder(String id, String type, String body, String money, String pic) {
            // Packs the order fields into a nested bundle, the same layout this activity expects
            // for its own extras.
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            bundle.putString("type", type);
            bundle.putString("body", body);
            bundle.putString("money", money);
            bundle.putString("pic", pic);
            Intent intent = new Intent(CourseInfoActivity.this, PrePayActivity.class);
            intent.putExtra("bundle", bundle);
            // onActivityResult matches request code 101 to handle the payment outcome.
            CourseInfoActivity.this.startActivityForResult(intent, 101);
        }

        @Override
        @JavascriptInterface
        public void showLiveroomDialog(int liveId, int live_status) {
            Utils.showLiveroomApp(CourseInfoActivity.this, liveId, live_status, 1);
        }

        @Override
        @JavascriptInterface
        public void toLoginActivity() {
            // Stops repeated script calls from opening the login screen again while this activity
            // is already closing.
            if (!CourseInfoActivity.this.isFinishing()) {
                RouterManager.getService(CourseInfoActivity.this).toLoginActivity();
                CourseInfoActivity.this.finish();
            }
        }

        @Override
        @JavascriptInterface
        public void setTitle(String title) {
            // Replaces the title that came from the launching bundle.
            runOnUiThread(() -> viewDatabinding.toolbarTitle.setText(title));
        }

        @Override
        @JavascriptInterface
        public void download(String url) {
            // A null or empty url is ignored; otherwise a view intent hands the link to whatever
            // app the system resolves.
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        }
    }

    private void setX5Webview() {
        x5WebView.addJavascriptInterface(new Shishuo8JsIf(), "AndroidInterface");
        getWindow().setFormat(PixelFormat.TRANSLUCENT);// 支持透明效果
        x5WebView.getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        x5WebView.setWebChromeClient(new WebChromeClient());
    }
    //endregion

    private void initEvent() {
        // Tapping the title acts like back.
        viewDatabinding.toolbarTitle.setOnClickListener(view -> {
            onBackpress();
        });

        x5WebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Hides the progress bar when any page finishes, including later in-page
                // navigations; nothing here shows it again.
                viewDatabinding.pbProgress.setVisibility(View.GONE);
            }
        });

        mShareListener = new CustomShareListener(this);
        // The display list holds four platforms plus a custom copy-url button. The callback below
        // matches that button by its keyword umeng_sharebutton_custom.
        mShareAction = new ShareAction(this).setDisplayList(
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .addButton("umeng_sharebutton_custom_copy_url", "umeng_sharebutton_custom", "umeng_socialize_copyurl", "umeng_socialize_copyurl")
                .setShareboardclickCallback((snsPlatform, share_media) -> {
                    // share the link without the user id that getLinkUrl appends
                    String shareUrl = mLinkUrl;
                    // Cuts from the final &userid= to the end of the link. For example,
                    // ...?id=5&schoolid=3&userid=9 becomes ...?id=5&schoolid=3; a link without it
                    // is shared unchanged.
                    if (mLinkUrl.contains("&userid=")) {
                        shareUrl = mLinkUrl.substring(0, mLinkUrl.lastIndexOf("&userid="));
                    }
                    // A null platform means a custom button was tapped, and only the copy button
                    // is acted on.
                    if (share_media == null) {
                        if (snsPlatform.mKeyword.equals("umeng_sharebutton_custom")) {
                            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            // 将文本内容放到系统剪贴板里。
                            cm.setText(shareUrl);
                            showDefaultAlert("", "\u590d\u5236\u6210\u529f");
                        }
                    } else {
                        UMWeb web = new UMWeb(shareUrl);
                        // The current toolbar text, which page script may have changed, becomes
                        // the share title.
                        web.setTitle(viewDatabinding.toolbarTitle.getText().toString().trim());
                        web.setDescription("\u8ba9\u6bcf\u4e2a\u6559\u5e08\uff0c\u90fd\u62e5\u6709\u81ea\u5df1\u7684\u5de5\u4f5c\u5ba4\uff01");
                        web.setThumb(new UMImage(this, R.mipmap.ic_launcher));
                        // A new share action is built for each tap. It sends the stripped link to
                        // the chosen platform and reports the result through mShareListener.
                        new ShareAction(this).withMedia(web).setPlatform(share_media).setCallback(mShareListener).share();
                    }
                });
    }


    @Override
    public void onShareClick() {
        mShareAction.open();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the web view before activity teardown; it is null if initView never ran.
        if (x5WebView != null) {
            x5WebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed and returns true, even when onBackpress only steps web history;
        // other keys get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackpress();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    public void onBackNavigationIconClick() {
        onBackpress();
    }


    private void onBackpress() {
        // Steps back through page history first, so in-page navigation does not close the screen.
        if (x5WebView != null && x5WebView.canGoBack()) {
            x5WebView.goBack();
        } else {
            this.finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:
                ManageLog.Action("process pay complete");
                switch (resultCode) {
                    case 804:
                        // Loads the original mLinkUrl rather than the current history entry, so
                        // the user lands back on the starting page; any other result code leaves
                        // the page as is.
                        x5WebView.loadUrl(mLinkUrl);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

}
