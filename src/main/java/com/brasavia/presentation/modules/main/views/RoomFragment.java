/*
 * Shows a room screen whose four icons share a web link to QQ, Qzone, WeChat and WeChat Moments
 * through the Umeng share SDK. The methods initView, initVms, onActivityResult and
 * onConfigurationChanged each build an AspectJ join point from a static descriptor. Each then
 * packs the fragment, its arguments and that join point into an Object array and hands a closure
 * over that array to ActivityLifecycleAspect. The actual work sits in the static ...Around
 * methods, which the closures call from run. Activity results go to the base fragment first, then
 * to the share SDK.
 */
package com.brasavia.presentation.modules.main.views;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.brasavia.aoplibrary.aspect.ActivityLifecycleAspect;
import com.brasavia.app.AppConfig;
import com.brasavia.commonmodule.common.helpers.CustomShareListener;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseFragment;
import com.brasavia.presentation.databinding.FragmentRoomBinding;
import com.brasavia.presentation.modules.main.vms.RoomVm;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class RoomFragment extends BaseFragment<RoomVm, FragmentRoomBinding> {
    /**
     * Join point descriptors, one per advised method. They are filled once by the static
     * initializer and read each time one of those methods builds a join point.
     */
    private static JoinPoint.StaticPart initViewPart = null;
    private static JoinPoint.StaticPart initVmsPart = null;
    private static JoinPoint.StaticPart onActivityResultPart = null;
    private static JoinPoint.StaticPart onConfigurationChangedPart = null;

    static {
        // This runs when the class loads, before any advised method can be called, so the
        // descriptors are never still null when makeJP reads them.
        initStaticParts();
    }

    // Join point descriptors for the methods routed through ActivityLifecycleAspect
    private static void initStaticParts() {
        Factory factory = new Factory("RoomFragment.java", RoomFragment.class);
        initViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "initView", "com.brasavia.presentation.modules.main.views.RoomFragment", "",
                "", "", "void"), 56);
        initVmsPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "initVms", "com.brasavia.presentation.modules.main.views.RoomFragment", "", "",
                "", "void"), 108);
        // Parameter types and names are colon-separated and follow the same order as the Object
        // array that onActivityResult passes to makeJP.
        onActivityResultPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onActivityResult",
                "com.brasavia.presentation.modules.main.views.RoomFragment", "int:int:android.content.Intent",
                "requestCode:resultCode:data", "", "void"), 118);
        onConfigurationChangedPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onConfigurationChanged",
                "com.brasavia.presentation.modules.main.views.RoomFragment", "android.content.res.Configuration",
                "newConfig", "", "void"), 128);
    }

    public static RoomFragment newInstance() {
        // The empty Bundle still gives the fragment non-null arguments.
        Bundle args = new Bundle();
        RoomFragment fragment = new RoomFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_room;
    }

    @Override
    public void initData() {

    }

    /**
     * This holds the body of initView and is reached only through RoomFragmentInitViewClosure.run.
     * All it does is wire the share buttons.
     */
    static final void initViewAround(RoomFragment fragment, JoinPoint point) {
        fragment.initEvent();
    }

    @Override
    public void initView() {
        try {
            // The fragment serves as both the "this" and the target of the join point.
            JoinPoint point = Factory.makeJP(initViewPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            // The layout {fragment, joinPoint} must match the indexes that
            // RoomFragmentInitViewClosure.run casts.
            Object[] state = {this, point};
            // 69648: AspectJ closure flags
            aspect.activityLifecycleJoinPoint(new RoomFragmentInitViewClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any throwable from the aspect or the body is rethrown as it is, not wrapped, even
            // though initView declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * One callback shared by all four share buttons. It stays null until initEvent runs.
     */
    private UMShareListener mShareListener;

    private void initEvent() {
        mShareListener = new CustomShareListener(getContext());
        /**
         * 分享url
         */
        viewDatabinding.ivQq.setOnClickListener(v -> {
            UMWeb web = new UMWeb(AppConfig.host);
            web.setTitle("来自分享面板标题");    //标题
            web.setDescription("来自分享面板内容");   //描述
            web.setThumb(new UMImage(mActivity, R.mipmap.ic_launcher));
            new ShareAction(mActivity)
                    .withMedia(web)
                    .setPlatform(SHARE_MEDIA.QQ)
                    .setCallback(mShareListener)
                    .share();
        });

        viewDatabinding.ivQzone.setOnClickListener(v -> {
            UMWeb web = new UMWeb(AppConfig.host);
            web.setTitle("来自分享面板标题");    //标题
            web.setDescription("来自分享面板内容");   //描述
            web.setThumb(new UMImage(mActivity, R.mipmap.ic_launcher));
            new ShareAction(mActivity)
                    .withMedia(web)
                    .setPlatform(SHARE_MEDIA.QZONE)
                    .setCallback(mShareListener)
                    .share();
        });

        viewDatabinding.ivWeChat.setOnClickListener(v -> {
            UMWeb web = new UMWeb(AppConfig.host);
            web.setTitle("来自分享面板标题");    //标题
            web.setDescription("来自分享面板内容");   //描述
            web.setThumb(new UMImage(mActivity, R.mipmap.ic_launcher));
            new ShareAction(mActivity)
                    .withMedia(web)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(mShareListener)
                    .share();
        });

        viewDatabinding.ivFriend.setOnClickListener(v -> {
            UMWeb web = new UMWeb(AppConfig.host);
            web.setTitle("来自分享面板标题");    //标题
            web.setDescription("来自分享面板内容");   //描述
            web.setThumb(new UMImage(mActivity, R.mipmap.ic_launcher));
            new ShareAction(mActivity)
                    .withMedia(web)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(mShareListener)
                    .share();
        });
    }

    static final void initVmsAround(RoomFragment fragment, JoinPoint point) {
        // Gives the view model a reference back to this fragment. setViewModel2Binding binds
        // whatever viewModel holds, so the binding gets null unless this has already run.
        fragment.viewModel = new RoomVm(fragment);
    }

    @Override
    public void initVms() {
        try {
            JoinPoint point = Factory.makeJP(initVmsPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, point};
            aspect.activityLifecycleJoinPoint(new RoomFragmentInitVmsClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void setViewModel2Binding() {
        viewDatabinding.setVm(viewModel);
    }

    static final void onActivityResultAround(RoomFragment fragment, int requestCode, int resultCode, Intent data,
            JoinPoint point) {
        // The base fragment handles the result first. The same codes and Intent are then passed to
        // the share SDK instance for the host activity, so shares that return through an activity
        // result can report to mShareListener.
        fragment.superOnActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(fragment.mActivity).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // The ints are boxed with Conversions.intObject because join point arguments and
            // closure state are Object arrays. The closure unboxes them with intValue.
            JoinPoint point = Factory.makeJP(onActivityResultPart, this, this,
                    new Object[]{Conversions.intObject(requestCode), Conversions.intObject(resultCode), data});
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            // Indexes 0 to 4 here are exactly the ones RoomFragmentOnActivityResultClosure.run
            // casts. Reordering one side without the other causes a ClassCastException.
            Object[] state = {this, Conversions.intObject(requestCode), Conversions.intObject(resultCode), data, point};
            aspect.activityLifecycleJoinPoint(
                    new RoomFragmentOnActivityResultClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static final void onConfigurationChangedAround(RoomFragment fragment, Configuration newConfig, JoinPoint point) {
        fragment.superOnConfigurationChanged(newConfig);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            JoinPoint point = Factory.makeJP(onConfigurationChangedPart, this, this, newConfig);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            // The layout {fragment, newConfig, joinPoint} must match the casts in
            // RoomFragmentOnConfigurationChangedClosure.run.
            Object[] state = {this, newConfig, point};
            aspect.activityLifecycleJoinPoint(
                    new RoomFragmentOnConfigurationChangedClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write "throw sneakyThrow(...)", so javac
        // treats that branch as ending. The cast to T is erased, so the original throwable
        // propagates unchanged.
        throw (T) thrown;
    }

    /**
     * These private bridges exist because the static around methods cannot call super on a
     * fragment argument. Only an instance method of this class can reach the base implementation.
     */
    private void superOnActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void superOnConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
