/*
 * Binds the activity_upload layout. The constructor maps the inflated tree into the included
 * content binding, the toolbar and its title, then forces a full first pass. setVm stores an
 * UploadVm, registers it for change callbacks and requests a rebind, and onFieldChange turns those
 * callbacks into bits of mDirtyFlags. executeBindings takes and clears the flags under the
 * object's lock, passes the model to the content binding only when the model bit or the
 * full-refresh bit is set, and then runs the content binding's own pending work. Every inflate and
 * bind factory ends in the tag-checked bind.
 */
package com.brasavia.presentation.databinding;

import android.databinding.ViewDataBinding;

public class ActivityUploadBinding extends ViewDataBinding {
    /**
     * Describes the one included layout. content_upload fills the root's slot 0, and mapBindings
     * places its binding at index 1 of the bindings array.
     */
    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to their slots in the bindings array, so the toolbar lands at 2 and
     * toolbar_title at 3.
     */
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @android.support.annotation.Nullable
    public final com.brasavia.presentation.databinding.ContentUploadBinding content;
    public final com.brasavia.presentation.common.views.MyToolBar toolbar;
    public final android.widget.TextView toolbarTitle;
    @android.support.annotation.NonNull
    private final android.support.design.widget.CoordinatorLayout rootLayout;
    private com.brasavia.presentation.modules.demo.vms.UploadVm mVm;
    /**
     * Bit 0x1 marks a new or changed view model, 0x2 a change reported for the content binding,
     * and 0x4 a full refresh. Starting at -1 sets every bit until invalidateAll in the constructor
     * narrows it to 0x4.
     */
    private long mDirtyFlags = -1;
    
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"content_upload"},
            new int[] {1},
            new int[] {com.brasavia.presentation.R.layout.content_upload});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.brasavia.presentation.R.id.toolbar, 2);
        sViewsWithIds.put(com.brasavia.presentation.R.id.toolbar_title, 3);
    }
    
    public ActivityUploadBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull android.view.View root) {
        // The last argument gives two observable slots: 0 for the view model and 1 for the content
        // binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // Walks the tree into four slots: 0 root, 1 included content, 2 toolbar, 3 title.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.content = (com.brasavia.presentation.databinding.ContentUploadBinding) bindings[1];
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Once the root's layout tag is cleared, a later bind on this same view fails the tag
        // check and throws.
        this.rootLayout.setTag(null);
        this.toolbar = (com.brasavia.presentation.common.views.MyToolBar) bindings[2];
        this.toolbarTitle = (android.widget.TextView) bindings[3];
        setRootTag(root);
        // Starts with a full refresh, so the first executeBindings pushes the view model into the
        // content binding even while it is still null.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Cascades the refresh so the included layout also rebinds everything on its next pass.
        content.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x4 left by invalidateAll; otherwise
            // the included binding is asked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (content.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        switch (variableId) {
            // Only this id is accepted. Any other id returns false and leaves the binding
            // unchanged.
            case 36 :
                setVm((com.brasavia.presentation.modules.demo.vms.UploadVm) variable);
                return true;
        }
        return false;
    }
    
    public void setVm(@android.support.annotation.Nullable com.brasavia.presentation.modules.demo.vms.UploadVm Vm) {
        // Moves the change listener in slot 0 to the new model; passing null only drops the old
        // registration.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            // ORs in the model bit rather than overwriting, so a pending full refresh (0x4) is
            // kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.brasavia.presentation.modules.demo.vms.UploadVm getVm() {
        return mVm;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((com.brasavia.presentation.modules.demo.vms.UploadVm) object, fieldId);
            case 1 :
                return onChangeContent((com.brasavia.presentation.databinding.ContentUploadBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(com.brasavia.presentation.modules.demo.vms.UploadVm Vm, int fieldId) {
        // Only field id 0 marks the model dirty. Other field ids return false and schedule nothing
        // here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContent(com.brasavia.presentation.databinding.ContentUploadBinding Content, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is recorded, but executeBindings tests only 0x1 and 0x4, so this
                    // change alone does not re-send the model.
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
            // Snapshots and clears under the same lock the setters use, so a change arriving
            // during this pass sets fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brasavia.presentation.modules.demo.vms.UploadVm Vm = mVm;
        // The mask 0x5 covers the model and full-refresh bits. For example, flags of 0x2 give 0x2
        // & 0x5 = 0 and skip setVm, while 0x1 or 0x4 pass.
        if ((dirtyFlags & 0x5L) != 0) {
            content.setVm(Vm);
        }
        // Runs the included binding's pending work immediately, in the same pass.
        executeBindingsOn(content);
    }
    @android.support.annotation.NonNull
    public static ActivityUploadBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityUploadBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityUploadBinding>inflate(inflater, com.brasavia.presentation.R.layout.activity_upload, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityUploadBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityUploadBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the tag check applies here too.
        return bind(inflater.inflate(com.brasavia.presentation.R.layout.activity_upload, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityUploadBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityUploadBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag differs, or is null, throws; the message shows the tag that was found.
        if (!"layout/activity_upload_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUploadBinding(bindingComponent, view);
    }
}
