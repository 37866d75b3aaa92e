/*
 * Binds the views of the activity_micro_play layout. The constructor walks the inflated tree once,
 * puts each view with a listed resource id into a fixed array slot and keeps that view as a final
 * field. One MicroPlayVm variable can be set by id or by setter, and it is only stored. A long of
 * dirty bits, guarded by the binding's lock, is set by invalidateAll and onChangeVm, read by
 * hasPendingBindings and cleared by executeBindings. Instances are made through the static inflate
 * and bind methods.
 */
package com.brasavia.presentation.databinding;

import com.brasavia.presentation.R;

public class ActivityMicroPlayBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view resource id to its slot in the array that mapBindings returns. Slot 0 is the
     * root, so the 11 ids take slots 1 to 11.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slots must match the constructor's casts. R.id.btn_play_pause goes to 8 and
        // bindings[8] is cast to PlayPauseButton, so a different view type under that id throws
        // ClassCastException.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.paint_view, 1);
        sViewsWithIds.put(R.id.rl_topbar, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.iv_delete, 4);
        sViewsWithIds.put(R.id.iv_share, 5);
        sViewsWithIds.put(R.id.iv_rename, 6);
        sViewsWithIds.put(R.id.rl_play_controller, 7);
        sViewsWithIds.put(R.id.btn_play_pause, 8);
        sViewsWithIds.put(R.id.tv_curr_time, 9);
        sViewsWithIds.put(R.id.msk_play, 10);
        sViewsWithIds.put(R.id.tv_total_time, 11);
    }
    // views
    @android.support.annotation.NonNull
    public final com.brasavia.presentation.common.views.PlayPauseButton btnPlayPause;
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivBack;
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivDelete;
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivRename;
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivShare;
    @android.support.annotation.NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    @android.support.annotation.NonNull
    public final com.brasavia.presentation.common.views.MultiSeekBar mskPlay;
    @android.support.annotation.NonNull
    public final com.brasavia.presentation.common.views.PaintView paintView;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout rlPlayController;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout rlTopbar;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvCurrTime;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvTotalTime;
    // variables
    @android.support.annotation.Nullable
    private com.brasavia.presentation.modules.player.vms.MicroPlayVm mVm;

    public ActivityMicroPlayBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull android.view.View root) {
        // The 1 is the number of observable slots the base class keeps, and slot 0 is the only one
        // onFieldChange handles.
        super(bindingComponent, root, 1);
        // 12 is the array length: the root plus the 11 mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.btnPlayPause = (com.brasavia.presentation.common.views.PlayPauseButton) bindings[8];
        this.ivBack = (android.widget.ImageView) bindings[3];
        this.ivDelete = (android.widget.ImageView) bindings[4];
        this.ivRename = (android.widget.ImageView) bindings[6];
        this.ivShare = (android.widget.ImageView) bindings[5];
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Clearing the layout tag means a later bind on this same root fails the tag check instead
        // of making a second binding.
        this.mboundView0.setTag(null);
        this.mskPlay = (com.brasavia.presentation.common.views.MultiSeekBar) bindings[10];
        this.paintView = (com.brasavia.presentation.common.views.PaintView) bindings[1];
        this.rlPlayController = (android.widget.LinearLayout) bindings[7];
        this.rlTopbar = (android.widget.RelativeLayout) bindings[2];
        this.tvCurrTime = (android.widget.TextView) bindings[9];
        this.tvTotalTime = (android.widget.TextView) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites rather than ORs, so the all-ones start value of mDirtyFlags
                // becomes the single bit 0x2, flag 1 in the mapping below.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Right after construction the flags are 0x2, so this answers true until executeBindings
     * resets them to 0.
     */
    @Override
    public boolean hasPendingBindings() {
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
        // 36 is the id of the vm variable. Any other id changes nothing and returns false, which
        // tells the caller the variable is not part of this layout.
        if (36 == variableId) {
            setVm((com.brasavia.presentation.modules.player.vms.MicroPlayVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference, null included; it sets no dirty bit and requests no rebind.
     */
    public void setVm(@android.support.annotation.Nullable com.brasavia.presentation.modules.player.vms.MicroPlayVm Vm) {
        this.mVm = Vm;
    }
    @android.support.annotation.Nullable
    public com.brasavia.presentation.modules.player.vms.MicroPlayVm getVm() {
        return mVm;
    }

    /**
     * The base class calls this when an observable registered in one of its slots reports a
     * change. Returning true makes the base class request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((com.brasavia.presentation.modules.player.vms.MicroPlayVm) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(com.brasavia.presentation.modules.player.vms.MicroPlayVm Vm, int fieldId) {
        // A fieldId of 0 means the whole object changed. A single-property change returns false
        // and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads and zeroes the flags inside the lock, so a bit set after this point waits for the next
     * pass. No view is updated here.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @android.support.annotation.NonNull
    public static ActivityMicroPlayBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityMicroPlayBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates under the given parent and attaches the result only when attachToRoot is true.
        return android.databinding.DataBindingUtil.<ActivityMicroPlayBinding>inflate(inflater, R.layout.activity_micro_play, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityMicroPlayBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityMicroPlayBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout_ attributes are not applied yet. The
        // result still goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_micro_play, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityMicroPlayBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityMicroPlayBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry exactly this tag. Another layout's root, or a root whose tag the
        // constructor already cleared, throws a RuntimeException that shows the tag it found.
        if (!"layout/activity_micro_play_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMicroPlayBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
