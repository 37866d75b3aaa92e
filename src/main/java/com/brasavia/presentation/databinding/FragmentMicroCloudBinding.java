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

import com.brasavia.presentation.R;
import com.brasavia.presentation.modules.main.vms.MicroCloudVm;
import com.easyrecyclerview.EasyRecyclerView;

/**
 * Binding for fragment_micro_cloud: the list of uploaded micro courses. The vm variable is only
 * held.
 */
public class FragmentMicroCloudBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, then the views found by id.
        sViewsWithIds = new SparseIntArray();
        // The only id entry; its slot 1 is the index the constructor casts to EasyRecyclerView.
        sViewsWithIds.put(R.id.recycle_view_micro_cloud, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final EasyRecyclerView recycleViewMicroCloud;
    @Nullable
    private MicroCloudVm mVm;
    private long mDirtyFlags = -1L;

    public FragmentMicroCloudBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root at 0 and recycle_view_micro_cloud at 1.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        // mboundView0 stays private; callers reach the root through getRoot() instead.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recycleViewMicroCloud = (EasyRecyclerView) bindings[1];
        // Registers this binding on the root view before the first pass is requested.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Rebinding is only requested, not performed; executeBindings runs later and clears the
        // 0x2 set just above.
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
        // Only 36 is recognised; returning false for other ids lets generic callers skip variables
        // this layout lacks.
        if (36 == variableId) {
            setVm((MicroCloudVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable MicroCloudVm vm) {
        // Stores the reference only; with no dirty bit or rebind request, nothing is scheduled.
        this.mVm = vm;
    }

    @Nullable
    public MicroCloudVm getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentMicroCloudBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMicroCloudBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentMicroCloudBinding>inflate(inflater, R.layout.fragment_micro_cloud, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMicroCloudBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMicroCloudBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent the root's layout_ attributes are not resolved against a container,
        // so the caller places the view itself.
        return bind(inflater.inflate(R.layout.fragment_micro_cloud, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMicroCloudBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMicroCloudBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_micro_cloud_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMicroCloudBinding(bindingComponent, view);
    }
}
