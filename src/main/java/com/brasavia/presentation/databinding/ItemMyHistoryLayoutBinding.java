/*
 * Gives callers typed references to the five child views of the item_my_history_layout row, and
 * binds no data into them. Views reach the constructor through bind, which checks the root's
 * layout tag first, or through DataBindingUtil.inflate. The constructor pulls each view from the
 * array mapBindings returns, then calls invalidateAll so a first pass is pending. executeBindings
 * only clears the dirty flags, after which hasPendingBindings reports false.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasavia.presentation.R;

public class ItemMyHistoryLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvMoney;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvViews;
    /**
     * Starts at -1 so every bit reads dirty. The constructor's invalidateAll then narrows it to
     * bit 1, the single bit this class uses.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.iv_image, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_money, 3);
        sViewsWithIds.put(R.id.tv_views, 4);
        sViewsWithIds.put(R.id.iv_more, 5);
    }

    public ItemMyHistoryLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: index 0 is the root, and 1 to 5 are the ids registered in sViewsWithIds,
        // matching the casts below.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivImage = (ImageView) bindings[1];
        this.ivMore = (ImageView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag once bind has matched it.
        this.mboundView0.setTag(null);
        this.tvMoney = (TextView) bindings[3];
        this.tvTitle = (TextView) bindings[2];
        this.tvViews = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // requestRebind runs after the lock is released, so scheduling the pass does not hold this
        // binding's monitor.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables here, yet every id is reported as set and the value is discarded.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // The flags are swapped to 0 under the lock. With no bound values, the pass has
            // nothing further to write.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemMyHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMyHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemMyHistoryLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.item_my_history_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemMyHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMyHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then routes through bind so the tag check still applies.
        return bind(inflater.inflate(R.layout.item_my_history_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ItemMyHistoryLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMyHistoryLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Example: a root tagged layout/item_my_history_layout_0 is wrapped. A null tag or any
        // other tag reaches the exception below.
        if ("layout/item_my_history_layout_0".equals(view.getTag())) {
            return new ItemMyHistoryLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
