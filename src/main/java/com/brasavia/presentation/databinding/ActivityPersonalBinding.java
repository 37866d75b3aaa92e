/*
 * Connects the activity_personal layout to Java code: it maps the root, the toolbar and the
 * toolbar title into fields, and holds a PersonalHandler and a PersonalVm reference. inflate and
 * bind check the root's marker tag and then construct the binding, which maps the views and marks
 * itself dirty. Reports through onFieldChange and invalidateAll set bits in mDirtyFlags under the
 * instance lock, and executeBindings takes and clears them. Both variables are only stored and
 * returned; no view is updated from them here.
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

import com.brasavia.presentation.R;

public class ActivityPersonalBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the toolbar and its title get id slots, 1 and 2. Slot 0 is the root, which gives
        // the 3 slots passed to mapBindings.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
    }
    // views
    @NonNull
    public final com.brasavia.presentation.common.views.MyToolBar toolbar;
    @NonNull
    public final android.widget.TextView toolbarTitle;
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    // variables
    @Nullable
    private com.brasavia.presentation.modules.personal.handles.PersonalHandler mPersonalHandle;
    @Nullable
    private com.brasavia.presentation.modules.personal.vms.PersonalVm mPersonalVm;

    public ActivityPersonalBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves one observed-field slot, local id 0, which onFieldChange treats as the
        // PersonalVm.
        super(bindingComponent, root, 1);
        // Returns 3 entries indexed as in sViewsWithIds. The casts below rely on those indices.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Removes the root's marker tag after mapping.
        this.mboundView0.setTag(null);
        this.toolbar = (com.brasavia.presentation.common.views.MyToolBar) bindings[1];
        this.toolbarTitle = (android.widget.TextView) bindings[2];
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Called after every field is assigned, because it requests a rebind.
        invalidateAll();
    }

    /**
     * Sets mDirtyFlags to exactly 0x4, the full-refresh bit. It does not overlap the 0x1 bit that
     * onChangePersonalVm sets.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Any set bit means a pass is still owed. Right after construction the value is 0x4, so this
     * returns true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 23 stores the handler and id 26 stores the view model. For example, setVariable(26, vm)
     * stores vm and returns true, while setVariable(22, vm) stores nothing and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (23 == variableId) {
            setPersonalHandle((com.brasavia.presentation.modules.personal.handles.PersonalHandler) variable);
        }
        else if (26 == variableId) {
            setPersonalVm((com.brasavia.presentation.modules.personal.vms.PersonalVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Plain store: neither setter here marks a dirty bit or requests a rebind.
     */
    public void setPersonalHandle(@Nullable com.brasavia.presentation.modules.personal.handles.PersonalHandler PersonalHandle) {
        this.mPersonalHandle = PersonalHandle;
    }
    @Nullable
    public com.brasavia.presentation.modules.personal.handles.PersonalHandler getPersonalHandle() {
        return mPersonalHandle;
    }
    public void setPersonalVm(@Nullable com.brasavia.presentation.modules.personal.vms.PersonalVm PersonalVm) {
        this.mPersonalVm = PersonalVm;
    }
    @Nullable
    public com.brasavia.presentation.modules.personal.vms.PersonalVm getPersonalVm() {
        return mPersonalVm;
    }

    /**
     * Local field 0 is the only observed slot. Other ids return false, so no rebind is scheduled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePersonalVm((com.brasavia.presentation.modules.personal.vms.PersonalVm) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets bit 0x1 and returns true to ask for a rebind. Other field ids change
     * nothing.
     */
    private boolean onChangePersonalVm(com.brasavia.presentation.modules.personal.vms.PersonalVm PersonalVm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and zeroes the flags together under the lock, so changes made during the pass are kept
     * for the next one. No view is updated from them.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Uses the default binding component from DataBindingUtil.
     */
    @NonNull
    public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityPersonalBinding>inflate(inflater, R.layout.activity_personal, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached, with no parent, then calls bind so that the marker tag is verified.
     */
    @NonNull
    public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_personal, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityPersonalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * A null or different tag throws a RuntimeException, because equals is called on the literal
     * marker string.
     */
    @NonNull
    public static ActivityPersonalBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_personal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPersonalBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
