/*
 * Holds references to the six views of the item_com_course_layout layout: a RelativeLayout root, a
 * container LinearLayout, a thumbnail ImageView and three TextViews. Unlike the three fragment
 * bindings, it declares no variable. The constructor passes 0 local fields, setVariable stores
 * nothing and onFieldChange reports no change. The dirty flag uses only bit 0x1, which
 * invalidateAll sets and executeBindings clears. Instances come from inflate, or from bind after
 * its tag check.
 */
package com.brasavia.presentation.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasavia.presentation.R;

public class ItemComCourseLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots 1 to 5 follow the ids in the order shown. Slot 0 is the root, which gives the 6 passed
     * to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_common_container, 1);
        sViewsWithIds.put(R.id.iv_course_thumbnail, 2);
        sViewsWithIds.put(R.id.tv_course_name, 3);
        sViewsWithIds.put(R.id.tv_course_price, 4);
        sViewsWithIds.put(R.id.tv_course_learnt, 5);
    }

    // views
    @NonNull
    public final ImageView ivCourseThumbnail;
    @NonNull
    public final LinearLayout llCommonContainer;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final TextView tvCourseLearnt;
    @NonNull
    public final TextView tvCourseName;
    @NonNull
    public final TextView tvCoursePrice;

    /**
     * Stays -1 until invalidateAll sets the single bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public ItemComCourseLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 local fields are observed, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivCourseThumbnail = (ImageView) bindings[2];
        this.llCommonContainer = (LinearLayout) bindings[1];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root tag is cleared after mapping, so this root no longer passes the tag check in
        // bind.
        this.mboundView0.setTag(null);
        this.tvCourseLearnt = (TextView) bindings[5];
        this.tvCourseName = (TextView) bindings[3];
        this.tvCoursePrice = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one flag bit is used, because there is no variable to track.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing the object; the class has no variable field to
        // receive it.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this method reports no change for any input.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Resets the flag under the lock; hasPendingBindings then returns false until
        // invalidateAll runs again.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static com.brasavia.presentation.databinding.ItemComCourseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static com.brasavia.presentation.databinding.ItemComCourseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (com.brasavia.presentation.databinding.ItemComCourseLayoutBinding) DataBindingUtil.<com.brasavia.presentation.databinding.ItemComCourseLayoutBinding>inflate(inflater, com.brasavia.presentation.R.layout.item_com_course_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static com.brasavia.presentation.databinding.ItemComCourseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static com.brasavia.presentation.databinding.ItemComCourseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and goes through bind for the tag check.
        return bind(inflater.inflate(com.brasavia.presentation.R.layout.item_com_course_layout, null, false), bindingComponent);
    }

    @NonNull
    public static com.brasavia.presentation.databinding.ItemComCourseLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static com.brasavia.presentation.databinding.ItemComCourseLayoutBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag is not the item_com_course_layout marker throws a RuntimeException
        // naming that tag. This includes this binding's own root after construction.
        if (!"layout/item_com_course_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.brasavia.presentation.databinding.ItemComCourseLayoutBinding(bindingComponent, view);
    }
}
