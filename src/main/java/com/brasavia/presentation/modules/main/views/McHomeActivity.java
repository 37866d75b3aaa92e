/*
 * Hosts a screen with three bottom tabs, each backed by its own fragment in one container. initVms
 * starts a version check and builds the view model, and initView then creates the fragments, shows
 * the first one, highlights the home tab and shows or hides the micro-course tab from a stored
 * user type. Tab clicks hide the visible fragment, add or show the chosen one, and recolor the tab
 * labels and icons. The micro-course and personal tabs send users without a stored user bean to
 * login and close this screen, and a logout event received through the bus subscription also
 * closes it.
 */
package com.brasavia.presentation.modules.main.views;

import android.view.View;
import android.widget.LinearLayout;

import com.brasavia.app.AppConfig;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseActivity;
import com.brasavia.presentation.base.BaseApplication;
import com.brasavia.presentation.base.BaseFragment;
import com.brasavia.presentation.common.rxevents.LogoutEvent;
import com.brasavia.presentation.common.utils.ManageLog;
import com.brasavia.presentation.databinding.ActivityMcHomeBinding;
import com.brasavia.presentation.helpers.VersionUpdateHelper;
import com.brasavia.presentation.helpers.versionhelper.VersionUtilty;
import com.brasavia.presentation.modules.main.handlers.McHomeHandler;
import com.brasavia.presentation.modules.main.vms.McHomeVm;
import com.brasavia.utils.SharedPreferencesHelper;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.fenbevel.router.RouterManager;

import java.util.ArrayList;
import java.util.List;

public class McHomeActivity extends BaseActivity<McHomeVm, ActivityMcHomeBinding> implements McHomeHandler {

    /**
     * Order matters: index 0 is home, 1 is micro course and 2 is personal settings, and each click
     * handler picks its fragment by that index.
     */
    private List<BaseFragment> mBaseFragments;

    /**
     * -1 marks a color not yet loaded; both are read from resources on the first switchBtnStatus
     * call and reused afterwards.
     */
    private int bgLeftPressedColor = -1;
    private int bgLeftNormalColor = -1;
    /**
     * switchContent compares against this to skip a switch to the fragment already on screen.
     */
    private BaseFragment currentFragment;

    @Override
    protected void initVms() {
        // The helper is created once and reused; testVersion still runs on every initVms call,
        // with the LOGIN entrance type.
        if (mVersionUpdateHelper == null) {
            mVersionUpdateHelper = new VersionUpdateHelper(this, VersionUtilty.entranceType.LOGIN);
        }
        mVersionUpdateHelper.testVersion();
        viewModel = new McHomeVm(this);
    }

