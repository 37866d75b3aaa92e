/*
 * Shows a paged list of courses with a horizontal category strip above it. A category code from
 * the launching intent filters the list. initView builds both lists and asks the view model for
 * the first course page and the categories. The view model answers through the public callbacks,
 * which fill or append to the adapters. Tapping a category stores its code in type, marks it
 * selected and reloads page one. Pull-to-refresh and load-more reuse type, and tapping a course
 * opens its detail screen through the router.
 */
package com.brasavia.presentation.modules.main.views.views;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseActivity;
import com.brasavia.presentation.common.decorations.SpaceDecoration;
import com.brasavia.presentation.common.utils.BitmapUtils;
import com.brasavia.presentation.databinding.ActivityHomeCourseBinding;
import com.brasavia.presentation.modules.main.adapters.CategoryAdapter;
import com.brasavia.presentation.modules.main.models.CategoryBean;
import com.brasavia.presentation.modules.main.models.CommonCourseItemBean;
import com.brasavia.presentation.modules.main.views.vms.HomeCourseVm;
import com.brasavia.presentation.modules.personal.handles.MessageHandler;
import com.brasavia.presentation.modules.search.adapters.SearchResultAdapter;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.fenbevel.router.RouterManager;

import java.util.List;

public class HomeCourseActivity extends
    BaseActivity<HomeCourseVm, ActivityHomeCourseBinding>
    implements MessageHandler, RecyclerArrayAdapter.OnLoadMoreListener,
    SwipeRefreshLayout.OnRefreshListener {
  /**
   * Stays null when no bundle extra is present, and that null is still passed to every course and
   * category request; a category tap overwrites it.
   */
  private String type;  //精品课分类code
  private SearchResultAdapter mAdapter;
  private CategoryAdapter categoryAdapter;
  /**
   * Null until categoryListCallBack runs; it is the same list object given to the category
   * adapter, so flags changed here change what the adapter shows.
   */
  private List<CategoryBean> categoryBeans;   //分类列表数据

  @Override protected void initVms() {
    viewModel = new HomeCourseVm(this);
  }

  @Override protected int getContentLayoutId() {
    return R.layout.activity_home_course;
  }

  @Override protected void setViewModel2Binding() {
    viewDatabinding.setHomeCourseVm(viewModel);
  }

  /**
   * Order matters: initCategoryView must create categoryAdapter before initEvent attaches a click
   * listener to it, and type must be read before the two requests below.
   */
  @Override protected void initView() {
    super.initView();
    if (mAdapter == null) {
      mAdapter = new SearchResultAdapter(this);
    }
    initCategoryView();
    viewDatabinding.recycleViewMicro.setLayoutManager(
        new LinearLayoutManager(this));
    DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
    itemAnimator.setSupportsChangeAnimations(false);
    viewDatabinding.recycleViewMicro.setItemAnimator(itemAnimator);
    viewDatabinding.recycleViewMicro.setRefreshingColorResources(
        R.color.colorPrimary, R.color.colorPrimaryDark,
        R.color.colorPrimaryLight, R.color.colorAccent);
    viewDatabinding.recycleViewMicro.setEmptyView(R.layout.view_empty);
    // Registers this activity as the load-more listener, so reaching the list end calls onLoadMore
    // with the current type.
    mAdapter.setMore(R.layout.view_more, this);
    viewDatabinding.recycleViewMicro.setAdapterWithProgress(mAdapter);
    Bundle bundle = getIntent().getBundleExtra("bundle");
    if (bundle != null) {
      type = bundle.getString("type");
    }
    viewModel.getCourseList(type);
    viewModel.getCategoryList(type);
    initEvent();
  }

  private void initEvent() {
    viewDatabinding.recycleViewMicro.setRefreshListener(this);
    mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
      @Override public void onItemClick(View view, int position) {
        // The cast assumes the adapter holds only CommonCourseItemBean items, as
        // courseListCallBack and courseMoreListCallBack add.
        CommonCourseItemBean bean = (CommonCourseItemBean) mAdapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putInt("id", bean.id);
        bundle.putString("tag", "excellent_course");
        bundle.putString("title", bean.name);
        RouterManager.getService(HomeCourseActivity.this).toCourseInfoActivity(bundle);
      }
    });
    categoryAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
      @Override public void onItemClick(View view, int position) {
        CategoryBean item = (CategoryBean) categoryAdapter.getItem(position);
        type = item.code;
        // Exactly the tapped code ends up selected: with codes a, b, c and a tap on b, only b's
        // bSelected becomes true and a and c are cleared. This needs categoryBeans to be loaded
        // and item.code to be non-null.
        for (CategoryBean categoryBean : categoryBeans) {
          categoryBean.bSelected = item.code.equals(categoryBean.code);
        }
        categoryAdapter.notifyDataSetChanged();
        // The spinner is shown by hand because onRefresh is called directly here rather than by a
        // pull gesture.
        viewDatabinding.recycleViewMicro.setRefreshing(true);
        onRefresh();
      }
    });
  }

  private void initCategoryView() {
    LinearLayoutManager layoutManager =
        new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
    SpaceDecoration spaceDecoration = new SpaceDecoration(BitmapUtils.dip2px(getApplicationContext(), 20.0F));
    spaceDecoration.setPaddingEdgeSide(false);
    spaceDecoration.setPaddingStart(false);
    spaceDecoration.setPaddingHeaderFooter(false);
    viewDatabinding.recycleViewCategory.addItemDecoration(spaceDecoration);
    viewDatabinding.recycleViewCategory.setLayoutManager(layoutManager);
    if (categoryAdapter == null) {
      categoryAdapter = new CategoryAdapter(getApplicationContext());
    }
    viewDatabinding.recycleViewCategory.setAdapter(categoryAdapter);
  }

  @Override public void onRefresh() {
    // Asks again for the first page with the current type; the result comes back through
    // courseListCallBack.
    viewModel.getCourseList(type);
  }

  @Override public void onLoadMore() {
    // The next page arrives through courseMoreListCallBack and is appended.
    viewModel.courseLoadMore(type);
  }

  public void courseListCallBack(List<CommonCourseItemBean> microList) {
    // An empty first page clears the adapter contents and shows the empty view.
    if (microList.size() == 0) {
      mAdapter.clear();
      viewDatabinding.recycleViewMicro.showEmpty();
    } else {
      // Clearing before adding makes a refresh or category change replace the list instead of
      // growing it.
      mAdapter.clear();
      mAdapter.addAll(microList);
    }
  }

  public void courseMoreListCallBack(List<CommonCourseItemBean> microList) {
    // Appends a later page to the end of what is already shown.
    mAdapter.addAll(microList);
  }

  public void courseListErrorCallback(String msg) {
    showErrorAlert("", msg);
    // Without this the refresh spinner would keep turning after a failed request, because only a
    // successful load replaces its content.
    viewDatabinding.recycleViewMicro.setRefreshing(false);
  }

  public void categoryListCallBack(List<CategoryBean> categoryList) {
    // Kept so the category click handler can update selection flags on the same objects the
    // adapter displays.
    categoryBeans = categoryList;
    categoryAdapter.addAll(categoryList);
  }

  public void categoryListErrorCallBack(String msg) {
    showErrorAlert("", msg);
  }
}
