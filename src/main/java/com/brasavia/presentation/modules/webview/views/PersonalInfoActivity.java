/*
 * Shows a personal workroom page in a web view, building its address from the id in the launching
 * intent's "bundle" extra and the logged-in user's school and user ids. Lifecycle, toolbar and key
 * methods do not hold their logic directly: each wrapper packs the activity and a join point into
 * a matching closure and hands it to ActivityLifecycleAspect, and the closure's run calls a static
 * Body method with the real work. Page scripts call back into native code through a JavaScript
 * bridge, and a share board sends a trimmed page address to a chosen platform or to the clipboard.
 */
package com.brasavia.presentation.modules.webview.views;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.brasavia.aoplibrary.aspect.ActivityLifecycleAspect;
import com.brasavia.app.AppConfig;
import com.brasavia.commonmodule.common.helpers.CustomShareListener;
import com.brasavia.commonmodule.common.views.X5WebView;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseActivity;
import com.brasavia.presentation.base.BaseApplication;
import com.brasavia.presentation.common.rxevents.PersonInfoSaveEvent;
import com.brasavia.presentation.common.utils.Utils;
import com.brasavia.presentation.databinding.ActivityPersonalInfoBinding;
import com.brasavia.presentation.modules.webview.handles.MyCourseInfoHandler;
import com.brasavia.presentation.modules.webview.interfaces.JsIf;
import com.brasavia.presentation.modules.webview.vms.PersonalInfoVm;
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

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 个人主页
 */
public class PersonalInfoActivity extends BaseActivity<PersonalInfoVm, ActivityPersonalInfoBinding> implements MyCourseInfoHandler {
    /**
     * Static join point descriptions, one per wrapped method, built once by preClinit when the
     * class loads and shared by every instance; each wrapper passes its own to Factory.makeJP.
     */
    private static JoinPoint.StaticPart initVmsPart;
    private static JoinPoint.StaticPart initViewPart;
    private static JoinPoint.StaticPart onTitleClickPart;
    private static JoinPoint.StaticPart onEditClickPart;
    private static JoinPoint.StaticPart onShareClickPart;
    private static JoinPoint.StaticPart onAddClickPart;
    private static JoinPoint.StaticPart onDestroyPart;
    private static JoinPoint.StaticPart onKeyDownPart;

    /**
     * Author id and toolbar title read from the intent in beforeSetContentView; the id is also
     * passed to the edit screen.
     */
    private String id;
    private String title;
    private X5WebView x5WebView;
    /**
     * Full page address built by getLinkUrl, loaded in initViewBody and, trimmed, used as the
     * shared link.
     */
    private String mLinkUrl;

    /**
     * Share board and its result listener, both created in initEvent during initView, so
     * onShareClickBody needs initView to have run first.
     */
    private ShareAction mShareAction;
    private UMShareListener mShareListener;

    static {
        preClinit();
    }

