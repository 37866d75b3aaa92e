/*
 * Hosts a search screen that swaps a history fragment and a result fragment inside one container.
 * initView creates both fragments once, shows the history one and wires the back button, confirm
 * button, Enter key and text-field clicks. Each search is throttled to one per 1500 ms, saves a
 * non-empty key at the front of a comma-joined history string in shared preferences, switches to
 * the result pane and passes the key on. The isSearched flag links a search to the next click on
 * the text field, so that click does not toggle the panes.
 */
package com.brasavia.presentation.modules.search.views;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseActivity;
import com.brasavia.presentation.base.BaseFragment;
import com.brasavia.presentation.common.rxevents.SearchIndicatorClickEvent;
import com.brasavia.presentation.databinding.ActivityHomeSearchBinding;
import com.brasavia.presentation.modules.search.vms.HomeSearchVm;
import com.brasavia.utils.SharedPreferencesHelper;
import com.hwangjr.rxbus.annotation.Subscribe;

import java.util.ArrayList;

public class HomeSearchActivity extends BaseActivity<HomeSearchVm, ActivityHomeSearchBinding> implements SearchHistoryFragment.OnSearchRecordItemClickListener {

    private SearchHistoryFragment searchHistoryFragment;
    /**
     * Index 0 holds the history fragment and index 1 the result fragment; other methods cast the
     * entries by these positions.
     */
    private ArrayList<BaseFragment> mBaseFragments;
    private BaseFragment currentFragment;
    private Context mContext = this;
    /**
     * Time in milliseconds of the last search that passed the 1500 ms throttle in search.
     */
    private long mlastClick;
    /**
     * Set by search and cleared either by the next text-field click, which then skips the pane
     * switch, or by onSearchRecordItemClick.
     */
    private boolean isSearched;

    private String search_tag;

    @Override
    protected void beforeSetContentView() {
        // The launching intent must carry a bundle extra named "bundle"; without it getBundleExtra
        // returns null and this line throws.
        search_tag = getIntent().getBundleExtra("bundle").getString("search_tag");
    }

