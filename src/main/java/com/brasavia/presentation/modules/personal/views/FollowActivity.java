/*
 * Shows MyFocusListResponse rows in a pull-to-refresh, load-more list, and opens course info
 * through RouterManager when a row is tapped. Each of initVms, initView, onRefresh and onLoadMore
 * builds a join point and hands a closure to ActivityLifecycleAspect. The matching static body
 * method does the actual work when the advice proceeds. The list callbacks change the shared
 * mMaterialAdapter: one replaces all rows, one appends rows, and one stops the refresh indicator.
 * initVms must run before initView, because initViewBody calls viewModel.getMaterialList.
 */
package com.brasavia.presentation.modules.personal.views;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brasavia.aoplibrary.aspect.ActivityLifecycleAspect;
import com.brasavia.data.net.vo.response.MyFocusListResponse;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseActivity;
import com.brasavia.presentation.common.decorations.MyItemDecoration;
import com.brasavia.presentation.common.utils.DisplayUtil;
import com.brasavia.presentation.databinding.ActivityFollowBinding;
import com.brasavia.presentation.modules.personal.adapter.FollowAdapter;
import com.brasavia.presentation.modules.personal.handles.MessageHandler;
import com.brasavia.presentation.modules.personal.vms.FollowVm;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.fenbevel.router.RouterManager;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 关注
 **/