    // Join point descriptions for the methods routed through ActivityLifecycleAspect
    private static void preClinit() {
        // Each static part pairs the method-execution kind with a signature made of modifier flags
        // (4 protected, 1 public), name, declaring type, parameter types and names, exceptions and
        // return type, plus a source position.
        Factory factory = new Factory("PersonalInfoActivity.java", PersonalInfoActivity.class);
        initVmsPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "initVms",
                "com.brasavia.presentation.modules.webview.views.PersonalInfoActivity", "", "", "", "void"), 49);
        initViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "initView",
                "com.brasavia.presentation.modules.webview.views.PersonalInfoActivity", "", "", "", "void"), 79);
        onTitleClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onTitleClick",
                "com.brasavia.presentation.modules.webview.views.PersonalInfoActivity", "", "", "", "void"), 144);
        onEditClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onEditClick",
                "com.brasavia.presentation.modules.webview.views.PersonalInfoActivity", "", "", "", "void"), 149);
        onShareClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onShareClick",
                "com.brasavia.presentation.modules.webview.views.PersonalInfoActivity", "", "", "", "void"), 156);
        onAddClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onAddClick",
                "com.brasavia.presentation.modules.webview.views.PersonalInfoActivity", "", "", "", "void"), 162);
        onDestroyPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onDestroy",
                "com.brasavia.presentation.modules.webview.views.PersonalInfoActivity", "", "", "", "void"), 177);
        // The only signature with parameters and a non-void return; types and names are given as
        // colon-separated lists in matching order.
        onKeyDownPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onKeyDown",
                "com.brasavia.presentation.modules.webview.views.PersonalInfoActivity", "int:android.view.KeyEvent",
                "keyCode:event", "", "boolean"), 185);
    }

    /**
     * Real body of initVms: creates the view model tied to this activity, reached only through
     * InitVmsClosure.
     */
    static final void initVmsBody(PersonalInfoActivity activity, JoinPoint point) {
        activity.viewModel = new PersonalInfoVm(activity);
    }

    @Override
    protected void initVms() {
        // Builds the join point, stores the activity and join point in the state array in the
        // order InitVmsClosure.run reads them, and hands the linked closure to the aspect's around
        // advice; any throwable from the advice or body leaves unwrapped through rethrow.
        try {
            JoinPoint point = Factory.makeJP(initVmsPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, point};
            aspect.activityLifecycleJoinPoint(new InitVmsClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    protected void beforeSetContentView() {
        // The caller must supply a "bundle" extra, since getString is called on it directly.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        id = bundle.getString("id");
        title = bundle.getString("title");
        /*需要根据id和用户sUserBean 动态拼接地址*/
        getLinkUrl();
    }

    /**
     * Joins the H5 host, the workroom page and three query parameters, e.g. id "7", school "3",
     * user "9" gives "?authorid=7&schoolid=3&userid=9" after the page; BaseApplication.sUserBean
     * must be set first, and userid must stay last because the share callback cuts at the last
     * '&'.
     */
    private void getLinkUrl() {
        /*需要根据id和用户sUserBean 动态拼接地址*/
        mLinkUrl = AppConfig.h5Host + "/mobile/src/view/workroom.html" + "?authorid=" + id +
                "&schoolid=" + BaseApplication.sUserBean.schoolid + "&userid=" + BaseApplication.sUserBean.id;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void setViewModel2Binding() {
        // Exposes this activity as the layout's click handler and the view model to its bindings.
        viewDatabinding.setMyCourseInfoHandler(this);
        viewDatabinding.setPersonalInfoVm(viewModel);
    }

    /**
     * Real body of initView: runs the base initView first through superInitView, then sets the
     * toolbar title, loads the address prepared in beforeSetContentView, configures the web view
     * and creates the page listener and share board.
     */
    static final void initViewBody(PersonalInfoActivity activity, JoinPoint point) {
        activity.superInitView();
        activity.viewDatabinding.toolbarTitle.setText(activity.title);
        activity.x5WebView = activity.viewDatabinding.flWebviewContainer;
        activity.x5WebView.loadUrl(activity.mLinkUrl);
        activity.setX5Webview();
        activity.initEvent();
    }

    @Override
    protected void initView() {
        try {
            // Same wrapping as initVms, using InitViewClosure.
            JoinPoint point = Factory.makeJP(initViewPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, point};
            aspect.activityLifecycleJoinPoint(new InitViewClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Registers Shishuo8JsIf under the name "AndroidInterface", so page scripts reach its methods
     * as window.AndroidInterface; also sets a translucent window format, overscroll that is always
     * on and a default chrome client.
     */
    private void setX5Webview() {
        //给webview添加js与原生通信交互接口
        x5WebView.addJavascriptInterface(new Shishuo8JsIf(), "AndroidInterface");
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        x5WebView.getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        x5WebView.setWebChromeClient(new WebChromeClient());
    }

    public class Shishuo8JsIf implements JsIf {
        @Override
        @JavascriptInterface
        public void download(String url) {
        }

        @Override
        @JavascriptInterface
        public void getPayOrder(String id, String type, String body, String money, String pic) {
            // Forwards the five order fields under the same "bundle" extra key this screen reads
            // on launch, then starts the prepay screen with request code 101.
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            bundle.putString("type", type);
            bundle.putString("body", body);
            bundle.putString("money", money);
            bundle.putString("pic", pic);
            Intent intent = new Intent(PersonalInfoActivity.this, PrePayActivity.class);
            intent.putExtra("bundle", bundle);
            startActivityForResult(intent, 101);
        }

        @Override
        @JavascriptInterface
        public void showLiveroomDialog(int courseId, int live_status) {
            // Passes course id and live status through to Utils.showLiveroomApp with a fixed last
            // argument of 1.
            Utils.showLiveroomApp(PersonalInfoActivity.this, courseId, live_status, 1);
        }

        @Override
        @JavascriptInterface
        public void toLoginActivity() {
            // Calls made while the activity is already finishing do nothing; otherwise login opens
            // through the router and this page closes.
            if (!isFinishing()) {
                RouterManager.getService(PersonalInfoActivity.this).toLoginActivity();
                finish();
            }
        }

        @Override
        @JavascriptInterface
        public void setTitle(String title) {
            // Toolbar text is changed on the UI thread because bridge calls from the page may
            // arrive on another thread.
            runOnUiThread(() -> viewDatabinding.toolbarTitle.setText(title));
        }
    }

    private void initEvent() {
        // Hides the progress bar once a page finishes loading; onPageStarted only defers to the
        // base client.
        x5WebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                viewDatabinding.pbProgress.setVisibility(View.GONE);
            }
        });

    /*分享动作*/
        mShareListener = new CustomShareListener(this);
        // Share board with four platforms plus one custom copy-link button, whose keyword the
        // callback matches when no platform is chosen.
        mShareAction = new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .addButton("umeng_sharebutton_custom_copy_url", "umeng_sharebutton_custom", "umeng_socialize_copyurl", "umeng_socialize_copyurl")
                .setShareboardclickCallback((snsPlatform, shareMedia) -> {
                    // Cuts the address at its last '&', dropping the final query parameter:
                    // "...?authorid=7&schoolid=3&userid=9" becomes "...?authorid=7&schoolid=3"; an
                    // address without '&' is shared whole.
                    String shareUrl = mLinkUrl;
                    if (shareUrl.contains("&")) {
                        shareUrl = shareUrl.substring(0, shareUrl.lastIndexOf("&"));
                    }
                    // A null media means a custom button was pressed; only the copy-link keyword
                    // copies the trimmed address to the clipboard and shows a confirmation.
                    if (shareMedia == null) {
                        if (snsPlatform.mKeyword.equals("umeng_sharebutton_custom")) {
                            ClipboardManager copy = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            copy.setText(shareUrl);
                            showDefaultAlert("", "复制成功");
                        }
                    } else {
                        // For a platform, shares a web card with the current toolbar title, a
                        // fixed description and the app logo thumbnail, reporting the outcome to
                        // mShareListener.
                        UMWeb web = new UMWeb(shareUrl);
                        web.setTitle(viewDatabinding.toolbarTitle.getText().toString().trim());
                        web.setDescription("让每个教师，都拥有自己的工作室！");
                        web.setThumb(new UMImage(this, R.mipmap.icon_splash_logo));
                        new ShareAction(PersonalInfoActivity.this).withMedia(web).setPlatform(shareMedia).setCallback(mShareListener).share();
                    }
                });
    }

    /**
     * Real body of onTitleClick: closes the page.
     */
    static final void onTitleClickBody(PersonalInfoActivity activity, JoinPoint point) {
        activity.finish();
    }

    @Override
    public void onTitleClick() {
        try {
            JoinPoint point = Factory.makeJP(onTitleClickPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, point};
            aspect.activityLifecycleJoinPoint(new OnTitleClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Real body of onEditClick: opens the edit screen through the router, passing the author id.
     */
    static final void onEditClickBody(PersonalInfoActivity activity, JoinPoint point) {
        Bundle bundle = new Bundle();
        bundle.putString("id", activity.id);
        RouterManager.getService(activity).toPersonalEditActivity(bundle);
    }

    @Override
    public void onEditClick() {
        try {
            JoinPoint point = Factory.makeJP(onEditClickPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, point};
            aspect.activityLifecycleJoinPoint(new OnEditClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Real body of onShareClick: opens the share board built in initEvent.
     */
    static final void onShareClickBody(PersonalInfoActivity activity, JoinPoint point) {
        activity.mShareAction.open();
    }

    @Override
    public void onShareClick() {
        try {
            JoinPoint point = Factory.makeJP(onShareClickPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, point};
            aspect.activityLifecycleJoinPoint(new OnShareClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onAddClickBody(PersonalInfoActivity activity, JoinPoint point) {
    }

    @Override
    public void onAddClick() {
        try {
            JoinPoint point = Factory.makeJP(onAddClickPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, point};
            aspect.activityLifecycleJoinPoint(new OnAddClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Bus handler that finishes this page when the saved-info event carries the tag
     * "edit_activity".
     */
    @Subscribe
    public void subscribePersonInfoSaveEvent(PersonInfoSaveEvent event) {
        if (event.tag.equals("edit_activity")) {
            finish();
        }
    }

    /**
     * Real body of onDestroy: releases the web view, then runs the base onDestroy; x5WebView is
     * set only in initViewBody, hence the null check.
     */
    static final void onDestroyBody(PersonalInfoActivity activity, JoinPoint point) {
        if (activity.x5WebView != null) {
            activity.x5WebView.destroy();
        }
        activity.superOnDestroy();
    }

    @Override
    protected void onDestroy() {
        try {
            JoinPoint point = Factory.makeJP(onDestroyPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, point};
            aspect.activityLifecycleJoinPoint(new OnDestroyClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Real body of onKeyDown: Back steps through the page history while any remains, e.g. after
     * two in-page navigations two presses go back and a third closes the activity, and Back is
     * always reported handled; other keys go to the base class.
     */
    static final boolean onKeyDownBody(PersonalInfoActivity activity, int keyCode, KeyEvent event, JoinPoint point) {
        if ((keyCode) == KeyEvent.KEYCODE_BACK) {
            if (activity.x5WebView.canGoBack()) {
                activity.x5WebView.goBack();
            } else {
                activity.finish();
            }
            return true;
        }
        return activity.superOnKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            // Unlike the other wrappers, keyCode is boxed with Conversions.intObject and passed
            // both as a join point argument and at state index 1, where OnKeyDownClosure unboxes
            // it; the Boolean the aspect returns is unboxed back to boolean.
            JoinPoint point = Factory.makeJP(onKeyDownPart, this, this, Conversions.intObject(keyCode), event);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, Conversions.intObject(keyCode), event, point};
            return Conversions.booleanValue(aspect.activityLifecycleJoinPoint(new OnKeyDownClosure(state)
                    .linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so the unchecked cast lets checked
        // throwables pass without being declared; the RuntimeException return is never produced
        // and only lets callers write throw rethrow(...) to end the catch block.
        throw (T) thrown;
    }

    /**
     * The static Body methods cannot use super themselves, so these private bridges give them the
     * base initView, onDestroy and onKeyDown.
     */
    private void superInitView() {
        super.initView();
    }

    private void superOnDestroy() {
        super.onDestroy();
    }

    private boolean superOnKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
