/*
 * Binds the home-micro activity layout to typed view fields and holds a HomeMicroVm reference. The
 * static inflate and bind methods either inflate the layout or accept an existing root view, check
 * its layout tag, and then build the binding. The constructor maps the root and three id-bearing
 * views into fields. One long of dirty flags, always read and written under a lock on the binding,
 * ties the methods together: construction and invalidateAll set it, onFieldChange adds bits when
 * the observed model reports a change, hasPendingBindings tests it and executeBindings clears it.
 * The view model passed through setVariable or setHomeMicroVm is only stored and read back.
 */
package com.brasavia.presentation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brasavia.presentation.R;
import com.brasavia.presentation.modules.main.views.vms.HomeMicroVm;

public class ActivityHomeMicroBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root, so
     * these ids fill slots 1 to 3.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.recycleView_micro, 3);
    }
    // views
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
    private HomeMicroVm mHomeMicroVm;

    /**
     * The mDirtyFlags initializer runs after super() and before this body, so the flags start as
     * all ones. The invalidateAll call at the end then replaces them with 0x2, which makes a new
     * binding report pending work.
     */
    public ActivityHomeMicroBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The 1 is the count of observable local fields, matching the single case 0 handled in
        // onFieldChange.
        super(bindingComponent, root, 1);
        // The size 4 covers the root slot plus the three mapped ids. Each cast below must match
        // the view type in the layout, or a ClassCastException is thrown during construction.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recycleViewMicro = (com.easyrecyclerview.EasyRecyclerView) bindings[3];
        this.toolbar = (com.brasavia.presentation.common.views.MyToolBar) bindings[1];
        this.toolbarTitle = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Sets only bit 0x2 rather than all bits, then asks the base class to schedule
        // executeBindings.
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
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setHomeMicroVm((HomeMicroVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHomeMicroVm(@android.support.annotation.Nullable HomeMicroVm HomeMicroVm) {
        // Only stores the reference; no dirty flag is set and no rebind is requested.
        this.mHomeMicroVm = HomeMicroVm;
    }
    @android.support.annotation.Nullable
    public HomeMicroVm getHomeMicroVm() {
        return mHomeMicroVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHomeMicroVm((HomeMicroVm) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets bit 0x1 and reports the change as handled; any other field id is
     * ignored and returns false. For example, the flags are 0 after executeBindings, a field-0
     * change makes them 0x1, and hasPendingBindings then returns true.
     */
    private boolean onChangeHomeMicroVm(HomeMicroVm homeMicroVm, int fieldId) {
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
        // Copies and zeroes the flags in one locked step, so hasPendingBindings returns false
        // after this pass while a bit set by a later change is kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @android.support.annotation.NonNull
    public static ActivityHomeMicroBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. DataBindingUtil.inflate chooses the binding class by layout
        // resource, which is why the result is cast.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static ActivityHomeMicroBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        return (ActivityHomeMicroBinding) DataBindingUtil.inflate(inflater, R.layout.activity_home_micro, root, attachToRoot, bindingComponent);
    }

    @android.support.annotation.NonNull
    public static ActivityHomeMicroBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static ActivityHomeMicroBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind so the tag check still
        // applies.
        return bind(inflater.inflate(R.layout.activity_home_micro, null, false), bindingComponent);
    }

    @android.support.annotation.NonNull
    public static ActivityHomeMicroBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static ActivityHomeMicroBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is null or comes from another layout fails here, and the message shows
        // the tag that was found.
        if (!"layout/activity_home_micro_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHomeMicroBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): homeMicroVm
        flag 1 (0x2L): null
    flag mapping end*/
}
