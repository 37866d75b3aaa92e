/*
 * Keeps three ClearEditText fields and the ResetPwdModel held in a ResetPwdVm's mModel field in
 * step both ways. The model's oldPwd, newPwd and rePwd are shown in the fields, and typed text is
 * written back into the same model fields. setVm listens to the vm as observable slot 0.
 * executeBindings reads vm.mModel, listens to it as slot 1 and copies the model strings into the
 * fields, so a signal from either object sets a dirty flag and schedules a rebind. Text watchers
 * and the button's click callback are attached only on a full invalidation (flag 0x4), which the
 * constructor triggers. A button tap calls vm.ensure() when a vm is set.
 */
package com.brasavia.presentation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brasavia.presentation.R;
import com.brasavia.presentation.common.views.ClearEditText;
import com.brasavia.presentation.modules.login.vms.ResetPwdVm;
import com.brasavia.presentation.modules.personal.models.ResetPwdModel;

public class ContentResetPwdBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The two eye icons are only located by id; no expression in this class reads or writes
        // them.
        sViewsWithIds.put(R.id.iv_see_pwd, 5);
        sViewsWithIds.put(R.id.iv_see_newpwd, 6);
    }

    @NonNull
    public final Button button;
    @NonNull
    public final ClearEditText etNewPwd;
    @NonNull
    public final ClearEditText etNewRePwd;
    @NonNull
    public final ClearEditText etOldPwd;
    @NonNull
    public final ImageView ivSeeNewpwd;
    @NonNull
    public final ImageView ivSeePwd;
    @Nullable
    private ResetPwdVm mVm;
    // bit flags of the bindings that still have to be executed
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    @Nullable
    private final View.OnClickListener mCallback15;

    public ContentResetPwdBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observable slots: slot 0 holds the vm and slot 1 holds vm.mModel.
        super(bindingComponent, root, 2);
        // Seven views are mapped. Slots 0 to 4 are tagged views whose tags are cleared below, and
        // slots 5 and 6 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.button = (Button) bindings[4];
        this.button.setTag(null);
        this.etNewPwd = (ClearEditText) bindings[2];
        this.etNewPwd.setTag(null);
        this.etNewRePwd = (ClearEditText) bindings[3];
        this.etNewRePwd.setTag(null);
        this.etOldPwd = (ClearEditText) bindings[1];
        this.etOldPwd.setTag(null);
        this.ivSeeNewpwd = (ImageView) bindings[6];
        this.ivSeePwd = (ImageView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new OnClickListener(this, 1);
        // The full invalidation makes the first pass attach the watchers and the click listener,
        // and fill the fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // Any id other than 36 returns false and leaves mVm as it was.
        boolean variableSet = true;
        // 36: vm
        if (36 == variableId) {
            setVm((ResetPwdVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable ResetPwdVm Vm) {
        // updateRegistration drops the listener on the previous vm, if any, and listens to the new
        // one, or to nothing when Vm is null. After this, slot 0 changes come only from the
        // current vm.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized (this) {
            // Flag 0x1 falls inside the 0x7 mask in executeBindings, so the next pass re-reads the
            // model and refreshes all three fields.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Nullable
    public ResetPwdVm getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId says which registered object fired: 0 for the vm, 1 for the ObservableField
        // in vm.mModel.
        switch (localFieldId) {
            case 0:
                return onChangeVm((ResetPwdVm) object, fieldId);
            case 1:
                // Slot 1 is only ever registered with vm.mModel in executeBindings, so object here
                // is that ObservableField.
                return onChangeVmMModel((ObservableField<ResetPwdModel>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVm(ResetPwdVm object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmMModel(ObservableField<ResetPwdModel> object, int fieldId) {
        // fieldId 0 means the ObservableField's value was replaced. Flag 0x2 then makes the next
        // pass read the new model.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmModelNewPwd = null;
        com.brasavia.presentation.modules.login.vms.ResetPwdVm vm = mVm;
        java.lang.String vmModelOldPwd = null;
        com.brasavia.presentation.modules.personal.models.ResetPwdModel vmModel = null;
        android.databinding.ObservableField<com.brasavia.presentation.modules.personal.models.ResetPwdModel> vmModelRef = null;
        java.lang.String vmModelRePwd = null;

        // Mask 0x7 covers a vm change (0x1), an mModel change (0x2) and a full invalidation (0x4).
        // For example, vm.mModel.set(other) fires slot 1 and sets 0x2, and this block then reads
        // the chain vm, mModel, get() and the three strings again.
        if ((dirtyFlags & 0x7L) != 0) {

            if (vm != null) {
                // read vm.mModel
                vmModelRef = vm.mModel;
            }
            // Registering on every pass follows vm.mModel when the vm now holds a different
            // ObservableField. Passing null stops listening to the old one.
            updateRegistration(1, vmModelRef);


            if (vmModelRef != null) {
                // read vm.mModel.get()
                vmModel = vmModelRef.get();
            }


            if ((dirtyFlags & 0x7L) != 0) {

                // If the vm, its mModel or the model is null, the three strings stay null and
                // setText below receives null.
                if (vmModel != null) {
                    // read vm.mModel.get().newPwd
                    vmModelNewPwd = vmModel.newPwd;
                    // read vm.mModel.get().oldPwd
                    vmModelOldPwd = vmModel.oldPwd;
                    // read vm.mModel.get().rePwd
                    vmModelRePwd = vmModel.rePwd;
                }
            }
        }
        // The watchers are attached only on a full invalidation. On each text change they run the
        // matching inverse listener declared at the end of the class.
        if ((dirtyFlags & 0x4L) != 0) {
            this.button.setOnClickListener(mCallback15);
            TextViewBindingAdapter.setTextWatcher(this.etNewPwd, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etNewPwdandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etNewRePwd, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etNewRePwdandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etOldPwd, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etOldPwdandroidTextAttrChanged);
        }
        // TextViewBindingAdapter.setText leaves a field alone when its text already equals the new
        // value. This keeps typed text from being reset when a rebind follows the watcher writing
        // it back.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.etNewPwd, vmModelNewPwd);
            TextViewBindingAdapter.setText(this.etNewRePwd, vmModelRePwd);
            TextViewBindingAdapter.setText(this.etOldPwd, vmModelOldPwd);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {

        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.brasavia.presentation.modules.login.vms.ResetPwdVm vm = mVm;


        // sourceId is not checked because mCallback15, created with id 1, is the only click
        // callback. The vm is read at tap time, and a null vm makes the tap do nothing.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {



            vm.ensure();
        }
    }

    @NonNull
    public static ContentResetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentResetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding class registered for this layout, and the result is
        // cast to this type.
        return (ContentResetPwdBinding) DataBindingUtil.inflate(inflater, R.layout.content_reset_pwd, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ContentResetPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentResetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent, so bind must find the expected tag on the
        // returned root view.
        return bind(inflater.inflate(R.layout.content_reset_pwd, null, false), bindingComponent);
    }

    @NonNull
    public static ContentResetPwdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentResetPwdBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {

        // A root view from any other layout, or one without this tag, throws a RuntimeException
        // before any field is mapped.
        if (!"layout/content_reset_pwd_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContentResetPwdBinding(bindingComponent, view);
    }
    /**
     * This listener copies the current text of etNewPwd into vm.mModel.get().newPwd. It assigns
     * the model field directly and never calls set on mModel, so slot 1 does not fire and no
     * rebind follows the write.
     */
    private android.databinding.InverseBindingListener etNewPwdandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.mModel.get().newPwd
            //         is vm.mModel.get().newPwd = callbackArg_0
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etNewPwd);
            // localize variables for thread safety
            // vm.mModel.get()
            com.brasavia.presentation.modules.personal.models.ResetPwdModel vmModelGet = null;
            // vm
            com.brasavia.presentation.modules.login.vms.ResetPwdVm vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.mModel
            android.databinding.ObservableField<com.brasavia.presentation.modules.personal.models.ResetPwdModel> vmModel = null;
            // vm.mModel != null
            boolean vmModelJavaLangObjectNull = false;
            // vm.mModel.get() != null
            boolean vmModelGetJavaLangObjectNull = false;

            // Each link in the chain is checked in turn. A null vm, mModel or model value silently
            // drops the typed text.
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {
                vmModel = vm.mModel;

                vmModelJavaLangObjectNull = (vmModel) != (null);
                if (vmModelJavaLangObjectNull) {
                    vmModelGet = vmModel.get();

                    vmModelGetJavaLangObjectNull = (vmModelGet) != (null);
                    if (vmModelGetJavaLangObjectNull) {
                        vmModelGet.newPwd = callbackArg_0;
                    }
                }
            }
        }
    };
    /**
     * This listener copies the current text of etNewRePwd into the model's rePwd field, with the
     * same null checks and no change notification as the newPwd listener.
     */
    private android.databinding.InverseBindingListener etNewRePwdandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.mModel.get().rePwd
            //         is vm.mModel.get().rePwd = callbackArg_0
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etNewRePwd);
            // localize variables for thread safety
            // vm
            com.brasavia.presentation.modules.login.vms.ResetPwdVm vm = mVm;
            // vm.mModel.get()
            com.brasavia.presentation.modules.personal.models.ResetPwdModel vmModelGet = null;
            // vm.mModel
            android.databinding.ObservableField<com.brasavia.presentation.modules.personal.models.ResetPwdModel> vmModel = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.mModel != null
            boolean vmModelJavaLangObjectNull = false;
            // vm.mModel.get() != null
            boolean vmModelGetJavaLangObjectNull = false;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {
                vmModel = vm.mModel;

                vmModelJavaLangObjectNull = (vmModel) != (null);
                if (vmModelJavaLangObjectNull) {
                    vmModelGet = vmModel.get();

                    vmModelGetJavaLangObjectNull = (vmModelGet) != (null);
                    if (vmModelGetJavaLangObjectNull) {
                        vmModelGet.rePwd = callbackArg_0;
                    }
                }
            }
        }
    };
    /**
     * This listener copies the current text of etOldPwd into the model's oldPwd field. As with the
     * other two listeners, a null vm, mModel or model value drops the text.
     */
    private android.databinding.InverseBindingListener etOldPwdandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.mModel.get().oldPwd
            //         is vm.mModel.get().oldPwd = callbackArg_0
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etOldPwd);
            // localize variables for thread safety
            // vm.mModel.get()
            com.brasavia.presentation.modules.personal.models.ResetPwdModel vmModelGet = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.mModel
            android.databinding.ObservableField<com.brasavia.presentation.modules.personal.models.ResetPwdModel> vmModel = null;
            // vm
            com.brasavia.presentation.modules.login.vms.ResetPwdVm vm = mVm;
            // vm.mModel != null
            boolean vmModelJavaLangObjectNull = false;
            // vm.mModel.get() != null
            boolean vmModelGetJavaLangObjectNull = false;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {
                vmModel = vm.mModel;

                vmModelJavaLangObjectNull = (vmModel) != (null);
                if (vmModelJavaLangObjectNull) {
                    vmModelGet = vmModel.get();

                    vmModelGetJavaLangObjectNull = (vmModelGet) != (null);
                    if (vmModelGetJavaLangObjectNull) {
                        vmModelGet.oldPwd = callbackArg_0;
                    }
                }
            }
        }
    };
}
