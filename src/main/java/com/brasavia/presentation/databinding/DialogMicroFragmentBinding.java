/*
 * Wraps a view inflated from dialog_micro_fragment: the constructor maps the root and the two
 * id-bearing entries into fixed slots, keeps them as fields and leaves a full rebind pending.
 * Every static inflate and bind method ends in that constructor, after bind has checked the root's
 * layout tag. No expression is bound, so executeBindings only takes and clears the dirty bits, and
 * the vm passes in and out through setVariable, setVm and getVm without reaching any view.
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

import com.brasavia.presentation.R;
import com.brasavia.presentation.common.dialog.MicroDialogVm;

/**
 * Binding for dialog_micro_fragment: the whiteboard and material entries of MicroFragmentDialog,
 * which sets their click listeners itself. The vm variable is only held.
 */
public class DialogMicroFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, then the views found by id.
        sViewsWithIds = new SparseIntArray();
        // These slot numbers are the indexes the constructor reads back; a new id needs a new slot
        // and a larger count passed to mapBindings.
        sViewsWithIds.put(R.id.lin_micro_whiteboard, 1);
        sViewsWithIds.put(R.id.lin_micro_material, 2);
    }

    @NonNull
    public final LinearLayout linMicroMaterial;
    @NonNull
    public final LinearLayout linMicroWhiteboard;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private MicroDialogVm mVm;
    /**
     * All bits are set at first; the constructor's invalidateAll replaces this with 0x2, and
     * executeBindings brings it to 0.
     */
    private long mDirtyFlags = -1L;

    public DialogMicroFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 3 is the size of the returned array: the root at 0, the whiteboard entry at 1 and the
        // material entry at 2, as listed in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.linMicroMaterial = (LinearLayout) bindings[2];
        this.linMicroWhiteboard = (LinearLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // With the tag now null, a later bind() on this same root fails the tag check and throws.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not OR-ed: any earlier bits are replaced by 0x2 alone, which is enough for
            // hasPendingBindings to report true.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll; setVm sets no bit, so it never makes this true.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 36 is accepted; any other id returns false and leaves mVm unchanged.
        if (36 == variableId) {
            setVm((MicroDialogVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable MicroDialogVm vm) {
        // No dirty bit is set and no rebind is requested, so a new vm changes nothing on screen.
        this.mVm = vm;
    }

    @Nullable
    public MicroDialogVm getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are read and cleared under the lock; nothing else is done with them,
            // because no view depends on a variable.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DialogMicroFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogMicroFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the given parent, so the root's layout parameters
        // are resolved against it.
        return DataBindingUtil.<DialogMicroFragmentBinding>inflate(inflater, R.layout.dialog_micro_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogMicroFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogMicroFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.dialog_micro_fragment, null, false), bindingComponent);
    }

    @NonNull
    public static DialogMicroFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogMicroFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Example: a view from another layout, or this root after a binding was built on it, has a
        // different or null tag, and the RuntimeException reports that tag.
        if (!"layout/dialog_micro_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogMicroFragmentBinding(bindingComponent, view);
    }
}
