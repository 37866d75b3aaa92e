/*
 * Shows the user's history as a one-column list backed by MyHistoryVm. initView builds the adapter
 * and list, then asks the view model for the first page, and the view model answers through the
 * public callbacks below. Pull-to-refresh reloads from the start with getMaterialList, while
 * reaching the footer calls materialListMore. Results either replace or extend the rows in
 * mMaterialAdapter. Tapping a row opens a course page or the live room depending on the item's
 * type. The clear button asks for confirmation in a dialog before telling the view model to clear.
 */
package com.brasavia.presentation.modules.personal.views;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.brasavia.data.net.vo.response.MyHistoryListResponse;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseActivity;
import com.brasavia.presentation.common.dialog.CommonFragmentDialog;
import com.brasavia.presentation.common.dialog.DialogHelp;
import com.brasavia.presentation.common.interfaces.OnMoreViewClickListener;
import com.brasavia.presentation.common.utils.Utils;
import com.brasavia.presentation.common.views.ActionSheetDialog;
import com.brasavia.presentation.databinding.ActivityMyHistoryBinding;
import com.brasavia.presentation.modules.personal.adapter.MyHistoryAdapter;
import com.brasavia.presentation.modules.personal.handles.MessageHandler;
import com.brasavia.presentation.modules.personal.vms.MyHistoryVm;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.fenbevel.router.RouterManager;

import java.util.List;

public class MyHistoryActivity extends BaseActivity<MyHistoryVm, ActivityMyHistoryBinding> implements MessageHandler,
        RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener,OnMoreViewClickListener{


    /**
     * Holds the rows shown in recycleViewMicro. Every callback below reads or changes the list
     * through this adapter.
     */
    MyHistoryAdapter mMaterialAdapter;

    /**
     * Built on first use and reused for every later tap on the clear button.
     */
    private CommonFragmentDialog mClearDialog;

    @Override
    protected void initVms() {
        viewModel = new MyHistoryVm(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_history;
    }

    @Override
    protected void setViewModel2Binding() {
        viewDatabinding.setMessageHandler(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // The adapter is created only once, so calling initView again keeps the same adapter and
        // its rows.
        if (mMaterialAdapter == null) {
            mMaterialAdapter = new MyHistoryAdapter(this);
            mMaterialAdapter.setOnMoreViewClickListener(this);
        }
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this,1,GridLayoutManager.VERTICAL,false);
        viewDatabinding.recycleViewMicro.setLayoutManager(gridLayoutManager);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // Stops the cross-fade that DefaultItemAnimator plays when a row changes.
        itemAnimator.setSupportsChangeAnimations(false);
        viewDatabinding.recycleViewMicro.setItemAnimator(itemAnimator);
        viewDatabinding.recycleViewMicro.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorPrimaryLight, R.color.colorAccent);
        viewDatabinding.recycleViewMicro.setEmptyView(R.layout.view_empty);
        // Passes this activity as the load-more listener, so reaching the view_more footer
        // triggers onLoadMore.
        mMaterialAdapter.setMore(R.layout.view_more, this);
        viewDatabinding.recycleViewMicro.setAdapterWithProgress(mMaterialAdapter);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Index getCount() is the first slot after the data rows, where the footer sits,
                // and it gets the full span count. With one column, both branches return 1.
                return (position == (mMaterialAdapter.getCount())) ?
                        gridLayoutManager.getSpanCount() : 1;
            }
        });
        // The first page is requested only after the adapter is attached, so
        // getMaterialListCallback has somewhere to put the rows.
        viewModel.getMaterialList();
        initEvent();
    }

    private void initEvent() {
        viewDatabinding.recycleViewMicro.setRefreshListener(this);
        viewDatabinding.tvClear.setOnClickListener(v -> showClearDialog());
        // Maps the item type to a tag for the course page. For example, type 2 opens
        // toCourseInfoActivity with tag "excellent_course". Any type other than 1, 2 or 3 keeps
        // the tag "teacher".
        mMaterialAdapter.setOnItemClickListener((view,position)->{
            MyHistoryListResponse.DataBean.RowsBean item = mMaterialAdapter.getItem(position);
            Bundle data = new Bundle();
            data.putInt("id", item.id);
            String tag = "teacher";
            if(item.type==1){
                tag = "micro_course";
            }else if(item.type==2){
                tag = "excellent_course";
            }else if(item.type==3){
                // A live item (type 3) opens the live room and returns before the course route is
                // built.
                Utils.showLiveroomApp(this,item.id, item.live_status, 0);
                return;
            }
            data.putString("tag", tag);
            data.putString("title", item.name);
            RouterManager.getService(this).toCourseInfoActivity(data);
        });
    }

    /**
     * 清空弹窗
     */
    private void showClearDialog() {
        if (null == mClearDialog) {
            Bundle data = new Bundle();
            data.putString("hint_content", getResources().getString(R.string.dialog_clear_history));
            data.putStringArray("button_hint", new String[]{"确定", "取消"});
            mClearDialog = new CommonFragmentDialog();
            mClearDialog.setArguments(data);
            mClearDialog.setBaseDialogListener(new CommonFragmentDialog.BaseDialogListener() {
                @Override
                public void btnLeftClick() {
                    // The left button confirms the clear. The view model then reports back through
                    // clearHistoryCallback, which empties the list.
                    viewModel.clearHistory();
                }

                @Override
                public void btnRightClick() {

                }
            });
        }
        DialogHelp.showSpecifiedFragmentDialog(mClearDialog, getSupportFragmentManager(), "history_clear");
    }

    @Override
    public void onRefresh() {
        viewModel.getMaterialList();
    }

    @Override
    public void onLoadMore() {
        viewModel.materialListMore();
    }

    public void getMaterialListCallback(List<MyHistoryListResponse.DataBean.RowsBean> materialModels) {
        // An empty result only switches the list to the empty view. The adapter keeps whatever
        // rows it already held.
        if(materialModels.size()==0){
            viewDatabinding.recycleViewMicro.showEmpty();
        }else {
            // Clears the adapter before adding, so a refresh replaces the list instead of
            // appending a duplicate first page.
            mMaterialAdapter.clear();
            mMaterialAdapter.addAll(materialModels);
        }
    }

    public void materialListLoadMoreCallback(List<MyHistoryListResponse.DataBean.RowsBean> materialModels) {
        // Appends the next page after the rows already shown.
        mMaterialAdapter.addAll(materialModels);
    }

    public void getMaterialListErrorCallback() {
        // Hides the refresh spinner after a failed load, so the list is not left in the refreshing
        // state.
        viewDatabinding.recycleViewMicro.setRefreshing(false);
    }

    /**
     * 右侧编辑按钮回调
     */
    @Override
    public void onMoreClick(View view, int position) {
        new ActionSheetDialog(this).builder()
                .addSheetItem("编辑", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                            }
                        })
                .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {

                            }
                        }).show();
    }

    public void clearHistoryCallback() {
        // Empties the list once the view model reports that the history has been cleared.
        mMaterialAdapter.clear();
    }

}
