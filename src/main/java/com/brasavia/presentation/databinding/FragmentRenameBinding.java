/*
 * Binds the rename layout and exposes its name field and two buttons so callers can wire them
 * directly. No view receives a value or listener from the binding itself. The binding keeps a
 * RenameVm reference, but setVm only stores it, and executeBindings only clears the dirty flags.
 * Flag 0x1 marks a whole-object change to the view model and 0x2 marks a full refresh. The inflate
 * and bind helpers check the layout tag before building an instance.
 */
package com.brasavia.presentation.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.brasavia.presentation.R;

public class FragmentRenameBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The name field and both buttons are found by ID at slots 1 to 3, and only the root at
        // slot 0 is found through its layout tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.et_name, 1);
        sViewsWithIds.put(R.id.btn_cancel, 2);
        sViewsWithIds.put(R.id.btn_ensure, 3);
    }
    // views
    @NonNull
    public final android.widget.Button btnCancel;
    @NonNull
    public final android.widget.Button btnEnsure;
    @NonNull
    public final com.brasavia.presentation.common.views.ClearEditText etName;
    /**
     * Root LinearLayout at slot 0, held privately because the layout gives it no ID.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private com.brasavia.presentation.modules.player.vms.RenameVm mVm;

    /**
     * Starts with every bit set, so the binding reports pending work until the first pass clears
     * the flags.
     */
    private long mDirtyFlags = -1L;

    public FragmentRenameBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves one observable slot for the view model.
        super(bindingComponent, root, 1);
        // Fills four slots, and the casts below read them by those fixed indexes.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnCancel = (android.widget.Button) bindings[2];
        this.btnEnsure = (android.widget.Button) bindings[3];
        this.etName = (com.brasavia.presentation.common.views.ClearEditText) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets only 0x2 and schedules a pass, which clears the flags without touching any view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // ID 36 goes to setVm. Any other ID is rejected with false.
        if (36 == variableId) {
            setVm((com.brasavia.presentation.modules.player.vms.RenameVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.brasavia.presentation.modules.player.vms.RenameVm Vm) {
        // Only stores the reference. It sets no flag, registers no observer and requests no
        // rebind, so changing the view model leaves the views unchanged.
        this.mVm = Vm;
    }
    @Nullable
    public com.brasavia.presentation.modules.player.vms.RenameVm getVm() {
        return mVm;
    }

    /**
     * Only slot 0, the view model, is dispatched. Any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((com.brasavia.presentation.modules.player.vms.RenameVm) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(com.brasavia.presentation.modules.player.vms.RenameVm Vm, int fieldId) {
        // Only fieldId 0, a change to the whole object, sets 0x1. Other property ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentRenameBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRenameBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentRenameBinding>inflate(inflater, R.layout.fragment_rename, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentRenameBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRenameBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_rename, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentRenameBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRenameBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_rename_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRenameBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
