/*
 * Gives callers direct references to the views of a live-room course item layout: a thumbnail,
 * name, realname, status, price and learnt text inside two container layouts. No values are bound.
 * setVariable accepts and ignores anything, and executeBindings only resets the dirty flags, so a
 * pass never changes a view. The constructor maps the views and tags the root with this binding.
 * The static inflate and bind entry points reach the constructor only for a root whose tag names
 * this layout.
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

public class ItemLiveroomCourseLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eight child views are mapped by id to slots 1 to 8; the RelativeLayout root takes slot 0
     * through its layout tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivExcellentThumbnail;
    @NonNull
    public final LinearLayout llExcellentContainer;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Although named like a RelativeLayout, this field is cast to LinearLayout, so the layout must
     * put a LinearLayout at slot 4.
     */
    @NonNull
    public final LinearLayout rlLiveroomContent;
    @NonNull
    public final TextView tvExcellentLearnt;
    @NonNull
    public final TextView tvExcellentName;
    @NonNull
    public final TextView tvExcellentPrice;
    @NonNull
    public final TextView tvLiveroomRealname;
    @NonNull
    public final TextView tvLiveroomStatus;
    /**
     * Starts all ones so the binding counts as pending until the first executeBindings pass clears
     * it.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_excellent_container, 1);
        sViewsWithIds.put(R.id.iv_excellent_thumbnail, 2);
        sViewsWithIds.put(R.id.tv_excellent_name, 3);
        sViewsWithIds.put(R.id.rl_liveroom_content, 4);
        sViewsWithIds.put(R.id.tv_liveroom_realname, 5);
        sViewsWithIds.put(R.id.tv_liveroom_status, 6);
        sViewsWithIds.put(R.id.tv_excellent_price, 7);
        sViewsWithIds.put(R.id.tv_excellent_learnt, 8);
    }

    public ItemLiveroomCourseLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots, the root plus eight children; each cast below throws if the layout puts a
        // different view type at that slot.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ivExcellentThumbnail = (ImageView) bindings[2];
        this.llExcellentContainer = (LinearLayout) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Only the root's tag is cleared, since it is the one view located by tag rather than by
        // id.
        this.mboundView0.setTag(null);
        this.rlLiveroomContent = (LinearLayout) bindings[4];
        this.tvExcellentLearnt = (TextView) bindings[8];
        this.tvExcellentName = (TextView) bindings[3];
        this.tvExcellentPrice = (TextView) bindings[7];
        this.tvLiveroomRealname = (TextView) bindings[5];
        this.tvLiveroomStatus = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Marks the single flag bit and schedules a pass; because executeBindings writes
            // nothing, the effect is only to reset the pending state.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is reported as handled and the value is dropped, so setting a variable here
        // never reaches a view.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields were registered in the constructor, so this is never asked about a
        // real change.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Zeroing here is the only work a pass does; hasPendingBindings reads false afterwards
            // until invalidateAll runs again.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemLiveroomCourseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLiveroomCourseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemLiveroomCourseLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.item_liveroom_course_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemLiveroomCourseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLiveroomCourseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent so the tag check in bind decides whether a binding is built.
        return bind(inflater.inflate(R.layout.item_liveroom_course_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ItemLiveroomCourseLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLiveroomCourseLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a view tagged with this layout's tag string; any other tag, or none, throws
        // RuntimeException naming the tag it found.
        if ("layout/item_liveroom_course_layout_0".equals(view.getTag())) {
            return new ItemLiveroomCourseLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
