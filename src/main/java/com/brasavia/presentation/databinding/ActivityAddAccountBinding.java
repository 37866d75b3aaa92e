/*
 * Two-way binding between the add-account form and an AccountVm. executeBindings copies
 * vm.model.get().name and .sex into the two ClearEditText fields, and the two
 * InverseBindingListener fields copy typed text back onto the same model object. Two objects are
 * observed: the vm in local slot 0 (dirty bit 0x1) and its model ObservableField in slot 1 (bit
 * 0x2). A change to either sets its bit and leads to a fresh pass. Bit 0x4, set by invalidateAll,
 * is the only one that installs the text watchers, so they are attached on the first pass after
 * construction and again after each later invalidateAll.
 */
package com.brasavia.presentation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brasavia.presentation.R;
import com.brasavia.presentation.common.views.ClearEditText;
import com.brasavia.presentation.common.views.MyToolBar;
import com.brasavia.presentation.modules.login.models.AccountModel;
import com.brasavia.presentation.modules.login.vms.AccountVm;

public class ActivityAddAccountBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds
            = new SparseIntArray();
    @NonNull
    public final Button btnFillThirdAccount;
    @NonNull
    public final ClearEditText etAccountName;
    @NonNull
    public final ClearEditText etSex;
    @NonNull
    private final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final MyToolBar toolbar;
    @NonNull
    public final TextView toolbarTitleRegister;
    // Inverse Binding Event Handlers
    private InverseBindingListener etAccountNameAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to vm.model.name
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etAccountName);
            // vm
            AccountVm vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {
                // vm.model
                ObservableField<AccountModel> vmModel = vm.model;
                // vm.model != null
                boolean vmModelJavaLangObjectNull = false;
                // vm.model
                vmModelJavaLangObjectNull = (vmModel) != (null);
                if (vmModelJavaLangObjectNull) {
                    // vm.model.get() != null
                    boolean vmModelJavaLangObjectNull1 = false;
                    // vm.model.get()
                    AccountModel vmModelGet = vmModel.get();
                    vmModelJavaLangObjectNull1 = (vmModelGet) != (null);
                    if (vmModelJavaLangObjectNull1) {
                        vmModelGet.name = ((java.lang.String) callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * The same null-checked chain as the name listener, but the text goes to the model's sex
     * field.
     */
    private InverseBindingListener etSexAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to vm.model.sex
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etSex);
            // vm
            AccountVm vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {
                // vm.model
                ObservableField<AccountModel> vmModel = vm.model;
                // vm.model != null
                boolean vmModelJavaLangObjectNull = false;
                // vm.model
                vmModelJavaLangObjectNull = (vmModel) != (null);
                if (vmModelJavaLangObjectNull) {
                    // vm.model.get() != null
                    boolean vmModelJavaLangObjectNull1 = false;
                    // vm.model.get()
                    AccountModel vmModelGet = vmModel.get();
                    vmModelJavaLangObjectNull1 = (vmModelGet) != (null);
                    if (vmModelJavaLangObjectNull1) {
                        vmModelGet.sex = ((java.lang.String) callbackArg_0);
                    }
                }
            }
        }
    };
    @Nullable
    private AccountVm mVm;
    /**
     * Starts at -1 (all bits set), so a binding pass is pending even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    static {
        // Only the three views without expressions get id entries, at slots 3 to 5; the root (slot
        // 0) and the two edit texts (slots 1 and 2) are found by mapBindings without one, and the
        // constructor clears their tags.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.toolbar_title_register, 4);
        sViewsWithIds.put(R.id.btn_fill_third_account, 5);
    }

    public ActivityAddAccountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves two observable slots: 0 for the vm and 1 for vm.model.
        super(bindingComponent, root, 2);
        // Array length 6 covers the root, the two edit texts and the three id entries.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnFillThirdAccount = (Button) bindings[5];
        this.etAccountName = (ClearEditText) bindings[1];
        this.etAccountName.setTag(null);
        this.etSex = (ClearEditText) bindings[2];
        this.etSex.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.toolbar = (MyToolBar) bindings[3];
        this.toolbarTitleRegister = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 4 passes both the 0x7 mask (refresh text) and the 0x4 mask (install watchers)
            // in executeBindings.
            mDirtyFlags = 4;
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
        // 36 is the variable id for vm; any other id is reported as not set.
        if (36 == variableId) {
            setVm((AccountVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable AccountVm vm) {
        // Registering slot 0 first moves the observer from any earlier vm to this one, or drops it
        // when vm is null. Later vm changes then reach onChangeVm. After storing the vm, the
        // method sets bit 0x1, tells this binding's own listeners that property 36 changed, and
        // schedules a pass.
        updateRegistration(0, vm);
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Nullable
    public AccountVm getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 1 is registered in executeBindings, not in setVm, so changes to the model
                // field only arrive after at least one binding pass.
                return onChangeVm((AccountVm) object, fieldId);
            case 1:
                return onChangeVmModel((ObservableField<AccountModel>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeVm(AccountVm Vm, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmModel(ObservableField<AccountModel> VmModel, int fieldId) {
        // ObservableField.set notifies with field id 0. For example, vm.model.set(other) sets bit
        // 0x2, and the next pass reloads name and sex from the new model.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2;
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
        java.lang.String vmModelSex = null;
        java.lang.String vmModelName = null;
        // vm
        AccountVm vm = mVm;
        com.brasavia.presentation.modules.login.models.AccountModel vmModelGet = null;
        // vm.model
        ObservableField<AccountModel> vmModel = null;

        // Any of the three bits triggers a reload. For flags 0x2 after a model swap, 0x2 & 0x7 is
        // 2, so the text is refreshed; 0x2 & 0x4 is 0, so the watchers are left as they were.
        if ((dirtyFlags & 0x7L) != 0) {
            if (vm != null) {
                vmModel = vm.model;
            }
            // This runs even when vmModel is null, so when the vm or its model goes away the
            // observer on the previous model is dropped.
            updateRegistration(1, vmModel);
            if (vmModel != null) {
                vmModelGet = vmModel.get();
            }
            // If any link is null, both strings stay null and both fields receive null text.
            if (vmModelGet != null) {
                vmModelSex = vmModelGet.sex;
                vmModelName = vmModelGet.name;
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the shown text already matches,
            // which stops the write-back listeners and this refresh from feeding each other.
            TextViewBindingAdapter.setText(this.etAccountName, vmModelName);
            TextViewBindingAdapter.setText(this.etSex, vmModelSex);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only under bit 0x4; each call replaces the watcher previously installed on that
            // field.
            TextViewBindingAdapter.setTextWatcher(this.etAccountName, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etAccountNameAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etSex, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etSexAttrChanged);
        }
    }

    @NonNull
    public static ActivityAddAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityAddAccountBinding) DataBindingUtil.<ActivityAddAccountBinding>inflate(inflater, R.layout.activity_add_account, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAddAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then relies on bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_add_account, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAddAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddAccountBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one whose tag this constructor already cleared, fails
        // here with a RuntimeException.
        if (!"layout/activity_add_account_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddAccountBinding(bindingComponent, view);
    }
}
