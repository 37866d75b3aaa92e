/*
 * Binds the fragment_result_liveroom layout: a LinearLayout root with one EasyRecyclerView that
 * callers reach through a public field, plus a ResultLiveroomVm slot. Construction fills a
 * two-slot array from the view tree, clears the root's layout tag, stores the binding on the root
 * and sets the dirty flag before requesting a rebind. The vm is kept through setVariable or setVm
 * and read back through getVm; neither call refreshes any view, and executeBindings only resets
 * the flags. Views reach this class either through DataBindingUtil.inflate or through bind, which
 * first checks the tag.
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
import android.widget.LinearLayout;

import com.brasavia.presentation.R;
import com.brasavia.presentation.modules.search.vms.ResultLiveroomVm;
import com.easyrecyclerview.EasyRecyclerView;

/**
 * Binding for fragment_result_liveroom: the list of search results that ResultLiveroomFragment
 * fills. The vm variable is only held.
 */
public class FragmentResultLiveroomBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, then the views found by id.
        sViewsWithIds = new SparseIntArray();
        // Maps the recycler's id to index 1; the root takes index 0.
        sViewsWithIds.put(R.id.recycle_view_result_liveroom, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final EasyRecyclerView recycleViewResultLiveroom;
    @Nullable
    private ResultLiveroomVm mVm;
    /**
     * All bits are set at -1L, so the binding is pending from the start; the constructor then sets
     * 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentResultLiveroomBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count of 2 must cover the highest index in sViewsWithIds plus one, here 1 + 1.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag now that mapping is done.
        this.mboundView0.setTag(null);
        this.recycleViewResultLiveroom = (EasyRecyclerView) bindings[1];
        setRootTag(root);
        // Leaves mDirtyFlags at 0x2 and asks the base class for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the lock because executeBindings clears the same field.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings resets the flags to zero.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Handles id 36 only. The cast throws for a wrong type, null is accepted and empties mVm,
        // and other ids give false.
        if (36 == variableId) {
            setVm((ResultLiveroomVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable ResultLiveroomVm vm) {
        // A plain store: nothing is flagged dirty and no rebind is requested.
        this.mVm = vm;
    }

    @Nullable
    public ResultLiveroomVm getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false since no observable field is tracked.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes a snapshot of the flags and sets them to zero in one locked step; no view is
            // updated from the snapshot.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentResultLiveroomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentResultLiveroomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil does the inflation and construction, honouring the parent and
        // attachToRoot.
        return DataBindingUtil.<FragmentResultLiveroomBinding>inflate(inflater, R.layout.fragment_result_liveroom, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentResultLiveroomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentResultLiveroomBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, then routes through bind for the tag check.
        return bind(inflater.inflate(R.layout.fragment_result_liveroom, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentResultLiveroomBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentResultLiveroomBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, or none, throws RuntimeException with the tag found.
        if (!"layout/fragment_result_liveroom_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentResultLiveroomBinding(bindingComponent, view);
    }
}
