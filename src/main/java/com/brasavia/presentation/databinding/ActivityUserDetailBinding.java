/*
 * Binds the activity_user_detail layout. The constructor maps the root, the included
 * content_user_detail binding and the toolbar, then forces a full first pass. setUserDetailVm
 * stores a UserDetailVm, registers it in observable slot 0 and requests a rebind, and its change
 * callbacks set a dirty bit through onFieldChange. executeBindings takes and clears the flags
 * under lock, passes the model to the included binding when either bit is set, and then executes
 * that binding. Every inflate and bind factory ends in the tag-checked bind.
 */
package com.brasavia.presentation.databinding;

import android.databinding.ViewDataBinding;

public class ActivityUserDetailBinding extends ViewDataBinding {
    /**
     * content_user_detail fills the root's slot and maps to index 1 of the bindings array.
     */
    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The toolbar goes to slot 2.
     */
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @android.support.annotation.Nullable
    private final com.brasavia.presentation.databinding.ContentUserDetailBinding contentBinding;
    @android.support.annotation.NonNull
    private final android.support.design.widget.CoordinatorLayout rootLayout;
    public final android.support.v7.widget.Toolbar toolbar;
    private com.brasavia.presentation.modules.user.vms.UserDetailVm mUserDetailVm;
    /**
     * Bit 0x1 marks the model and 0x2 a full refresh. Starting at -1 sets every bit until
     * invalidateAll in the constructor sets 0x2.
     */
    private long mDirtyFlags = -1;
    
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"content_user_detail"},
            new int[] {1},
            new int[] {com.brasavia.presentation.R.layout.content_user_detail});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.brasavia.presentation.R.id.toolbar, 2);
    }
    
    public ActivityUserDetailBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull android.view.View root) {
        // A single observable slot, 0, is used for the model; the included binding gets no slot of
        // its own here.
        super(bindingComponent, root, 1);
        // Three slots: 0 root, 1 included content, 2 toolbar.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.contentBinding = (com.brasavia.presentation.databinding.ContentUserDetailBinding) bindings[1];
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Once the root's layout tag is cleared, a second bind on this view fails the tag check.
        this.rootLayout.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[2];
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Also forces the included binding to rebind everything.
        contentBinding.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks the included binding too, so pending work there keeps this binding pending.
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        switch (variableId) {
            // Any other id returns false and leaves the model as it was.
            case 32 :
                setUserDetailVm((com.brasavia.presentation.modules.user.vms.UserDetailVm) variable);
                return true;
        }
        return false;
    }
    
    public void setUserDetailVm(@android.support.annotation.Nullable com.brasavia.presentation.modules.user.vms.UserDetailVm UserDetailVm) {
        // Moves the listener from the previous model to this one; null only removes it.
        updateRegistration(0, UserDetailVm);
        this.mUserDetailVm = UserDetailVm;
        synchronized(this) {
            // OR keeps a pending full refresh: 0x2 | 0x1 = 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.brasavia.presentation.modules.user.vms.UserDetailVm getUserDetailVm() {
        return mUserDetailVm;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUserDetailVm((com.brasavia.presentation.modules.user.vms.UserDetailVm) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserDetailVm(com.brasavia.presentation.modules.user.vms.UserDetailVm UserDetailVm, int fieldId) {
        // Only field id 0 marks the model dirty and returns true.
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
            // Snapshots and clears under the lock, so updates made during binding set bits for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brasavia.presentation.modules.user.vms.UserDetailVm userDetailVm = mUserDetailVm;
        // The mask 0x3 covers both bits, so either a model change or a full refresh re-sends the
        // model; for example, 0x2 & 0x3 = 0x2.
        if ((dirtyFlags & 0x3L) != 0) {
            contentBinding.setUserDetailVm(userDetailVm);
        }
        // The included binding runs in the same pass, after it has received the model.
        executeBindingsOn(contentBinding);
    }
    @android.support.annotation.NonNull
    public static ActivityUserDetailBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityUserDetailBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityUserDetailBinding>inflate(inflater, com.brasavia.presentation.R.layout.activity_user_detail, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityUserDetailBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityUserDetailBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the tag is checked.
        return bind(inflater.inflate(com.brasavia.presentation.R.layout.activity_user_detail, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityUserDetailBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityUserDetailBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException naming the found tag when the view's tag does not equal this
        // layout's tag, including when it is null.
        if (!"layout/activity_user_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUserDetailBinding(bindingComponent, view);
    }
}
