/*
 * Shows teacher search results in a pull-to-refresh, paged list and opens CourseInfoActivity with
 * the teacher tag when a row is tapped. search records the key and asks ResultTeacherVm, which is
 * given this fragment, for results; teacherListCallBack replaces the adapter items and
 * teacherMoreListCallBack appends to them. initView, initVms and onLoadMore each pass a closure
 * around their static *Body method to ActivityLifecycleAspect, so their work runs only when the
 * aspect proceeds. initData must create mAdapter before initView's body uses it.
 */
package com.brasavia.presentation.modules.search.views;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;

import com.brasavia.aoplibrary.aspect.ActivityLifecycleAspect;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseFragment;
import com.brasavia.presentation.databinding.FragmentResultTeacherBinding;
import com.brasavia.presentation.modules.main.models.TeacherBean;
import com.brasavia.presentation.modules.search.adapters.SearchResultAdapter;
import com.brasavia.presentation.modules.search.vms.ResultTeacherVm;
import com.brasavia.presentation.modules.webview.views.CourseInfoActivity;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 搜索结果页：老师
 */

public class ResultTeacherFragment extends BaseFragment<ResultTeacherVm, FragmentResultTeacherBinding> implements
        RecyclerArrayAdapter.OnLoadMoreListener {

    /*  切面连接点的静态信息 */
    private static JoinPoint.StaticPart initViewStaticPart = null;
    private static JoinPoint.StaticPart initVmsStaticPart = null;
    private static JoinPoint.StaticPart onLoadMoreStaticPart = null;

    static {
        // Static initialization fills every StaticPart before any instance method can build a join
        // point from one.
        initStaticParts();
    }

    /**
     * 创建各切入方法的连接点静态信息
     */
    private static void initStaticParts() {
        // Builds one method-execution static part each for initView, initVms and onLoadMore, all
        // with empty parameter lists and a void return.
        Factory factory = new Factory("ResultTeacherFragment.java", ResultTeacherFragment.class);
        initViewStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "initView",
                "com.brasavia.presentation.modules.search.views.ResultTeacherFragment", "", "", "", "void"), 55);
        initVmsStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "initVms",
                "com.brasavia.presentation.modules.search.views.ResultTeacherFragment", "", "", "", "void"), 103);
        onLoadMoreStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onLoadMore",
                "com.brasavia.presentation.modules.search.views.ResultTeacherFragment", "", "", "", "void"), 127);
    }

    public static ResultTeacherFragment newInstance() {
        // The argument Bundle is empty; the key comes only through search.
        Bundle args = new Bundle();
        ResultTeacherFragment fragment = new ResultTeacherFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /*  与初始界面关联的适配器 */
    private SearchResultAdapter mAdapter;
    /*  当前搜索关键字 */
    private String currKey = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_result_teacher;
    }

    @Override
    public void initData() {
        // Built once and reused; initRecyclerView and bindEvent would throw NullPointerException
        // if initView's body ran before this.
        if (mAdapter == null) {
            mAdapter = new SearchResultAdapter(getContext());
        }
    }

    /**
     * Holds the actual initView work, reached only through ResultTeacherInitViewClosure.run.
     */
    static final void initViewBody(ResultTeacherFragment fragment, JoinPoint joinPoint) {
        fragment.initRecyclerView();
        fragment.bindEvent();
    }

    /**
     * 初始化View（经生命周期切面执行）
     */
    @Override
    public void initView() {
        try {
            // The fragment is both this and target of the join point, and the state array hands
            // the fragment and join point to initViewBody.
            JoinPoint joinPoint = Factory.makeJP(initViewStaticPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, joinPoint};
            // 69648 为 AspectJ 闭包的连接点标志位
            aspect.activityLifecycleJoinPoint(new ResultTeacherInitViewClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the aspect or body threw, unchanged and unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        viewDatabinding.recycleViewResultTeacher.setRefreshingColorResources(R.color.colorPrimary, R.color
                .colorPrimaryDark, R.color.colorPrimaryLight, R.color.colorAccent);
        viewDatabinding.recycleViewResultTeacher.setLayoutManager(new LinearLayoutManager(mActivity));
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        // Turning off change animations makes rows rebind in place on change notifications instead
        // of cross-fading.
        defaultItemAnimator.setSupportsChangeAnimations(false);
        viewDatabinding.recycleViewResultTeacher.setItemAnimator(defaultItemAnimator);
        viewDatabinding.recycleViewResultTeacher.setEmptyView(R.layout.view_empty);
        // Makes this fragment the load-more listener with the view_more footer, so scrolling to
        // the end leads to onLoadMore.
        mAdapter.setMore(R.layout.view_more, this);
        viewDatabinding.recycleViewResultTeacher.setAdapterWithProgress(mAdapter);

    }

    /**
     * 绑定事件
     */
    private void bindEvent() {
        // A refresh reruns the search with currKey, which is the empty string until search is
        // first called.
        viewDatabinding.recycleViewResultTeacher.setRefreshListener(() -> search(currKey));
        mAdapter.setOnItemClickListener((view, position) -> {
            // Items are cast to TeacherBean, the type both teacher callbacks add; the id, the tag
            // teacher and the name go to the same detail activity used for micro courses.
            TeacherBean bean = (TeacherBean) mAdapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putInt("id", bean.id);
            bundle.putString("tag", "teacher");
            bundle.putString("title", bean.name);
            toActivity(CourseInfoActivity.class, bundle, null);

        });
    }

    /**
     * 查询数据
     *
     * @param searchKey 搜索关键字
     */
    public void search(String searchKey) {
        // Remembered so that pull-to-refresh can repeat this key.
        this.currKey = searchKey;
        // Covers a search that arrives before initVms's body has created the view model.
        if (viewModel == null) {
            viewModel = new ResultTeacherVm(this);
        }
        viewModel.getTeacherList(searchKey);

    }

    static final void initVmsBody(ResultTeacherFragment fragment, JoinPoint joinPoint) {
        // Keeps an instance already created by search, so later calls reuse it.
        if (fragment.viewModel == null) {
            fragment.viewModel = new ResultTeacherVm(fragment);
        }
    }

    /**
     * 初始化ViewModel（经生命周期切面执行）
     */
    @Override
    public void initVms() {
        try {
            JoinPoint joinPoint = Factory.makeJP(initVmsStaticPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, joinPoint};
            aspect.activityLifecycleJoinPoint(new ResultTeacherInitVmsClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 绑定ViewModel到Dalabinding
     */
    @Override
    public void setViewModel2Binding() {
        // If viewModel is null when this runs, the binding's vm is set to null.
        viewDatabinding.setVm(viewModel);

    }

    /**
     * 老师列表数据获取后回调
     */
    public void teacherListCallBack(List<TeacherBean> teacherBeanList) {
        // Ends the refresh animation, then clears and refills, so each new search or refresh
        // replaces the previous teacher list.
        viewDatabinding.recycleViewResultTeacher.setRefreshing(false);
        mAdapter.clear();
        mAdapter.addAll(teacherBeanList);
    }

    /**
     * 老师列表错误回调
     */
    public void teacherListErrorCallback(String error) {
        // Empty alert title; existing rows are kept and only redrawn.
        showErrorAlert("", error);
        viewDatabinding.recycleViewResultTeacher.setRefreshing(false);
        mAdapter.notifyDataSetChanged();
    }

    static final void onLoadMoreBody(ResultTeacherFragment fragment, JoinPoint joinPoint) {
        // Needs viewModel from initVms or search first; a null viewModel throws
        // NullPointerException here.
        fragment.viewModel.teacherLoadMore();
    }

    /**
     * 加载更多（此处为分页），经生命周期切面执行
     */
    @Override
    public void onLoadMore() {
        try {
            JoinPoint joinPoint = Factory.makeJP(onLoadMoreStaticPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, joinPoint};
            // Wrapped the same way as initView, so paging also goes through
            // ActivityLifecycleAspect.
            aspect.activityLifecycleJoinPoint(new ResultTeacherOnLoadMoreClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 老师列表，加载更多后回调
     */
    public void teacherMoreListCallBack(List<TeacherBean> teacherBeanList) {
        viewDatabinding.recycleViewResultTeacher.setRefreshing(false);
        // Adds without clearing, so further pages build on the list set by teacherListCallBack.
        mAdapter.addAll(teacherBeanList);
    }

    /**
     * 不经包装地重新抛出切面中的异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased unchecked cast throws the original throwable unchanged. T is inferred as
        // RuntimeException at each call site, so no throws clause is needed, and the return type
        // allows the throw sneakyThrow(...) form.
        throw (T) thrown;
    }


}
