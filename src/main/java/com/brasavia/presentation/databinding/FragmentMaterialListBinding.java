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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasavia.presentation.R;
import com.brasavia.presentation.modules.main.vms.MaterialListVm;
import com.easyrecyclerview.EasyRecyclerView;

/**
 * Binding for fragment_material_list: the list title and the grid of materials. The vm variable
 * is only held.
 */
public class FragmentMaterialListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, then the views found by id.
        sViewsWithIds = new SparseIntArray();
        // The title takes slot 1 and the grid slot 2, matching the indices the constructor casts.
        sViewsWithIds.put(R.id.tv_type, 1);
        sViewsWithIds.put(R.id.recycleview_material, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final EasyRecyclerView recycleviewMaterial;
    @NonNull
    public final TextView tvType;
    @Nullable
    private MaterialListVm mVm;
    private long mDirtyFlags = -1L;

    public FragmentMaterialListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Cast to EasyRecyclerView; if the layout's view at recycleview_material is of another
        // class, construction throws ClassCastException.
        this.recycleviewMaterial = (EasyRecyclerView) bindings[2];
        this.tvType = (TextView) bindings[1];
        setRootTag(root);
        // Called last, after every field is set, so the scheduled pass never sees an unassigned
        // view field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        if (36 == variableId) {
            // A null variable is accepted and clears the held vm; an object that is not a
            // MaterialListVm throws ClassCastException.
            setVm((MaterialListVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable MaterialListVm vm) {
        this.mVm = vm;
    }

    @Nullable
    public MaterialListVm getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered anywhere in this class, so no field change can dirty it;
        // false means no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The read and the reset share one lock so a flag set by another thread between them is
        // not lost; after this hasPendingBindings returns false.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentMaterialListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMaterialListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentMaterialListBinding>inflate(inflater, R.layout.fragment_material_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMaterialListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMaterialListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Builds the view without a parent and then routes it through bind(), so the marker-tag
        // check also applies to this path.
        return bind(inflater.inflate(R.layout.fragment_material_list, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMaterialListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMaterialListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_material_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMaterialListBinding(bindingComponent, view);
    }
}
