/*
 * Wraps the home course screen's view tree in a binding object that exposes a toolbar, title text
 * and two EasyRecyclerViews, and stores one HomeCourseVm. Inflate and bind check the root tag, and
 * the constructor fetches each view using the index table from the static block. Dirty bits in one
 * long, locked on the instance, are set by invalidateAll and onChangeHomeCourseVm and cleared by
 * executeBindings, which updates no view.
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
import com.brasavia.presentation.modules.main.views.vms.HomeCourseVm;
import com.easyrecyclerview.EasyRecyclerView;

public class ActivityHomeCourseBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps four child ids to slots 1 to 4 of the mapBindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final CoordinatorLayout mboundView0;
    /**
     * Returned by getHomeCourseVm; executeBindings never reads it.
     */
    @Nullable
    private HomeCourseVm mHomeCourseVm;
    @NonNull
    public final EasyRecyclerView recycleViewCategory;
    @NonNull
    public final EasyRecyclerView recycleViewMicro;
    @NonNull
    public final MyToolBar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    /**
     * Bit 1 marks a view model change and bit 2 a full invalidation. The value -1 means all bits
     * are set until invalidateAll assigns 2.
     */
    private long mDirtyFlags = -1L;

    public ActivityHomeCourseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Five slots: the root at 0, toolbar at 1, title at 2, category list at 3 and micro list
        // at 4.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Clearing the tag that bind looked for means a second bind on this view throws.
        this.mboundView0.setTag(null);
        this.recycleViewCategory = (EasyRecyclerView) bindings[3];
        this.recycleViewMicro = (EasyRecyclerView) bindings[4];
        this.toolbar = (MyToolBar) bindings[1];
        this.toolbarTitle = (TextView) bindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bit 1 with 2. The value is non-zero, so hasPendingBindings
            // stays true until executeBindings runs.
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
     * Returns true only for id 11. Other ids give false, and a value that is not a HomeCourseVm
     * throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (11 == variableId) {
            this.setHomeCourseVm((HomeCourseVm) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Plain store: no dirty bit is set and no rebind is requested.
     */
    public void setHomeCourseVm(@Nullable HomeCourseVm HomeCourseVm) {
        this.mHomeCourseVm = HomeCourseVm;
    }

    @Nullable
    public HomeCourseVm getHomeCourseVm() {
        return this.mHomeCourseVm;
    }

    /**
     * Slot 0, the one the constructor reserved, goes to onChangeHomeCourseVm; unknown slots report
     * no change.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeHomeCourseVm((HomeCourseVm) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Field id 0 sets bit 1 and returns true; other ids leave the flags alone. Example: 2 becomes
     * 3.
     */
    private boolean onChangeHomeCourseVm(HomeCourseVm HomeCourseVm, int fieldId) {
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
     * Resets to 0 under the instance lock, so a concurrent onChangeHomeCourseVm lands either
     * before or after the reset, never in between.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityHomeCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHomeCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityHomeCourseBinding) DataBindingUtil.inflate(inflater, R.layout.activity_home_course, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityHomeCourseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and unattached, then calls bind, so the root tag is still verified.
     */
    @NonNull
    public static ActivityHomeCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_home_course, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ActivityHomeCourseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHomeCourseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A missing tag is rejected too, since equals on the literal is false for null.
        if (!"layout/activity_home_course_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityHomeCourseBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.recycleView_category, 3);
        sViewsWithIds.put(R.id.recycleView_micro, 4);
    }
}
