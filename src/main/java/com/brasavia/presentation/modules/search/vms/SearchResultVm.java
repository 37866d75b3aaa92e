/*
 * Binds SearchResultFragment to BaseViewModel; it declares no fields or methods beyond the
 * constructor.
 */
package com.brasavia.presentation.modules.search.vms;

import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.modules.search.views.SearchResultFragment;

public class SearchResultVm extends BaseViewModel<SearchResultFragment> {
    public SearchResultVm(SearchResultFragment fragment) {
        super(fragment);
    }
}
