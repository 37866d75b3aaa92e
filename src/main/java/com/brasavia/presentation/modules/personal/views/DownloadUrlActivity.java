/*
 * Shows the app's download address and lets the user share it or copy it. initVms and initView
 * each hand ActivityLifecycleAspect a closure that calls back into initVmsBody or initViewBody,
 * which create the view model and bind the share button. The share board offers four social
 * platforms plus a custom copy button, and both paths use the URL from the iclassAPKUrl string
 * resource.
 */
package com.brasavia.presentation.modules.personal.views;

import android.content.ClipboardManager;
import android.content.Context;

import com.brasavia.aoplibrary.aspect.ActivityLifecycleAspect;
import com.brasavia.commonmodule.common.helpers.CustomShareListener;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseActivity;
import com.brasavia.presentation.databinding.ActivityDownloadUrlBinding;
import com.brasavia.presentation.modules.personal.vms.DownloadVm;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * description： 下载地址
 */
public class DownloadUrlActivity extends BaseActivity<DownloadVm, ActivityDownloadUrlBinding> {

    /**
     * Static join point descriptions built once when the class loads and reused by every initVms
     * and initView call.
     */
    private static JoinPoint.StaticPart initVmsPart;
    private static JoinPoint.StaticPart initViewPart;

    private ShareAction mShareAction;
    private CustomShareListener mShareListener;

    static {
        // Runs on class load, so both static parts exist before the first Factory.makeJP call.
        prepareJoinPoints();
    }

    // join points handed to ActivityLifecycleAspect for initVms and initView
    private static void prepareJoinPoints() {
        Factory factory = new Factory("DownloadUrlActivity.java", DownloadUrlActivity.class);
        initVmsPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "initVms",
                        "com.brasavia.presentation.modules.personal.views.DownloadUrlActivity", "", "", "", "void"), 24);
        initViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "initView",
                        "com.brasavia.presentation.modules.personal.views.DownloadUrlActivity", "", "", "", "void"), 39);
    }

    /**
     * Creates the view model for this activity. It is called from DownloadInitVmsClosure.run when
     * the aspect proceeds.
     */
    static void initVmsBody(DownloadUrlActivity activity, JoinPoint point) {
        activity.viewModel = new DownloadVm(activity);
    }

    @Override
    protected void initVms() {
        try {
            JoinPoint point = Factory.makeJP(initVmsPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            // The closure reads the activity from index 0 and the join point from index 1, so this
            // order must stay.
            Object[] state = {this, point};
            aspect.activityLifecycleJoinPoint(new DownloadInitVmsClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_download_url;
    }

    @Override
    protected void setViewModel2Binding() {
        viewDatabinding.setVm(viewModel);
    }

    /**
     * Calls BaseActivity's initView directly, because calling this class's initView would go back
     * through the aspect and recurse.
     */
    void initViewBody(JoinPoint point) {
        super.initView();
        bindEvent();
    }

    @Override
    protected void initView() {
        try {
            JoinPoint point = Factory.makeJP(initViewPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, point};
            aspect.activityLifecycleJoinPoint(new DownloadInitViewClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private void bindEvent() {
        // The listener and the share board are built on each initView call, and the board only
        // appears when tvShareUrl is tapped.
        mShareListener = new CustomShareListener(this);
        mShareAction = new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .addButton("umeng_sharebutton_custom_copy_url", "umeng_sharebutton_custom", "umeng_socialize_copyurl", "umeng_socialize_copyurl")
                .setShareboardclickCallback((snsPlatform, share_media) -> {
                    // Read from resources on every click, so both copying and sharing use the same
                    // address.
                    String shareUrl = getResources().getString(R.string.iclassAPKUrl);
                    // A null platform means a button added with addButton was tapped rather than
                    // one of the four listed platforms. Only the button whose keyword matches the
                    // string passed to addButton copies the URL.
                    if (share_media == null) {//自定义复制功能
                        if (snsPlatform.mKeyword.equals("umeng_sharebutton_custom")) {
                            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            // Puts the plain URL on the clipboard, then confirms with an alert.
                            cm.setText(shareUrl);
                            showDefaultAlert("", "复制成功");
                        }
                    } else {
                        // Builds a web link card with a fixed title, description and launcher-icon
                        // thumbnail, then shares it to the chosen platform through a new
                        // ShareAction. The result goes to mShareListener.
                        UMWeb web = new UMWeb(shareUrl);
                        web.setTitle("下载地址");//标题
                        web.setDescription("地址分享");//描述
                        web.setThumb(new UMImage(this, R.mipmap.ic_launcher));//本地缩略图
                        new ShareAction(this).withMedia(web)
                                .setPlatform(share_media)
                                .setCallback(mShareListener)
                                .share();
                    }
                });
        viewDatabinding.tvShareUrl.setOnClickListener(v->{
            // Opens the share board configured above.
            mShareAction.open();
        });
    }

    // rethrows any throwable from the aspect without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast throws the original throwable unchanged, and the return type exists only
        // so callers can write throw.
        throw (T) thrown;
    }
}
