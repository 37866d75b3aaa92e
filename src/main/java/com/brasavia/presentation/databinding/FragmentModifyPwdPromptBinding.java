/*
 * Holds the views of fragment_modify_pwd_prompt as fields for the code that shows the prompt: a
 * RelativeLayout root with a close ImageView, a hint TextView and a Button. The static inflate and
 * bind methods are the entry points, and each ends in the constructor. The constructor maps four
 * slots, detaches the root's binding tag and asks for one rebind. Binding never touches these
 * views, so their text and listeners come from the layout or from whoever holds the binding.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brasavia.presentation.R;
import com.brasavia.presentation.modules.login.vms.ModifyPwdPromptVm;

/**
 * Binding for fragment_modify_pwd_prompt: the close icon, the hint text and the acknowledge
 * button of ModifyPwdPromptFragment, which wires them itself. The vm variable is only held.
 */
public class FragmentModifyPwdPromptBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, then the views found by id.
        sViewsWithIds = new SparseIntArray();
        // Slots run close icon 1, hint 2, button 3. The constructor's casts read these same slots,
        // so renumbering one line here means renumbering its cast too.
        sViewsWithIds.put(R.id.iv_pwd_close, 1);
        sViewsWithIds.put(R.id.tv_dialog_hint, 2);
        sViewsWithIds.put(R.id.btn_know, 3);
    }

    @NonNull
    public final Button btnKnow;
    @NonNull
    public final ImageView ivPwdClose;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView tvDialogHint;
    @Nullable
    private ModifyPwdPromptVm mVm;
    /**
     * All bits set at first; the constructor's invalidateAll replaces this with 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentModifyPwdPromptBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0 plus the three ids mapped above.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnKnow = (Button) bindings[3];
        this.ivPwdClose = (ImageView) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's binding tag is only needed during mapping; clearing it here, then calling
        // setRootTag, ties the root to this binding instead.
        this.mboundView0.setTag(null);
        this.tvDialogHint = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A nonzero value is all that matters here; executeBindings checks no particular bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings zeroes the flags, and true
            // again after each invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // A value of another type fails in the cast with ClassCastException; ids other than 36
        // give false.
        if (36 == variableId) {
            setVm((ModifyPwdPromptVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable ModifyPwdPromptVm vm) {
        // Stored without any rebind or notification, so swapping the vm leaves the views
        // unchanged.
        this.mVm = vm;
    }

    @Nullable
    public ModifyPwdPromptVm getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field was registered in the constructor's super call, so there is nothing
        // to watch.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Resetting the flags under the lock is the only effect; no view is written.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentModifyPwdPromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentModifyPwdPromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates under the given parent, optionally attaching to it, and builds this binding
        // through DataBindingUtil.
        return DataBindingUtil.<FragmentModifyPwdPromptBinding>inflate(inflater, R.layout.fragment_modify_pwd_prompt, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentModifyPwdPromptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentModifyPwdPromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, and hands the root to bind for the tag check.
        return bind(inflater.inflate(R.layout.fragment_modify_pwd_prompt, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentModifyPwdPromptBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentModifyPwdPromptBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Guards the casts in the constructor: only a root tagged for this layout is accepted, and
        // anything else throws with the tag shown.
        if (!"layout/fragment_modify_pwd_prompt_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentModifyPwdPromptBinding(bindingComponent, view);
    }
}
