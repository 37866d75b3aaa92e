/*
 * Shows a paged list of MyFansListResponse rows in a pull-to-refresh, load-more recycler view;
 * tapping a row opens the course info screen for that row's user. The lifecycle hooks initVms and
 * initView, and the listener methods onRefresh and onLoadMore, each build a JoinPoint from a
 * static part prepared when the class loads. Each then puts the activity and that join point in a
 * closure and passes it to ActivityLifecycleAspect, and the closure's run calls the matching
 * static *Around method that does the real work. initViewAround reads viewModel, so initVms must
 * have set it first.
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
import com.brasavia.data.net.vo.response.MyFansListResponse;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseActivity;
import com.brasavia.presentation.common.decorations.MyItemDecoration;
import com.brasavia.presentation.common.utils.DisplayUtil;
import com.brasavia.presentation.databinding.ActivityFansBinding;
import com.brasavia.presentation.modules.personal.adapter.FansAdapter;
import com.brasavia.presentation.modules.personal.handles.MessageHandler;
import com.brasavia.presentation.modules.personal.vms.FansVm;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.fenbevel.router.RouterManager;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FansActivity extends BaseActivity<FansVm, ActivityFansBinding> implements MessageHandler, RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    // 切面织入所用的连接点静态信息
    private static JoinPoint.StaticPart initVmsPart = null;
    private static JoinPoint.StaticPart initViewPart = null;
    private static JoinPoint.StaticPart onRefreshPart = null;
    private static JoinPoint.StaticPart onLoadMorePart = null;

    FansAdapter mFansAdapter;

    static {
        // Java runs static initializers in the order they appear in the source, so this block runs
        // after the four "= null" field initializers above it; if it were placed above those
        // fields, they would reset the parts to null and makeJP would receive null.
        prepareJoinPoints();
    }

    private static void prepareJoinPoints() {
        // Each makeSJP call records a "method-execution" static part whose signature repeats the
        // hooked method's name, declaring class and void return, and the four parts are stored in
        // the static fields above.
        Factory factory = new Factory("FansActivity.java", FansActivity.class);
        initVmsPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "initVms", "com.brasavia.presentation.modules.personal.views.FansActivity", "",
                "", "", "void"), 35);
        initViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "initView", "com.brasavia.presentation.modules.personal.views.FansActivity",
                "", "", "", "void"), 50);
        onRefreshPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onRefresh", "com.brasavia.presentation.modules.personal.views.FansActivity",
                "", "", "", "void"), 124);
        onLoadMorePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onLoadMore", "com.brasavia.presentation.modules.personal.views.FansActivity",
                "", "", "", "void"), 131);
    }

    /**
     * 填充的布局id
     */
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_fans;
    }

    /**
     * Holds the body of initVms: it creates a FansVm tied to this activity, which initViewAround,
     * onRefreshAround and onLoadMoreAround all read through viewModel.
     */
    static final void initVmsAround(FansActivity activity, JoinPoint joinPoint) {
        activity.viewModel = new FansVm(activity);
    }

    /**
     * 初始化viewModel
     */
    @Override
    protected void initVms() {
        try {
            // Passes the activity as both the "this" object and the target of the join point.
            JoinPoint joinPoint = Factory.makeJP(initVmsPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, joinPoint};
            // 69648 为 AspectJ 闭包的链接标志
            aspect.activityLifecycleJoinPoint(new FansActivityInitVmsClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any Throwable from the aspect or the body unchanged, so checked exceptions
            // can leave a method that declares none.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * viewModel绑定到UI
     */
    @Override
    protected void setViewModel2Binding() {
        // Only this activity is set on the binding, as its message handler; the view model is not
        // passed to the layout here.
        viewDatabinding.setMessageHandler(this);
    }

    /**
     * Holds the body of initView: it runs the base setup, configures the recycler view, starts the
     * first load and then registers the listeners, in that order.
     */
    static final void initViewAround(FansActivity activity, JoinPoint joinPoint) {
        // A static method cannot call super.initView directly, so it goes through the private
        // superInitView helper.
        activity.superInitView();
        // The adapter is created only when none exists, so a repeat call keeps the current adapter
        // and its rows.
        if (activity.mFansAdapter == null) {
            activity.mFansAdapter = new FansAdapter(activity);
        }

        // A span count of 1 in vertical orientation gives every row the full width.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 1, GridLayoutManager.VERTICAL, false);
        activity.viewDatabinding.recycleViewMicro.setLayoutManager(gridLayoutManager);//这里用线性显示 类似于listview

        DefaultItemAnimator animator = new DefaultItemAnimator();
        // 取消默认的change动画
        animator.setSupportsChangeAnimations(false);
        activity.viewDatabinding.recycleViewMicro.setItemAnimator(animator);
        activity.viewDatabinding.recycleViewMicro.addItemDecoration(new MyItemDecoration(activity, 0));//添加分割线
        // The 12dp padding is converted to pixels by DisplayUtil and applied to all four sides of
        // the inner RecyclerView.
        int padding = DisplayUtil.dp2px(activity, 12.0F);
        activity.viewDatabinding.recycleViewMicro.getRecyclerView().setPadding(padding, padding, padding, padding);
        // With clipping turned off, rows keep drawing into the padding area while they scroll
        // instead of being cut at the padding edge.
        activity.viewDatabinding.recycleViewMicro.getRecyclerView().setClipChildren(false);
        activity.viewDatabinding.recycleViewMicro.getRecyclerView().setClipToPadding(false);
        // This decoration leaves outRect untouched, so it adds no offsets around any row.
        activity.viewDatabinding.recycleViewMicro.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            }
        });
        activity.viewDatabinding.recycleViewMicro.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorPrimaryLight, R.color.colorAccent);
        activity.viewDatabinding.recycleViewMicro.setEmptyView(R.layout.view_empty);//这里设置emptyView，也就是数据为空时显示的布局

        // Registers this activity as the adapter's load-more listener, with view_more as the
        // footer layout, which is how onLoadMore gets called.
        activity.mFansAdapter.setMore(R.layout.view_more, activity);
        activity.viewDatabinding.recycleViewMicro.setAdapterWithProgress(activity.mFansAdapter);

        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The position equal to the row count is the slot just after the last row, used
                // for the footer; for example, with 10 rows, position 10 takes the full span
                // count. With a span count of 1, both branches return 1.
                if (position == activity.mFansAdapter.getCount())
                    return gridLayoutManager.getSpanCount();
                else
                    return 1;
            }
        });
        // Asks for the first page before initEvent attaches the refresh listener.
        activity.viewModel.getMaterialList();
        activity.initEvent();
    }

    /**
     * 初始化界面
     */
    @Override
    protected void initView() {
        try {
            JoinPoint joinPoint = Factory.makeJP(initViewPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, joinPoint};
            aspect.activityLifecycleJoinPoint(new FansActivityInitViewClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private void initEvent() {
        viewDatabinding.recycleViewMicro.setRefreshListener(this);//刷新监听
        // Looks up the tapped row by its adapter position and routes to the course info activity
        // with that row's data in a Bundle.
        mFansAdapter.setOnItemClickListener((view, position) -> {
            MyFansListResponse.DataBean.RowsBean rowsBean = mFansAdapter.getItem(position);
            Bundle bundle=new Bundle();
            // user_id is a String; Integer.parseInt throws NumberFormatException if it is null or
            // not a valid integer.
            bundle.putInt("id",Integer.parseInt(rowsBean.user_id));
            bundle.putString("tag","teacher");
            bundle.putString("title",rowsBean.realname);
            RouterManager.getService(this).toCourseInfoActivity(bundle);
        });
    }

    /**
     * A refresh repeats the same request as the first load, and getMaterialListCallback then
     * replaces all rows.
     */
    static final void onRefreshAround(FansActivity activity, JoinPoint joinPoint) {
        activity.viewModel.getMaterialList();
    }

    @Override
    public void onRefresh() {
        try {
            JoinPoint joinPoint = Factory.makeJP(onRefreshPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, joinPoint};
            aspect.activityLifecycleJoinPoint(new FansActivityRefreshClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Asks for the next page; materialListLoadMoreCallback appends it to the rows already shown.
     */
    static final void onLoadMoreAround(FansActivity activity, JoinPoint joinPoint) {
        activity.viewModel.materialListMore();
    }

    @Override
    public void onLoadMore() {
        try {
            JoinPoint joinPoint = Factory.makeJP(onLoadMorePart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, joinPoint};
            aspect.activityLifecycleJoinPoint(new FansActivityLoadMoreClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * materialModels must not be null, because size() is read before anything else.
     */
    public void getMaterialListCallback(List<MyFansListResponse.DataBean.RowsBean> materialModels) {
        // An empty page clears the rows and shows view_empty; a non-empty one replaces every row.
        if (materialModels.size() == 0) {
            mFansAdapter.clear();
            viewDatabinding.recycleViewMicro.showEmpty();
        } else {
            mFansAdapter.clear();//清空，第一次加载或者刷新数据时调用，这样简单实现刷新功能
            mFansAdapter.addAll(materialModels);
        }
    }

    /**
     * Appends the rows without clearing, so earlier pages stay; an empty list adds nothing.
     */
    public void materialListLoadMoreCallback(List<MyFansListResponse.DataBean.RowsBean> materialModels) {
        mFansAdapter.addAll(materialModels);
    }

    /**
     * Only stops the refresh indicator; the rows already shown stay as they are.
     */
    public void getMaterialListErrorCallback() {
        viewDatabinding.recycleViewMicro.setRefreshing(false);
    }

    // 不包装地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static initViewAround reach BaseActivity.initView.
     */
    private void superInitView() {
        super.initView();
    }

}
