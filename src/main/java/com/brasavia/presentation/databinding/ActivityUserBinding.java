/*
 * Binds the activity_user layout. The constructor maps the root, the included content_user binding
 * and the toolbar, then requests a full first pass. setUserVm stores the UserVm, registers for its
 * change callbacks in slot 1 and requests a rebind. onFieldChange turns callbacks from slot 0 (the
 * content binding) and slot 1 (the model) into bits of mDirtyFlags. executeBindings snapshots and
 * clears the flags under lock, hands the model to the content binding when the model or
 * full-refresh bit is set, and then executes the content binding; every inflate and bind factory
 * ends in the tag-checked bind.
 */
package com.brasavia.presentation.databinding;

import android.databinding.ViewDataBinding;

public class ActivityUserBinding extends ViewDataBinding {
    /**
     * One include: content_user fills the root's slot and is placed at index 1 of the bindings
     * array.
     */
    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The toolbar is mapped to slot 2.
     */
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @android.support.annotation.Nullable
    public final com.brasavia.presentation.databinding.ContentUserBinding content;
    @android.support.annotation.NonNull
    private final android.support.design.widget.CoordinatorLayout rootLayout;
    public final android.support.v7.widget.Toolbar toolbar;
    private com.brasavia.presentation.modules.user.vms.UserVm mUserVm;
    /**
     * Bit 0x1 marks a content-binding change, 0x2 the model and 0x4 a full refresh. Starting at -1
     * sets every bit until the constructor's invalidateAll sets exactly 0x4.
     */
    private long mDirtyFlags = -1;
    
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"content_user"},
            new int[] {1},
            new int[] {com.brasavia.presentation.R.layout.content_user});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.brasavia.presentation.R.id.toolbar, 2);
    }
    
    public ActivityUserBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull android.view.View root) {
        // Two observable slots: here slot 0 belongs to the content binding and slot 1 to the
        // model, the reverse of the order in the upload binding.
        super(bindingComponent, root, 2);
        // Three slots: 0 root, 1 included content, 2 toolbar.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.content = (com.brasavia.presentation.databinding.ContentUserBinding) bindings[1];
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Clears the layout tag, so passing this root through bind again makes the tag check
        // throw.
        this.rootLayout.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[2];
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Also marks every binding of the included layout, so both levels refresh together.
        content.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending for this binding too.
        if (content.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        switch (variableId) {
            // Only this id sets the model; other ids return false.
            case 34 :
                setUserVm((com.brasavia.presentation.modules.user.vms.UserVm) variable);
                return true;
        }
        return false;
    }
    
    public void setUserVm(@android.support.annotation.Nullable com.brasavia.presentation.modules.user.vms.UserVm UserVm) {
        // Slot 1 must match the onFieldChange case that routes to onChangeUserVm. Passing null
        // only removes the listener.
        updateRegistration(1, UserVm);
        this.mUserVm = UserVm;
        synchronized(this) {
            // OR keeps any pending refresh bit; for example, 0x4 | 0x2 = 0x6.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.brasavia.presentation.modules.user.vms.UserVm getUserVm() {
        return mUserVm;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContent((com.brasavia.presentation.databinding.ContentUserBinding) object, fieldId);
            case 1 :
                return onChangeUserVm((com.brasavia.presentation.modules.user.vms.UserVm) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContent(com.brasavia.presentation.databinding.ContentUserBinding Content, int fieldId) {
        // Field id 0 on the content binding sets 0x1; other ids are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserVm(com.brasavia.presentation.modules.user.vms.UserVm UserVm, int fieldId) {
        // The model follows the same rule: only field id 0 marks it dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags together means changes made during this pass are kept
            // for the next.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brasavia.presentation.modules.user.vms.UserVm userVm = mUserVm;
        // The mask 0x6 selects the model and full-refresh bits. Flags of 0x1 alone give 0x1 & 0x6
        // = 0, so setUserVm on the content binding is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            content.setUserVm(userVm);
        }
        // The included binding is executed in the same pass whether or not the model was passed
        // on.
        executeBindingsOn(content);
    }
    @android.support.annotation.NonNull
    public static ActivityUserBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityUserBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityUserBinding>inflate(inflater, com.brasavia.presentation.R.layout.activity_user, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityUserBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityUserBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and then applies the tag check in bind.
        return bind(inflater.inflate(com.brasavia.presentation.R.layout.activity_user, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityUserBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityUserBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A missing or different tag throws a RuntimeException that names the tag found.
        if (!"layout/activity_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUserBinding(bindingComponent, view);
    }
}
