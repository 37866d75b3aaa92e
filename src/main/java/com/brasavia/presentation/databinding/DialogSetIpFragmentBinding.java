/*
 * Wraps a view inflated from dialog_set_ip_fragment and exposes its two EditTexts and two
 * TextViews as public fields, so other code can read the entered text and attach listeners. The
 * constructor fills those fields from the slots that mapBindings returns, clears the root tag and
 * leaves a full rebind pending. Every static factory ends in that constructor, either through
 * bind's tag check or through DataBindingUtil. No view is bound to the vm, so executeBindings only
 * resets the dirty bits.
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
import com.brasavia.presentation.common.dialog.SetIpDialogVm;

/**
 * Binding for dialog_set_ip_fragment: the two address fields (server and H5 server) and the
 * confirm and close buttons of SetIpFragmentDialog, which wires them itself. The vm variable is
 * only held.
 */
public class DialogSetIpFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, then the views found by id.
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 must match the casts in the constructor: 1 and 2 are EditTexts, 3 and 4 are
        // TextViews. A mismatch throws ClassCastException there.
        sViewsWithIds.put(R.id.et_dialog_content, 1);
        sViewsWithIds.put(R.id.et_dialog_h5url, 2);
        sViewsWithIds.put(R.id.tv_affirm_operation, 3);
        sViewsWithIds.put(R.id.tv_close_operation, 4);
    }

    @NonNull
    public final EditText etDialogContent;
    @NonNull
    public final EditText etDialogH5url;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView tvAffirmOperation;
    @NonNull
    public final TextView tvCloseOperation;
    @Nullable
    private SetIpDialogVm mVm;
    /**
     * Starts with every bit set, so bindings count as pending before the constructor narrows the
     * value.
     */
    private long mDirtyFlags = -1L;

    public DialogSetIpFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root at 0 plus the four ids above. The count must grow with any new
        // entry in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.etDialogContent = (EditText) bindings[1];
        this.etDialogH5url = (EditText) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the tag means a second bind() on this root fails its check.
        this.mboundView0.setTag(null);
        this.tvAffirmOperation = (TextView) bindings[3];
        this.tvCloseOperation = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 replaces whatever was there; hasPendingBindings then stays true until the next
            // executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that guards the writes in invalidateAll and
            // executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 36 matches. The cast throws ClassCastException if the object is not a
        // SetIpDialogVm, while null passes.
        if (36 == variableId) {
            setVm((SetIpDialogVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable SetIpDialogVm vm) {
        // Only stored: with no dirty bit and no rebind request, the EditTexts keep whatever text
        // they already hold.
        this.mVm = vm;
    }

    @Nullable
    public SetIpDialogVm getVm() {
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
            // Snapshot and reset under the lock; no view reads the snapshot.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DialogSetIpFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSetIpFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, the root's XML layout parameters are resolved against it; attachToRoot
        // decides whether the root is also added to it.
        return DataBindingUtil.<DialogSetIpFragmentBinding>inflate(inflater, R.layout.dialog_set_ip_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogSetIpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSetIpFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // There is no parent, so the root's XML layout parameters are not applied.
        return bind(inflater.inflate(R.layout.dialog_set_ip_fragment, null, false), bindingComponent);
    }

    @NonNull
    public static DialogSetIpFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSetIpFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout fails here, and so does this root once a binding has been
        // created on it, because the constructor nulls its tag.
        if (!"layout/dialog_set_ip_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogSetIpFragmentBinding(bindingComponent, view);
    }
}
