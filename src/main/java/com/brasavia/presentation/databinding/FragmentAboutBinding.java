/*
 * Wraps a view inflated from fragment_about and gives typed access to its image, button and
 * progress bar through public fields. The constructor reads them from the slots that mapBindings
 * fills, clears the root tag and marks a full rebind pending with bit 0x1. Every static factory
 * arrives at that constructor. The layout has no variables and no bound expressions, so
 * executeBindings only resets the dirty bits.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.brasavia.presentation.R;

/**
 * Binding for fragment_about: the logo, the update button and the download progress bar that
 * AboutFragment drives. The layout binds no variables.
 */
public class FragmentAboutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, then the views found by id.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers pair with the casts in the constructor: 1 is the ImageView, 2 the Button
        // and 3 the ProgressBar.
        sViewsWithIds.put(R.id.iv_about, 1);
        sViewsWithIds.put(R.id.btn_update, 2);
        sViewsWithIds.put(R.id.pb_update, 3);
    }

    @NonNull
    public final Button btnUpdate;
    @NonNull
    public final ImageView ivAbout;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ProgressBar pbUpdate;
    /**
     * All bits stay set until invalidateAll in the constructor sets the value to 0x1; with no
     * variables, 0x1 is the only bit used.
     */
    private long mDirtyFlags = -1L;

    public FragmentAboutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root plus three ids. The count has to equal the highest slot plus one.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnUpdate = (Button) bindings[2];
        this.ivAbout = (ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // With its tag null, the root can no longer pass the check in bind().
        this.mboundView0.setTag(null);
        this.pbUpdate = (ProgressBar) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Here the full-rebind bit is 0x1, not 0x2 as in the layouts that carry a vm.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings runs, then false until the next
            // invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Cleared under the lock; no view update follows, because nothing in the layout is
            // bound.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout against the parent and returns this binding type for
        // it.
        return DataBindingUtil.<FragmentAboutBinding>inflate(inflater, R.layout.fragment_about, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, then passed to the tag check in bind.
        return bind(inflater.inflate(R.layout.fragment_about, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentAboutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAboutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Example: binding a view inflated from fragment_common_question here throws, because its
        // tag names another layout.
        if (!"layout/fragment_about_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAboutBinding(bindingComponent, view);
    }
}
