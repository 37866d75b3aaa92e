/*
 * Hosts two child tabs, a local and a cloud micro-course list, in one container, and switches
 * between them with hide and show while recoloring the indicator text and underline. initView and
 * initVms do not run their bodies directly: each builds an AspectJ join point and closure and
 * passes them to ActivityLifecycleAspect, which reaches initViewBody or initVmsBody through the
 * closure. initViewBody fills the child list, shows the first tab and only then wires the click
 * listeners. The listeners and the BackToLocalMicroEvent subscriber all index into mBaseFragments
 * and read currentFragment, so they rely on initViewBody having run first.
 */
package com.brasavia.presentation.modules.main.views;

import android.os.Bundle;
import android.view.View;

import com.brasavia.aoplibrary.aspect.ActivityLifecycleAspect;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseFragment;
import com.brasavia.presentation.common.dialog.DialogHelp;
import com.brasavia.presentation.common.dialog.MicroFragmentDialog;
import com.brasavia.presentation.common.rxevents.BackToLocalMicroEvent;
import com.brasavia.presentation.databinding.FragmentMicroCourseBinding;
import com.brasavia.presentation.modules.main.vms.MicroCourseVm;
import com.hwangjr.rxbus.annotation.Subscribe;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 微课Fragment
 */

public class MicroCourseFragment extends BaseFragment<MicroCourseVm, FragmentMicroCourseBinding> {
    /**
     * Filled once by the static initializer, so both descriptors exist before any instance calls
     * initView or initVms.
     */
    private static JoinPoint.StaticPart initViewPart = null;
    private static JoinPoint.StaticPart initVmsPart = null;
    /**
     * The child tab now on screen; switchContent compares against it so a tap on the visible tab
     * does nothing.
     */
    private BaseFragment currentFragment;

    /**
     * Index 0 is the local tab and index 1 the cloud tab; the list is built once and reused by
     * later initView calls.
     */
    private ArrayList<BaseFragment> mBaseFragments;
    private MicroFragmentDialog mMicroCourseDialog;
    /**
     * -1 marks a color not yet read; switchIndicatorColor loads each color resource on first use
     * and caches it here.
     */
    private int bgNormalColor=-1;
    private int bgPressedColor=-1;

    static {
        initStaticParts();
    }

