/*
 * Maps the views of a material item layout and owns a nested LayoutLayerBinding for the layer
 * layout included inside the image container. The parent and the nested binding are kept in step.
 * invalidateAll and hasPendingBindings pass through to the nested binding, a change reported by
 * the nested binding sets a parent flag, and each parent pass runs the nested binding's pending
 * work. The parent itself binds no values; setVariable ignores its input. The static inflate and
 * bind methods produce a binding only for a root tagged with this layout.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brasavia.presentation.R;

public class ItemMaterialLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout flImgContainer;
    @NonNull
    public final ImageView ivBg;
    @NonNull
    public final ImageView ivCount;
    @NonNull
    public final ImageView ivDownloaded;
    @NonNull
    public final ImageView ivMore;
    /**
     * Watched as observed field 0, so a change in the nested binding reaches onChangeLayoutSub.
     */
    @Nullable
    public final LayoutLayerBinding layoutSub;
    @NonNull
    public final LinearLayout llCommonContainer;
    @NonNull
    public final LinearLayout llMoreContainer;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPageCount;
    /**
     * Bit 1 marks a change reported by the nested binding and bit 2 a full invalidation; the
     * initial all-ones value makes the first pass run.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes.setIncludes(1, new String[]{"layout_layer"}, new int[]{2}, new int[]{R.layout.layout_layer});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_common_container, 3);
        sViewsWithIds.put(R.id.iv_bg, 4);
        sViewsWithIds.put(R.id.iv_downloaded, 5);
        sViewsWithIds.put(R.id.tv_name, 6);
        sViewsWithIds.put(R.id.iv_count, 7);
        sViewsWithIds.put(R.id.tv_page_count, 8);
        sViewsWithIds.put(R.id.ll_more_container, 9);
        sViewsWithIds.put(R.id.iv_more, 10);
    }

    public ItemMaterialLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed-field slot, used for the nested binding.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.flImgContainer = (FrameLayout) bindings[1];
        this.flImgContainer.setTag(null);
        this.ivBg = (ImageView) bindings[4];
        this.ivCount = (ImageView) bindings[7];
        this.ivDownloaded = (ImageView) bindings[5];
        this.ivMore = (ImageView) bindings[10];
        this.layoutSub = (LayoutLayerBinding) bindings[2];
        // Registering the nested binding lets the framework treat it as part of this binding's
        // lifecycle, so its own passes follow this binding's.
        setContainedBinding(this.layoutSub);
        this.llCommonContainer = (LinearLayout) bindings[3];
        this.llMoreContainer = (LinearLayout) bindings[9];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName = (TextView) bindings[6];
        this.tvPageCount = (TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding also counts, so a caller asking before the next pass
        // sees true even when this binding's own flags are clear.
        if (this.layoutSub.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // The nested binding is invalidated together with this one, so a full refresh redraws the
        // included layer as well.
        this.layoutSub.invalidateAll();
        requestRebind();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every id and keeps nothing, so no variable reaches this layout or, through it,
        // the nested binding.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only observed field; any other slot reports no change.
                return onChangeLayoutSub((LayoutLayerBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeLayoutSub(LayoutLayerBinding layoutSub, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 from the nested binding sets bit 1 and returns true to request a
            // rebind; other field ids are ignored.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Flags are cleared first, then the nested binding runs its own pending work, so one
        // parent pass also brings the included layer up to date.
        executeBindingsOn(this.layoutSub);
    }

    @NonNull
    public static ItemMaterialLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMaterialLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemMaterialLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.item_material_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemMaterialLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMaterialLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and routes through bind, so the tag check still applies.
        return bind(inflater.inflate(R.layout.item_material_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ItemMaterialLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMaterialLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root with any other tag, or no tag, throws RuntimeException naming the tag found,
        // before the nested binding is ever looked up.
        if ("layout/item_material_layout_0".equals(view.getTag())) {
            return new ItemMaterialLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
