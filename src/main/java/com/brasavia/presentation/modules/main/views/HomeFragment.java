/*
 * Runs the home screen, which shows a banner, a horizontal category strip and lists of excellent
 * courses, micro courses, live rooms and teachers, and sends taps to other screens through
 * RouterManager. initView, initVms and onDestroy each pack their real body (initViewBody,
 * initVmsBody, onDestroyBody) into an AspectJ closure and pass it to ActivityLifecycleAspect.
 * initData must build the four list adapters, and initVms must create the HomeVm, before initView
 * runs, because initView binds those adapters, attaches click listeners to them and asks the view
 * model for the home list. The view model answers through homeListCallback, courseListCallBack or
 * homeListErrorCallback, which refill or redraw the adapters. The download receiver that initView
 * registers on the host activity is unregistered in onDestroy.
 */
package com.brasavia.presentation.modules.main.views;

import android.app.DownloadManager;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.brasavia.aoplibrary.aspect.ActivityLifecycleAspect;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseApplication;
import com.brasavia.presentation.base.BaseFragment;
import com.brasavia.presentation.common.decorations.SpaceDecoration;
import com.brasavia.presentation.common.utils.BitmapUtils;
import com.brasavia.presentation.common.utils.DownloadManagerReceiver;
import com.brasavia.presentation.common.utils.Utils;
import com.brasavia.presentation.databinding.FragmentHomeBinding;
import com.brasavia.presentation.modules.main.adapters.BannerAdapter;
import com.brasavia.presentation.modules.main.adapters.CategoryAdapter;
import com.brasavia.presentation.modules.main.adapters.ExcellentCourseAdapter;
import com.brasavia.presentation.modules.main.adapters.LiveroomAdapter;
import com.brasavia.presentation.modules.main.adapters.MicroAdapter;
import com.brasavia.presentation.modules.main.adapters.TeacherAdapter;
import com.brasavia.presentation.modules.main.models.CategoryBean;
import com.brasavia.presentation.modules.main.models.CommonCourseItemBean;
import com.brasavia.presentation.modules.main.models.ExcellentCourseBean;
import com.brasavia.presentation.modules.main.models.TeacherBean;
import com.brasavia.presentation.modules.main.vms.HomeVm;
import com.easyrecyclerview.EasyRecyclerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.fenbevel.router.RouterManager;

import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * des：首页shouye
 */
public class HomeFragment extends BaseFragment<HomeVm, FragmentHomeBinding> {
    // Flags passed to the AspectJ closures when linking them to their join points
    private static final int CLOSURE_FLAGS = 69648;

    /**
     * Static descriptions of the initView, onDestroy and initVms executions, built once in the
     * static block and reused by Factory.makeJP on every call.
     */
    private static final JoinPoint.StaticPart INIT_VIEW_PART;
    private static final JoinPoint.StaticPart ON_DESTROY_PART;
    private static final JoinPoint.StaticPart INIT_VMS_PART;

