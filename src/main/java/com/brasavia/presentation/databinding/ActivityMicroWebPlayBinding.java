/*
 * Binds the views of the activity_micro_web_play layout, a toolbar, an info row, an action row and
 * an X5WebView, to final fields. The constructor fills those fields from one pass of mapBindings
 * over the inflated tree. A MicroWebPlayVm variable is accepted by id or setter and only held.
 * Dirty bits in mDirtyFlags, read and written under the binding's lock, track whether a rebind is
 * pending: invalidateAll and onChangeVm raise bits, and executeBindings clears them. The static
 * inflate and bind methods create instances.
 */
package com.brasavia.presentation.databinding;

import com.brasavia.presentation.R;

public class ActivityMicroWebPlayBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each listed resource id its index in the array mapBindings returns. Index 0 belongs to
     * the root, so these ids occupy 1 to 10.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.lin_info_container, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.iv_long, 5);
        sViewsWithIds.put(R.id.tv_long, 6);
        sViewsWithIds.put(R.id.lin_action_container, 7);
        sViewsWithIds.put(R.id.tv_micro_upload, 8);
        sViewsWithIds.put(R.id.tv_micro_delete, 9);
        // Each index must agree with the constructor's cast. R.id.wv is index 10, and bindings[10]
        // is cast to X5WebView, so swapping that view's type in the layout would throw
        // ClassCastException.
        sViewsWithIds.put(R.id.wv, 10);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivLong;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout linActionContainer;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout linInfoContainer;
    @android.support.annotation.NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    @android.support.annotation.NonNull
    public final com.brasavia.presentation.common.views.MyToolBar toolbar;
    @android.support.annotation.NonNull
    public final android.widget.TextView toolbarTitle;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvLong;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvMicroDelete;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvMicroUpload;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvName;
    @android.support.annotation.NonNull
    public final com.brasavia.commonmodule.common.views.X5WebView wv;
    // variables
    @android.support.annotation.Nullable
    private com.brasavia.presentation.modules.player.vms.MicroWebPlayVm mVm;

    public ActivityMicroWebPlayBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull android.view.View root) {
        // The 1 gives the base class one observable slot, slot 0, which onFieldChange maps to the
        // vm.
        super(bindingComponent, root, 1);
        // 11 slots: the root plus the 10 ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.ivLong = (android.widget.ImageView) bindings[5];
        this.linActionContainer = (android.widget.LinearLayout) bindings[7];
        this.linInfoContainer = (android.widget.LinearLayout) bindings[3];
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // With its layout tag removed, this root cannot pass bind's tag check a second time.
        this.mboundView0.setTag(null);
        this.toolbar = (com.brasavia.presentation.common.views.MyToolBar) bindings[1];
        this.toolbarTitle = (android.widget.TextView) bindings[2];
        this.tvLong = (android.widget.TextView) bindings[6];
        this.tvMicroDelete = (android.widget.TextView) bindings[9];
        this.tvMicroUpload = (android.widget.TextView) bindings[8];
        this.tvName = (android.widget.TextView) bindings[4];
        this.wv = (com.brasavia.commonmodule.common.views.X5WebView) bindings[10];
        setRootTag(root);
        // Starts the binding dirty and schedules its first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of ORing replaces the all-ones initial flags and any earlier
                // bits with just 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending. After construction that is 0x2, until executeBindings
        // zeroes it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 36 selects the vm variable. Other ids return false and leave the binding untouched.
        if (36 == variableId) {
            setVm((com.brasavia.presentation.modules.player.vms.MicroWebPlayVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Holds the reference only, possibly null; no flag is set and no rebind is requested.
     */
    public void setVm(@android.support.annotation.Nullable com.brasavia.presentation.modules.player.vms.MicroWebPlayVm Vm) {
        this.mVm = Vm;
    }
    @android.support.annotation.Nullable
    public com.brasavia.presentation.modules.player.vms.MicroWebPlayVm getVm() {
        return mVm;
    }

    /**
     * Invoked by the base class for a change in a registered observable. A true result makes it
     * schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((com.brasavia.presentation.modules.player.vms.MicroWebPlayVm) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(com.brasavia.presentation.modules.player.vms.MicroWebPlayVm Vm, int fieldId) {
        // Only a whole-object change, fieldId 0, marks bit 0x1. A change to one property returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and zeroes the flags under the lock, so bits raised later survive for the next
        // pass. No view is written to.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @android.support.annotation.NonNull
    public static ActivityMicroWebPlayBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityMicroWebPlayBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates into the given parent, attaching only when attachToRoot is true.
        return android.databinding.DataBindingUtil.<ActivityMicroWebPlayBinding>inflate(inflater, R.layout.activity_micro_web_play, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityMicroWebPlayBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityMicroWebPlayBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root's layout_ attributes take effect only once the
        // caller adds it to one. The view then passes through bind.
        return bind(inflater.inflate(R.layout.activity_micro_web_play, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityMicroWebPlayBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityMicroWebPlayBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any view not tagged exactly like this, including a root already bound and cleared by the
        // constructor, makes bind throw a RuntimeException quoting the tag.
        if (!"layout/activity_micro_web_play_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMicroWebPlayBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
