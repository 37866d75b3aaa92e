/*
 * Exposes the single text view of a search history row as a public field so a caller can write the
 * query text itself; the binding holds no variables. The factories inflate the row or wrap an
 * inflated view, and each path ends in the constructor, which reads the root and the text view
 * from a two-slot array, stores itself on the root and sets the dirty bit. invalidateAll,
 * hasPendingBindings and executeBindings share only that flag, and a pass clears it without
 * writing any view.
 */
package com.brasavia.presentation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasavia.presentation.R;

/**
 * Row of the search history: one past query, set by SearchHistoryViewHolder.
 */
public class ItemSearchHistoryLayoutBinding extends ViewDataBinding {
    /**
     * Null: there are no included layouts for mapBindings to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, then the views found by id.
        sViewsWithIds = new SparseIntArray();
        // The only id mapped; its slot 1 is the index the constructor casts to TextView.
        sViewsWithIds.put(R.id.tv_item_search_history, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvItemSearchHistory;
    /**
     * All bits set at first; the constructor's invalidateAll makes it 1, and every access is
     * synchronized on this.
     */
    private long mDirtyFlags = -1L;

    public ItemSearchHistoryLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root in slot 0 and tv_item_search_history in slot 1.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's marker tag makes a second bind on this view throw; setRootTag then
        // ties this binding to the root.
        this.mboundView0.setTag(null);
        this.tvItemSearchHistory = (TextView) bindings[1];
        setRootTag(root);
        // Sets one pending pass so hasPendingBindings is true until the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Always returns true and keeps nothing, so no variable can change the text shown.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Returns false because the constructor registers 0 observed fields with super.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Swaps the flags to 0 under the lock; no view is written, so the row's text is whatever the
     * caller set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemSearchHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The row is inflated by DataBindingUtil under the optional root and returned as this class.
     */
    @NonNull
    public static ItemSearchHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemSearchHistoryLayoutBinding>inflate(inflater, R.layout.item_search_history_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemSearchHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSearchHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the tag through bind before constructing.
        return bind(inflater.inflate(R.layout.item_search_history_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ItemSearchHistoryLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSearchHistoryLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root still carrying this layout's marker passes; a null or different tag throws
        // RuntimeException with that tag in the message.
        if (!"layout/item_search_history_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSearchHistoryLayoutBinding(bindingComponent, view);
    }
}
