/*
 * Exposes typed references to the five child views of the item_my_live_layout row, without binding
 * any values into them. The inflate overloads end either in DataBindingUtil.inflate or in bind,
 * which accepts a view only if its tag names this layout. The constructor then takes each view
 * from the mapBindings array and schedules a first pass through invalidateAll. executeBindings
 * just resets the flags, so once it has run, hasPendingBindings returns false.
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

public class ItemMyLiveLayoutBinding extends ViewDataBinding {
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
     * All bits start set. The constructor lowers this to 1 via invalidateAll, and no other bit is
     * ever used.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.iv_image, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_money, 3);
        sViewsWithIds.put(R.id.tv_views, 4);
        sViewsWithIds.put(R.id.iv_more, 5);
    }

    public ItemMyLiveLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count of 6 covers the root at index 0 plus the five mapped ids at 1 to 5. The casts
        // below depend on those indices, so editing sViewsWithIds means editing them too.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivImage = (ImageView) bindings[1];
        this.ivMore = (ImageView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the root's tag after it has served bind's check.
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
        // Called outside the synchronized block, so the rebind is requested without holding the
        // lock.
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
        // Returns true for any id while storing nothing, since this layout declares no variables.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so a field change never causes a rebind.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Clearing under the lock marks the pending pass as consumed. No view values follow.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemMyLiveLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMyLiveLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemMyLiveLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.item_my_live_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemMyLiveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMyLiveLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates unattached and hands the view to bind, which enforces the tag match.
        return bind(inflater.inflate(R.layout.item_my_live_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ItemMyLiveLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMyLiveLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Example: a tag of layout/item_my_live_layout_0 passes. A null tag or any other tag
        // throws the RuntimeException below.
        if ("layout/item_my_live_layout_0".equals(view.getTag())) {
            return new ItemMyLiveLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
