/*
 * Wraps one inflated item_common_course_layout tree and looks up its five id-bearing child views
 * once, so callers fill them through final fields instead of findViewById. Every static inflate
 * and bind path ends in the constructor. The constructor maps the views, clears the root's layout
 * tag, registers itself on the root and schedules a rebind. The dirty flag is the one mutable
 * field. The layout has no variables or expressions, so a rebind only clears that flag and leaves
 * each view as the caller set it.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brasavia.presentation.R;

/**
 * Course row of the home micro and live sections: thumbnail, name, price and learners (or
 * start time), set by CommonCourseHolder and BroadcastHolder.
 */
public class ItemCommonCourseLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, then the views found by id.
        sViewsWithIds = new SparseIntArray();
        // Each value is a slot in the array that mapBindings fills. The highest slot, 5, is why
        // the constructor asks for 6 slots, so one more id would take slot 6 and a count of 7.
        sViewsWithIds.put(R.id.ll_common_container, 1);
        sViewsWithIds.put(R.id.iv_course_thumbnail, 2);
        sViewsWithIds.put(R.id.tv_course_name, 3);
        sViewsWithIds.put(R.id.tv_course_price, 4);
        sViewsWithIds.put(R.id.tv_course_learnt, 5);
    }

    @NonNull
    public final ImageView ivCourseThumbnail;
    @NonNull
    public final LinearLayout llCommonContainer;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView tvCourseLearnt;
    @NonNull
    public final TextView tvCourseName;
    @NonNull
    public final TextView tvCoursePrice;
    /**
     * -1 sets all 64 bits, so hasPendingBindings reports true from creation until executeBindings
     * first runs.
     */
    private long mDirtyFlags = -1L;

    public ItemCommonCourseLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count of 6 covers the root in slot 0 plus slots 1 to 5 from sViewsWithIds. Slots
        // follow that map, not field order: tvCourseLearnt comes from slot 5.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivCourseThumbnail = (ImageView) bindings[2];
        this.llCommonContainer = (LinearLayout) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes the layout tag that bind() checked, so handing this same root to bind() again
        // throws, because its tag is now null.
        this.mboundView0.setTag(null);
        this.tvCourseLearnt = (TextView) bindings[5];
        this.tvCourseName = (TextView) bindings[3];
        this.tvCoursePrice = (TextView) bindings[4];
        // Stores this binding on the root view so the library can return it later from that view.
        setRootTag(root);
        // Runs after every field is assigned, because it schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the flag to 1 keeps hasPendingBindings true until executeBindings resets it
            // to 0.
            mDirtyFlags = 0x1L;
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
        // This layout declares no variables, so any id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers 0 observable fields with super, so no change can arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the flag under one lock means a concurrent invalidateAll lands
            // either before the read or after the clear. No expression follows, so no view changes
            // here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemCommonCourseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCommonCourseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Going through DataBindingUtil lets the parent supply layout params, and with
        // attachToRoot true the view is also added to that parent.
        return DataBindingUtil.<ItemCommonCourseLayoutBinding>inflate(inflater, R.layout.item_common_course_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemCommonCourseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCommonCourseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's XML layout params are not resolved against a
        // container. The result then passes the tag check in bind().
        return bind(inflater.inflate(R.layout.item_common_course_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ItemCommonCourseLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCommonCourseLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with no tag, another layout's tag, or a root already bound (tag cleared to null)
        // throws here. Calling equals on the literal means a null tag fails the check instead of
        // raising NullPointerException.
        if (!"layout/item_common_course_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCommonCourseLayoutBinding(bindingComponent, view);
    }
}
