/*
 * Shows a full-screen onboarding pager of four images, with an entry button that appears only on
 * the last page and leads to LoginActivity. initVms and initView do not run their bodies directly.
 * Each builds a JoinPoint from a static part, packs itself and the point into a closure, and
 * passes it to ActivityLifecycleAspect, which reaches the static AroundBody method through the
 * closure. setViewModel2Binding binds the created view model to the layout.
 */
package com.brasavia.presentation.modules.login.views;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.brasavia.aoplibrary.aspect.ActivityLifecycleAspect;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseActivity;
import com.brasavia.presentation.databinding.ActivityGuideBinding;
import com.brasavia.presentation.modules.login.adapter.GuideViewPagerAdapter;
import com.brasavia.presentation.modules.login.vms.GuideVm;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@SuppressWarnings("all")
public class GuideActivity extends BaseActivity<GuideVm,ActivityGuideBinding>{

    /**
     * The static block fills these once, and each routed call builds its JoinPoint from them.
     */
    private static JoinPoint.StaticPart initVmsJoinPoint = null;
    private static JoinPoint.StaticPart initViewJoinPoint = null;

    static {
        initJoinPoints();
    }

    /**
     * Static join point descriptions for the methods routed through the lifecycle aspect.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("GuideActivity.java", GuideActivity.class);
        initVmsJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "initVms", "com.brasavia.presentation.modules.login.views.GuideActivity", "",
                "", "", "void"), 19);
        initViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "initView", "com.brasavia.presentation.modules.login.views.GuideActivity", "",
                "", "", "void"), 34);
    }

    static final void initVmsAroundBody(GuideActivity activity, JoinPoint point) {
        // This is the body the aspect runs for initVms. It builds the view model with this
        // activity as its argument.
        activity.viewModel = new GuideVm(activity);
    }

    @Override
    protected void initVms() {
        try {
            JoinPoint point = Factory.makeJP(initVmsJoinPoint, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            // The activity goes at index 0 and the join point at index 1, matching the casts in
            // the closure classes.
            Object[] state = {this, point};
            // the aspect runs the original body through the closure
            aspect.activityLifecycleJoinPoint(new GuideInitVmsClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void setViewModel2Binding() {
        viewDatabinding.setVm(viewModel);
    }

    static final void initViewAroundBody(final GuideActivity activity, JoinPoint point) {
        activity.superInitView();
        // The sticky immersive, fullscreen and hide-navigation flags hide the status and
        // navigation bars. The layout flags keep content sized as if the bars were hidden, so it
        // does not jump when a swipe briefly reveals them.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Four images give pages 0 to 3. The position 3 check in onPageSelected depends on this
        // count.
        List<Integer> image_res_list = new ArrayList<>();
        image_res_list.add(R.mipmap.image_guide_1);
        image_res_list.add(R.mipmap.image_guide_2);
        image_res_list.add(R.mipmap.image_guide_3);
        image_res_list.add(R.mipmap.image_guide_4);
        GuideViewPagerAdapter guideViewPagerAdapter=new GuideViewPagerAdapter(image_res_list,activity);
        activity.viewDatabinding.viewpagerGuide.setAdapter(guideViewPagerAdapter);
        activity.viewDatabinding.viewpagerGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the last page shows the button. Selecting page 2, for example, sets it
                // INVISIBLE, which keeps its space so the layout does not shift.
                if(position==3){
                    //最后一页显示体验按钮
                    activity.viewDatabinding.imageExpericece.setVisibility(View.VISIBLE);
                }else {
                    activity.viewDatabinding.imageExpericece.setVisibility(View.INVISIBLE);
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The indicator is attached after the adapter is set, so it can follow the pager's pages.
        activity.viewDatabinding.pageIndicator.setViewPager(activity.viewDatabinding.viewpagerGuide);
        activity.viewDatabinding.imageExpericece.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.toActivity(LoginActivity.class);
                // Finishing after starting login means going back does not return to the guide.
                activity.finish();
            }
        });
    }

    @Override
    protected void initView() {
        try {
            JoinPoint point = Factory.makeJP(initViewJoinPoint, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, point};
            aspect.activityLifecycleJoinPoint(new GuideInitViewClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Passes any throwable through unchanged, checked or not, without initView declaring
            // it.
            throw rethrow(throwable);
        }
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Bridge so the static initViewAroundBody can reach the base initView, since static code
     * cannot use super.
     */
    private void superInitView() {
        super.initView();
    }
}
