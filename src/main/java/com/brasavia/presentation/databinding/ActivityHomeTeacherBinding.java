/*
 * Binds the home-teacher activity layout to typed references for its coordinator root, toolbar,
 * toolbar title and recycler view, and keeps a HomeTeacherVm reference. Instances come from
 * inflate, which inflates the layout, or from bind, which first checks the root's layout tag. The
 * constructor maps four views by array slot and leaves the binding dirty. State shared across
 * methods is one long of dirty flags, always touched while holding the binding's lock:
 * onFieldChange adds bits on model changes, hasPendingBindings checks them and executeBindings
 * zeroes them. setVariable and setHomeTeacherVm only store the view model for getHomeTeacherVm.
 */
package com.brasavia.presentation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brasavia.presentation.R;
import com.brasavia.presentation.modules.main.views.vms.HomeTeacherVm;

public class ActivityHomeTeacherBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids are tied to array slots 1 to 3, and slot 0 is reserved for the root.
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
    private HomeTeacherVm mHomeTeacherVm;

    /**
     * The initializer makes the flags all ones before this body runs, and invalidateAll then sets
     * them to 0x2, so hasPendingBindings is true right after construction.
     */
    public ActivityHomeTeacherBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // Passes 1 observable local field, which is the single index 0 that onFieldChange handles.
        super(bindingComponent, root, 1);
        // Size 4 holds the root and three mapped views. A layout view of another type makes the
        // matching cast below throw ClassCastException.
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
        // Sets only bit 0x2 under the lock, then requests a rebind so executeBindings runs later.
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
        if (14 == variableId) {
            setHomeTeacherVm((HomeTeacherVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHomeTeacherVm(@android.support.annotation.Nullable HomeTeacherVm HomeTeacherVm) {
        // Only the field changes; no flag is set, so hasPendingBindings does not change because of
        // this call.
        this.mHomeTeacherVm = HomeTeacherVm;
    }
    @android.support.annotation.Nullable
    public HomeTeacherVm getHomeTeacherVm() {
        return mHomeTeacherVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHomeTeacherVm((HomeTeacherVm) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets bit 0x1 and returns true; other ids return false. For example, a field-0
     * change after executeBindings takes the flags from 0 to 0x1, and the binding reports pending
     * work again.
     */
    private boolean onChangeHomeTeacherVm(HomeTeacherVm HomeTeacherVm, int fieldId) {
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
        // Reading and resetting the flags together under the lock keeps any bit set by a
        // concurrent change for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @android.support.annotation.NonNull
    public static ActivityHomeTeacherBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static ActivityHomeTeacherBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        // The result is cast because DataBindingUtil.inflate returns the binding registered for
        // this layout resource.
        return (ActivityHomeTeacherBinding) DataBindingUtil.inflate(inflater, R.layout.activity_home_teacher, root, attachToRoot, bindingComponent);
    }

    @android.support.annotation.NonNull
    public static ActivityHomeTeacherBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static ActivityHomeTeacherBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then calls bind so the tag check still runs.
        return bind(inflater.inflate(R.layout.activity_home_teacher, null, false), bindingComponent);
    }

    @android.support.annotation.NonNull
    public static ActivityHomeTeacherBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static ActivityHomeTeacherBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        // Throws when the tag is null or belongs to another layout, and includes the tag that was
        // found in the message.
        if (!"layout/activity_home_teacher_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHomeTeacherBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): homeTeacherVm
        flag 1 (0x2L): null
    flag mapping end*/
}
