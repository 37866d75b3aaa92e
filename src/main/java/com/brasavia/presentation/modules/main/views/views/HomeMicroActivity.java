/*
 * Shows a pull-to-refresh, load-more list of micro courses and routes a tapped item to the course
 * info screen. initVms, initView, onRefresh and onLoadMore each build an AspectJ JoinPoint from a
 * descriptor prepared at class load. Each then hands ActivityLifecycleAspect a closure whose run
 * method calls the matching static body method. The HomeMicroVm created in initVmsBody is given
 * this activity. The public callbacks replace or extend the list in the shared adapter, or show an
 * error and stop refreshing.
 */
package com.brasavia.presentation.modules.main.views.views;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.brasavia.aoplibrary.aspect.ActivityLifecycleAspect;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseActivity;
import com.brasavia.presentation.databinding.ActivityHomeMicroBinding;
import com.brasavia.presentation.modules.main.models.CommonCourseItemBean;
import com.brasavia.presentation.modules.main.views.vms.HomeMicroVm;
import com.brasavia.presentation.modules.personal.handles.MessageHandler;
import com.brasavia.presentation.modules.search.adapters.SearchResultAdapter;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.fenbevel.router.RouterManager;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 首页微课页面
 */

public class HomeMicroActivity extends BaseActivity<HomeMicroVm, ActivityHomeMicroBinding> implements MessageHandler, RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    // Join point descriptors for the lifecycle aspect
    private static JoinPoint.StaticPart initVmsPart = null;
    private static JoinPoint.StaticPart initViewPart = null;
    private static JoinPoint.StaticPart onRefreshPart = null;
    private static JoinPoint.StaticPart onLoadMorePart = null;

    /**
     * Created in initViewBody and read by the click listener and the callbacks. It is null before
     * initViewBody, so earlier callbacks would throw a NullPointerException.
     */
    private SearchResultAdapter mAdapter;

    static {
        // Runs once at class load, so the descriptors are set before any instance builds a
        // JoinPoint from them.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // Each descriptor records a method-execution kind and a signature with modifiers, method
        // name, declaring type, no parameters or exceptions, and a void return.
        Factory factory = new Factory("HomeMicroActivity.java", HomeMicroActivity.class);
        initVmsPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "initVms",
                "com.brasavia.presentation.modules.main.views.views.HomeMicroActivity", "", "", "", "void"), 27);
        initViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "initView",
                "com.brasavia.presentation.modules.main.views.views.HomeMicroActivity", "", "", "", "void"), 42);
        onRefreshPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onRefresh",
                "com.brasavia.presentation.modules.main.views.views.HomeMicroActivity", "", "", "", "void"), 87);
        onLoadMorePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onLoadMore",
                "com.brasavia.presentation.modules.main.views.views.HomeMicroActivity", "", "", "", "void"), 93);
    }

    /**
     * Holds the initVms work, reached through HomeMicroActivityInitVmsClosure; the view model
     * receives this activity.
     */
    static final void initVmsBody(HomeMicroActivity activity, JoinPoint point) {
        activity.viewModel = new HomeMicroVm(activity);
    }

    @Override
    protected void initVms() {
        // The body is not called here: a closure over {this, point} goes to the aspect, and
        // initVmsBody runs when the advice proceeds on the linked ProceedingJoinPoint.
        try {
            JoinPoint point = Factory.makeJP(initVmsPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] args = {this, point};
            aspect.activityLifecycleJoinPoint(new HomeMicroActivityInitVmsClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            // Lets a checked Throwable from the advice propagate as is, although initVms declares
            // none.
            throw rethrow(undeclared);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_home_micro;
    }

    @Override
    protected void setViewModel2Binding() {
        // Uses viewModel as it stands at call time, so initVms must already have assigned it or
        // the layout gets null.
        viewDatabinding.setHomeMicroVm(viewModel);
    }

    static final void initViewBody(HomeMicroActivity activity, JoinPoint point) {
        // Because super cannot be used from a static method, superInitView runs the base initView,
        // and it does so before any list setup.
        activity.superInitView();
        // Reuses an existing adapter, so another initView keeps the same adapter and its items.
        if (null == activity.mAdapter) {
            activity.mAdapter = new SearchResultAdapter(activity);
        }

        activity.viewDatabinding.recycleViewMicro.setLayoutManager(new LinearLayoutManager(activity));
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        // Turning off change animations stops the default cross-fade when an item is updated in
        // place.
        defaultItemAnimator.setSupportsChangeAnimations(false);
        activity.viewDatabinding.recycleViewMicro.setItemAnimator(defaultItemAnimator);
        activity.viewDatabinding.recycleViewMicro.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorPrimaryLight, R.color.colorAccent);
        activity.viewDatabinding.recycleViewMicro.setEmptyView(R.layout.view_empty);
        // The view_more footer and this activity as listener make scrolling to the end call
        // onLoadMore.
        activity.mAdapter.setMore(R.layout.view_more, activity);
        // Shows a progress view until data arrives or the empty view is shown.
        activity.viewDatabinding.recycleViewMicro.setAdapterWithProgress(activity.mAdapter);
        // Starts the initial load for the list.
        activity.viewModel.getMicroList();

        // Depends on mAdapter, so it has to follow the adapter creation above.
        activity.initEvent();
    }

    @Override
    protected void initView() {
        try {
            JoinPoint point = Factory.makeJP(initViewPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] args = {this, point};
            aspect.activityLifecycleJoinPoint(new HomeMicroActivityInitViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private void initEvent() {
        // Pull-to-refresh gestures call onRefresh on this activity.
        viewDatabinding.recycleViewMicro.setRefreshListener(this);

        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The callbacks here add only CommonCourseItemBean lists, which keeps this cast
                // valid for any position in the adapter.
                CommonCourseItemBean item = (CommonCourseItemBean) mAdapter.getItem(position);

                // The route receives the course id, the fixed tag micro_course and the course name
                // as title.
                Bundle bundle = new Bundle();
                bundle.putInt("id", item.id);
                bundle.putString("tag", "micro_course");
                bundle.putString("title", item.name);
                RouterManager.getService(HomeMicroActivity.this).toCourseInfoActivity(bundle);
            }
        });
    }

    static final void onRefreshBody(HomeMicroActivity activity, JoinPoint point) {
        // Refresh reuses the initial-load request instead of a separate call.
        activity.viewModel.getMicroList();
    }

    @Override
    public void onRefresh() {
        // Same pattern as initVms, using the onRefresh descriptor and closure.
        try {
            JoinPoint point = Factory.makeJP(onRefreshPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] args = {this, point};
            aspect.activityLifecycleJoinPoint(new HomeMicroActivityOnRefreshClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    static final void onLoadMoreBody(HomeMicroActivity activity, JoinPoint point) {
        // Requests further rows from the view model; microCourseLoadMoreCallBack appends them.
        activity.viewModel.microCourseLoadMore();
    }

    @Override
    public void onLoadMore() {
        // Same pattern as initVms, using the onLoadMore descriptor and closure.
        try {
            JoinPoint point = Factory.makeJP(onLoadMorePart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] args = {this, point};
            aspect.activityLifecycleJoinPoint(new HomeMicroActivityOnLoadMoreClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * An empty result only shows the empty view, leaving the adapter as it was, and a non-empty
     * one replaces every item. The list must not be null because size() is read. Example: 4 shown
     * and 6 received gives 6, while 4 shown and 0 received keeps the 4 in the adapter.
     */
    public void microCourseListCallBack(List<CommonCourseItemBean> list) {
        if (list.size() == 0) {
            viewDatabinding.recycleViewMicro.showEmpty();
        } else {
            mAdapter.clear();
            mAdapter.addAll(list);
        }
    }

    /**
     * Adds the rows after the existing ones without clearing; for example, 8 shown plus 8 gives
     * 16.
     */
    public void microCourseLoadMoreCallBack(List<CommonCourseItemBean> list) {
        mAdapter.addAll(list);
    }

    public void microCourseListErrorCallback(String errorMsg) {
        showErrorAlert("", errorMsg);
        // Stops the refresh indicator so a failed pull-to-refresh does not leave it spinning.
        viewDatabinding.recycleViewMicro.setRefreshing(false);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T becomes RuntimeException at each call site, so no throws clause is needed. The erased
        // cast rethrows the original object unwrapped, and the return type lets callers write
        // throw rethrow(...).
        throw (T) thrown;
    }

    private void superInitView() {
        // Lets the static initViewBody run the base class initView.
        super.initView();
    }

}
