/*
 * Holds references to the views of a general dialog layout: a hint text, an edit box, a content
 * container and two text actions, all found by id. The bound CommonDialogVm is stored by setVm and
 * returned by getVm but never read when binding. executeBindings only clears the pending flags, so
 * callers set text and listeners through the public view fields themselves.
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
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brasavia.presentation.R;
import com.brasavia.presentation.common.dialog.CommonDialogVm;

public class DialogCommonFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slots in the bindings array, from 1 to 5, with the root at slot 0.
     * The static block below fills it once per class load.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final EditText etDialogContent;
    @Nullable
    private CommonDialogVm mVm;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final RelativeLayout rlCourseContent;
    @NonNull
    public final TextView tvAffirmOperation;
    @NonNull
    public final TextView tvCloseOperation;
    @NonNull
    public final TextView tvDialogHintContent;
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.rl_course_content, 1);
        sViewsWithIds.put(R.id.tv_dialog_hint_content, 2);
        sViewsWithIds.put(R.id.et_dialog_content, 3);
        sViewsWithIds.put(R.id.tv_affirm_operation, 4);
        sViewsWithIds.put(R.id.tv_close_operation, 5);
    }

    public DialogCommonFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, slot 0, which onFieldChange routes to onChangeVm.
        super(bindingComponent, root, 1);
        // Everything starts dirty, and invalidateAll then narrows the flags to bit 2.
        this.mDirtyFlags = -1L;
        // Fills 6 slots: the root plus the five views found by id in sViewsWithIds.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6,
                sIncludes, sViewsWithIds);
        this.etDialogContent = (EditText) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Only the root carried a binding tag, so only its tag is cleared.
        this.rootLayout.setTag(null);
        this.rlCourseContent = (RelativeLayout) bindings[1];
        this.tvAffirmOperation = (TextView) bindings[4];
        this.tvCloseOperation = (TextView) bindings[5];
        this.tvDialogHintContent = (TextView) bindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the invalidate-all bit and bit 1 is the vm-change bit. Any nonzero value
            // counts as pending.
            this.mDirtyFlags = 2L;
        }

        // Schedules executeBindings, whose only effect here is to reset the flags.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true until the flags are cleared in executeBindings.
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 36 is the only one accepted. Other ids return false so the caller knows the
        // value was not applied.
        if (36 == variableId) {
            this.setVm((CommonDialogVm) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setVm(@Nullable CommonDialogVm Vm) {
        // Keeps the reference without setting a dirty bit, so no rebind follows.
        this.mVm = Vm;
    }

    @Nullable
    public CommonDialogVm getVm() {
        return this.mVm;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable slot. Any other slot returns false.
        switch (localFieldId) {
            case 0:
                return this.onChangeVm((CommonDialogVm) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeVm(CommonDialogVm Vm, int fieldId) {
        // Reacts only to property id 0 by setting bit 1. Other property ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        // Reads and clears the flags under the lock. Nothing is written to the views, so pending
        // work simply ends here.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static DialogCommonFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogCommonFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DialogCommonFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_common_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogCommonFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogCommonFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then binds, which also checks the tag.
        return bind(inflater.inflate(R.layout.dialog_common_fragment, null, false), bindingComponent);
    }

    @NonNull
    public static DialogCommonFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogCommonFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag. Otherwise bind throws a RuntimeException
        // that shows the tag it found.
        if (!"layout/dialog_common_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new DialogCommonFragmentBinding(bindingComponent, view);
        }
    }
}
