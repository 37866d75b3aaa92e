/*
 * Shows a course preview page inside an X5 web view, with sharing, link copying, editing and back
 * navigation around it. beforeSetContentView reads the launching bundle and builds the page URL,
 * so id, title, tag and mLinkUrl are all set before initView loads the page. initView also
 * registers a JavaScript bridge and sets up the page client and the share board. The share board
 * and the menu handlers then read the same mLinkUrl and toolbar title. Page script calls back
 * through the bridge to open payment, a live room or login, or to change the toolbar title.
 */
package com.brasavia.presentation.modules.webview.views;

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

import com.brasavia.app.AppConfig;
import com.brasavia.commonmodule.common.helpers.CustomShareListener;
import com.brasavia.commonmodule.common.views.X5WebView;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseActivity;
import com.brasavia.presentation.base.BaseApplication;
import com.brasavia.presentation.common.utils.Utils;
import com.brasavia.presentation.databinding.ActivityMyCourseInfoBinding;
import com.brasavia.presentation.modules.webview.handles.MyCourseInfoHandler;
import com.brasavia.presentation.modules.webview.interfaces.JsIf;
import com.brasavia.presentation.modules.webview.vms.MyCourseInfoVm;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.fenbevel.router.RouterManager;

public class MyCourseInfoActivity extends BaseActivity<MyCourseInfoVm, ActivityMyCourseInfoBinding> implements MyCourseInfoHandler {

    private X5WebView x5WebView;

    private ShareAction mShareAction;
    private UMShareListener mShareListener;
    private String mLinkUrl;
    private int id;
    private String title, tag;

    @Override
    protected void initVms() {
        viewModel = new MyCourseInfoVm(this);
    }

    @Override
    protected void beforeSetContentView() {
        // The launching intent must carry a Bundle under the key "bundle", because the next lines
        // read from it without a null check.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        id = bundle.getInt("id");
        title = bundle.getString("title");
        // The empty-string default keeps tag non-null, so the equals call in onCreateOptionsMenu
        // cannot fail when no tag was passed.
        tag = bundle.getString("tag", "");
        getLinkUrl();
    }

    private void getLinkUrl() {
        // The user id is deliberately the last query parameter; the share callback cuts everything
        // after the last "&" to keep it out of shared links.
        mLinkUrl = AppConfig.h5Host + "/mobile/src/view/coursePreview.html?id=" + id + "&schoolid=" + BaseApplication.sUserBean.schoolid
                + "&userid=" + BaseApplication.sUserBean.id;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_course_info;
    }

    @Override
    protected void setViewModel2Binding() {
        viewDatabinding.setMyCourseInfoHandler(this);
        viewDatabinding.setMyCourseInfoVm(viewModel);
    }

    @Override
    protected void initView() {
        super.initView();
        viewDatabinding.toolbarTitle.setText(title);
        x5WebView = viewDatabinding.flWebviewContainer;
        x5WebView.loadUrl(mLinkUrl);
        setX5Webview();
        initEvent();
    }

    private void setX5Webview() {
        // Exposes Shishuo8JsIf to page scripts under the name AndroidInterface, so the page can
        // call its annotated methods.
        x5WebView.addJavascriptInterface(new Shishuo8JsIf(), "AndroidInterface");
        this.getWindow().setFormat(PixelFormat.TRANSLUCENT);

        x5WebView.getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);

