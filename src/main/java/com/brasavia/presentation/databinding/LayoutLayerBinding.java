/*
 * Holds typed references to the layout_layer views and has no data variables. A factory (inflate
 * or bind) inflates or receives the root. The constructor then uses mapBindings to place the root
 * and the three views found by id into a four-slot array and copies them into the public fields,
 * which callers use directly. Rebind requests only set and clear a dirty flag, because
 * executeBindings writes nothing to the views.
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
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brasavia.presentation.R;

/**
 * The download layer that item_material_layout includes as layoutSub: the layer itself (the
 * root, flLayer), its progress bar, its state text and its close (cancel) button. MaterialHolder
 * drives all of them.
 */
public class LayoutLayerBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, then the views found by id.
        sViewsWithIds = new SparseIntArray();
        // Each number is an index into the array mapBindings returns, and the constructor reads
        // the same indexes (1 for the progress bar, 2 for the text, 3 for the close frame).
        // Changing a number here needs the matching cast in the constructor changed too.
        sViewsWithIds.put(R.id.pb_progress, 1);
        sViewsWithIds.put(R.id.tv_opt, 2);
        sViewsWithIds.put(R.id.fl_close, 3);
    }

    @NonNull
    public final FrameLayout flClose;
    @NonNull
    public final FrameLayout flLayer;
    @NonNull
    public final ProgressBar pbProgress;
    @NonNull
    public final TextView tvOpt;
    /**
     * Starts at -1, with every bit set, until the constructor's invalidateAll narrows it to 0x1.
     * Any non-zero value means a rebind is waiting.
     */
    private long mDirtyFlags = -1L;

    public LayoutLayerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 4 is the array size: the root in slot 0 plus the three ids listed in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.flClose = (FrameLayout) bindings[3];
        this.flLayer = (FrameLayout) bindings[0];
        // Clearing the root's plain tag removes the marker that bind() checks, so passing this
        // same root to bind() again throws.
        this.flLayer.setTag(null);
        this.pbProgress = (ProgressBar) bindings[1];
        this.tvOpt = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag and stands for the whole layout. requestRebind then schedules
            // executeBindings.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so nothing is stored and true comes back for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the flags under the same lock as hasPendingBindings makes that
        // method report false afterwards. There are no expressions, so no view is touched.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutLayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutLayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutLayerBinding>inflate(inflater, R.layout.layout_layer, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutLayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutLayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the layout tag check still applies.
        return bind(inflater.inflate(R.layout.layout_layer, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutLayerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutLayerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of layout_layer carries this tag. Any other view, or a root whose tag the
        // constructor already cleared, is rejected with a RuntimeException.
        if (!"layout/layout_layer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutLayerBinding(bindingComponent, view);
    }
}
