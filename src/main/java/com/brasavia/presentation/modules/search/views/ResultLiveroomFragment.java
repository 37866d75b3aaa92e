/*
 * Shows live room search results in a refreshable, paged list, and in a resource-picking mode
 * returns the tapped room's id to the launching activity. initData reads the mode and channel id
 * from the activity intent and creates the adapter, initVms creates the view model, and initView
 * sets up the list and listeners and, in resource mode, starts the first load. The view model
 * reports back through liveroomListCallBack, liveroomMoreCallBack and liveroomListErrorCallback.
 * initView, initVms and onLoadMore do not run their bodies directly: each hands a closure to
 * ActivityLifecycleAspect, and the body runs only when that closure runs.
 */
package com.brasavia.presentation.modules.search.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.brasavia.aoplibrary.aspect.ActivityLifecycleAspect;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseFragment;
import com.brasavia.presentation.common.utils.Utils;
import com.brasavia.presentation.databinding.FragmentResultLiveroomBinding;
import com.brasavia.presentation.modules.main.models.ExcellentCourseBean;
import com.brasavia.presentation.modules.search.adapters.SearchResultAdapter;
import com.brasavia.presentation.modules.search.vms.ResultLiveroomVm;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ResultLiveroomFragment extends BaseFragment<ResultLiveroomVm, FragmentResultLiveroomBinding> implements RecyclerArrayAdapter.OnLoadMoreListener {

    private static JoinPoint.StaticPart initViewStaticPart;
    private static JoinPoint.StaticPart initVmsStaticPart;
    private static JoinPoint.StaticPart onLoadMoreStaticPart;

    private SearchResultAdapter mAdapter;
    /**
     * Last key passed to search, reused by pull-to-refresh when not in resource mode.
     */
    private String currKey = "";
    /**
     * True when the activity was started to pick a resource: lists load by cha_id, paging uses the
     * resource calls, and a tap returns the id instead of opening the room.
     */
    private boolean resourceFlag = false;
    private int cha_id;

    static {
        preClinit();
    }

    // Static join point descriptions handed to the lifecycle aspect
    private static void preClinit() {
        // Built once in the static initializer, so each call to initView, initVms or onLoadMore
        // only has to create its per-call join point from these static parts.
        Factory factory = new Factory("ResultLiveroomFragment.java", ResultLiveroomFragment.class);
        initViewStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "initView",
                "com.brasavia.presentation.modules.search.views.ResultLiveroomFragment", "", "", "", "void"), 62);
        initVmsStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "initVms",
                "com.brasavia.presentation.modules.search.views.ResultLiveroomFragment", "", "", "", "void"), 118);
        onLoadMoreStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onLoadMore",
                "com.brasavia.presentation.modules.search.views.ResultLiveroomFragment", "", "", "", "void"), 142);
    }

    public static ResultLiveroomFragment newInstance() {
        Bundle args = new Bundle();
        ResultLiveroomFragment fragment = new ResultLiveroomFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_result_liveroom;
    }

    @Override
    public void initData() {
        // Created only once, so a repeated initData keeps the existing adapter and its items.
        if (mAdapter == null) {
            mAdapter = new SearchResultAdapter(getContext());
        }
        // With no intent the mode stays off and cha_id keeps 0; with an intent that lacks cha_id,
        // it becomes -1.
        if (mActivity.getIntent() == null) return;
        resourceFlag = mActivity.getIntent().getBooleanExtra("add_resource_flag", false);
        cha_id = mActivity.getIntent().getIntExtra("cha_id", -1);
    }

    /**
     * Real body of initView, reached through ResultLiveroomFragmentInitViewClosure. It needs
     * mAdapter from initData and, in resource mode, the view model from initVms, or it throws
     * NullPointerException.
     */
    static final void initViewAroundBody(ResultLiveroomFragment fragment, JoinPoint point) {
        fragment.initRecyclerView();
        fragment.bindEvent();
    }

    @Override
    public void initView() {
        try {
            JoinPoint point = Factory.makeJP(initViewStaticPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            // The order matters: each closure reads state[0] as the fragment and state[1] as the
            // join point.
            Object[] state = {this, point};
            aspect.activityLifecycleJoinPoint(new ResultLiveroomFragmentInitViewClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // T is inferred as RuntimeException here, so checked throwables from the aspect pass
            // out of initView without a throws clause.
            throw rethrow(throwable);
        }
    }

    private void initRecyclerView() {
        viewDatabinding.recycleViewResultLiveroom.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorPrimaryLight, R.color.colorAccent);
        viewDatabinding.recycleViewResultLiveroom.setLayoutManager(new LinearLayoutManager(mActivity));
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        // Turning off change animations stops items from flashing when the adapter updates them in
        // place.
        defaultItemAnimator.setSupportsChangeAnimations(false);
        viewDatabinding.recycleViewResultLiveroom.setItemAnimator(defaultItemAnimator);
        viewDatabinding.recycleViewResultLiveroom.setEmptyView(R.layout.view_empty);
        // Registers this fragment as the load-more listener, so reaching the view_more footer
        // triggers onLoadMore.
        mAdapter.setMore(R.layout.view_more, this);
        viewDatabinding.recycleViewResultLiveroom.setAdapterWithProgress(mAdapter);

        // Only resource mode loads by itself; search mode waits until search is called.
        if (resourceFlag) {
            viewModel.getResourceLiveroomList(cha_id);
        }
    }

    private void bindEvent() {
        // A refresh repeats the current mode's first-page load, and the result reaches
        // liveroomListCallBack, which stops the spinner.
        viewDatabinding.recycleViewResultLiveroom.setRefreshListener(() -> {
            if (resourceFlag) {
                viewModel.getResourceLiveroomList(cha_id);
            } else {
                search(currKey);
            }
        });
        mAdapter.setOnItemClickListener((View view, int position) -> {
            ExcellentCourseBean courseBean = (ExcellentCourseBean) mAdapter.getItem(position);
            // In resource mode the id is sent back as a string under resource_ids with result code
            // 807, and the activity closes.
            if (resourceFlag) {
                Intent intent = new Intent();
                intent.putExtra("resource_ids", courseBean.id + "");
                mActivity.setResult(807, intent);
                mActivity.finish();
            } else {
                // Rooms of type 2 only show an alert asking the user to watch on the web; other
                // rooms open through Utils.showLiveroomApp with their id and live status.
                if (courseBean.type == 2) {
                    showDefaultAlert("", "请在web端观看直播！");
                } else {
                    Utils.showLiveroomApp(mActivity, courseBean.id, courseBean.live_status, 0);
                }
            }
        });
    }

    public void search(String key) {
        currKey = key;
        // Creates the view model if needed, so a search that arrives before initVms still works;
        // initVms then keeps this instance.
        if (null == viewModel) viewModel = new ResultLiveroomVm(this);
        viewModel.getLiveroomList(key);
    }

    static final void initVmsAroundBody(ResultLiveroomFragment fragment, JoinPoint point) {
        if (null == fragment.viewModel) fragment.viewModel = new ResultLiveroomVm(fragment);
    }

    @Override
    public void initVms() {
        try {
            JoinPoint point = Factory.makeJP(initVmsStaticPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, point};
            aspect.activityLifecycleJoinPoint(new ResultLiveroomFragmentInitVmsClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void setViewModel2Binding() {
        viewDatabinding.setVm(viewModel);
    }

    /**
     * First-page result: it clears the list before adding, unlike liveroomMoreCallBack, which
     * appends the next page.
     */
    public void liveroomListCallBack(List<ExcellentCourseBean> data) {
        viewDatabinding.recycleViewResultLiveroom.setRefreshing(false);
        mAdapter.clear();
        mAdapter.addAll(data);
    }

    public void liveroomListErrorCallback(String message) {
        showErrorAlert("", message);
        viewDatabinding.recycleViewResultLiveroom.setRefreshing(false);
        // Existing items stay; the adapter is only told to redraw.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Real body of onLoadMore: it picks the paging call that matches the mode read in initData, so
     * paging continues the list that the refresh or search started.
     */
    static final void onLoadMoreAroundBody(ResultLiveroomFragment fragment, JoinPoint point) {
        if (fragment.resourceFlag) {
            fragment.viewModel.liveroomResourceLoadMore();
        } else {
            fragment.viewModel.liveroomLoadMore();
        }
    }

    @Override
    public void onLoadMore() {
        try {
            JoinPoint point = Factory.makeJP(onLoadMoreStaticPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, point};
            aspect.activityLifecycleJoinPoint(new ResultLiveroomFragmentOnLoadMoreClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public void liveroomMoreCallBack(List<ExcellentCourseBean> data) {
        viewDatabinding.recycleViewResultLiveroom.setRefreshing(false);
        mAdapter.addAll(data);
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Returning RuntimeException lets callers write throw rethrow(...) so the path ends there;
        // the cast to T is unchecked and does no check at run time.
        throw (T) thrown;
    }
}
