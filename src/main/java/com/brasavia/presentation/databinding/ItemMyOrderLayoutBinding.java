/*
 * Holds typed references to the six child views of the item_my_order_layout row, including the
 * btnPayOrder button, and binds no data or click handling into them. Each inflate overload ends in
 * DataBindingUtil.inflate or in bind, and bind requires the root's tag to name this layout before
 * it runs the constructor. The constructor reads the views out of the mapBindings array and calls
 * invalidateAll, leaving a first pass pending. executeBindings resets the dirty flags and does
 * nothing else, so hasPendingBindings turns false after it.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasavia.presentation.R;

public class ItemMyOrderLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final Button btnPayOrder;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvMoney;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvSumPay;
    @NonNull
    public final TextView tvTitle;
    /**
     * Begins at -1 so the binding reads fully dirty until invalidateAll in the constructor sets it
     * to 1.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.iv_image, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_money, 4);
        sViewsWithIds.put(R.id.tv_sum_pay, 5);
        sViewsWithIds.put(R.id.btn_pay_order, 6);
    }

    public ItemMyOrderLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: index 0 is the root, and ids registered as 1 to 6 fill the rest. The row
        // has one more child than the other item rows, so the array is one larger.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnPayOrder = (Button) bindings[6];
        this.ivImage = (ImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag after bind has matched it.
        this.mboundView0.setTag(null);
        this.tvMoney = (TextView) bindings[4];
        this.tvName = (TextView) bindings[1];
        this.tvSumPay = (TextView) bindings[5];
        this.tvTitle = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Scheduling happens after the lock is released.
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
        // Declares no variables, yet answers true for every id and keeps no value.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields bound, changes are ignored and no rebind follows.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Swapping the flags to 0 under the lock is the whole pass, because no view values are
            // bound.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemMyOrderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMyOrderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemMyOrderLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.item_my_order_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemMyOrderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMyOrderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the caller attaches the returned root. The view then passes
        // through bind's tag check.
        return bind(inflater.inflate(R.layout.item_my_order_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ItemMyOrderLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMyOrderLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Example: a root tagged layout/item_my_order_layout_0 is wrapped. A null tag or any other
        // tag reaches the exception below.
        if ("layout/item_my_order_layout_0".equals(view.getTag())) {
            return new ItemMyOrderLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