        x5WebView.setWebChromeClient(new WebChromeClient());
    }

    private void initEvent() {
        x5WebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // The progress bar is hidden on the first finished page load and is never shown
                // again by this class.
                viewDatabinding.pbProgress.setVisibility(View.GONE);
            }
        });

        mShareListener = new CustomShareListener(this);

        // Four platforms are listed, plus one custom copy-link button whose keyword,
        // "umeng_sharebutton_custom", is matched in the callback below.
        mShareAction = new ShareAction(this).setDisplayList(
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .addButton("umeng_sharebutton_custom_copy_url", "umeng_sharebutton_custom", "umeng_socialize_copyurl", "umeng_socialize_copyurl")
                .setShareboardclickCallback((snsPlatform, share_media) -> {
                    String shareUrl = mLinkUrl;
                    // For example, "...?id=5&schoolid=2&userid=9" becomes "...?id=5&schoolid=2",
                    // so copied and shared links do not carry the user id.
                    if (mLinkUrl.contains("&")) {
                        shareUrl = mLinkUrl.substring(0, mLinkUrl.lastIndexOf("&"));
                    }
                    // A null platform means a custom button was tapped, and the keyword check
                    // picks out the copy-link one.
                    if (share_media == null) {
                        if (snsPlatform.mKeyword.equals("umeng_sharebutton_custom")) {
                            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            cm.setText(shareUrl);
                            showDefaultAlert("", "复制成功");
                        }
                    } else {
                        UMWeb web = new UMWeb(shareUrl);
                        // Reading the toolbar rather than the title field means a title later set
                        // by the page through setTitle is the one that gets shared.
                        web.setTitle(viewDatabinding.toolbarTitle.getText().toString().trim());//标题
                        web.setDescription("让每个教师，都拥有自己的工作室！");//描述
                        web.setThumb(new UMImage(this, R.mipmap.ic_launcher));
                        new ShareAction(this)
                                .withMedia(web)
                                .setPlatform(share_media)
                                .setCallback(mShareListener)
                                .share();
                    }
                });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only the tag "course_preview" gets menu_course_more; every other tag, including the
        // empty default, gets menu_more.
        if (tag.equals("course_preview")) {
            getMenuInflater().inflate(R.menu.menu_course_more, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_more, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result = true;
        switch (item.getItemId()) {

            case R.id.action_edit:
                onEditClick();
                break;
            case R.id.action_share:
                onShareClick();
                break;
            default:
                // Ids not handled here, such as the home button, fall through to the base
                // activity.
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    @Override
    public void onTitleClick() {
        finish();
    }

    @Override
    public void onEditClick() {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        RouterManager.getService(this).toMyCourseEditActivity(bundle);
        // Finishing after routing means back from the edit screen does not return to this preview.
        finish();
    }

    @Override
    public void onShareClick() {
        mShareAction.open();
    }

    @Override
    public void onAddClick() {

    }

    @Override
    protected void onDestroy() {
        // The field is null if the activity is destroyed before initView has run.
        if (x5WebView != null) {
            x5WebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks through the page's own history and closes the activity only when there
        // is none left; returning true consumes the key either way.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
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
     * Each method here is callable from page script. setTitle posts its change through
     * runOnUiThread because views may only be changed on the UI thread.
     */
    public class Shishuo8JsIf implements JsIf {

        @android.webkit.JavascriptInterface
        @Override
        public void download(String url) {
        }

        @android.webkit.JavascriptInterface
        @Override
        public void getPayOrder(String id, String type, String body, String money, String pic) {
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            bundle.putString("type", type);
            bundle.putString("body", body);
            bundle.putString("money", money);
            bundle.putString("pic", pic);
            // The five strings are passed unchanged, under the same keys, in a "bundle" extra,
            // which is the same convention this activity reads in beforeSetContentView.
            Intent intent = new Intent(MyCourseInfoActivity.this, PrePayActivity.class);
            intent.putExtra("bundle", bundle);
            startActivityForResult(intent, 101);
        }

        @android.webkit.JavascriptInterface
        @Override
        public void showLiveroomDialog(int liveId, int live_status) {
            Utils.showLiveroomApp(MyCourseInfoActivity.this, liveId, live_status, 1);
        }

        @android.webkit.JavascriptInterface
        @Override
        public void toLoginActivity() {
            // The isFinishing check stops repeated calls from the page from opening login again
            // once this activity is already closing.
            if (!isFinishing()) {
                RouterManager.getService(MyCourseInfoActivity.this).toLoginActivity();
                finish();
            }

        }

        @android.webkit.JavascriptInterface
        @Override
        public void setTitle(String title) {
            runOnUiThread(() -> viewDatabinding.toolbarTitle.setText(title));
        }
    }
}
