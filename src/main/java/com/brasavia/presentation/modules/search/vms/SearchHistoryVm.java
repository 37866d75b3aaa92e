/*
 * Reads the search history, saved as one comma-joined string in SharedPreferences, through the
 * fragment's context and returns it as a list of terms.
 */
package com.brasavia.presentation.modules.search.vms;

import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.modules.search.views.SearchHistoryFragment;
import com.brasavia.utils.SharedPreferencesHelper;

import java.util.Arrays;
import java.util.List;

public class SearchHistoryVm extends BaseViewModel<SearchHistoryFragment> {

    public SearchHistoryVm(SearchHistoryFragment fragment) {
        super(fragment);
    }

    /**
     * 得到搜索历史记录
     */
    public List<String> getHistoryData() {
        List<String> list = null;
        // 从SharedPreferences中取
        String history = SharedPreferencesHelper.getValue(t.mContextWeakReference.get(), "search_history_str", "search_history_key");
        // When the stored string equals "", this returns null, not an empty list. Java's split
        // drops trailing empty parts, so "a,b," becomes [a, b].
        if (!"".equals(history)) {
            // 以逗号分隔
            String[] strings = history.split(",");
            // asList()：返回由指定数组支持的固定大小的列表
            list = Arrays.asList(strings);
        }
        return list;
    }
}
