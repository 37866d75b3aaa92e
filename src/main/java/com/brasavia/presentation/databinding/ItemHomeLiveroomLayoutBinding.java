/*
 * Gives callers direct references to the views of a home live-room item layout, so they can fill
 * the thumbnail, name, price, status and learnt text themselves. No data flows through the
 * binding: setVariable keeps nothing, and executeBindings only clears the dirty flags. The
 * constructor maps the views once, tags the root with this binding and schedules one empty pass.
 * The static inflate and bind methods create the root view or accept it only when its tag names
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
import android.widget.TextView;

import com.brasavia.presentation.R;

public class ItemHomeLiveroomLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The root sits at slot 0 with no id entry and is found by its tag; slots 1 to 6 are the
     * id-mapped child views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivExcellentThumbnail;
    @NonNull
    public final LinearLayout llExcellentContainer;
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
     * A single meaningful bit; its initial all-ones value makes hasPendingBindings true until the
     * first pass runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_excellent_thumbnail, 1);
        sViewsWithIds.put(R.id.tv_excellent_name, 2);
        sViewsWithIds.put(R.id.tv_liveroom_realname, 3);
        sViewsWithIds.put(R.id.tv_liveroom_status, 4);
        sViewsWithIds.put(R.id.tv_excellent_price, 5);
        sViewsWithIds.put(R.id.tv_excellent_learnt, 6);
    }

    public ItemHomeLiveroomLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots, the root plus six children; the casts below rely on the layout placing
        // those view types at those slots.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivExcellentThumbnail = (ImageView) bindings[1];
        this.llExcellentContainer = (LinearLayout) bindings[0];
        // Leaves getTag null on the root container after mapping.
        this.llExcellentContainer.setTag(null);
        this.tvExcellentLearnt = (TextView) bindings[6];
        this.tvExcellentName = (TextView) bindings[2];
        this.tvExcellentPrice = (TextView) bindings[5];
        this.tvLiveroomRealname = (TextView) bindings[3];
        this.tvLiveroomStatus = (TextView) bindings[4];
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
            // invalidateAll sets the one flag bit, and requestRebind schedules a pass that does
            // nothing but clear it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and discards the value, so a variable handed to this binding
        // is reported as accepted yet changes no view.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers zero observed fields, so no field change is ever reported here.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // The flags are read only to be reset, which is what makes hasPendingBindings turn
            // false after this pass.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemHomeLiveroomLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeLiveroomLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemHomeLiveroomLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.item_home_liveroom_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemHomeLiveroomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeLiveroomLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then goes through bind so the tag check still
        // applies.
        return bind(inflater.inflate(R.layout.item_home_liveroom_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ItemHomeLiveroomLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeLiveroomLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view whose tag differs from this layout's tag string, including a null tag, throws
        // RuntimeException rather than producing a binding.
        if ("layout/item_home_liveroom_layout_0".equals(view.getTag())) {
            return new ItemHomeLiveroomLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
