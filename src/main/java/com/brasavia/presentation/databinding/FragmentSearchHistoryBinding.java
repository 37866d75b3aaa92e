/*
 * Binds the fragment_search_history layout, exposing its recycler view and clear-history text view
 * and holding an optional SearchHistoryVm. Callers get an instance from inflate or bind, and bind
 * verifies the root tag before constructing. The constructor takes the three views out of the
 * mapped array, clears the root tag and forces an initial rebind. A synchronized mDirtyFlags long
 * carries pending work: 0x2 for a full invalidation and 0x1 for an all-fields change from the view
 * model. executeBindings clears it to 0.
 */
package com.brasavia.presentation.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasavia.presentation.R;
import com.brasavia.presentation.modules.search.vms.SearchHistoryVm;
import com.easyrecyclerview.EasyRecyclerView;

public class FragmentSearchHistoryBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slot 1 is the recycler view and slot 2 the clear text view. Slot 0 is the RelativeLayout
     * root, so mapBindings is sized 3.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recyclerview_search_history, 1);
        sViewsWithIds.put(R.id.tv_clear_search_history, 2);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final EasyRecyclerView recyclerviewSearchHistory;
    @NonNull
    public final TextView tvClearSearchHistory;
    // variables
    @Nullable
    private SearchHistoryVm mVm;

    /**
     * The value -1 keeps the binding pending until invalidateAll sets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentSearchHistoryBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One local field slot is reserved; onFieldChange uses it as localFieldId 0 for the view
        // model.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the layout tag that bind matched, so bind cannot succeed twice on this root.
        this.mboundView0.setTag(null);
        this.recyclerviewSearchHistory = (EasyRecyclerView) bindings[1];
        this.tvClearSearchHistory = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: a full invalidation takes the place of a pending 0x1 change.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 36 goes to setVm with a cast to SearchHistoryVm. For any other id the method returns
        // false and ignores the object.
        if (36 == variableId) {
            setVm((SearchHistoryVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only replaces mVm; no flag bit changes and no rebind is requested.
     */
    public void setVm(@Nullable SearchHistoryVm Vm) {
        this.mVm = Vm;
    }

    @Nullable
    public SearchHistoryVm getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVm((SearchHistoryVm) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVm(SearchHistoryVm mVm, int fieldId) {
        // Bit 0x1 is set only for BR._all; notifications for specific property ids return false.
        if (fieldId == com.brasavia.presentation.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and reset under the lock. Afterwards mDirtyFlags is 0, and hasPendingBindings
        // returns false until another change.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentSearchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSearchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentSearchHistoryBinding) DataBindingUtil.<FragmentSearchHistoryBinding>inflate(inflater, R.layout.fragment_search_history, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSearchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then calls bind, which applies the tag check.
        return bind(inflater.inflate(R.layout.fragment_search_history, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentSearchHistoryBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSearchHistoryBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws, with the actual tag in the message, when the view does not carry the
        // fragment_search_history marker.
        if (!"layout/fragment_search_history_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSearchHistoryBinding(bindingComponent, view);
    }
}
