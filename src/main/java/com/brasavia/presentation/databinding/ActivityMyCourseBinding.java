/*
 * Binds the views of the activity_my_course layout, a toolbar with its title, an add image and an
 * EasyRecyclerView, to final fields that one mapBindings pass fills in the constructor. Two
 * variables, a MyCourseVm set as aboutVm and a MessageHandler, are stored through setVariable or
 * their setters. Only aboutVm has an observable slot whose changes set a dirty bit. Dirty bits in
 * mDirtyFlags are guarded by the binding's lock and cleared by executeBindings.
 */
package com.brasavia.presentation.databinding;

import com.brasavia.presentation.R;

public class ActivityMyCourseBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each resource id its index in the mapBindings array. Index 0 is the root, so the four
     * ids use 1 to 4.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.iv_add_course, 3);
        // R.id.recycleView_micro is index 4, and the constructor casts bindings[4] to
        // EasyRecyclerView, so the two must stay in step.
        sViewsWithIds.put(R.id.recycleView_micro, 4);
    }

    // views
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivAddCourse;
    @android.support.annotation.NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    @android.support.annotation.NonNull
    public final com.easyrecyclerview.EasyRecyclerView recycleViewMicro;
    @android.support.annotation.NonNull
    public final com.brasavia.presentation.common.views.MyToolBar toolbar;
    @android.support.annotation.NonNull
    public final android.widget.TextView toolbarTitle;
    // variables
    @android.support.annotation.Nullable
    private com.brasavia.presentation.modules.personal.vms.MyCourseVm mAboutVm;
    @android.support.annotation.Nullable
    private com.brasavia.presentation.modules.personal.handles.MessageHandler mMessageHandler;

    public ActivityMyCourseBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull android.view.View root) {
        // One observable slot, slot 0, which onFieldChange ties to aboutVm.
        super(bindingComponent, root, 1);
        // 5 slots: the root plus the four ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivAddCourse = (android.widget.ImageView) bindings[3];
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Once the layout tag is cleared, bind on this same root fails the tag check.
        this.mboundView0.setTag(null);
        this.recycleViewMicro = (com.easyrecyclerview.EasyRecyclerView) bindings[4];
        this.toolbar = (com.brasavia.presentation.common.views.MyToolBar) bindings[1];
        this.toolbarTitle = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with the single bit 0x4, replacing the all-ones initial value.
            // This bit is separate from the 0x1 bit that onChangeAboutVm sets.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flags mean a pass is pending, for example 0x4 right after construction.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // 2 selects aboutVm and 18 selects messageHandler. Any other id returns false and changes
        // nothing.
        if (2 == variableId) {
            setAboutVm((com.brasavia.presentation.modules.personal.vms.MyCourseVm) variable);
        } else if (18 == variableId) {
            // messageHandler has no observable slot, so changes inside it never reach
            // onFieldChange.
            setMessageHandler((com.brasavia.presentation.modules.personal.handles.MessageHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the reference only, null allowed, without setting a flag or requesting a rebind.
     */
    public void setAboutVm(@android.support.annotation.Nullable com.brasavia.presentation.modules.personal.vms.MyCourseVm AboutVm) {
        this.mAboutVm = AboutVm;
    }

    @android.support.annotation.Nullable
    public com.brasavia.presentation.modules.personal.vms.MyCourseVm getAboutVm() {
        return mAboutVm;
    }

    public void setMessageHandler(@android.support.annotation.Nullable com.brasavia.presentation.modules.personal.handles.MessageHandler MessageHandler) {
        this.mMessageHandler = MessageHandler;
    }

    @android.support.annotation.Nullable
    public com.brasavia.presentation.modules.personal.handles.MessageHandler getMessageHandler() {
        return mMessageHandler;
    }

    /**
     * Called by the base class when the observable in a slot changes. Only slot 0 is handled, and
     * true asks the base class for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAboutVm((com.brasavia.presentation.modules.personal.vms.MyCourseVm) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAboutVm(com.brasavia.presentation.modules.personal.vms.MyCourseVm AboutVm, int fieldId) {
        // fieldId 0 stands for the whole object changing and sets bit 0x1. A single-property
        // change returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags inside the lock, so bits set afterwards wait for the next
        // pass. No view is updated here.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @android.support.annotation.NonNull
    public static ActivityMyCourseBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static ActivityMyCourseBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates into the given parent and attaches only when attachToRoot is true.
        return android.databinding.DataBindingUtil.<ActivityMyCourseBinding>inflate(inflater, R.layout.activity_my_course, root, attachToRoot, bindingComponent);
    }

    @android.support.annotation.NonNull
    public static ActivityMyCourseBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static ActivityMyCourseBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated without a parent, so layout_ attributes on the root are not applied yet. The
        // view then goes through bind's tag check.
        return bind(inflater.inflate(R.layout.activity_my_course, null, false), bindingComponent);
    }

    @android.support.annotation.NonNull
    public static ActivityMyCourseBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static ActivityMyCourseBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged exactly like this is accepted. Any other view, or a root already
        // bound, throws a RuntimeException showing the tag found.
        if (!"layout/activity_my_course_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMyCourseBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): aboutVm
    flag mapping end*/
}
