/*
 * Shows a pull-to-refresh, load-more list of live courses, and opens a tapped course or, for type
 * 2 items, tells the user to watch on the web. Each overridden entry point (initVms, initView,
 * onRefresh, onLoadMore) builds an AspectJ JoinPoint from a static descriptor. It then packs the
 * activity and that JoinPoint into a matching closure and hands it to ActivityLifecycleAspect. The
 * closure's run method calls the static body method that does the work. The HomeLiveVm created in
 * initVmsBody is given this activity, and the public callbacks fill the shared adapter or report
 * errors.
 */
package com.brasavia.presentation.modules.main.views.views;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.brasavia.aoplibrary.aspect.ActivityLifecycleAspect;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseActivity;
import com.brasavia.presentation.common.utils.Utils;
import com.brasavia.presentation.databinding.ActivityHomeLiveBinding;
import com.brasavia.presentation.modules.main.models.ExcellentCourseBean;
import com.brasavia.presentation.modules.main.views.vms.HomeLiveVm;
import com.brasavia.presentation.modules.personal.handles.MessageHandler;
import com.brasavia.presentation.modules.search.adapters.SearchResultAdapter;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 功能描述：直播页面
 */

public class HomeLiveActivity extends BaseActivity<HomeLiveVm, ActivityHomeLiveBinding> implements MessageHandler, RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    // Join point descriptors for the lifecycle aspect
    private static JoinPoint.StaticPart initVmsPart = null;
    private static JoinPoint.StaticPart initViewPart = null;
    private static JoinPoint.StaticPart onRefreshPart = null;
    private static JoinPoint.StaticPart onLoadMorePart = null;

    /**
     * Shared by initViewBody, the click listener and the list callbacks. It stays null until
     * initViewBody runs, so a callback arriving earlier would throw a NullPointerException.
     */
    private SearchResultAdapter mAdapter;

    static {
        // Fills the descriptors when the class loads, before any instance can pass them to
        // Factory.makeJP; without it each makeJP would receive null.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // One Factory names this source and class. Each makeSJP pairs the method-execution kind
        // with a signature built from modifiers, name, declaring type, empty parameter and
        // exception lists, and a void return.
        Factory factory = new Factory("HomeLiveActivity.java", HomeLiveActivity.class);
        initVmsPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "initVms",
                "com.brasavia.presentation.modules.main.views.views.HomeLiveActivity", "", "", "", "void"), 26);
        initViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "initView",
                "com.brasavia.presentation.modules.main.views.views.HomeLiveActivity", "", "", "", "void"), 41);
        onRefreshPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onRefresh",
                "com.brasavia.presentation.modules.main.views.views.HomeLiveActivity", "", "", "", "void"), 86);
        onLoadMorePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onLoadMore",
                "com.brasavia.presentation.modules.main.views.views.HomeLiveActivity", "", "", "", "void"), 93);
    }

    /**
     * Holds the initVms work and is reached through HomeLiveActivityInitVmsClosure; the view model
     * is built with this activity.
     */
    static final void initVmsBody(HomeLiveActivity activity, JoinPoint point) {
        activity.viewModel = new HomeLiveVm(activity);
    }

    @Override
    protected void initVms() {
        // Passes a closure over {this, point} to the aspect instead of calling initVmsBody
        // directly. The body runs when the advice proceeds on the ProceedingJoinPoint that
        // linkClosureAndJoinPoint returns.
        try {
            JoinPoint point = Factory.makeJP(initVmsPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] args = {this, point};
            aspect.activityLifecycleJoinPoint(new HomeLiveActivityInitVmsClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            // rethrow lets any Throwable from the advice, checked or not, leave unchanged even
            // though initVms declares no checked exceptions.
            throw rethrow(undeclared);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_home_live;
    }

    @Override
    protected void setViewModel2Binding() {
        // Binds whatever viewModel holds at call time, so initVms has to have run first or the
        // layout receives null.
        viewDatabinding.setHomeLiveVm(viewModel);
    }

    static final void initViewBody(HomeLiveActivity activity, JoinPoint point) {
        // A static method cannot call super.initView, so superInitView does it; running it first
        // lets the base setup finish before the list is configured.
        activity.superInitView();
        // The adapter is created once, so a repeated initView reuses it together with the items it
        // already holds.
        if (null == activity.mAdapter) {
            activity.mAdapter = new SearchResultAdapter(activity);
        }

        activity.viewDatabinding.recycleViewMicro.setLayoutManager(new LinearLayoutManager(activity));
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        // With change animations off, items updated in place are redrawn without the default
        // cross-fade.
        defaultItemAnimator.setSupportsChangeAnimations(false);
        activity.viewDatabinding.recycleViewMicro.setItemAnimator(defaultItemAnimator);
        activity.viewDatabinding.recycleViewMicro.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorPrimaryLight, R.color.colorAccent);
        activity.viewDatabinding.recycleViewMicro.setEmptyView(R.layout.view_empty);
        // Registers this activity as the load-more listener with the view_more footer, so reaching
        // the end of the list calls onLoadMore.
        activity.mAdapter.setMore(R.layout.view_more, activity);
        // Attaching with progress shows a progress view until the adapter gets data or the empty
        // view is shown.
        activity.viewDatabinding.recycleViewMicro.setAdapterWithProgress(activity.mAdapter);
        activity.viewModel.getLiveroomList();

        // Must come after the adapter is created above, because initEvent sets a listener on
        // mAdapter.
        activity.initEvent();
    }

    @Override
    protected void initView() {
        try {
            JoinPoint point = Factory.makeJP(initViewPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] args = {this, point};
            aspect.activityLifecycleJoinPoint(new HomeLiveActivityInitViewClosure(args).linkClosureAndJoinPoint(69648));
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
                // The cast holds because the callbacks here add only ExcellentCourseBean lists;
                // position indexes the adapter's current data.
                ExcellentCourseBean item = (ExcellentCourseBean) mAdapter.getItem(position);
                // Type 2 courses are not opened in the app: an alert with an empty title asks the
                // user to watch on the web. Any other type opens the live room with the item's id
                // and live_status.
                if (item.type == 2) {
                    showDefaultAlert("", "请在web端观看直播！");
                } else {
                    Utils.showLiveroomApp(HomeLiveActivity.this, item.id, item.live_status, 0);
                }
            }
        });
    }

    static final void onRefreshBody(HomeLiveActivity activity, JoinPoint point) {
        // Reruns the same request that initViewBody starts, rather than a separate refresh call.
        activity.viewModel.getLiveroomList();
    }

    @Override
    public void onRefresh() {
        // Same pattern as initVms, using the onRefresh descriptor and closure.
        try {
            JoinPoint point = Factory.makeJP(onRefreshPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] args = {this, point};
            aspect.activityLifecycleJoinPoint(new HomeLiveActivityOnRefreshClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    static final void onLoadMoreBody(HomeLiveActivity activity, JoinPoint point) {
        // Asks the view model for more rows; liveroomMoreCallBack appends rows without clearing.
        activity.viewModel.liveroomLoadMore();
    }

    @Override
    public void onLoadMore() {
        // Same pattern as initVms, using the onLoadMore descriptor and closure.
        try {
            JoinPoint point = Factory.makeJP(onLoadMorePart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] args = {this, point};
            aspect.activityLifecycleJoinPoint(new HomeLiveActivityOnLoadMoreClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * A non-empty list replaces all current items, and an empty one only switches to the empty
     * view. The list must not be null, since size() is called on it. Example: with 3 items shown,
     * a result of 5 leaves 5, while a result of 0 leaves the 3 in the adapter.
     */
    public void liveroomListCallBack(List<ExcellentCourseBean> list) {
        if (list.size() == 0) {
            viewDatabinding.recycleViewMicro.showEmpty();
        } else {
            mAdapter.clear();
            mAdapter.addAll(list);
        }

    }

    /**
     * Appends after the current items and clears nothing; for example, 10 shown plus 10 more gives
     * 20.
     */
    public void liveroomMoreCallBack(List<ExcellentCourseBean> list) {
        mAdapter.addAll(list);
    }

    public void liveroomListErrorCallback(String errorMsg) {
        // Besides showing the message, the next line stops the refresh indicator so a failed
        // pull-to-refresh does not keep spinning.
        showErrorAlert("", errorMsg);
        viewDatabinding.recycleViewMicro.setRefreshing(false);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call sites, so the compiler accepts this throw.
        // At run time the cast is erased and the original exception propagates unwrapped. The
        // return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    private void superInitView() {
        // Gives the static initViewBody a way to reach the base class initView.
        super.initView();
    }
}