    static {
        // Each makeSJP call describes a public, argument-free void method of this class for its
        // join point.
        Factory factory = new Factory("HomeFragment.java", HomeFragment.class);
        INIT_VIEW_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "initView", "com.brasavia.presentation.modules.main.views.HomeFragment", "",
                        "", "", "void"), 94);
        ON_DESTROY_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onDestroy", "com.brasavia.presentation.modules.main.views.HomeFragment", "",
                        "", "", "void"), 163);
        INIT_VMS_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "initVms", "com.brasavia.presentation.modules.main.views.HomeFragment", "",
                        "", "", "void"), 322);
    }

    /**
     * Adapters are created only when still null, so a rebuilt view reuses the same instances and
     * the data they hold.
     */
    private BannerAdapter bannerAdapter;
    private ExcellentCourseAdapter excellentAdapter;
    private MicroAdapter microAdapter;
    private LiveroomAdapter broadcastAdapter;
    private TeacherAdapter teacherAdapter;
    private CategoryAdapter categoryAdapter;

    /**
     * Category code sent as "type" when opening the course list; homeListCallback resets it to ""
     * and a category tap sets it.
     */
    private String curCategoryCode;
    private boolean isLogin;

    /**
     * Last home payload keyed by section ("category", "banner", "excellent_course",
     * "micro_course", "broadcast_course", "teacher"); only homeListCallback sets it, and a
     * category tap reads its "category" list.
     */
    private Map<String, List<Object>> models;

    /**
     * Creates the fragment with an empty argument Bundle.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initData() {
        // Builds only the four list adapters; the banner and category adapters are created later
        // in initView.
        if (excellentAdapter == null) {
            excellentAdapter = new ExcellentCourseAdapter(mActivity);
        }
        if (microAdapter == null) {
            microAdapter = new MicroAdapter(mActivity);
        }
        if (broadcastAdapter == null) {
            broadcastAdapter = new LiveroomAdapter(mActivity);
        }
        if (teacherAdapter == null) {
            teacherAdapter = new TeacherAdapter(mActivity);
        }
    }

    // Body of initView, run by ActivityLifecycleAspect through HomeFragment$InitViewClosure
    static void initViewBody(HomeFragment fragment, JoinPoint joinPoint) {
        // Order matters here: the lists are laid out and bound before homelist starts loading, and
        // bindEvent comes after the adapters exist because it attaches listeners to them.
        fragment.isLogin = true;
        fragment.initBannerView();
        fragment.viewDatabinding.sflRefreshHome.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorPrimaryLight, R.color.colorAccent);
        fragment.initCategoryView();
        // Excellent courses and live rooms use two columns and teachers use three, while micro
        // courses use a single vertical list.
        fragment.initGridLayout(fragment.viewDatabinding.recycleViewHomeExcellent, 2);
        fragment.initRecyclerView(fragment.viewDatabinding.recycleViewHomeExcellent);
        fragment.viewDatabinding.recycleViewHomeExcellent.setAdapterWithProgress(fragment.excellentAdapter);
        fragment.initLinearLayout(fragment.viewDatabinding.recycleViewHomeMicro);
        fragment.initRecyclerView(fragment.viewDatabinding.recycleViewHomeMicro);
        fragment.viewDatabinding.recycleViewHomeMicro.setAdapterWithProgress(fragment.microAdapter);
        fragment.initGridLayout(fragment.viewDatabinding.recycleViewHomeBroadcast, 2);
        fragment.initRecyclerView(fragment.viewDatabinding.recycleViewHomeBroadcast);
        fragment.viewDatabinding.recycleViewHomeBroadcast.setAdapterWithProgress(fragment.broadcastAdapter);
        fragment.initGridLayout(fragment.viewDatabinding.recycleViewHomeTeacher, 3);
        fragment.initRecyclerView(fragment.viewDatabinding.recycleViewHomeTeacher);
        fragment.viewDatabinding.recycleViewHomeTeacher.setAdapterWithProgress(fragment.teacherAdapter);
        fragment.viewModel.homelist();
        fragment.bindEvent();
        fragment.addReceiver();
    }

    @Override
    public void initView() {
        try {
            // Each call builds a fresh join point from the static part, with this fragment as both
            // this and target.
            JoinPoint joinPoint = Factory.makeJP(INIT_VIEW_PART, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] args = {this, joinPoint};
            // The closure's state array is {fragment, joinPoint}, which is the order its run
            // method reads back.
            aspect.activityLifecycleJoinPoint(new HomeFragment$InitViewClosure(args).linkClosureAndJoinPoint(CLOSURE_FLAGS));
        } catch (Throwable throwable) {
            // Passes any Throwable from the aspect on unchanged without declaring it.
            throw rethrow(throwable);
        }
    }

    private DownloadManagerReceiver mDownloadReceiver;

    /**
     * Creates the receiver on first use and registers it on the host activity each time initView
     * runs.
     */
    private void addReceiver() {
        if (mDownloadReceiver == null) {
            mDownloadReceiver = new DownloadManagerReceiver(mActivity);
        }
        IntentFilter intentFilter = new IntentFilter();
        // Listens both for taps on a download notification and for finished downloads.
        intentFilter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        mActivity.registerReceiver(mDownloadReceiver, intentFilter);
    }

    // Body of onDestroy, run by ActivityLifecycleAspect through OnDestroyClosure
    void onDestroyBody(JoinPoint joinPoint) {
        // The receiver is unregistered from the activity before the base class finishes its own
        // destroy work.
        unRegisterReceiver();
        super.onDestroy();
    }

    @Override
    public void onDestroy() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ON_DESTROY_PART, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.activityLifecycleJoinPoint(new OnDestroyClosure(args).linkClosureAndJoinPoint(CLOSURE_FLAGS));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Skips the call when no receiver was ever created, because addReceiver never ran.
     */
    private void unRegisterReceiver() {
        if (mDownloadReceiver != null) {
            mActivity.unregisterReceiver(mDownloadReceiver);
        }
    }

    private void initLinearLayout(EasyRecyclerView recycleViewHome) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        recycleViewHome.setLayoutManager(linearLayoutManager);
    }

    /* *
     * @param spanCount 设置列数
     * @return 返回一个GridLayoutManager实例
     **/
    private GridLayoutManager initGridLayout(EasyRecyclerView recycleViewHome, int spanCount) {
        // Vertical grid, top to bottom, with spanCount items per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, spanCount, GridLayoutManager.VERTICAL, false);
        recycleViewHome.setLayoutManager(gridLayoutManager);
        // 20 dp gaps between items, with no padding on the outer edges, at the start or around
        // headers and footers.
        SpaceDecoration itemDecoration = new SpaceDecoration(BitmapUtils.dip2px(mActivity, 20));
        itemDecoration.setPaddingEdgeSide(false);
        itemDecoration.setPaddingStart(false);
        itemDecoration.setPaddingHeaderFooter(false);
        recycleViewHome.addItemDecoration(itemDecoration);
        return gridLayoutManager;
    }

    private void initBannerView() {
        // Adds point hints, in gray and white, placed 6 dp above the bottom edge.
        viewDatabinding.bannerView.setHintView(new ColorPointHintView(mActivity, Color.GRAY, Color.WHITE));
        viewDatabinding.bannerView.setHintPadding(0, 0, 0, BitmapUtils.dip2px(mActivity, 6));
        // Banner pages auto-advance every 2000 ms.
        viewDatabinding.bannerView.setPlayDelay(2000);
        if (bannerAdapter == null) {
            bannerAdapter = new BannerAdapter(mActivity);
        }
        viewDatabinding.bannerView.setAdapter(bannerAdapter);
    }

    private void initCategoryView() {
        // Categories scroll sideways in one row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        SpaceDecoration itemDecoration = new SpaceDecoration(BitmapUtils.dip2px(mActivity, 20));
        itemDecoration.setPaddingEdgeSide(false);
        itemDecoration.setPaddingStart(false);
        itemDecoration.setPaddingHeaderFooter(false);
        viewDatabinding.recycleViewExcellentCategory.addItemDecoration(itemDecoration);
        viewDatabinding.recycleViewExcellentCategory.setLayoutManager(linearLayoutManager);
        if (categoryAdapter == null) {
            categoryAdapter = new CategoryAdapter(mActivity);
        }
        viewDatabinding.recycleViewExcellentCategory.setAdapter(categoryAdapter);
    }

    private void initRecyclerView(EasyRecyclerView recycleViewHome) {
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // Turns off the cross-fade that DefaultItemAnimator plays when an item changes.
        itemAnimator.setSupportsChangeAnimations(false);
        recycleViewHome.setItemAnimator(itemAnimator);
        // The shared empty layout shows whenever a list has no items.
        recycleViewHome.setEmptyView(R.layout.view_empty);
    }

    private void bindEvent() {
        // Pull-to-refresh reloads the whole home payload; homeListCallback or
        // homeListErrorCallback stops the spinner.
        viewDatabinding.sflRefreshHome.setOnRefreshListener(() -> {
            viewModel.homelist();
        });
        // The search screen opens with an empty search tag.
        viewDatabinding.llHeaderSearch.setOnClickListener(v -> {
            gotoSearchActivity("");
        });
        // The title row and the "more" text lead to the same course screen, filtered by the
        // current category code ("" means none picked since the last reload).
        viewDatabinding.rlTitleExcellent.setOnClickListener(v -> {
            Bundle params = new Bundle();
            params.putString("type", curCategoryCode);
            RouterManager.getService(getActivity()).toHomeCourseActivity(params);
        });
        viewDatabinding.tvExcellentMore.setOnClickListener(v -> {
            Bundle params = new Bundle();
            params.putString("type", curCategoryCode);
            RouterManager.getService(getActivity()).toHomeCourseActivity(params);
        });
        viewDatabinding.rlTitleMicro.setOnClickListener(v -> {
            RouterManager.getService(getActivity()).toHomeMicroActivity();
        });
        viewDatabinding.tvMicroMore.setOnClickListener(v -> {
            RouterManager.getService(getActivity()).toHomeMicroActivity();
        });
        viewDatabinding.rlTitleBroadcast.setOnClickListener(v -> {
            RouterManager.getService(getActivity()).toHomeLiveActivity();
        });
        viewDatabinding.tvLiveMore.setOnClickListener(v -> {
            RouterManager.getService(getActivity()).toHomeLiveActivity();
        });
        viewDatabinding.rlTitleTeacher.setOnClickListener(v -> {
            RouterManager.getService(getActivity()).toHomeTeacherActivity();
        });
        viewDatabinding.tvTeacherMore.setOnClickListener(v -> {
            RouterManager.getService(getActivity()).toHomeTeacherActivity();
        });
        // Course and teacher taps all open the same info screen; the "tag" value
        // (excellent_course, teacher, micro_course) tells it which kind of id it was given.
        excellentAdapter.setOnItemClickListener((view, position) -> {
            ExcellentCourseBean courseBean = (ExcellentCourseBean) excellentAdapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putInt("id", courseBean.id);
            bundle.putString("tag", "excellent_course");
            bundle.putString("title", courseBean.name);
            RouterManager.getService(mActivity).toCourseInfoActivity(bundle);
        });
        // Live room taps go through Utils.showLiveroomApp with the room id and its live status
        // instead of the info screen.
        broadcastAdapter.setOnItemClickListener((view, position) -> {
            ExcellentCourseBean courseBean = (ExcellentCourseBean) broadcastAdapter.getItem(position);
            Utils.showLiveroomApp(mActivity, courseBean.id, courseBean.live_status, 0);
        });
        teacherAdapter.setOnItemClickListener((view, position) -> {
            TeacherBean teacherBean = (TeacherBean) teacherAdapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putInt("id", teacherBean.id);
            bundle.putString("tag", "teacher");
            bundle.putString("title", teacherBean.name);
            RouterManager.getService(mActivity).toCourseInfoActivity(bundle);
        });
        microAdapter.setOnItemClickListener((view, position) -> {
            CommonCourseItemBean couseBean = (CommonCourseItemBean) microAdapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putInt("id", couseBean.id);
            bundle.putString("tag", "micro_course");
            bundle.putString("title", couseBean.name);
            RouterManager.getService(mActivity).toCourseInfoActivity(bundle);
        });
        // Loads the chosen category's courses and remembers its code for the course list screen.
        categoryAdapter.setOnItemClickListener((view, position) -> {
            CategoryBean categoryBean = (CategoryBean) categoryAdapter.getItem(position);
            viewModel.getCourseList(categoryBean.code);
            curCategoryCode = categoryBean.code;
            List<Object> categorys = models.get("category");
            // Marks only beans whose code equals the tapped one; for codes A, B, C with B tapped,
            // the flags become false, true, false.
            for (Object obj : categorys) {
                CategoryBean bean = (CategoryBean) obj;
                bean.bSelected = categoryBean.code.equals(bean.code);
            }
            categoryAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Opens the search screen with the given tag under "search_tag".
     */
    private void gotoSearchActivity(String tag) {
        Bundle params = new Bundle();
        params.putString("search_tag", tag);
        RouterManager.getService(mActivity).toHomeSearchActivity(params);
    }

    // Body of initVms, run by ActivityLifecycleAspect through HomeFragment$InitVmsClosure
    void initVmsBody(JoinPoint joinPoint) {
        // Gives the view model a reference back to this fragment, which it uses for the callbacks
        // below.
        viewModel = new HomeVm(this);
    }

    @Override
    public void initVms() {
        try {
            JoinPoint joinPoint = Factory.makeJP(INIT_VMS_PART, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.activityLifecycleJoinPoint(new HomeFragment$InitVmsClosure(args).linkClosureAndJoinPoint(CLOSURE_FLAGS));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void setViewModel2Binding() {
        viewDatabinding.setVm(viewModel);
    }

    /**
     * Replaces every section with the new payload, stops the refresh spinner and clears the chosen
     * category.
     */
    public void homeListCallback(Map<String, List<Object>> model) {
        viewDatabinding.sflRefreshHome.setRefreshing(false);
        models = model;
        curCategoryCode = "";
        categoryAdapter.clear();
        categoryAdapter.addAll(model.get("category"));
        categoryAdapter.notifyDataSetChanged();

        bannerAdapter.clear();
        bannerAdapter.addAll(model.get("banner"));
        bannerAdapter.notifyDataSetChanged();

        excellentAdapter.clear();
        excellentAdapter.addAll(model.get("excellent_course"));
        // A section's "more" text shows only when its list is non-null and non-empty, so an empty
        // excellent_course list hides tvExcellentMore.
        showMoreView(viewDatabinding.tvExcellentMore, model.get("excellent_course") != null && model.get("excellent_course").size() > 0);

        microAdapter.clear();
        microAdapter.addAll(model.get("micro_course"));
        showMoreView(viewDatabinding.tvMicroMore, model.get("micro_course") != null && model.get("micro_course").size() > 0);

        broadcastAdapter.clear();
        broadcastAdapter.addAll(model.get("broadcast_course"));
        showMoreView(viewDatabinding.tvLiveMore, model.get("broadcast_course") != null && model.get("broadcast_course").size() > 0);

        teacherAdapter.clear();
        teacherAdapter.addAll(model.get("teacher"));
        showMoreView(viewDatabinding.tvTeacherMore, model.get("teacher") != null && model.get("teacher").size() > 0);
    }

    /**
     * Replaces only the excellent course items with the list for the tapped category.
     */
    public void courseListCallBack(List<ExcellentCourseBean> list) {
        excellentAdapter.clear();
        excellentAdapter.addAll(list);
    }

    private void showMoreView(TextView textView, boolean bShow) {
        textView.setVisibility(bShow ? View.VISIBLE : View.GONE);
    }

    /**
     * After showing the error, the adapters keep their earlier items and are only redrawn.
     */
    public void homeListErrorCallback(String errorMsg) {
        showErrorAlert("", errorMsg);
        viewDatabinding.sflRefreshHome.setRefreshing(false);
        bannerAdapter.notifyDataSetChanged();
        excellentAdapter.notifyDataSetChanged();
        broadcastAdapter.notifyDataSetChanged();
        microAdapter.notifyDataSetChanged();
        teacherAdapter.notifyDataSetChanged();
    }

    private void gotoLoginActivity() {
        // Opens login only when no user is stored on the application, and then clears isLogin.
        if (BaseApplication.sUserBean == null) {
            RouterManager.getService(mActivity).toLoginActivity();
            isLogin = false;
        }
    }

    // Rethrows any Throwable from the aspect without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets callers infer T as RuntimeException, so the original Throwable
        // leaves unwrapped, and the RuntimeException return type lets callers write "throw".
        throw (T) thrown;
    }
}
