/*
 * Binds the activity_upload_material layout, which has no included layouts. The constructor maps
 * the toolbar, its title and a FrameLayout content container out of the inflated tree and marks
 * everything dirty. The dirty flags are set by invalidateAll and by change callbacks routed from
 * observable slot 0. executeBindings only takes and clears those flags, so no view is written from
 * the view model here. The view model is kept as a plain reference through setVm and getVm, and
 * every inflate and bind factory ends in the tag-checked bind.
 */
package com.brasavia.presentation.databinding;

import android.databinding.ViewDataBinding;

public class ActivityUploadMaterialBinding extends ViewDataBinding {
    /**
     * There are no included layouts, so null is what mapBindings receives.
     */
    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots in the bindings array are toolbar 1, toolbar_title 2 and fl_content 3; slot 0 is the
     * root.
     */
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @android.support.annotation.NonNull
    public final android.widget.FrameLayout flContent;
    public final com.brasavia.presentation.common.views.MyToolBar toolbar;
    public final android.widget.TextView toolbarTitle;
    @android.support.annotation.NonNull
    private final android.support.design.widget.CoordinatorLayout rootLayout;
    private com.brasavia.presentation.modules.main.views.vms.UploadMaterialVm mVm;
    /**
     * Bit 0x1 is set by a model change callback and 0x2 by invalidateAll. Starting at -1 sets
     * every bit until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1;
    
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.brasavia.presentation.R.id.toolbar, 1);
        sViewsWithIds.put(com.brasavia.presentation.R.id.toolbar_title, 2);
        sViewsWithIds.put(com.brasavia.presentation.R.id.fl_content, 3);
    }
    
    public ActivityUploadMaterialBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull android.view.View root) {
        // Declares one observable slot, 0, which onFieldChange routes to onChangeVm.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.flContent = (android.widget.FrameLayout) bindings[3];
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // After this the root no longer carries the layout tag, so calling bind on it again
        // throws.
        this.rootLayout.setTag(null);
        this.toolbar = (com.brasavia.presentation.common.views.MyToolBar) bindings[1];
        this.toolbarTitle = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so any earlier bits are replaced by the single
                // refresh bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no included binding, pending work means exactly a non-zero flag word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        switch (variableId) {
            // Any other id returns false without touching the model.
            case 36 :
                setVm((com.brasavia.presentation.modules.main.views.vms.UploadMaterialVm) variable);
                return true;
        }
        return false;
    }
    
    public void setVm(@android.support.annotation.Nullable com.brasavia.presentation.modules.main.views.vms.UploadMaterialVm Vm) {
        // Only stores the reference. It registers no listener, sets no dirty bit and requests no
        // rebind, and executeBindings does not read it.
        this.mVm = Vm;
    }
    @android.support.annotation.Nullable
    public com.brasavia.presentation.modules.main.views.vms.UploadMaterialVm getVm() {
        return mVm;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((com.brasavia.presentation.modules.main.views.vms.UploadMaterialVm) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(com.brasavia.presentation.modules.main.views.vms.UploadMaterialVm Vm, int fieldId) {
        // Field id 0 sets bit 0x1 and returns true; other ids return false.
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
            // Reading and zeroing under the lock leaves hasPendingBindings false afterwards; the
            // snapshot is not used further.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @android.support.annotation.NonNull
    public static ActivityUploadMaterialBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityUploadMaterialBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityUploadMaterialBinding>inflate(inflater, com.brasavia.presentation.R.layout.activity_upload_material, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityUploadMaterialBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityUploadMaterialBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then validates the tag through bind.
        return bind(inflater.inflate(com.brasavia.presentation.R.layout.activity_upload_material, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityUploadMaterialBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityUploadMaterialBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException naming the tag found when the view's tag differs from this
        // layout's tag or is null.
        if (!"layout/activity_upload_material_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUploadMaterialBinding(bindingComponent, view);
    }
}
