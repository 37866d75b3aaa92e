/*
 * Shows one category of course orders in a swipe-to-refresh list that loads more rows when the
 * user reaches the end, and opens a detail or payment screen for a row. Each lifecycle and
 * listener entry point builds an AspectJ join point from a static part made at class load, packs
 * its receiver and arguments into a state array, and hands a closure to ActivityLifecycleAspect;
 * the matching static Body method holds the real work. The view model fetches pages and reports
 * back through the public callbacks. initViewBody uses both the adapter from initData and the view
 * model from initVms, so both must be set before initView runs.
 */
package com.brasavia.presentation.modules.personal.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.brasavia.aoplibrary.aspect.ActivityLifecycleAspect;
import com.brasavia.data.net.vo.response.MyOrderListResponse;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseFragment;
import com.brasavia.presentation.common.interfaces.OnSubViewClickListener;
import com.brasavia.presentation.common.utils.ManageLog;
import com.brasavia.presentation.databinding.FragmentMyCourseBuyListBinding;
import com.brasavia.presentation.modules.personal.adapter.MyOrderAdapter;
import com.brasavia.presentation.modules.personal.models.OrderInfoModel;
import com.brasavia.presentation.modules.personal.vms.MyOrderBuyVm;
import com.brasavia.presentation.modules.webview.views.PrePayActivity;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class MyOrderFragment extends BaseFragment<MyOrderBuyVm, FragmentMyCourseBuyListBinding> implements OnSubViewClickListener, SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    private long mlastClick;
    /**
     * 购买课程 未打款 1
     * 购买课程 已打款 2
     * 出售课程 未打款 3
     * 出售课程 已打款 4
     */
    public static final int TYPE_BUY_NO_PAY = 1;
    public static final int TYPE_BUY_PAY = 2;
    public static final int TYPE_SELLER_NO_PAY = 3;
    public static final int TYPE_SELLER_PAY = 4;

    /**
     * Each static part describes one method's execution; Factory.makeJP pairs it with the receiver
     * and arguments on every call.
     */
    private static JoinPoint.StaticPart initViewPart;
    private static JoinPoint.StaticPart onActivityResultPart;
    private static JoinPoint.StaticPart initVmsPart;
    private static JoinPoint.StaticPart onConfigClickPart;
    private static JoinPoint.StaticPart onRefreshPart;
    private static JoinPoint.StaticPart onLoadMorePart;

    static {
        // Runs at class load, so every static part is set before any wrapped method can run.
        initStaticParts();
    }

    // join point descriptions for the methods routed through ActivityLifecycleAspect
    private static void initStaticParts() {
        Factory factory = new Factory("MyOrderFragment.java", MyOrderFragment.class);
        // makeMethodSig takes modifiers, name, declaring type, parameter types, parameter names,
        // exceptions and return type; "1" is the public modifier bit.
        initViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "initView", "com.brasavia.presentation.modules.personal.views.MyOrderFragment",
                "", "", "", "void"), 75);
        // Parameter types and names are colon-separated and matched by position, in the same order
        // as the argument array passed to makeJP in onActivityResult.
        onActivityResultPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onActivityResult",
                "com.brasavia.presentation.modules.personal.views.MyOrderFragment", "int:int:android.content.Intent",
                "requestCode:resultCode:data", "", "void"), 132);
        initVmsPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "initVms", "com.brasavia.presentation.modules.personal.views.MyOrderFragment",
                "", "", "", "void"), 146);
        onConfigClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onConfigClick",
                "com.brasavia.presentation.modules.personal.views.MyOrderFragment", "android.view.View:int",
                "view:position", "", "void"), 159);
        onRefreshPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onRefresh",
                "com.brasavia.presentation.modules.personal.views.MyOrderFragment", "", "", "", "void"), 193);
        onLoadMorePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onLoadMore",
                "com.brasavia.presentation.modules.personal.views.MyOrderFragment", "", "", "", "void"), 199);
    }

    /**
     * The type goes into the arguments under "type" for initData to read back; a fragment made
     * without this bundle has null arguments and fails in initData.
     */
    public static MyOrderFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        MyOrderFragment fragment = new MyOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private MyOrderAdapter mMaterialAdapter;
    private int type;
    private int mOrderId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_course_buy_list;
    }

    @Override
    public void initData() {
        // initVmsBody passes this value to MyOrderBuyVm, so it must be read before initVms runs
        // for the view model to load the right category.
        type = getArguments().getInt("type");
        // The null check keeps the same adapter, and its rows, if initData runs again on the same
        // instance.
        if (mMaterialAdapter == null) {
            mMaterialAdapter = new MyOrderAdapter(mActivity);
        }
    }

    /**
     * Sets up the list, attaches the adapter, registers the fragment as load-more and sub-view
     * click listener, requests the first page, then wires refresh and item clicks.
     */
    static void initViewBody(MyOrderFragment fragment, JoinPoint point) {
        fragment.viewDatabinding.recycleviewMaterial.setEmptyView(R.layout.view_empty);
        fragment.viewDatabinding.recycleviewMaterial.setLayoutManager(new LinearLayoutManager(fragment.mActivity));
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // Turning change animations off stops a row updated in place from cross-fading.
        itemAnimator.setSupportsChangeAnimations(false);
        fragment.viewDatabinding.recycleviewMaterial.setItemAnimator(itemAnimator);
        fragment.viewDatabinding.recycleviewMaterial.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R
                .color.colorPrimaryLight, R.color.colorAccent);
        fragment.viewDatabinding.recycleviewMaterial.setAdapterWithProgress(fragment.mMaterialAdapter);
        // With the fragment as listener, reaching the footer layout calls onLoadMore.
        fragment.mMaterialAdapter.setMore(R.layout.view_more, fragment);
        fragment.mMaterialAdapter.setOnSubViewClickListener(fragment);

        // The first page arrives later through getMaterialListCallback.
        fragment.viewModel.getMaterialList();

        // Runs last because it registers listeners on the list and on the adapter attached above.
        fragment.initEvent();
    }

    @Override
    public void initView() {
        try {
            JoinPoint point = Factory.makeJP(initViewPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            // Slot order must match what MyOrderFragment$InitViewClosure.run reads: fragment at 0,
            // join point at 1.
            Object[] state = {this, point};
            // 69648: closure flags passed to the aspect
            aspect.activityLifecycleJoinPoint(new MyOrderFragment$InitViewClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Written as a throw so the catch block ends the method; rethrow itself throws the
            // original throwable unchanged.
            throw rethrow(throwable);
        }
    }

    private void initEvent() {
        viewDatabinding.recycleviewMaterial.setRefreshListener(this);
        // Copies the tapped row into a Serializable OrderInfoModel and opens OrderDetailActivity
        // with request code 101, the code onActivityResultBody checks.
        mMaterialAdapter.setOnItemClickListener((view, position) -> {
            MyOrderListResponse.DataBean.RowsBean rowsBean = mMaterialAdapter.getItem(position);
            OrderInfoModel model = new OrderInfoModel();
            model.id = rowsBean.id;
            model.img = rowsBean.img;
            model.created_at = rowsBean.created_at;
            model.money = rowsBean.money;
            model.way = rowsBean.way;
            // site is filled from the row's selName.
            model.site = rowsBean.selName;
            model.tag = rowsBean.tag;
            model.order_num = rowsBean.order_num;
            model.name = rowsBean.name;
            model.expire = rowsBean.expire;
            model.class_id = rowsBean.class_id;
            // Concatenation turns the numeric type into text, so type 2 becomes "2".
            model.type = "" + rowsBean.type;

            Bundle bundle = new Bundle();
            bundle.putSerializable("order_info", model);
            Intent intent = new Intent(mActivity, OrderDetailActivity.class);
            intent.putExtra("bundle", bundle);
            startActivityForResult(intent, 101);
        });

    }

    static void onActivityResultBody(MyOrderFragment fragment, int requestCode, int resultCode, Intent data,
            JoinPoint point) {
        // Called first, through a helper, because a static method cannot call super directly.
        fragment.superOnActivityResult(requestCode, resultCode, data);

        // Both OrderDetailActivity and PrePayActivity are started with 101, so a return from
        // either lands here; only result 804 reloads, every other result code leaves the list as
        // it is.
        if (requestCode == 101) {
            ManageLog.Action("process pay complete");
            switch (resultCode) {
                case 804:

                    // Reloads from the first page, and the rows come back through
                    // getMaterialListCallback.
                    fragment.viewModel.getMaterialList();

                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Ints are boxed with Conversions.intObject because the join point's argument array
            // holds objects.
            JoinPoint point = Factory.makeJP(onActivityResultPart, this, this,
                    new Object[]{Conversions.intObject(requestCode), Conversions.intObject(resultCode), data});
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            // Slot order must match OnActivityResultClosure.run: fragment, requestCode,
            // resultCode, data, join point.
            Object[] state = {this, Conversions.intObject(requestCode), Conversions.intObject(resultCode), data, point};
            aspect.activityLifecycleJoinPoint(new OnActivityResultClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static void initVmsBody(MyOrderFragment fragment, JoinPoint point) {
        // The fragment is passed in so the view model can call the callbacks below, and type
        // selects which orders it loads.
        fragment.viewModel = new MyOrderBuyVm(fragment, fragment.type);
    }

    @Override
    public void initVms() {
        try {
            JoinPoint point = Factory.makeJP(initVmsPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, point};
            aspect.activityLifecycleJoinPoint(new MyOrderFragment$InitVmsClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void setViewModel2Binding() {
        // Needs viewModel already created by initVms.
        viewDatabinding.setVm(viewModel);
    }

    static void onConfigClickBody(MyOrderFragment fragment, View view, int position, JoinPoint point) {
        // position comes from the adapter's sub-view click and must index a loaded row.
        MyOrderListResponse.DataBean.RowsBean rowsBean = fragment.mMaterialAdapter.getItem(position);

        Bundle bundle = new Bundle();
        // "id" carries the class_id, while "orderId" below carries the row's own id.
        bundle.putString("id", rowsBean.class_id);
        bundle.putString("type", "" + rowsBean.type);
        bundle.putString("body", rowsBean.name);
        bundle.putString("money", rowsBean.money);
        bundle.putString("pic", rowsBean.img);
        bundle.putString("orderNum", rowsBean.order_num);
        bundle.putInt("orderId", rowsBean.id);

        Intent intent = new Intent(fragment.getActivity(), PrePayActivity.class);
        intent.putExtra("bundle", bundle);
        fragment.startActivityForResult(intent, 101);
    }

    @Override
    public void onConfigClick(View view, int position) {
        try {
            JoinPoint point = Factory.makeJP(onConfigClickPart, this, this, view, Conversions.intObject(position));
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            // Slot order must match OnConfigClickClosure.run: fragment, view, boxed position, join
            // point.
            Object[] state = {this, view, Conversions.intObject(position), point};
            aspect.activityLifecycleJoinPoint(new OnConfigClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public void getMaterialListCallback(List<MyOrderListResponse.DataBean.RowsBean> materialModels) {
        // An empty page clears the adapter and shows the empty view; a non-empty one replaces the
        // rows, so refreshing never appends to old results. A null list throws here.
        if (materialModels.size() == 0) {
            mMaterialAdapter.clear();
            viewDatabinding.recycleviewMaterial.showEmpty();
        } else {
            mMaterialAdapter.clear();
            mMaterialAdapter.addAll(materialModels);
        }

    }

    //刷新列表失败
    public void getMaterialListErrorCallback() {
        // Only stops the refresh indicator; the rows already shown are kept.
        viewDatabinding.recycleviewMaterial.setRefreshing(false);
    }

    static void onRefreshBody(MyOrderFragment fragment, JoinPoint point) {
        // Uses the same first-page load as initViewBody, so a refresh replaces the list in
        // getMaterialListCallback.
        fragment.viewModel.getMaterialList();
    }

    @Override
    public void onRefresh() {
        try {
            JoinPoint point = Factory.makeJP(onRefreshPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, point};
            aspect.activityLifecycleJoinPoint(new MyOrderFragment$OnRefreshClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static void onLoadMoreBody(MyOrderFragment fragment, JoinPoint point) {
        // The next page arrives through materialListLoadMoreCallback.
        fragment.viewModel.materialListMore();
    }

    @Override
    public void onLoadMore() {
        try {
            JoinPoint point = Factory.makeJP(onLoadMorePart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, point};
            aspect.activityLifecycleJoinPoint(new MyOrderFragment$OnLoadMoreClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public void materialListLoadMoreCallback(List<MyOrderListResponse.DataBean.RowsBean> rowsBeans) {
        // Appends without clearing, unlike getMaterialListCallback, so earlier pages stay in
        // place.
        mMaterialAdapter.addAll(rowsBeans);

    }

    //取消订单成功: the list is loaded again without the cancelled order
    public void deleteOrderSuccess() {
        viewModel.getMaterialList();
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so a checked throwable passes through as is; at
        // call sites T is inferred as RuntimeException, so callers need no throws clause.
        throw (T) thrown;
    }

    private void superOnActivityResult(int requestCode, int resultCode, Intent data) {
        // Lets the static onActivityResultBody reach BaseFragment's onActivityResult.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
