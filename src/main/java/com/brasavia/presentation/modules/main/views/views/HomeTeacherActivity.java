/*
 * Shows a pull-to-refresh, paged list of teachers and opens a course info screen for a tapped
 * teacher. initView builds the list and asks HomeTeacherVm for the first page. A swipe refresh
 * reloads that page, and reaching the end of the list asks for more. The view model answers
 * through teacherListCallBack, teacherMoreListCallBack or teacherListErrorCallback, which fill the
 * shared SearchResultAdapter or show an error.
 */
package com.brasavia.presentation.modules.main.views.views;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;

import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseActivity;
import com.brasavia.presentation.databinding.ActivityHomeTeacherBinding;
import com.brasavia.presentation.modules.main.models.TeacherBean;
import com.brasavia.presentation.modules.main.views.vms.HomeTeacherVm;
import com.brasavia.presentation.modules.personal.handles.MessageHandler;
import com.brasavia.presentation.modules.search.adapters.SearchResultAdapter;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.fenbevel.router.RouterManager;

import java.util.List;

public class HomeTeacherActivity extends BaseActivity<HomeTeacherVm, ActivityHomeTeacherBinding> implements MessageHandler,
        RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Created once in initView and shared by the list, the item click handler and the three
     * callbacks.
     */
    private SearchResultAdapter mAdapter;

    @Override
    protected void initVms() {
        viewModel = new HomeTeacherVm(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_home_teacher;
    }

    @Override
    protected void setViewModel2Binding() {
        viewDatabinding.setHomeTeacherVm(viewModel);
    }

    @Override
    protected void initView() {
        super.initView();
        // The null check keeps the existing adapter and its rows if initView runs again.
        if (mAdapter == null)
            mAdapter = new SearchResultAdapter(this);
        viewDatabinding.recycleViewMicro.setLayoutManager(new LinearLayoutManager(this));
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // Turning off change animations stops rows from cross-fading when the adapter rebinds
        // them.
        itemAnimator.setSupportsChangeAnimations(false);
        viewDatabinding.recycleViewMicro.setItemAnimator(itemAnimator);
        viewDatabinding.recycleViewMicro.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorPrimaryLight, R.color.colorAccent);
        viewDatabinding.recycleViewMicro.setEmptyView(R.layout.view_empty);
        // Registers this activity as the load-more listener, so onLoadMore fires when the
        // view_more footer comes into view.
        mAdapter.setMore(R.layout.view_more, this);
        viewDatabinding.recycleViewMicro.setAdapterWithProgress(mAdapter);
        // The adapter is attached before this request because the answer arrives in
        // teacherListCallBack and is written straight into mAdapter.
        viewModel.getTeacherList();
        initEvent();
    }

    private void initEvent() {
        viewDatabinding.recycleViewMicro.setRefreshListener(this);
        // Passes the tapped teacher's id, a fixed tag of teacher, and the teacher's name as the
        // screen title.
        mAdapter.setOnItemClickListener((view, position) -> {
            TeacherBean item = (TeacherBean) mAdapter.getItem(position);
            Bundle mBundle = new Bundle();
            mBundle.putInt("id", item.id);
            mBundle.putString("tag", "teacher");
            mBundle.putString("title", item.name);
            RouterManager.getService(this).toCourseInfoActivity(mBundle);
        });
    }

    @Override
    public void onRefresh() {
        viewModel.getTeacherList();
    }

    @Override
    public void onLoadMore() {
        viewModel.teacherLoadMore();
    }

    public void teacherListCallBack(List<TeacherBean> teacherList) {
        // An empty page switches the list to its empty layout. Otherwise the adapter is cleared
        // first, so a refresh replaces the old rows instead of appending to them.
        if (teacherList.size() == 0) {
            viewDatabinding.recycleViewMicro.showEmpty();
        } else {
            mAdapter.clear();
            mAdapter.addAll(teacherList);
        }
    }

    /**
     * Appends the next page after the rows already shown, without clearing.
     */
    public void teacherMoreListCallBack(List<TeacherBean> teacherList) {
        mAdapter.addAll(teacherList);
    }

    public void teacherListErrorCallback(String msg) {
        showErrorAlert("", msg);
        // Stops the refresh spinner, which would otherwise keep turning after a failed load.
        viewDatabinding.recycleViewMicro.setRefreshing(false);
    }
}
