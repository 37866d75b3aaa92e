package com.brasavia.presentation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasavia.presentation.BR;
import com.brasavia.presentation.R;
import com.brasavia.presentation.common.views.ClearEditText;
import com.brasavia.presentation.modules.main.vms.MRenameVm;

/**
 * Binding for the activity_material_rename layout: the save action, the name field and its length
 * counter. The activity wires the save click itself; renameVm is only held.
 */
public class ActivityMaterialRenameBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views without expressions are found by id; the value is their slot in the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_material_name, 2);
        sViewsWithIds.put(R.id.tv_material_name_len, 3);
    }

    // views
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    public final ClearEditText etMaterialName;
    @NonNull
    public final TextView toolbarTitleSave;
    @NonNull
    public final TextView tvMaterialNameLen;
    // variables
    @Nullable
    private MRenameVm mRenameVm;
    /**
     * Bits: 0x1 renameVm, 0x2 full rebind. It starts at -1, so bindings
     * count as pending until the constructor's invalidateAll narrows it to the full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public ActivityMaterialRenameBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable is registered: the layout reads no observable fields.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Clears the layout marker tag that bind() checks for.
        this.mboundView0.setTag(null);
        this.toolbarTitleSave = (TextView) bindings[1];
        this.toolbarTitleSave.setTag(null);
        this.etMaterialName = (ClearEditText) bindings[2];
        this.tvMaterialNameLen = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        if (BR.renameVm == variableId) {
            setRenameVm((MRenameVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the reference: no expression of the layout reads renameVm.
     */
    public void setRenameVm(@Nullable MRenameVm RenameVm) {
        this.mRenameVm = RenameVm;
    }

    @Nullable
    public MRenameVm getRenameVm() {
        return mRenameVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (see the constructor).
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taken and cleared under the lock: a change made during this pass sets fresh bits
            // and asks for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityMaterialRenameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMaterialRenameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMaterialRenameBinding>inflate(inflater, R.layout.activity_material_rename, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMaterialRenameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMaterialRenameBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_material_rename, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMaterialRenameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMaterialRenameBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from activity_material_rename carries this tag; any other view throws.
        if (!"layout/activity_material_rename_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMaterialRenameBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): renameVm
        flag 1 (0x2L): null
    flag mapping end*/
}
