/*
 * Connects the about-screen layout to Java fields. The constructor takes the root and seven
 * id-bearing views out of the inflated tree by array index, then marks every binding dirty. All
 * the static inflate and bind helpers end in the constructor, either directly or through
 * DataBindingUtil. The view model and handler are stored through setVariable or their own setters
 * and read back through the getters. executeBindings takes the dirty flags and clears them, and it
 * writes to no view.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brasavia.presentation.R;
import com.brasavia.presentation.common.views.MyToolBar;
import com.brasavia.presentation.modules.personal.handles.AboutHandler;
import com.brasavia.presentation.modules.personal.vms.AboutVm;

public class ActivityAboutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id to the slot its view takes in the array built by mapBindings; slot 0 is
     * the root, which has no entry here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds
            = new SparseIntArray();
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    private final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final RelativeLayout rlLogo;
    @NonNull
    public final TextView textJieshao;
    @NonNull
    public final MyToolBar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvVersion;
    @Nullable
    private AboutVm mAboutVm;
    @Nullable
    private AboutHandler mAboutHandle;
    /**
     * Starts at -1 (all bits set), so hasPendingBindings already reports true before the
     * constructor's invalidateAll narrows it.
     */
    private long mDirtyFlags = -1L;

    static {
        // Each number here must match the index the constructor casts from; renumbering one side
        // alone would cast the wrong view.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.rl_logo, 3);
        sViewsWithIds.put(R.id.iv_logo, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.tv_version, 6);
        sViewsWithIds.put(R.id.text_jieshao, 7);
    }

    public ActivityAboutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observable local slots the base class reserves; onFieldChange
        // handles only slot 0.
        super(bindingComponent, root, 1);
        // Array length 8 is the root at index 0 plus the seven ids above at indices 1 through 7.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.ivLogo = (ImageView) bindings[4];
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        // Clears the layout tag that bind checked, so a second bind on this root fails the tag
        // test; setRootTag then attaches this binding to the root.
        this.coordinatorLayout.setTag(null);
        this.rlLogo = (RelativeLayout) bindings[3];
        this.textJieshao = (TextView) bindings[7];
        this.toolbar = (MyToolBar) bindings[1];
        this.toolbarTitle = (TextView) bindings[2];
        this.tvName = (TextView) bindings[5];
        this.tvVersion = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending flags with 4 rather than OR-ing into them; requestRebind then
            // schedules executeBindings to take them.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 2 selects the view model and id 1 the handler; a null value with a matching id is
        // still stored and returns true, while any other id returns false.
        if (2 == variableId) {
            setAboutVm((AboutVm) variable);
        } else if (1 == variableId) {
            setAboutHandle((AboutHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAboutVm(@Nullable AboutVm aboutVm) {
        this.mAboutVm = aboutVm;
    }

    @Nullable
    public AboutVm getAboutVm() {
        return mAboutVm;
    }

    public void setAboutHandle(@Nullable AboutHandler aboutHandle) {
        this.mAboutHandle = aboutHandle;
    }

    @Nullable
    public AboutHandler getAboutHandle() {
        return mAboutHandle;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAboutVm((AboutVm) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeAboutVm(AboutVm AboutVm, int fieldId) {
        // Only field id 0, a change to the whole object, sets bit 0x1 and reports the change as
        // handled; any other property id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and resetting under the lock means flags raised during binding land in a
            // fresh set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityAboutBinding) DataBindingUtil.<ActivityAboutBinding>inflate(inflater, R.layout.activity_about, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the tag check
        // still applies.
        return bind(inflater.inflate(R.layout.activity_about, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAboutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAboutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one whose tag this constructor already cleared, fails
        // here with a RuntimeException.
        if (!"layout/activity_about_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAboutBinding(bindingComponent, view);
    }
}
