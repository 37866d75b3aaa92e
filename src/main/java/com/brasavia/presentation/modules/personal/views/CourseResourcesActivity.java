/*
 * Shows three content fragments in one container and switches between them with three tab buttons.
 * The lifecycle hooks initVms and initView each build a join point and hand
 * ActivityLifecycleAspect a closure whose run calls back into initVmsBody or initViewBody, so the
 * real setup happens inside the aspect's around call. initViewBody creates the fragment list, adds
 * the first fragment, highlights its tab and binds the click listeners. Each tap then updates the
 * highlighted tab through the type field and swaps the visible fragment through currentFragment,
 * hiding the old one rather than destroying it.
 */
package com.brasavia.presentation.modules.personal.views;

import android.graphics.Color;

import com.brasavia.aoplibrary.aspect.ActivityLifecycleAspect;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseActivity;
import com.brasavia.presentation.base.BaseFragment;
import com.brasavia.presentation.databinding.ActivityCourseResourcesBinding;
import com.brasavia.presentation.modules.main.views.MaterialFragment;
import com.brasavia.presentation.modules.main.views.MicroCloudFragment;
import com.brasavia.presentation.modules.personal.vms.CourseResourcesVm;
import com.brasavia.presentation.modules.search.views.ResultLiveroomFragment;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * description：课程资源
 */
public class CourseResourcesActivity extends BaseActivity<CourseResourcesVm, ActivityCourseResourcesBinding> {

    /**
     * Static join point descriptions built once when the class loads and reused by every initVms
     * and initView call.
     */
    private static JoinPoint.StaticPart initVmsPart;
    private static JoinPoint.StaticPart initViewPart;

    /**
     * Fragments in tab order: index 0 micro cloud, 1 material, 2 live room. bindEvent and
     * switchBtnStatus rely on this order.
     */
    private ArrayList<BaseFragment> mBaseFragments;
    /**
     * Fragment now visible in fl_content. switchContent compares against it and hides it when
     * another tab is chosen.
     */
    private BaseFragment currentFragment;
    /**
     * Index of the highlighted tab, 0 to 2. It is kept between calls, so an unrecognised view id
     * leaves the previous highlight in place.
     */
    private int type = 0;

    static {
        // Runs on class load, so both static parts exist before initVms or initView first call
        // Factory.makeJP.
        prepareJoinPoints();
    }

