/*
 * Shows the signed-in user's public workroom page in a web view and lets the user share it.
 * initView builds the page URL from BaseApplication.sUserBean and loads it. onShareClick opens a
 * share board; once a platform is chosen, a second ShareAction sends a web link with that same
 * URL. The URL lives in mLinkUrl, so sharing depends on initView having run first.
 */
package com.brasavia.presentation.modules.personal.views;

import com.brasavia.app.AppConfig;
import com.brasavia.commonmodule.common.helpers.CustomShareListener;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseActivity;
import com.brasavia.presentation.base.BaseApplication;
import com.brasavia.presentation.databinding.ActivityPersonalShowBinding;
import com.brasavia.presentation.modules.personal.handles.PersonalShowHandler;
import com.brasavia.presentation.modules.personal.vms.PersonalShowVm;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 个人主页（公开页）: the signed-in user's workroom page in the web view, shared from the toolbar.
 * Started by the router (toPersonalShowActivity).
 */
public class PersonalShowActivity extends BaseActivity<PersonalShowVm, ActivityPersonalShowBinding>
        implements PersonalShowHandler {

    /**
     * Set in initView and read later by the share callback.
     */
    private String mLinkUrl;

    @Override
    protected void initVms() {
        // The view model gets this activity, which is how its results reach the screen.
        viewModel = new PersonalShowVm(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_personal_show;
    }

    @Override
    protected void setViewModel2Binding() {
        viewDatabinding.setPersonalShowHandler(this);
        viewDatabinding.setPersonalVm(viewModel);
    }

    @Override
    protected void initView() {
        // The base setup runs before the binding's web view is used.
        super.initView();
        // The same workroom page as PersonalInfoActivity, with the user as its author.
        mLinkUrl = AppConfig.h5Host + "/mobile/src/view/workroom.html" + "?authorid=" + BaseApplication.sUserBean.id +
                "&schoolid=" + BaseApplication.sUserBean.schoolid + "&userid=" + BaseApplication.sUserBean.id;
        // sUserBean must be set, which means a user has signed in, or building the URL above
        // fails.
        viewDatabinding.wv.loadUrl(mLinkUrl);
    }

    /**
     * 分享
     */
    @Override
    public void onShareClick() {
        // The first ShareAction only shows the board with the four platforms. The click callback
        // receives the chosen medium.
        new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setShareboardclickCallback((snsPlatform, shareMedia) -> {
                    // The card has the user's real name as its title, a fixed description and the
                    // splash logo as its thumbnail.
                    UMWeb web = new UMWeb(mLinkUrl);
                    web.setTitle(BaseApplication.sUserBean.realname);
                    web.setDescription("让每个教师，都拥有自己的工作室！");
                    web.setThumb(new UMImage(this, R.mipmap.icon_splash_logo));
                    // CustomShareListener gets the outcome of the share on the chosen platform.
                    new ShareAction(this).withMedia(web).setPlatform(shareMedia)
                            .setCallback(new CustomShareListener(this)).share();
                })
                .open();
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed while the binding is still in place, before the base class
        // tears down.
        viewDatabinding.wv.destroy();
        super.onDestroy();
    }
}