    // Join point descriptors used when routing initView/initVms through ActivityLifecycleAspect
    private static void initStaticParts() {
        Factory factory = new Factory("MicroCourseFragment.java", MicroCourseFragment.class);
        initViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "initView", "com.brasavia.presentation.modules.main.views.MicroCourseFragment",
                "", "", "", "void"), 58);
        initVmsPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "initVms", "com.brasavia.presentation.modules.main.views.MicroCourseFragment",
                "", "", "", "void"), 112);
    }

    public static MicroCourseFragment newInstance() {
        Bundle args = new Bundle();
        MicroCourseFragment fragment = new MicroCourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_micro_course;
    }

    @Override
    public void initData() {

    }

    static final void initViewBody(MicroCourseFragment fragment, JoinPoint point) {
        fragment.switchIndicatorColor(R.id.lin_indicator_local);
        // Reusing the existing list keeps a repeated initView from creating second copies of the
        // children that the child fragment manager may still hold.
        if(fragment.mBaseFragments==null) {
            fragment.mBaseFragments = new ArrayList<>();
            fragment.mBaseFragments.add(MicroLocalFragment.newInstance());
            fragment.mBaseFragments.add(MicroCloudFragment.newInstance());
        }

        fragment.currentFragment = fragment.mBaseFragments.get(0);
        // Three cases: local not yet added is added; if local and cloud are both added, cloud is
        // hidden and local shown; otherwise local is only shown.
        if (!fragment.currentFragment.isAdded()) {
            fragment.getChildFragmentManager().beginTransaction().add(R.id.fl_microcourse_content, fragment.currentFragment).commit();
        } else if (fragment.mBaseFragments.get(1).isAdded()) {
            fragment.getChildFragmentManager().beginTransaction().hide(fragment.mBaseFragments.get(1)).show(fragment.currentFragment).commit();
        } else {
            fragment.getChildFragmentManager().beginTransaction().show(fragment.currentFragment).commit();
        }

        // The listeners index into mBaseFragments, so they are installed only after the list is
        // filled.
        fragment.initEvent();
    }

    @Override
    public void initView() {
        try {
            // The fragment is both this and target of the join point; the aspect decides when the
            // closure runs, and anything it throws is rethrown unchecked.
            JoinPoint point = Factory.makeJP(initViewPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, point};
            aspect.activityLifecycleJoinPoint(new MicroCourseFragment$InitViewClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Fragment切换
     */
    private void switchContent(BaseFragment from, BaseFragment to) {
        // For a tab never added, any stale copy is removed in one transaction, then from is hidden
        // and to added in a second; commitAllowingStateLoss lets this run even after state was
        // saved.
        if (currentFragment != to) {
            // 如果currentFragment不等于to
            currentFragment = to;
            if (!to.isAdded()) {//如果to还没有被加入到FragmentTransaction里面去
                getChildFragmentManager().beginTransaction().remove(to).commitAllowingStateLoss();
                getChildFragmentManager().beginTransaction().hide(from).add(R.id.fl_microcourse_content, to).commitAllowingStateLoss();
            } else {//如果to已经被加入到FragmentTransaction里面去了，则现在只需要to显示就行了
                getChildFragmentManager().beginTransaction().hide(from).show(to).commitAllowingStateLoss();
            }
        }
    }

    private void initEvent() {
        viewDatabinding.linIndicatorLocal.setOnClickListener(v -> {
            switchIndicatorColor(R.id.lin_indicator_local);
            switchContent(currentFragment, mBaseFragments.get(0));
        });
        viewDatabinding.linIndicatorCloud.setOnClickListener(v -> {
            switchIndicatorColor(R.id.lin_indicator_cloud);
            switchContent(currentFragment, mBaseFragments.get(1));
        });

        viewDatabinding.ivCreateMicroCourse.setOnClickListener(v -> {
            showCreateMicroDialog();
        });
    }

    /**
     * 微课创建展示
     */
    private void showCreateMicroDialog() {
        // One dialog instance is created lazily and reused for every tap.
        if (mMicroCourseDialog == null) {
            mMicroCourseDialog = new MicroFragmentDialog();
        }

        // Shown through this fragment's own fragment manager rather than the child one, under the
        // tag "micro_course".
        DialogHelp.showSpecifiedFragmentDialog(mMicroCourseDialog, getFragmentManager(), "micro_course");
    }

    static final void initVmsBody(MicroCourseFragment fragment, JoinPoint point) {
        // The view model receives this fragment as its constructor argument.
        fragment.viewModel = new MicroCourseVm(fragment);
    }

    @Override
    public void initVms() {
        try {
            JoinPoint point = Factory.makeJP(initVmsPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, point};
            aspect.activityLifecycleJoinPoint(new MicroCourseFragment$InitVmsClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void setViewModel2Binding() {
        // Exposes the view model created in initVmsBody to the layout's vm variable.
        viewDatabinding.setVm(viewModel);
    }

    private void switchIndicatorColor(int lin_id) {
        if (bgNormalColor == -1) {
            bgNormalColor = getContext().getResources().getColor(R.color.common_black_color);
        }
        if (bgPressedColor == -1) {
            bgPressedColor = getContext().getResources().getColor(R.color.common_blue_color);
        }
        // Any id other than the cloud one counts as local: for lin_indicator_local, the local text
        // turns blue with its underline visible, and the cloud text turns black with its underline
        // gone.
        switch (lin_id) {
            case R.id.lin_indicator_cloud:
                viewDatabinding.tvIndicatorLocal.setTextColor(bgNormalColor);
                viewDatabinding.tvIndicatorCloud.setTextColor(bgPressedColor);
                viewDatabinding.viewIndicatorLocal.setVisibility(View.GONE);
                viewDatabinding.viewIndicatorCloud.setVisibility(View.VISIBLE);
                break;
            default:
                viewDatabinding.tvIndicatorLocal.setTextColor(bgPressedColor);
                viewDatabinding.tvIndicatorCloud.setTextColor(bgNormalColor);
                viewDatabinding.viewIndicatorLocal.setVisibility(View.VISIBLE);
                viewDatabinding.viewIndicatorCloud.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Delivered through RxBus; returns to the local tab, so initView must already have filled
     * mBaseFragments.
     */
    @Subscribe
    public void subscribeBackToLocalMicroEvent(BackToLocalMicroEvent event) {
        switchIndicatorColor(R.id.lin_indicator_local);
        switchContent(currentFragment, mBaseFragments.get(0));
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic type erasure makes the cast a no-op, so the original throwable propagates
        // unchanged; the RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