    private VersionUpdateHelper mVersionUpdateHelper;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_mc_home;
    }

    @Override
    protected void setViewModel2Binding() {
        viewDatabinding.setVm(viewModel);
        viewDatabinding.setHandler(this);
    }

    @Override
    protected void initView() {
        super.initView();
        ManageLog.I(TAG, "=================AppConfig.host=" + AppConfig.host);
        // The guard keeps the existing fragments if initView runs again instead of building a
        // second set.
        if (mBaseFragments == null) {
            mBaseFragments = new ArrayList<>();
            mBaseFragments.add(HomeFragment.newInstance());
            mBaseFragments.add(MicroCourseFragment.newInstance());
            mBaseFragments.add(PersonalSettingFragment.newInstance());
        }

        // The first fragment is added without hiding anything, since the container is empty at
        // this point.
        currentFragment = mBaseFragments.get(0);
        fragmentManager.beginTransaction().add(R.id.fl_content, currentFragment).commit();

        // Highlights the home tab so the bottom bar matches the fragment just shown.
        switchBtnStatus(R.id.lin_home_bottom);

        // The micro course tab is only shown for user type 1
        if (SharedPreferencesHelper.getPreferences(this, "AppSP")
                .getInt("user_type", 0) == 1) {
            // A missing user_type reads as 0, so the tab is hidden unless the stored value is
            // exactly 1.
            LinearLayout lin_micro_bottom = (LinearLayout) findViewById(R.id.lin_micro_bottom);
            lin_micro_bottom.setVisibility(View.VISIBLE);
        } else
            ((LinearLayout) findViewById(R.id.lin_micro_bottom)).setVisibility(View.GONE);
    }


    @Override
    public void onBackPressed() {
        // Back handling goes to the base class's onBackPressed_i instead of the platform default.
        super.onBackPressed_i();
    }

    /**
     * 描述：切换Fragment
     *
     * @param from：当前显示的Fragment
     * @param to：要变成的Fragment
     */
    private void switchContent(BaseFragment from, BaseFragment to) {
        // A fragment never added is put into the container once; after that it is only hidden or
        // shown, so it keeps its view state across tab switches. commitAllowingStateLoss lets
        // these commits run even after state has been saved.
        if (currentFragment != to) {
            currentFragment = to;
            if (!to.isAdded()) {
                fragmentManager.beginTransaction().remove(to).commitAllowingStateLoss();
                fragmentManager.beginTransaction().hide(from).add(R.id.fl_content, to).commitAllowingStateLoss();
            } else {
                fragmentManager.beginTransaction().hide(from).show(to).commitAllowingStateLoss();
            }
        }
    }

    /**
     * Sets the pressed color and the selected icon on the tab matching btnId and the normal ones
     * on the other two; an id matching no case leaves all views unchanged.
     */
    private void switchBtnStatus(int btnId) {
        if (bgLeftNormalColor == -1) {
            bgLeftNormalColor = getResources().getColor(R.color.common_black_color);
        }
        if (bgLeftPressedColor == -1) {
            bgLeftPressedColor = getResources().getColor(R.color.common_blue_color);
        }
        switch (btnId) {
            case R.id.lin_home_bottom:
                viewDatabinding.tvHomeBottom.setTextColor(bgLeftPressedColor);
                viewDatabinding.tvMicroBottom.setTextColor(bgLeftNormalColor);
                viewDatabinding.tvPersonBottom.setTextColor(bgLeftNormalColor);

                viewDatabinding.ivHomeIcon.setImageResource(R.mipmap.icon_home_selected);
                viewDatabinding.ivMicroCourse.setImageResource(R.mipmap.icon_micro_normal);
                viewDatabinding.ivPersonalSetting.setImageResource(R.mipmap.icon_person_normal);
                break;
            case R.id.lin_micro_bottom:
                viewDatabinding.tvHomeBottom.setTextColor(bgLeftNormalColor);
                viewDatabinding.tvMicroBottom.setTextColor(bgLeftPressedColor);
                viewDatabinding.tvPersonBottom.setTextColor(bgLeftNormalColor);

                viewDatabinding.ivHomeIcon.setImageResource(R.mipmap.icon_home_normal);
                viewDatabinding.ivMicroCourse.setImageResource(R.mipmap.icon_micro_selected);
                viewDatabinding.ivPersonalSetting.setImageResource(R.mipmap.icon_person_normal);
                break;
            case R.id.lin_person_bottom:
                viewDatabinding.tvHomeBottom.setTextColor(bgLeftNormalColor);
                viewDatabinding.tvMicroBottom.setTextColor(bgLeftNormalColor);
                viewDatabinding.tvPersonBottom.setTextColor(bgLeftPressedColor);

                viewDatabinding.ivHomeIcon.setImageResource(R.mipmap.icon_home_normal);
                viewDatabinding.ivMicroCourse.setImageResource(R.mipmap.icon_micro_normal);
                viewDatabinding.ivPersonalSetting.setImageResource(R.mipmap.icon_person_selected);
                break;
        }
    }

    @Override
    public void onClickHome() {
        switchContent(currentFragment, mBaseFragments.get(0));
        // Passing the layout's own id makes it match the lin_home_bottom case in switchBtnStatus.
        switchBtnStatus(viewDatabinding.linHomeBottom.getId());
    }

    @Override
    public void onClickMicro() {
        // With no user bean the tab is never shown; the login screen opens and this activity
        // finishes, so the user returns to a fresh instance after logging in.
        if (BaseApplication.sUserBean == null) {
            RouterManager.getService(this).toLoginActivity();
            finish();
        } else {
            switchContent(currentFragment, mBaseFragments.get(1));
            switchBtnStatus(viewDatabinding.linMicroBottom.getId());
        }


    }

    @Override
    public void onClickPerson() {
        // Same login guard as the micro-course tab, so the personal fragment at index 2 is only
        // reached with a stored user bean.
        if (BaseApplication.sUserBean == null) {
            RouterManager.getService(this).toLoginActivity();
            finish();
        } else {
            switchContent(currentFragment, mBaseFragments.get(2));
            switchBtnStatus(viewDatabinding.linPersonBottom.getId());
        }

    }

    /**
     * Any LogoutEvent delivered here closes the screen, whichever tab is showing.
     */
    @Subscribe
    public void subscribeLogoutEvent(LogoutEvent logoutEvent) {
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
