/*
 * Shows the user's courses in a pull-to-refresh list with a load-more footer and an empty view.
 * initView builds the adapter once, sets up the list view, then wires the click and refresh
 * listeners through initEvent. A refresh or a resume asks the view model for the list again, while
 * load-more asks it for more rows. Results come in through the public callback methods, which
 * replace or append the adapter's rows.
 */
package com.brasavia.presentation.modules.personal.views;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.brasavia.data.net.vo.response.MyCourseListResponse;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseActivity;
import com.brasavia.presentation.common.interfaces.OnMoreViewClickListener;
import com.brasavia.presentation.common.rxevents.CourseInfoSaveEvent;
import com.brasavia.presentation.databinding.ActivityMyCourseBinding;
import com.brasavia.presentation.modules.personal.adapter.MyCourseAdapter;
import com.brasavia.presentation.modules.personal.handles.MessageHandler;
import com.brasavia.presentation.modules.personal.vms.MyCourseVm;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.fenbevel.router.RouterManager;

import java.util.List;

public class MyCourseActivity extends BaseActivity<MyCourseVm, ActivityMyCourseBinding> implements MessageHandler, RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, OnMoreViewClickListener {
    /**
     * Holds the rows shown in the list; the null check in initView keeps the same adapter if that
     * method runs again.
     */
    MyCourseAdapter mMaterialAdapter;


    @Override
    protected void initVms() {
        viewModel = new MyCourseVm(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_course;
    }

    @Override
    protected void setViewModel2Binding() {
        viewDatabinding.setMessageHandler(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Creating the adapter only when none exists means a repeated initView keeps its current
        // rows and listener.
        if (mMaterialAdapter == null) {
            mMaterialAdapter = new MyCourseAdapter(this);
            mMaterialAdapter.setOnMoreViewClickListener(this);
        }
        // A span count of one makes the grid act as a single-column vertical list.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1,
                GridLayoutManager.VERTICAL, false);
        viewDatabinding.recycleViewMicro.setLayoutManager(gridLayoutManager);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // With change animations off, a row updated in place is redrawn at once rather than
        // cross-faded.
        itemAnimator.setSupportsChangeAnimations(false);
        viewDatabinding.recycleViewMicro.setItemAnimator(itemAnimator);

        viewDatabinding.recycleViewMicro.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark,
                R.color.colorPrimaryLight, R.color.colorAccent);
        viewDatabinding.recycleViewMicro.setEmptyView(R.layout.view_empty);
        // Registers this activity as the load-more listener, so reaching the view_more footer
        // calls onLoadMore.
        mMaterialAdapter.setMore(R.layout.view_more, this);
        viewDatabinding.recycleViewMicro.setAdapterWithProgress(mMaterialAdapter);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A position equal to the data count is the footer just past the last row, and it
                // gets the full span count. With five rows, position 5 is the footer; since the
                // span count is 1, both branches return 1.
                return position == mMaterialAdapter.getCount() ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        initEvent();
    }

    private void initEvent() {
        // The add button opens the edit screen with no bundle.
        viewDatabinding.ivAddCourse.setOnClickListener(v -> {
            //添加课程
            RouterManager.getService(MyCourseActivity.this).toMyCourseEditActivity(null);
        });
        viewDatabinding.recycleViewMicro.setRefreshListener(this);
        // The detail screen gets the tapped course's id under "id" and its name under "title".
        mMaterialAdapter.setOnItemClickListener((view, position) -> {
            //我的课程详情
            MyCourseListResponse.DataBean.RowsBean rowsBean = mMaterialAdapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putInt("id", rowsBean.id);
            bundle.putString("title", rowsBean.name);
            RouterManager.getService(MyCourseActivity.this).toMyCourseInfoActivity(bundle);
        });
    }


    @Override
    public void onRefresh() {
        viewModel.getMyCourseList();
    }

    @Override
    public void onLoadMore() {
        viewModel.myCourseListMore();
    }

    public void getMyCourseListCallback(List<MyCourseListResponse.DataBean.RowsBean> materialModels) {
        // An empty result clears the old rows and switches to the empty view.
        if (materialModels.size() == 0) {
            mMaterialAdapter.clear();
            viewDatabinding.recycleViewMicro.showEmpty();
        } else {
            // Clearing first means a reload replaces the rows instead of adding duplicates after
            // the old ones.
            mMaterialAdapter.clear();
            mMaterialAdapter.addAll(materialModels);
        }
    }

    public void myCourseListLoadMoreCallback(List<MyCourseListResponse.DataBean.RowsBean> materialModels) {
        // Appends without clearing, so an empty page leaves the list unchanged.
        mMaterialAdapter.addAll(materialModels);
    }

    public void getMyCourseListErrorCallback() {
        // Only stops the refresh spinner; the rows already shown stay in place.
        viewDatabinding.recycleViewMicro.setRefreshing(false);
    }

    @Override
    public void onMoreClick(View view, int position) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching again on every resume makes the list show changes made on screens opened from
        // here, such as the edit and detail screens.
        if (viewModel != null) {
            viewModel.getMyCourseList();
        }
    }

    @Subscribe
    public void subscribeCourseInfoSaveEvent(CourseInfoSaveEvent courseInfoSaveEvent){
    }
}
