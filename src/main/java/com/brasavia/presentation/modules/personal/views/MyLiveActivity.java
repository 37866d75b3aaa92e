/*
 * Shows the user's live courses in a single-column list with pull-to-refresh, load-more and item
 * taps. Each of initVms, initView, onRefresh and onLoadMore builds a JoinPoint from a static part,
 * packs {activity, point} into a closure and hands it to ActivityLifecycleAspect. The real work
 * sits in the matching static *Body method, which runs only when that closure's run is called.
 * initVms must come before the others, since they all use viewModel. initView must come before the
 * list callbacks, since they all use mMaterialAdapter.
 */
package com.brasavia.presentation.modules.personal.views;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.brasavia.aoplibrary.aspect.ActivityLifecycleAspect;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseActivity;
import com.brasavia.presentation.common.utils.Utils;
import com.brasavia.presentation.databinding.ActivityMyLiveBinding;
import com.brasavia.presentation.modules.main.models.ExcellentCourseBean;
import com.brasavia.presentation.modules.personal.adapter.MyLiveAdapter;
import com.brasavia.presentation.modules.personal.handles.MessageHandler;
import com.brasavia.presentation.modules.personal.vms.MyLiveVm;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 我的直播
 */

public class MyLiveActivity extends BaseActivity<MyLiveVm, ActivityMyLiveBinding>
        implements MessageHandler, RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    // flags used when linking an around closure to its join point
    private static final int CLOSURE_FLAGS = 69648;

    /**
     * Built once in the static block and shared by every instance; each call reuses one to make a
     * fresh JoinPoint.
     */
    private static JoinPoint.StaticPart initVmsPart;
    private static JoinPoint.StaticPart initViewPart;
    private static JoinPoint.StaticPart onRefreshPart;
    private static JoinPoint.StaticPart onLoadMorePart;

    /**
     * Null until initViewBody creates it; initEvent and all three list callbacks dereference it
     * without checks.
     */
    MyLiveAdapter mMaterialAdapter;

    // static join point descriptions for the methods routed through ActivityLifecycleAspect
    static {
        Factory factory = new Factory("MyLiveActivity.java", MyLiveActivity.class);
        // The modifier strings follow java.lang.reflect.Modifier: "4" marks the protected
        // lifecycle methods and "1" the public listener methods.
        initVmsPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "initVms", "com.brasavia.presentation.modules.personal.views.MyLiveActivity",
                        "", "", "", "void"), 27);
        initViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "initView", "com.brasavia.presentation.modules.personal.views.MyLiveActivity",
                        "", "", "", "void"), 42);
        onRefreshPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onRefresh", "com.brasavia.presentation.modules.personal.views.MyLiveActivity",
                        "", "", "", "void"), 104);
        onLoadMorePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onLoadMore",
                        "com.brasavia.presentation.modules.personal.views.MyLiveActivity", "", "", "", "void"), 111);
    }

    /**
     * Body of initVms; runs only when MyLiveActivity$InitVmsClosure.run is called, after the
     * aspect has had its turn.
     */
    static final void initVmsBody(MyLiveActivity activity, JoinPoint point) {
        // The view model gets the activity itself, and initViewBody, onRefreshBody and
        // onLoadMoreBody all call into it afterwards.
        activity.viewModel = new MyLiveVm(activity);
    }

    @Override
    protected void initVms() {
        try {
            // Passing this as both the executing object and the target matches an instance-method
            // execution.
            JoinPoint point = Factory.makeJP(initVmsPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] args = {this, point};
            // The closure reads state[0] as the activity and state[1] as the point, so the order
            // of args must stay as is.
            aspect.activityLifecycleJoinPoint(new MyLiveActivity$InitVmsClosure(args).linkClosureAndJoinPoint(CLOSURE_FLAGS));
        } catch (Throwable throwable) {
            // rethrow lets any throwable from the aspect leave this method unchanged, even a
            // checked one.
            throw MyLiveActivity.<RuntimeException>rethrow(throwable);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_live;
    }

    @Override
    protected void setViewModel2Binding() {
        viewDatabinding.setMessageHandler(this);
    }

    static final void initViewBody(final MyLiveActivity activity, JoinPoint point) {
        // A static method cannot call super, so BaseActivity's initView is reached through the
        // private helper.
        activity.superInitView();
        // Keeps the existing adapter and its items if initView runs again.
        if (activity.mMaterialAdapter == null) {
            activity.mMaterialAdapter = new MyLiveAdapter(activity);
        }
        // One span, orientation 1 (RecyclerView's vertical constant), not reversed, so items stack
        // as a plain vertical list.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 1, 1, false);
        activity.viewDatabinding.recycleViewMicro.setLayoutManager(gridLayoutManager);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // Items that change are redrawn in place rather than cross-faded.
        itemAnimator.setSupportsChangeAnimations(false);
        activity.viewDatabinding.recycleViewMicro.setItemAnimator(itemAnimator);
        activity.viewDatabinding.recycleViewMicro
                .setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorPrimaryLight,
                        R.color.colorAccent);
        activity.viewDatabinding.recycleViewMicro.setEmptyView(R.layout.view_empty);
        // Registers this activity as the load-more listener, with view_more as the footer layout.
        activity.mMaterialAdapter.setMore(R.layout.view_more, activity);
        activity.viewDatabinding.recycleViewMicro.setAdapterWithProgress(activity.mMaterialAdapter);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position getCount() is the slot just past the data, used by the footer, and it
                // gets the full row; with 10 items position 10 returns getSpanCount(), which is 1
                // here, so every cell is currently one span.
                return position == activity.mMaterialAdapter.getCount() ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        // Starts the first fetch once the list is fully set up.
        activity.viewModel.getMaterialList();
        // Must follow adapter creation, because initEvent attaches its click listener to
        // mMaterialAdapter.
        activity.initEvent();
    }

    @Override
    protected void initView() {
        try {
            JoinPoint point = Factory.makeJP(initViewPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] args = {this, point};
            aspect.activityLifecycleJoinPoint(new MyLiveActivity$InitViewClosure(args).linkClosureAndJoinPoint(CLOSURE_FLAGS));
        } catch (Throwable throwable) {
            throw MyLiveActivity.<RuntimeException>rethrow(throwable);
        }
    }

    private void initEvent() {
        // Pull-to-refresh gestures go to onRefresh, which goes through the aspect like the
        // lifecycle methods do.
        viewDatabinding.recycleViewMicro.setRefreshListener(this);
        mMaterialAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ExcellentCourseBean item = mMaterialAdapter.getItem(position);
                // Type 2 items only show an alert; all others open the live room with the item's
                // id, its live status and 0.
                if (item.type == 2) {
                    showDefaultAlert("", "请在web端观看直播！");
                } else {
                    Utils.showLiveroomApp(MyLiveActivity.this, item.id, item.live_status, 0);
                }
            }
        });
    }

    static final void onRefreshBody(MyLiveActivity activity, JoinPoint point) {
        // Refresh repeats the same fetch as the initial load.
        activity.viewModel.getMaterialList();
    }

    @Override
    public void onRefresh() {
        try {
            JoinPoint point = Factory.makeJP(onRefreshPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] args = {this, point};
            aspect.activityLifecycleJoinPoint(new OnRefreshClosure(args).linkClosureAndJoinPoint(CLOSURE_FLAGS));
        } catch (Throwable throwable) {
            throw MyLiveActivity.<RuntimeException>rethrow(throwable);
        }
    }

    static final void onLoadMoreBody(MyLiveActivity activity, JoinPoint point) {
        // Asks the view model for the next page; its results are appended by
        // materialListLoadMoreCallback.
        activity.viewModel.materialListMore();
    }

    @Override
    public void onLoadMore() {
        try {
            JoinPoint point = Factory.makeJP(onLoadMorePart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] args = {this, point};
            aspect.activityLifecycleJoinPoint(new OnLoadMoreClosure(args).linkClosureAndJoinPoint(CLOSURE_FLAGS));
        } catch (Throwable throwable) {
            throw MyLiveActivity.<RuntimeException>rethrow(throwable);
        }
    }

    public void getMaterialListCallback(List<ExcellentCourseBean> materialModels) {
        // An empty result clears the adapter's current items and shows the empty view.
        if (materialModels.size() == 0) {
            mMaterialAdapter.clear();
            viewDatabinding.recycleViewMicro.showEmpty();
        } else {
            // Clearing first makes a refreshed list replace the old items instead of being
            // appended after them.
            mMaterialAdapter.clear();
            mMaterialAdapter.addAll(materialModels);
        }
    }

    public void materialListLoadMoreCallback(List<ExcellentCourseBean> materialModels) {
        // Appends without clearing, so pages stack in arrival order.
        mMaterialAdapter.addAll(materialModels);
    }

    public void getMaterialListErrorCallback() {
        // Only stops the refresh indicator; items already shown stay in the adapter.
        viewDatabinding.recycleViewMicro.setRefreshing(false);
    }

    // rethrows any throwable from the aspect without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so the compiler asks for no throws
        // clause; the cast is erased at runtime, so the original throwable is thrown as is and the
        // declared return is never reached.
        throw (T) thrown;
    }

    private void superInitView() {
        // Runs BaseActivity's own initView before this screen's setup.
        super.initView();
    }
}