    // join points handed to ActivityLifecycleAspect for initVms and initView
    private static void prepareJoinPoints() {
        Factory factory = new Factory("CourseResourcesActivity.java", CourseResourcesActivity.class);
        initVmsPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "initVms",
                        "com.brasavia.presentation.modules.personal.views.CourseResourcesActivity", "", "", "", "void"), 24);
        initViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "initView",
                        "com.brasavia.presentation.modules.personal.views.CourseResourcesActivity", "", "", "", "void"), 39);
    }

    /**
     * Creates the view model bound to this activity. It is called from InitVmsClosure.run when the
     * aspect proceeds, not directly from initVms.
     */
    static void initVmsBody(CourseResourcesActivity activity, JoinPoint point) {
        activity.viewModel = new CourseResourcesVm(activity);
    }

    @Override
    protected void initVms() {
        try {
            JoinPoint point = Factory.makeJP(initVmsPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            // Order matters: the closure reads the activity from index 0 and the join point from
            // index 1.
            Object[] state = {this, point};
            // The aspect receives the closure linked to this join point, and initVmsBody runs only
            // when the aspect proceeds through that closure.
            aspect.activityLifecycleJoinPoint(new InitVmsClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_course_resources;
    }

    @Override
    protected void setViewModel2Binding() {
        viewDatabinding.setVm(viewModel);
    }

    /**
     * Body of initView, reached through InitViewClosure. It calls BaseActivity's initView
     * directly, because calling this class's initView here would go back through the aspect and
     * recurse.
     */
    void initViewBody(JoinPoint point) {
        super.initView();
        // Fragments are created only once, so a later call reuses the same instances instead of
        // adding fresh copies.
        if (mBaseFragments == null) {
            mBaseFragments = new ArrayList<>();
            mBaseFragments.add(MicroCloudFragment.newInstance());
            mBaseFragments.add(MaterialFragment.newInstance());
            mBaseFragments.add(ResultLiveroomFragment.newInstance());
        }
        // Always starts on tab 0: the first fragment is added to fl_content and its button is
        // highlighted before the listeners are bound.
        currentFragment = mBaseFragments.get(0);
        fragmentManager.beginTransaction()
                .add(R.id.fl_content, currentFragment)
                .commit();
        switchBtnStatus(R.id.tv_micro_course);
        bindEvent();
    }

    @Override
    protected void initView() {
        try {
            JoinPoint point = Factory.makeJP(initViewPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, point};
            aspect.activityLifecycleJoinPoint(new InitViewClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private void bindEvent() {
        viewDatabinding.tvMicroCourse.setOnClickListener(v -> {
            switchBtnStatus(R.id.tv_micro_course);
            switchContent(currentFragment, mBaseFragments.get(0));
        });
        viewDatabinding.tvFile.setOnClickListener(v -> {
            switchBtnStatus(R.id.tv_file);
            switchContent(currentFragment, mBaseFragments.get(1));
        });
        viewDatabinding.tvLiveroom.setOnClickListener(v -> {
            switchBtnStatus(R.id.tv_liveroom);
            switchContent(currentFragment, mBaseFragments.get(2));
        });
    }

    /**
     * 切换Fragment
     */
    private void switchContent(BaseFragment from, BaseFragment to) {
        // Tapping the tab already shown does nothing. For example, from micro cloud, tapping the
        // file tab adds the material fragment and hides micro cloud. Tapping micro cloud again
        // finds it already added, so it only hides material and shows micro cloud, and each
        // fragment keeps its state.
        if (currentFragment != to) {
            // Updated before the transactions, so the next tap compares against the new fragment.
            currentFragment = to;
            if (!to.isAdded()) {    // 先判断是否被add过
                fragmentManager.beginTransaction()
                        .remove(to)
                        .commitAllowingStateLoss();
                // commitAllowingStateLoss lets the swap go through even after the activity state
                // has been saved, though such a change may not be restored later.
                fragmentManager
                        .beginTransaction()
                        .hide(from)
                        .add(R.id.fl_content, to)
                        .commitAllowingStateLoss();
            } else {                // 隐藏当前的fragment，显示下一个
                fragmentManager.beginTransaction()
                        .hide(from)
                        .show(to)
                        .commitAllowingStateLoss();
            }
        }
    }

    //切换按钮状态
    private void switchBtnStatus(int type) {
        // Maps a view id to a tab index. Any other id leaves this.type unchanged, so the switch
        // below repaints the previously selected tab.
        if (type == R.id.tv_micro_course)
            this.type = 0;
        else if (type == R.id.tv_file)
            this.type = 1;
        else if (type == R.id.tv_liveroom)
            this.type = 2;

        // Repaints all three buttons each time. The selected button gets white text and a blue
        // background, and the others get dark grey text and a white background. Micro course uses
        // the left-corner drawables, and the other two use the right-corner ones.
        switch (this.type) {
            case 0:
                viewDatabinding.tvMicroCourse.setTextColor(Color.parseColor("#ffffff"));
                viewDatabinding.tvMicroCourse.setBackgroundResource(R.drawable.bg_corner_blue_left);
                viewDatabinding.tvFile.setTextColor(Color.parseColor("#333333"));
                viewDatabinding.tvFile.setBackgroundResource(R.drawable.bg_corner_white_right);
                viewDatabinding.tvLiveroom.setTextColor(Color.parseColor("#333333"));
                viewDatabinding.tvLiveroom.setBackgroundResource(R.drawable.bg_corner_white_right);
                break;
            case 1:
                viewDatabinding.tvMicroCourse.setTextColor(Color.parseColor("#333333"));
                viewDatabinding.tvMicroCourse.setBackgroundResource(R.drawable.bg_corner_white_left);
                viewDatabinding.tvFile.setTextColor(Color.parseColor("#ffffff"));
                viewDatabinding.tvFile.setBackgroundResource(R.drawable.bg_corner_blue_right);
                viewDatabinding.tvLiveroom.setTextColor(Color.parseColor("#333333"));
                viewDatabinding.tvLiveroom.setBackgroundResource(R.drawable.bg_corner_white_right);
                break;
            case 2:
                viewDatabinding.tvMicroCourse.setTextColor(Color.parseColor("#333333"));
                viewDatabinding.tvMicroCourse.setBackgroundResource(R.drawable.bg_corner_white_left);
                viewDatabinding.tvFile.setTextColor(Color.parseColor("#333333"));
                viewDatabinding.tvFile.setBackgroundResource(R.drawable.bg_corner_white_right);
                viewDatabinding.tvLiveroom.setTextColor(Color.parseColor("#ffffff"));
                viewDatabinding.tvLiveroom.setBackgroundResource(R.drawable.bg_corner_blue_right);
                break;
        }
    }

    // rethrows any throwable from the aspect without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...), and the
        // method never returns normally.
        throw (T) thrown;
    }
}
