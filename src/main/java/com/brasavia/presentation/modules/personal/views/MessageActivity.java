/*
 * Shows message rows in a refreshable, load-more recycler view that is filled by a MessageVm built
 * with this activity. MessageVm reports results back through the public callback methods. The
 * methods initVms, initView, onRefresh, onLoadMore and onConfigClick each build a JoinPoint from a
 * static descriptor and hand ActivityLifecycleAspect a closure. If the advice proceeds, the
 * closure's run executes the matching static aroundBody method, which holds the real logic.
 * initView's body reads viewModel, so initVms must have run first.
 */
package com.brasavia.presentation.modules.personal.views;

import android.graphics.Rect;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.brasavia.aoplibrary.aspect.ActivityLifecycleAspect;
import com.brasavia.data.net.vo.response.MessageResponse;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseActivity;
import com.brasavia.presentation.common.decorations.MyItemDecoration;
import com.brasavia.presentation.common.interfaces.OnSubViewClickListener;
import com.brasavia.presentation.common.utils.DisplayUtil;
import com.brasavia.presentation.common.views.CustomPopupWindow;
import com.brasavia.presentation.databinding.ActivityMessageBinding;
import com.brasavia.presentation.modules.main.adapters.MessageAdapter;
import com.brasavia.presentation.modules.personal.handles.MessageHandler;
import com.brasavia.presentation.modules.personal.vms.MessageVm;
import com.brasavia.presentation.modules.player.views.RenameFragment;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class MessageActivity extends BaseActivity<MessageVm, ActivityMessageBinding>
        implements MessageHandler, RecyclerArrayAdapter.OnLoadMoreListener
        , SwipeRefreshLayout.OnRefreshListener, OnSubViewClickListener {

    private RenameFragment mRenameFragment;

    private CustomPopupWindow mMaterialPopupWindow;
    public static final int TYPE_LOCAL = 1;
    public static final int TYPE_CLOUD = 2;
    private int type;

    // Join point descriptors for the methods routed through ActivityLifecycleAspect
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;
    private static JoinPoint.StaticPart ajc$tjp_2 = null;
    private static JoinPoint.StaticPart ajc$tjp_3 = null;
    private static JoinPoint.StaticPart ajc$tjp_4 = null;

    static {
        // Fills the join point descriptors when the class loads, before any instance method passes
        // them to Factory.makeJP.
        ajc$preClinit();
    }

    /**
     * Each signature's modifier string follows java.lang.reflect.Modifier flags, so "4" marks the
     * protected initVms and initView, and "1" marks the public listener methods.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("MessageActivity.java", MessageActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "initVms", "com.brasavia.presentation.modules.personal.views.MessageActivity",
                "", "", "", "void"), 44);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "initView", "com.brasavia.presentation.modules.personal.views.MessageActivity",
                "", "", "", "void"), 59);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onRefresh",
                "com.brasavia.presentation.modules.personal.views.MessageActivity", "", "", "", "void"), 120);
        ajc$tjp_3 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onLoadMore",
                "com.brasavia.presentation.modules.personal.views.MessageActivity", "", "", "", "void"), 127);
        // Parameter types and names are colon-separated lists, in matching order: View as view and
        // int as position.
        ajc$tjp_4 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onConfigClick",
                "com.brasavia.presentation.modules.personal.views.MessageActivity", "android.view.View:int",
                "view:position", "", "void"), 152);
    }

    /**
     * Builds the view model with the activity itself, which is how MessageVm can later reach the
     * callback methods below.
     */
    static final void initVms_aroundBody0(MessageActivity activity, JoinPoint point) {
        activity.viewModel = new MessageVm(activity);
    }

    @Override
    protected void initVms() {
        try {
            // The join point carries this as both the executing object and the target. The state
            // array order must match the indices that MessageActivity$AjcClosure1 reads. Any
            // Throwable from the advice leaves through rethrow unchecked.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, point};
            aspect.activityLifecycleJoinPoint(new MessageActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void setViewModel2Binding() {
        // Registers the activity as the binding's MessageHandler, so handlers bound in the layout
        // call into it.
        viewDatabinding.setMessageHandler(this);
    }

    /**
     * Reused if already set, so a repeated initView keeps the same adapter and its items instead
     * of creating a new one.
     */
    MessageAdapter mMaterialAdapter;

    private LinearLayout mPopupLinearLayout;


    static final void initView_aroundBody2(final MessageActivity activity, JoinPoint point) {
        // Goes through a helper to reach BaseActivity.initView, because calling
        // activity.initView() here would enter the aspect again and re-run this body without end.
        activity.superInitView();
        if (activity.mMaterialAdapter == null) {
            activity.mMaterialAdapter = new MessageAdapter(activity);
        }
        // One span, vertical and not reversed, so the grid behaves as a single-column list.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 1, GridLayoutManager.VERTICAL, false);
        activity.viewDatabinding.recycleViewMicro.setLayoutManager(gridLayoutManager);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // With change animations off, an updated row is redrawn in place instead of being
        // cross-faded.
        itemAnimator.setSupportsChangeAnimations(false);
        activity.viewDatabinding.recycleViewMicro.setItemAnimator(itemAnimator);
        activity.viewDatabinding.recycleViewMicro.addItemDecoration(new MyItemDecoration(activity,0));
        // 12 dp is converted to pixels and used on every side of the inner RecyclerView. Turning
        // off child and padding clipping lets rows draw and scroll through that padded margin.
        int padding = DisplayUtil.dp2px(activity,12);
        activity.viewDatabinding.recycleViewMicro.getRecyclerView().setPadding(padding,padding,padding,padding);
        activity.viewDatabinding.recycleViewMicro.getRecyclerView().setClipChildren(false);
        activity.viewDatabinding.recycleViewMicro.getRecyclerView().setClipToPadding(false);
        // Leaves outRect unchanged, so this decoration adds no spacing beyond MyItemDecoration's.
        activity.viewDatabinding.recycleViewMicro.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            }
        });
        activity.viewDatabinding.recycleViewMicro.setRefreshingColorResources(R.color.colorPrimary,
                R.color.colorPrimaryDark, R.color.colorPrimaryLight, R.color.colorAccent);
        // Shown later by showEmpty when a load returns no rows.
        activity.viewDatabinding.recycleViewMicro.setEmptyView(R.layout.view_empty);
        // Registers the footer layout with the activity as its load-more listener, which is how
        // scrolling to the footer reaches onLoadMore.
        activity.mMaterialAdapter.setMore(R.layout.view_more, activity);

        activity.viewDatabinding.recycleViewMicro.setAdapterWithProgress(activity.mMaterialAdapter);
        // The footer sits one past the last data item. With 5 rows, position 5 is the footer and
        // gets getSpanCount(). With the single span set above, both branches currently return 1.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // the "load more" footer spans the full row
                return position == activity.mMaterialAdapter.getCount() ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        // Asks for the first page only after the adapter is attached, so the result has somewhere
        // to go. initEvent then needs the non-null adapter created above.
        activity.viewModel.getMaterialList();
        activity.initEvent();

    }

    @Override
    protected void initView() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, point};
            aspect.activityLifecycleJoinPoint(new MessageActivity$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private void initEvent() {
        // The activity serves as both the pull-to-refresh listener (onRefresh) and the row
        // sub-view click listener (onConfigClick).
        viewDatabinding.recycleViewMicro.setRefreshListener(this);
        mMaterialAdapter.setOnSubViewClickListener(this);
    }

    static final void onRefresh_aroundBody4(MessageActivity activity, JoinPoint point) {
        // Reloads the first page, and the result replaces the list through
        // getMaterialListCallback.
        activity.viewModel.getMaterialList();
    }

    @Override
    public void onRefresh() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, point};
            aspect.activityLifecycleJoinPoint(new MessageActivity$AjcClosure5(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    static final void onLoadMore_aroundBody6(MessageActivity activity, JoinPoint point) {
        // Requests the next page, and the rows are appended through materialListLoadMoreCallback.
        activity.viewModel.materialListMore();
    }

    @Override
    public void onLoadMore() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, point};
            aspect.activityLifecycleJoinPoint(new MessageActivity$AjcClosure7(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * An empty result clears current items and shows the empty view. A non-empty result
     * replaces all items. A null list throws.
     */
    public void getMaterialListCallback(List<MessageResponse.DataBean.RowsBean> materialModels) {
        if (materialModels.size() == 0) {
            mMaterialAdapter.clear();
            viewDatabinding.recycleViewMicro.showEmpty();
        } else {
            // Clearing before addAll keeps a refresh from duplicating rows: 10 shown plus 10
            // returned leaves 10, not 20.
            mMaterialAdapter.clear();
            mMaterialAdapter.addAll(materialModels);
        }
    }

    public void materialListLoadMoreCallback(List<MessageResponse.DataBean.RowsBean> materialModels) {
        // Appends without clearing, so an empty page adds nothing and leaves the current rows in
        // place.
        mMaterialAdapter.addAll(materialModels);
    }

    public void getMaterialListErrorCallback() {
        // Only stops the refresh indicator, and whatever rows were already shown stay.
        viewDatabinding.recycleViewMicro.setRefreshing(false);
    }


    /**
     * The body is empty, so a config click passes through the aspect and does nothing more.
     */
    static final void onConfigClick_aroundBody8(MessageActivity activity, View view, int position, JoinPoint point) {

    }

    @Override
    public void onConfigClick(View view, int position) {
        try {
            // The position is boxed with Conversions.intObject for both the join point arguments
            // and the state array. The state order (this, view, position, point) matches indices 0
            // to 3 in MessageActivity$AjcClosure9.
            JoinPoint point = Factory.makeJP(ajc$tjp_4, this, this, view, Conversions.intObject(position));
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, view, Conversions.intObject(position), point};
            aspect.activityLifecycleJoinPoint(new MessageActivity$AjcClosure9(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable unchecked, as the woven advice may throw checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked after erasure, so any Throwable passes through without a
        // throws clause. Returning RuntimeException lets callers write "throw rethrow(...)" so
        // that the method visibly ends there.
        throw (T) thrown;
    }

    /**
     * Lets the static initView_aroundBody2 reach BaseActivity.initView, which a static method
     * cannot call through super.
     */
    private void superInitView() {
        super.initView();
    }

}
