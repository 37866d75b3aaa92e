/*
 * Shows the user's collected items in a one-column list that can be refreshed and paged, and
 * routes taps to course or live-room screens. The bodies of initVms, initView, onRefresh and
 * onLoadMore go through ActivityLifecycleAspect's around advice. Each passes a closure holding
 * this activity and a join point built from the static parts made at class load. initViewBody,
 * onRefreshBody and onLoadMoreBody all use the CollectionVm that initVmsBody sets. The three
 * callback methods at the end replace the rows, append rows, or stop the refresh spinner.
 */
package com.brasavia.presentation.modules.personal.views;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;

import com.brasavia.aoplibrary.aspect.ActivityLifecycleAspect;
import com.brasavia.data.net.vo.response.MyCollectsListResponse;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseActivity;
import com.brasavia.presentation.common.utils.Utils;
import com.brasavia.presentation.databinding.ActivityCollectionBinding;
import com.brasavia.presentation.modules.personal.adapter.CollectionAdapter;
import com.brasavia.presentation.modules.personal.handles.MessageHandler;
import com.brasavia.presentation.modules.personal.vms.CollectionVm;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.fenbevel.router.RouterManager;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CollectionActivity extends BaseActivity<CollectionVm, ActivityCollectionBinding> implements MessageHandler, RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    CollectionAdapter mCollectionAdapter;

    static {
        // The static parts must exist before any instance method calls Factory.makeJP, so they are
        // built once when the class loads.
        preClinit();
    }

    private static void preClinit() {
        // Each static part describes one advised method's execution. Factory.makeJP later joins it
        // with the running instance.
        Factory factory = new Factory("CollectionActivity.java", CollectionActivity.class);
        initVmsStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "initVms", "com.brasavia.presentation.modules.personal.views.CollectionActivity", "", "", "", "void"), 30);
        initViewStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "initView", "com.brasavia.presentation.modules.personal.views.CollectionActivity", "", "", "", "void"), 45);
        onRefreshStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onRefresh", "com.brasavia.presentation.modules.personal.views.CollectionActivity", "", "", "", "void"), 118);
        onLoadMoreStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onLoadMore", "com.brasavia.presentation.modules.personal.views.CollectionActivity", "", "", "", "void"), 125);
    }


    @Override
    protected void initVms() {
        try {
            // initVmsBody runs only if the advice proceeds through this closure. State slot 0
            // holds the activity and slot 1 holds the join point, as the closure's run method
            // expects.
            ActivityLifecycleAspect.aspectOf().activityLifecycleJoinPoint(new CollectionActivity$InitVmsClosure(new Object[]{this, Factory.makeJP(initVmsStaticPart, (Object) this, (Object) this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // The advice may throw checked throwables that this override cannot declare, so they
            // are passed on unchanged.
            throw rethrow(throwable);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    protected void setViewModel2Binding() {
        // The layout binding uses this activity as its message handler.
        viewDatabinding.setMessageHandler(this);
    }

    static final void initVmsBody(CollectionActivity activity, JoinPoint joinPoint) {
        activity.viewModel = new CollectionVm(activity);
    }

    @Override
    protected void initView() {
        try {
            ActivityLifecycleAspect.aspectOf().activityLifecycleJoinPoint(new CollectionActivity$InitViewClosure(new Object[]{this, Factory.makeJP(initViewStaticPart, (Object) this, (Object) this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void initViewBody(final CollectionActivity activity, JoinPoint joinPoint) {
        // A static method cannot call super. Calling activity.initView() here would go back
        // through the advice and re-enter this body without end.
        activity.superInitView();
        // The adapter is made only once, so a second initView keeps the existing adapter and its
        // rows.
        if (activity.mCollectionAdapter == null)

        {
            activity.mCollectionAdapter = new CollectionAdapter(activity);
        }
        //GridLayoutManager 可以控制不同位置item的显示
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 1, OrientationHelper.VERTICAL, false);
        activity.viewDatabinding.recycleViewMicro.setLayoutManager(gridLayoutManager);
        DefaultItemAnimator animator = new DefaultItemAnimator();
        // With change animations off, an updated row is redrawn in place instead of cross-fading.
        animator.setSupportsChangeAnimations(false);
        activity.viewDatabinding.recycleViewMicro.setItemAnimator(animator);
        activity.viewDatabinding.recycleViewMicro.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorPrimaryLight, R.color.colorAccent);
        activity.viewDatabinding.recycleViewMicro.setEmptyView(R.layout.view_empty);
        // Registers this activity as the load-more listener, with view_more as the footer at the
        // end of the list.
        activity.mCollectionAdapter.setMore(R.layout.view_more, activity);
        activity.viewDatabinding.recycleViewMicro.setAdapterWithProgress(activity.mCollectionAdapter);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The position equal to getCount is the footer after the last data row, and it
                // spans the full width. With a span count of 1 both branches give 1: for 10 rows,
                // position 10 returns 1.
                if (position == activity.mCollectionAdapter.getCount())
                    return gridLayoutManager.getSpanCount();
                else
                    return 1;
            }
        });


        // Loads the first page. This needs viewModel to be set already by initVmsBody, or it
        // throws on null.
        activity.viewModel.getMaterialList();
        // Must come after the adapter exists, because initEvent sets the item click listener on
        // mCollectionAdapter.
        activity.initEvent();
    }

    private static JoinPoint.StaticPart initVmsStaticPart;
    private static JoinPoint.StaticPart initViewStaticPart;
    private static JoinPoint.StaticPart onRefreshStaticPart;
    private static JoinPoint.StaticPart onLoadMoreStaticPart;

    private void initEvent() {
        viewDatabinding.recycleViewMicro.setRefreshListener(this);
        mCollectionAdapter.setOnItemClickListener((View view, int position) -> {
            MyCollectsListResponse.DataBean.CollectsDataBean item = mCollectionAdapter.getItem(position);
            // A deleted item only shows an alert and opens nothing.
            if (item.is_delete == 1) {
                showDefaultAlert("", "该文件已删除");
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("id", item.class_id);
                // Any types value other than 1, 2 or 3 keeps the tag "teacher". For example, types
                // 5 routes with tag "teacher".
                String tag = "teacher";
                if (item.types == 1) {
                    tag = "micro_course";
                } else if (item.types == 2) {
                    tag = "excellent_course";
                } else if (item.types == 3) {
                    // Live items (types 3) open the live room directly and return before the
                    // course-info route.
                    Utils.showLiveroomApp(this, item.class_id, item.live_status, 0);
                    return;
                }
                bundle.putString("tag", tag);
                bundle.putString("title", item.name);
                // The course-info screen receives the item's class_id as "id", the chosen tag, and
                // the item name as "title".
                RouterManager.getService(this).toCourseInfoActivity(bundle);
            }
        });
    }

    static final void onRefreshBody(CollectionActivity activity, JoinPoint joinPoint) {
        // A refresh repeats the first-page load from initView instead of fetching the next page.
        activity.viewModel.getMaterialList();
    }

    @Override
    public void onRefresh() {
        try {
            ActivityLifecycleAspect.aspectOf().activityLifecycleJoinPoint(new CollectionActivity$RefreshClosure(new Object[]{this, Factory.makeJP(onRefreshStaticPart, (Object) this, (Object) this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onLoadMoreBody(CollectionActivity activity, JoinPoint joinPoint) {
        // Asks for the next page; the current rows are not cleared.
        activity.viewModel.materialListMore();
    }

    @Override
    public void onLoadMore() {
        try {
            ActivityLifecycleAspect.aspectOf().activityLifecycleJoinPoint(new CollectionActivity$LoadMoreClosure(new Object[]{this, Factory.makeJP(onLoadMoreStaticPart, (Object) this, (Object) this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }


    /**
     * Replaces every row with the given list. A null list throws on size().
     */
    public void getMaterialListCallback(List<MyCollectsListResponse.DataBean.CollectsDataBean> materialModels) {
        // An empty result clears the old rows and switches to the empty view.
        if (materialModels.size() == 0) {
            mCollectionAdapter.clear();
            viewDatabinding.recycleViewMicro.showEmpty();
        } else {
            // Clearing first makes a refresh replace the rows instead of adding to them. For
            // example, 10 shown rows and a 10-item result leave 10 rows, not 20.
            mCollectionAdapter.clear();
            mCollectionAdapter.addAll(materialModels);
        }
    }

    public void materialListLoadMoreCallback(List<MyCollectsListResponse.DataBean.CollectsDataBean> materialModels) {
        // Appends the page after the existing rows. An empty list leaves the rows unchanged.
        mCollectionAdapter.addAll(materialModels);
    }

    public void getMaterialListErrorCallback() {
        // On failure only the refresh spinner stops; the rows already shown stay.
        viewDatabinding.recycleViewMicro.setRefreshing(false);
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown without wrapping. The
        // RuntimeException return type lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }

    private void superInitView() {
        // Gives the static initViewBody access to BaseActivity's initView.
        super.initView();
    }
}
