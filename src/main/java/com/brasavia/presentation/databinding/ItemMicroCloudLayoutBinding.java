/*
 * Exposes the views of the cloud micro course row as public fields so a caller can fill them
 * directly; the row has no variables or bound expressions. Each static factory either inflates the
 * row or takes a view that is already inflated, and every path builds the binding through the
 * constructor. The constructor pulls the views out of a slot array, stores itself on the root and
 * marks itself dirty. The dirty flag is the only state that changes: invalidateAll sets it and
 * schedules a pass, and executeBindings clears it without writing to any view.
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

/**
 * Row of the cloud micro course list: cover, duration, title, file size and the download button,
 * set by MicroCloudHolder.
 */
public class ItemMicroCloudLayoutBinding extends ViewDataBinding {
    /**
     * Null, so mapBindings builds no bindings for included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, then the views found by id.
        sViewsWithIds = new SparseIntArray();
        // These numbers index the array that mapBindings returns, so each cast in the constructor
        // must use the same number; for example iv_bg ends up in bindings[1].
        sViewsWithIds.put(R.id.iv_bg, 1);
        sViewsWithIds.put(R.id.ll_time_long, 2);
        sViewsWithIds.put(R.id.tv_long, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.tv_size, 5);
        sViewsWithIds.put(R.id.tv_download, 6);
    }

    @NonNull
    public final ImageView ivBg;
    @NonNull
    public final LinearLayout llTimeLong;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvDownload;
    @NonNull
    public final TextView tvLong;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvSize;
    /**
     * Starts at -1 (every bit set), but the constructor's invalidateAll replaces it with 1 before
     * any pass. Every read and write happens inside synchronized (this).
     */
    private long mDirtyFlags = -1L;

    public ItemMicroCloudLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Asks for 7 slots: slot 0 for the root and slots 1 to 6 for the ids above. The count must
        // be the highest slot number plus one.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivBg = (ImageView) bindings[1];
        this.llTimeLong = (LinearLayout) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tag removes the layout marker string that bind checks for. Once setRootTag
        // has stored this binding on the root, passing the same root to bind fails that check.
        this.mboundView0.setTag(null);
        this.tvDownload = (TextView) bindings[6];
        this.tvLong = (TextView) bindings[3];
        this.tvName = (TextView) bindings[4];
        this.tvSize = (TextView) bindings[5];
        setRootTag(root);
        // Sets the dirty bit so the first scheduled pass runs even though nothing has been set.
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
     * Returns true for any id and value and keeps neither, so no view here changes through a
     * variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Returns false, matching the 0 that the constructor passes to super, so this binding observes
     * no fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copying the flags and zeroing them under the lock is what turns hasPendingBindings false. No
     * view is touched in the pass.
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
    public static ItemMicroCloudLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the layout under root and returns the binding as this type. When
     * attachToRoot is false, root only supplies layout params.
     */
    @NonNull
    public static ItemMicroCloudLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemMicroCloudLayoutBinding>inflate(inflater, R.layout.item_micro_cloud_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemMicroCloudLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMicroCloudLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then sends the view through bind and its
        // tag check.
        return bind(inflater.inflate(R.layout.item_micro_cloud_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ItemMicroCloudLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMicroCloudLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker, including a root that already
        // has a binding, and throws before a binding is built.
        if (!"layout/item_micro_cloud_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMicroCloudLayoutBinding(bindingComponent, view);
    }
}
