/*
 * Shows course search results in a refreshable list that loads further pages as the user scrolls.
 * search stores the key and asks the view model for the course list. The three callbacks then
 * update the adapter: courseListCallBack replaces the items, courseMoreListCallBack appends them,
 * and courseListErrorCallback reports the failure. initView, initVms and onLoadMore each pass
 * their real body to ActivityLifecycleAspect as a closure. initData must create mAdapter before
 * initView runs, because initRecyclerView and bindEvent use it without a null check.
 */
package com.brasavia.presentation.modules.search.views;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;

import com.brasavia.aoplibrary.aspect.ActivityLifecycleAspect;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseFragment;
import com.brasavia.presentation.databinding.FragmentResultCourseBinding;
import com.brasavia.presentation.modules.main.models.CommonCourseItemBean;
import com.brasavia.presentation.modules.search.adapters.SearchResultAdapter;
import com.brasavia.presentation.modules.search.vms.ResultCourseVm;
import com.brasavia.presentation.modules.webview.views.CourseInfoActivity;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ResultCourseFragment extends BaseFragment<ResultCourseVm, FragmentResultCourseBinding> implements RecyclerArrayAdapter.OnLoadMoreListener {
    /**
     * Static parts are built once in the static block; each call to a wrapped method turns one
     * into a fresh JoinPoint.
     */
    private static JoinPoint.StaticPart initViewJoinPoint = null;
    private static JoinPoint.StaticPart initVmsJoinPoint = null;
    private static JoinPoint.StaticPart onLoadMoreJoinPoint = null;

    static {
        initJoinPoints();
    }

    // Static join points through which the lifecycle aspect wraps initView, initVms and onLoadMore
    private static void initJoinPoints() {
        Factory factory = new Factory("ResultCourseFragment.java", ResultCourseFragment.class);
        // In each signature, "1" is the public modifier flag, the empty strings mean no parameters
        // or declared exceptions, and the return type is void.
        initViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "initView",
                "com.brasavia.presentation.modules.search.views.ResultCourseFragment", "", "", "", "void"), 55);
        initVmsJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "initVms",
                "com.brasavia.presentation.modules.search.views.ResultCourseFragment", "", "", "", "void"), 103);
        onLoadMoreJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onLoadMore",
                "com.brasavia.presentation.modules.search.views.ResultCourseFragment", "", "", "", "void"), 127);
    }

    /**
     * The arguments bundle stays empty; the query arrives later through search.
     */
    public static ResultCourseFragment newInstance() {
        Bundle args = new Bundle();
        ResultCourseFragment fragment = new ResultCourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private SearchResultAdapter mAdapter;
    /**
     * Holds the key of the last search so that pull-to-refresh can repeat it; it stays empty until
     * search is first called.
     */
    private String currKey = "";
    @Override
    public int getLayoutId() {
        return R.layout.fragment_result_course;
    }

    @Override
    public void initData() {
        // An adapter that already exists is reused if initData runs more than once.
        if (mAdapter == null) {
            mAdapter = new SearchResultAdapter(getContext());
        }
    }

    /**
     * Runs only when the aspect proceeds through ResultCourseFragmentInitViewClosure.
     */
    static final void initViewAroundBody(ResultCourseFragment fragment, JoinPoint joinPoint) {
        fragment.initRecyclerView();
        fragment.bindEvent();
    }

    @Override
    public void initView() {
        try {
            // The fragment serves as both this and target, and no arguments are passed.
            JoinPoint joinPoint = Factory.makeJP(initViewJoinPoint, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            // The order fragment, then join point, matches the indexes that the closure's run
            // reads.
            Object[] state = {this, joinPoint};
            aspect.activityLifecycleJoinPoint(new ResultCourseFragmentInitViewClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow never returns normally, so any throwable from the aspect, checked or
            // not, leaves initView unchanged.
            throw sneakyThrow(throwable);
        }
    }

    private void initRecyclerView() {
        viewDatabinding.recycleViewResultCourse.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorPrimaryLight, R.color.colorAccent);
        viewDatabinding.recycleViewResultCourse.setLayoutManager(new LinearLayoutManager(mActivity));
        DefaultItemAnimator animator = new DefaultItemAnimator();
        // Turning off change animations stops items that are updated in place from cross-fading.
        animator.setSupportsChangeAnimations(false);
        viewDatabinding.recycleViewResultCourse.setItemAnimator(animator);
        viewDatabinding.recycleViewResultCourse.setEmptyView(R.layout.view_empty);
        // Reaching this footer at the end of the list calls onLoadMore on this fragment.
        mAdapter.setMore(R.layout.view_more, this);
        viewDatabinding.recycleViewResultCourse.setAdapterWithProgress(mAdapter);
    }

    private void bindEvent() {
        // A refresh repeats the last search with the stored key.
        viewDatabinding.recycleViewResultCourse.setRefreshListener(() -> search(currKey));
        mAdapter.setOnItemClickListener((view, position) -> {
            // The cast holds because both list callbacks add only CommonCourseItemBean items.
            CommonCourseItemBean item = (CommonCourseItemBean) mAdapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putInt("id", item.id);
            // CourseInfoActivity receives the course id, a fixed tag and the course name as its
            // title.
            bundle.putString("tag", "excellent_course");
            bundle.putString("title", item.name);
            toActivity(CourseInfoActivity.class, bundle, null);
        });
    }

    /**
     * viewModel is created lazily because search may be called before initVms. Whichever of the
     * two runs first creates it, and the other reuses it.
     */
    public void search(String key){
        currKey = key;
        if (viewModel == null) {
            viewModel = new ResultCourseVm(this);
        }
        viewModel.getCourseList(key);
    }

    /**
     * The null check keeps a view model that search has already created.
     */
    static final void initVmsAroundBody(ResultCourseFragment fragment, JoinPoint joinPoint) {
        if (fragment.viewModel == null) {
            fragment.viewModel = new ResultCourseVm(fragment);
        }
    }

    @Override
    public void initVms() {
        try {
            JoinPoint joinPoint = Factory.makeJP(initVmsJoinPoint, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, joinPoint};
            aspect.activityLifecycleJoinPoint(new ResultCourseFragmentInitVmsClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void setViewModel2Binding() {
        viewDatabinding.setVm(viewModel);
    }

    public void courseListCallBack(List<CommonCourseItemBean> microList) {
        // The refresh indicator is stopped first, so it stops spinning even if the list is empty.
        viewDatabinding.recycleViewResultCourse.setRefreshing(false);
        // Clearing before adding makes a fresh result replace the old one instead of appending to
        // it.
        mAdapter.clear();
        mAdapter.addAll(microList);
    }

    public void courseListErrorCallback(String error) {
        // The alert has an empty title. Existing items are kept, and notifyDataSetChanged only
        // redraws them.
        showErrorAlert("", error);
        viewDatabinding.recycleViewResultCourse.setRefreshing(false);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * viewModel is used without a null check, so initVms or search must have run first.
     */
    static final void onLoadMoreAroundBody(ResultCourseFragment fragment, JoinPoint joinPoint) {
        fragment.viewModel.courseLoadMore();
    }

    @Override
    public void onLoadMore() {
        try {
            JoinPoint joinPoint = Factory.makeJP(onLoadMoreJoinPoint, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, joinPoint};
            aspect.activityLifecycleJoinPoint(new ResultCourseFragmentOnLoadMoreClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }
    /**
     * Unlike courseListCallBack, this does not clear the list, so each further page is appended
     * after the current items.
     */
    public void courseMoreListCallBack(List<CommonCourseItemBean> microList) {
        viewDatabinding.recycleViewResultCourse.setRefreshing(false);
        mAdapter.addAll(microList);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so the cast never fails and the original throwable propagates as
        // is. The RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