    @Override
    protected void initVms() {
        viewModel = new HomeSearchVm(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_home_search;
    }

    @Override
    protected void setViewModel2Binding() {
        viewDatabinding.setVm(viewModel);
    }

    @Override
    protected void initView() {
        super.initView();
        //不需要透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Clears only the translucent-status bit and keeps every other window flag.
            attributes.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        // The null check stops the list and both fragments from being rebuilt if initView runs
        // again on the same instance.
        if (mBaseFragments == null) {
            mBaseFragments = new ArrayList<>();
            searchHistoryFragment = SearchHistoryFragment.newInstance();
            searchHistoryFragment.setSearchRecordItemClickListener(this);
            mBaseFragments.add(searchHistoryFragment);
            mBaseFragments.add(SearchResultFragment.newInstance());
        }
        // Only the history fragment is added here; the result fragment is first added by
        // switchContent.
        currentFragment = mBaseFragments.get(0);
        fragmentManager
                .beginTransaction()
                .add(R.id.fl_search_content, currentFragment)
                .commit();
        bindEvent();
    }

    private void switchContent(BaseFragment from, BaseFragment to) {
        // Switching to the fragment that is already current does nothing.
        if (currentFragment != to) {
            currentFragment = to;
            if (!to.isAdded()) {    // 先判断是否被add过
                // If the target has not been added yet, a removal is committed first. A second
                // transaction then hides the current fragment and adds the target. Otherwise the
                // current fragment is hidden and the target is shown.
                fragmentManager
                        .beginTransaction()
                        .remove(to)
                        .commitAllowingStateLoss(); // 隐藏当前的fragment，add下一个
                fragmentManager
                        .beginTransaction()
                        .hide(from)
                        .add(R.id.fl_search_content, to)
                        .commitAllowingStateLoss();
            } else {
                fragmentManager
                        .beginTransaction()
                        .hide(from)
                        .show(to)
                        .commitAllowingStateLoss();
                // Refreshes the history list when it is shown again, since a search in the
                // meantime may have stored a new key.
                if (to == mBaseFragments.get(0)) {
                    ((SearchHistoryFragment) mBaseFragments.get(0)).notifyDataChanged();
                }
            }
        }
    }

    private void bindEvent() {

        viewDatabinding.ivSearchBack.setOnClickListener(v -> finish());

        viewDatabinding.tvSearchAffirm.setOnClickListener(v -> {
            String searchKey = viewDatabinding.etSearchCourse.getText().toString().trim();
            search(searchKey);
        });

        viewDatabinding.etSearchCourse.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // onKey fires for both key down and key up. One Enter press can therefore call
                // search twice, and the 1500 ms throttle drops the second call. Returning false
                // lets the field handle the key as well.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {//点击了回车
                    String searchKey = viewDatabinding.etSearchCourse.getText().toString().trim();
                    search(searchKey);
                }
                return false;
            }
        });

        viewDatabinding.etSearchCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With history showing, a tap switches to the results; with results showing, it
                // switches back. The first tap after a search only clears the flag.
                if (!isSearched) {
                    if (currentFragment != mBaseFragments.get(0)) {
                        switchContent(currentFragment, mBaseFragments.get(0));
                    } else {
                        switchContent(currentFragment, mBaseFragments.get(1));
                    }
                } else {
                    isSearched = false;
                }
            }
        });

    }

    //隐藏键盘
    private void hideInputKeyBoard() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void search(String searchKey) {
        // Example: a second trigger 800 ms after an accepted search is ignored, while one 1600 ms
        // after it runs.
        if (System.currentTimeMillis() - mlastClick < 1500) {
            return;
        }
        hideInputKeyBoard();
        mlastClick = System.currentTimeMillis();// 纠正点击时间 //存储搜索记录
        isSearched = true;
        // An empty key is not stored, but the pane switch and the result search below still run
        // with it.
        if (!TextUtils.isEmpty(searchKey)) {
            storeSearchKey(searchKey);
        }
        // 展示
        if (currentFragment == mBaseFragments.get(0)) {
            switchContent(currentFragment, mBaseFragments.get(1));
        }
        ((SearchResultFragment) mBaseFragments.get(1)).search("", searchKey);
    }

    private void storeSearchKey(String searchKey) {
        // The stored string lists keys newest first, each followed by a comma, such as "b,a,".
        String searchKeyStr = SharedPreferencesHelper.getValue(getBaseContext(), "search_history_str", "search_history_key");
        // 完全相同
        if (("," + searchKeyStr).contains("," + searchKey + ",")) {
            searchKeyStr = ("," + searchKeyStr).replace(("," + searchKey + ","), ",").substring(1);
        }
        searchKeyStr = searchKey + "," + searchKeyStr;
        SharedPreferencesHelper.putValue(getBaseContext(), "search_history_str", "search_history_key", searchKeyStr);
    }


    @Override
    public void onSearchRecordItemClick(int position) {
        String key = searchHistoryFragment.getHistoryList().get(position);
        viewDatabinding.etSearchCourse.setText(key);
        viewDatabinding.etSearchCourse.requestFocus();
        viewDatabinding.etSearchCourse.setSelection(key.length());
        search(key);
        // Clears the flag that search just set, so the next tap on the text field toggles the
        // panes again.
        isSearched = false;
    }

    /**
     * Re-runs the result search with the current text. It skips the throttle and does not store
     * the key in the history.
     */
    @Subscribe
    public void subscribeSearchIndicatorClickEvent(SearchIndicatorClickEvent event) {
        ((SearchResultFragment) mBaseFragments.get(1)).search("", viewDatabinding.etSearchCourse.getText().toString().trim());
    }
}