public class FollowActivity extends BaseActivity<FollowVm, ActivityFollowBinding>
        implements MessageHandler,
                   RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * These static descriptions are built once by the static initializer and shared by every
     * instance. Each one is passed to Factory.makeJP when its method runs.
     */
    private static JoinPoint.StaticPart initVmsPart = null;
    private static JoinPoint.StaticPart initViewPart = null;
    private static JoinPoint.StaticPart onRefreshPart = null;
    private static JoinPoint.StaticPart onLoadMorePart = null;
    /**
     * Created in initViewBody only when still null, so a repeated initView keeps the same adapter
     * and its rows.
     */
    FollowAdapter mMaterialAdapter;

    static {
        // Runs at class load, so the four parts are set before any instance method builds a join
        // point from them.
        initJoinPoints();
    }

    // Join point descriptions handed to ActivityLifecycleAspect
    private static void initJoinPoints() {
        // Each makeSJP call describes the execution of one void, no-argument method, giving its
        // name and declaring type.
        Factory factory = new Factory("FollowActivity.java", FollowActivity.class);
        initVmsPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "initVms", "com.brasavia.presentation.modules.personal.views.FollowActivity",
                "", "", "", "void"), 33);
        initViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "initView", "com.brasavia.presentation.modules.personal.views.FollowActivity",
                "", "", "", "void"), 48);
        onRefreshPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onRefresh", "com.brasavia.presentation.modules.personal.views.FollowActivity",
                "", "", "", "void"), 121);
        onLoadMorePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onLoadMore",
                "com.brasavia.presentation.modules.personal.views.FollowActivity", "", "", "", "void"), 128);
    }

    /**
     * Assigns viewModel, which initViewBody, onRefreshBody and onLoadMoreBody all dereference
     * later.
     */
    static final void initVmsBody(FollowActivity activity, JoinPoint point) {
        activity.viewModel = new FollowVm(activity);
    }

    @Override
    protected void initVms() {
        try {
            // The state array order {this, point} must match the state[0] and state[1] casts in
            // the closure's run.
            JoinPoint point = Factory.makeJP(initVmsPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, point};
            aspect.activityLifecycleJoinPoint(new FollowActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Checked throwables from the aspect or the body leave this method as they are,
            // without being wrapped.
            throw rethrow(thrown);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_follow;
    }

    @Override
    protected void setViewModel2Binding() {
        viewDatabinding.setMessageHandler(this);
    }

    /**
     * super.initView runs first. The adapter is then configured before it is attached, and the
     * data request and listeners come last.
     */
    static final void initViewBody(final FollowActivity activity, JoinPoint point) {
        activity.superInitView();
        if (activity.mMaterialAdapter == null) {
            activity.mMaterialAdapter = new FollowAdapter(activity);
        }

        // A span count of 1 gives a single-column list.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 1, 1, false);
        activity.viewDatabinding.recycleViewMicro.setLayoutManager(gridLayoutManager);
        final DefaultItemAnimator dia = new DefaultItemAnimator();
        // With change animations off, updated rows are redrawn in place instead of cross-fading.
        dia.setSupportsChangeAnimations(false);
        activity.viewDatabinding.recycleViewMicro.setItemAnimator(dia);
        activity.viewDatabinding.recycleViewMicro.addItemDecoration(new MyItemDecoration(activity, 0));
        final int dp = DisplayUtil.dp2px(activity, 12.0F);
        activity.viewDatabinding.recycleViewMicro.getRecyclerView().setPadding(dp, dp, dp, dp);
        // With clipping disabled, items scroll into the 12dp padding area instead of being cut off
        // at its edge.
        activity.viewDatabinding.recycleViewMicro.getRecyclerView().setClipChildren(false);
        activity.viewDatabinding.recycleViewMicro.getRecyclerView().setClipToPadding(false);
        activity.viewDatabinding.recycleViewMicro.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            }
        });

        activity.viewDatabinding.recycleViewMicro.setRefreshingColorResources(R.color.colorPrimary,
                R.color.colorPrimaryDark, R.color.colorPrimaryLight, R.color.colorAccent);
        activity.viewDatabinding.recycleViewMicro.setEmptyView(R.layout.view_empty);
        // Registers this activity as the load-more listener, so reaching the footer calls
        // onLoadMore.
        activity.mMaterialAdapter.setMore(R.layout.view_more, activity);
        // Attached only after setMore, so the footer layout is already set when the list first
        // binds.
        activity.viewDatabinding.recycleViewMicro.setAdapterWithProgress(activity.mMaterialAdapter);

        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The footer sits one past the data. With 10 rows, position 10 gets
                // getSpanCount(), which is 1 here, and rows 0 to 9 get 1.
                return (position == activity.mMaterialAdapter.getCount()) ? gridLayoutManager.getSpanCount() : 1;
            }
        });

        // 获取数据
        activity.viewModel.getMaterialList();
        // Listeners are attached after the first request has been issued.
        activity.initEvent();
    }

    @Override
    protected void initView() {
        try {
            JoinPoint point = Factory.makeJP(initViewPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, point};
            aspect.activityLifecycleJoinPoint(new FollowActivity$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private void initEvent() {
        viewDatabinding.recycleViewMicro.setRefreshListener(this);
        mMaterialAdapter.setOnItemClickListener(
                (view, position) -> {
                    // The row's teacher_id and site travel as "id" and "title", with "tag" fixed
                    // to "teacher", to the course info screen.
                    final MyFocusListResponse.DataBean.RowsBean item = mMaterialAdapter.getItem(position);
                    final Bundle bundle = new Bundle();
                    bundle.putInt("id", item.teacher_id);
                    bundle.putString("tag", "teacher");
                    bundle.putString("title", item.site);
                    RouterManager.getService(this).toCourseInfoActivity(bundle);
                });
    }

    /**
     * Uses the same request as the initial load, so the result goes through the replace-all path.
     */
    static final void onRefreshBody(FollowActivity activity, JoinPoint point) {
        activity.viewModel.getMaterialList();
    }

    @Override
    public void onRefresh() {
        try {
            JoinPoint point = Factory.makeJP(onRefreshPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, point};
            aspect.activityLifecycleJoinPoint(new FollowActivity$AjcClosure5(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The next page is expected to arrive through materialListLoadMoreCallback, which appends
     * instead of replacing.
     */
    static final void onLoadMoreBody(FollowActivity activity, JoinPoint point) {
        activity.viewModel.materialListMore();
    }

    @Override
    public void onLoadMore() {
        try {
            JoinPoint point = Factory.makeJP(onLoadMorePart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, point};
            aspect.activityLifecycleJoinPoint(new FollowActivity$AjcClosure7(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * An empty, non-null list clears the adapter and switches to the empty view. Any other list
     * replaces all current rows.
     */
    public void getMaterialListCallback(List<MyFocusListResponse.DataBean.RowsBean> materialModels) {
        // A null list fails this check and takes the else branch, which passes null to addAll.
        if (materialModels != null && materialModels.size() == 0) {
            mMaterialAdapter.clear();
            viewDatabinding.recycleViewMicro.showEmpty();
        } else {
            mMaterialAdapter.clear();
            mMaterialAdapter.addAll(materialModels);
        }
    }

    public void materialListLoadMoreCallback(List<MyFocusListResponse.DataBean.RowsBean> materialModels) {
        // Appends without clearing, so the earlier pages stay.
        mMaterialAdapter.addAll(materialModels);
    }

    public void getMaterialListErrorCallback() {
        // Stops the pull-to-refresh spinner. The rows already shown stay as they are.
        viewDatabinding.recycleViewMicro.setRefreshing(false);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The static body methods cannot use super, so they reach BaseActivity.initView through this
     * instance method.
     */
    private void superInitView() {
        super.initView();
    }
}
