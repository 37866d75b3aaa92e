/*
 * Wraps the home live screen's view tree in a binding object that exposes a toolbar, title text
 * and one EasyRecyclerView, and stores one HomeLiveVm. Inflate and bind verify the root tag, and
 * the constructor then looks up each view using the static index table. A long of dirty bits
 * guarded by the instance lock is set by invalidateAll and onChangeHomeLiveVm, checked by
 * hasPendingBindings and cleared by executeBindings, which changes no view.
 */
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

import com.brasavia.presentation.R;
import com.brasavia.presentation.common.views.MyToolBar;
import com.brasavia.presentation.modules.main.views.vms.HomeLiveVm;
import com.easyrecyclerview.EasyRecyclerView;

public class ActivityHomeLiveBinding extends ViewDataBinding {
    /**
     * No included layouts, so this stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final CoordinatorLayout mboundView0;
    @Nullable
    private HomeLiveVm mHomeLiveVm;
    @NonNull
    public final EasyRecyclerView recycleViewMicro;
    @NonNull
    public final MyToolBar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    /**
     * Bit 1 means the view model changed, and bit 2 is set by invalidateAll. The -1 start sets
     * every bit until the constructor assigns 2.
     */
    private long mDirtyFlags = -1L;

    public ActivityHomeLiveBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One local field slot is observed, and onFieldChange handles it as slot 0.
        super(bindingComponent, root, 1);
        // Slots 0 to 3 hold the root, toolbar, title and recycler; sViewsWithIds places the last
        // three.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Erasing the tag that bind matched makes a repeated bind on this view throw.
        this.mboundView0.setTag(null);
        this.recycleViewMicro = (EasyRecyclerView) bindings[3];
        this.toolbar = (MyToolBar) bindings[1];
        this.toolbarTitle = (TextView) bindings[2];
        // Lets the binding be found again from its root view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Accepts only id 12 and returns true for it. Any other id returns false, and a value of the
     * wrong type fails the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (12 == variableId) {
            this.setHomeLiveVm((HomeLiveVm) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Does not mark anything dirty or request a rebind.
     */
    public void setHomeLiveVm(@Nullable HomeLiveVm HomeLiveVm) {
        this.mHomeLiveVm = HomeLiveVm;
    }

    @Nullable
    public HomeLiveVm getHomeLiveVm() {
        return this.mHomeLiveVm;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeHomeLiveVm((HomeLiveVm) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Field id 0 sets bit 1 and returns true; other ids return false. Example: 2 | 1 = 3.
     */
    private boolean onChangeHomeLiveVm(HomeLiveVm HomeLiveVm, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Clears every bit under the lock, so 3 becomes 0 and no rebind is pending; no view is
     * written.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityHomeLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates into the given parent and creates the binding; attachToRoot
     * controls whether the view is added to that parent.
     */
    @NonNull
    public static ActivityHomeLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityHomeLiveBinding) DataBindingUtil.inflate(inflater, R.layout.activity_home_live, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityHomeLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHomeLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_home_live, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ActivityHomeLiveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHomeLiveBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag fails here as well, since equals on the literal returns false.
        if (!"layout/activity_home_live_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityHomeLiveBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        // Slot 0 is not listed; it is the root that the constructor casts to CoordinatorLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.recycleView_micro, 3);
    }
}
