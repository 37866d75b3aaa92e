/*
 * Shows the stored search keys in a RecyclerView and reports taps by position. initData creates
 * the adapter once, and initVms creates SearchHistoryVm. initView attaches the adapter, wires the
 * taps and the clear text, then fills the list, so it needs both the adapter and the view model
 * already made. notifyDataChanged is the only refresh path: it reloads the keys into mHistoryList
 * and the adapter together, so a tapped position indexes getHistoryList().
 */
package com.brasavia.presentation.modules.search.views;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;

import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseFragment;
import com.brasavia.presentation.databinding.FragmentSearchHistoryBinding;
import com.brasavia.presentation.modules.search.holders.SearchHistoryViewHolder;
import com.brasavia.presentation.modules.search.vms.SearchHistoryVm;
import com.brasavia.utils.SharedPreferencesHelper;
import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history page of HomeSearchActivity: the stored search keys, newest first. A tap on a
 * key goes to the listener; the clear text empties the stored history.
 */
public class SearchHistoryFragment extends BaseFragment<SearchHistoryVm, FragmentSearchHistoryBinding> {

    /**
     * Told which row of the history list was tapped.
     */
    public interface OnSearchRecordItemClickListener {
        /**
         * position is an adapter row, which matches the index in getHistoryList() after the latest
         * refresh.
         */
        void onSearchRecordItemClick(int position);
    }

    /**
     * May stay null; taps are then dropped.
     */
    private OnSearchRecordItemClickListener mSearchRecordItemClickListener;
    private RecyclerArrayAdapter<String> mAdapter;
    /**
     * The keys shown, in the order of the list rows.
     */
    private List<String> mHistoryList = new ArrayList<>();

    /**
     * The arguments are an empty Bundle.
     */
    public static SearchHistoryFragment newInstance() {
        Bundle args = new Bundle();
        SearchHistoryFragment fragment = new SearchHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_history;
    }

    @Override
    public void initData() {
        // Created only once, so a repeated initData keeps the adapter already set on the
        // RecyclerView.
        if (mAdapter == null) {
            mAdapter = new RecyclerArrayAdapter<String>(getContext()) {
                @Override
                public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                    // Rows are inflated from item_search_history_layout without attaching to
                    // parent; the RecyclerView adds them itself.
                    return new SearchHistoryViewHolder(DataBindingUtil.inflate(layoutInflater, R.layout.item_search_history_layout, parent, false));
                }
            };
        }
    }

    @Override
    public void initVms() {
        // The view model gets this fragment; notifyDataChanged reads the keys through it.
        viewModel = new SearchHistoryVm(this);
    }

    @Override
    public void setViewModel2Binding() {
        viewDatabinding.setVm(viewModel);
    }

    @Override
    public void initView() {
        viewDatabinding.recyclerviewSearchHistory.setLayoutManager(new LinearLayoutManager(mActivity));
        viewDatabinding.recyclerviewSearchHistory.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((view, position) -> {
            if (mSearchRecordItemClickListener != null) {
                mSearchRecordItemClickListener.onSearchRecordItemClick(position);
            }
        });
        viewDatabinding.tvClearSearchHistory.setOnClickListener(v -> {
            // Overwrites the stored history in preferences, then refreshes so the list shows what
            // is now stored.
            SharedPreferencesHelper.putValue(mActivity, "search_history_str", "search_history_key", "");
            notifyDataChanged();
        });
        // First fill, made after the adapter is attached.
        notifyDataChanged();
    }

    public void setSearchRecordItemClickListener(OnSearchRecordItemClickListener listener) {
        mSearchRecordItemClickListener = listener;
    }

    public List<String> getHistoryList() {
        // Returns the live list, not a copy; each refresh replaces it, so a reference held from
        // before goes stale.
        return mHistoryList;
    }

    /**
     * Reads the stored keys again and shows them.
     */
    public void notifyDataChanged() {
        List<String> list = viewModel.getHistoryData();
        // A null result becomes an empty list, so addAll gets a list and the row count drops to
        // zero.
        mHistoryList = list == null ? new ArrayList<>() : list;
        // Cleared first so earlier rows are not kept beside the new ones.
        mAdapter.clear();
        mAdapter.addAll(mHistoryList);
    }
}
