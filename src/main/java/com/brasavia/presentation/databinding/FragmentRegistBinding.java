/*
 * Binds the registration form layout to a FragmentRegistVm. executeBindings copies six string
 * fields of the view model's RegistModel (phone, code, imgcode, password, rePassword, verifyCode)
 * into six ClearEditText views, and six InverseBindingListeners write typed text back into the
 * same fields. The shared state is mDirtyFlags, a bit set guarded by synchronized(this): 0x1 marks
 * the view model, 0x2 its model ObservableField and 0x4 a full refresh. setVm, the field-change
 * callbacks and invalidateAll set bits and request a rebind, while executeBindings takes and
 * clears them. A click on the button at binding index 7 goes through mCallback34 to
 * _internalCallbackOnClick, which calls vm.onClickRegist().
 */
package com.brasavia.presentation.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.brasavia.presentation.R;

/**
 * Implements the click Listener interface so the shared OnClickListener instance can call back
 * into _internalCallbackOnClick with its source id.
 */
public class FragmentRegistBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout maps no included sub-layouts.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps four views that have IDs but no bound expressions to fixed slots 8 to 11 in the
     * bindings array, so mapBindings can place them there.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_re_img_verify_code, 8);
        sViewsWithIds.put(R.id.civ_get_img_code, 9);
        sViewsWithIds.put(R.id.rl_re_verify_code, 10);
        sViewsWithIds.put(R.id.btn_get_verify_code, 11);
    }
    // views
    @NonNull
    public final android.widget.Button btnGetVerifyCode;
    @NonNull
    public final com.brasavia.presentation.common.views.CaptchaImageView civGetImgCode;
    @NonNull
    public final com.brasavia.presentation.common.views.ClearEditText etPassword;
    @NonNull
    public final com.brasavia.presentation.common.views.ClearEditText etReCode;
    @NonNull
    public final com.brasavia.presentation.common.views.ClearEditText etReImgVerifyCode;
    @NonNull
    public final com.brasavia.presentation.common.views.ClearEditText etRePassword;
    @NonNull
    public final com.brasavia.presentation.common.views.ClearEditText etReVerifyCode;
    @NonNull
    public final com.brasavia.presentation.common.views.ClearEditText etUsername;
    /**
     * Root LinearLayout held privately because the layout gives it no ID; it sits at bindings slot
     * 0.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Button at slot 7 whose click is routed to vm.onClickRegist() by the final full-refresh pass.
     */
    @NonNull
    private final android.widget.Button mboundView7;
    @NonNull
    public final android.widget.RelativeLayout rlReImgVerifyCode;
    @NonNull
    public final android.widget.RelativeLayout rlReVerifyCode;
    // variables
    @Nullable
    private com.brasavia.presentation.modules.login.vms.FragmentRegistVm mVm;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback34;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener etPasswordandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Reads etPassword's current text and stores it in vm.model.get().password. The store is a
        // plain field assignment, so it does not call model.set() and does not mark this binding
        // dirty.
        @Override
        public void onChange() {
            // Inverse of vm.model.password
            //         is vm.model.password = (java.lang.String)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword);
            // vm
            com.brasavia.presentation.modules.login.vms.FragmentRegistVm vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.model
            android.databinding.ObservableField<com.brasavia.presentation.modules.login.models.RegistModel> vmModel = null;
            // vm.model != null
            boolean vmModelJavaLangObjectNull = false;
            // vm.model.get()
            com.brasavia.presentation.modules.login.models.RegistModel vmModelGet = null;
            // vm.model.get() != null
            boolean vmModelGetJavaLangObjectNull = false;



            // Each null check guards the next dereference. If the view model, its model field or
            // the RegistModel is null, the typed text is dropped and nothing is stored.
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmModel = vm.model;

                vmModelJavaLangObjectNull = (vmModel) != (null);
                if (vmModelJavaLangObjectNull) {


                    vmModelGet = vmModel.get();

                    vmModelGetJavaLangObjectNull = (vmModelGet) != (null);
                    if (vmModelGetJavaLangObjectNull) {




                        vmModelGet.password = ((java.lang.String) (callbackArg_0));
                    }
                }
            }
        }
    };
    private android.databinding.InverseBindingListener etReCodeandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Same walk as the password listener, but it copies etReCode's text into the model's code
        // field.
        @Override
        public void onChange() {
            // Inverse of vm.model.code
            //         is vm.model.code = (java.lang.String)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etReCode);
            // vm
            com.brasavia.presentation.modules.login.vms.FragmentRegistVm vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.model
            android.databinding.ObservableField<com.brasavia.presentation.modules.login.models.RegistModel> vmModel = null;
            // vm.model != null
            boolean vmModelJavaLangObjectNull = false;
            // vm.model.get()
            com.brasavia.presentation.modules.login.models.RegistModel vmModelGet = null;
            // vm.model.get() != null
            boolean vmModelGetJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmModel = vm.model;

                vmModelJavaLangObjectNull = (vmModel) != (null);
                if (vmModelJavaLangObjectNull) {


                    vmModelGet = vmModel.get();

                    vmModelGetJavaLangObjectNull = (vmModelGet) != (null);
                    if (vmModelGetJavaLangObjectNull) {




                        vmModelGet.code = ((java.lang.String) (callbackArg_0));
                    }
                }
            }
        }
    };
    private android.databinding.InverseBindingListener etReImgVerifyCodeandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Declares its locals in a different order, but follows the same vm, model, get() null
        // chain, writing etReImgVerifyCode's text into imgcode.
        @Override
        public void onChange() {
            // Inverse of vm.model.imgcode
            //         is vm.model.imgcode = (java.lang.String)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etReImgVerifyCode);
            // vm.model
            android.databinding.ObservableField<com.brasavia.presentation.modules.login.models.RegistModel> vmModel = null;
            // vm.model.get() != null
            boolean vmModelGetJavaLangObjectNull = false;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.model.get()
            com.brasavia.presentation.modules.login.models.RegistModel vmModelGet = null;
            // vm.model != null
            boolean vmModelJavaLangObjectNull = false;
            // vm
            com.brasavia.presentation.modules.login.vms.FragmentRegistVm vm = mVm;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmModel = vm.model;

                vmModelJavaLangObjectNull = (vmModel) != (null);
                if (vmModelJavaLangObjectNull) {


                    vmModelGet = vmModel.get();

                    vmModelGetJavaLangObjectNull = (vmModelGet) != (null);
                    if (vmModelGetJavaLangObjectNull) {




                        vmModelGet.imgcode = ((java.lang.String) (callbackArg_0));
                    }
                }
            }
        }
    };
    private android.databinding.InverseBindingListener etRePasswordandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Writes etRePassword's text into rePassword once all three links of the chain are
        // non-null.
        @Override
        public void onChange() {
            // Inverse of vm.model.rePassword
            //         is vm.model.rePassword = (java.lang.String)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etRePassword);
            // vm.model.get() != null
            boolean vmModelGetJavaLangObjectNull = false;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.model != null
            boolean vmModelJavaLangObjectNull = false;
            // vm.model.get()
            com.brasavia.presentation.modules.login.models.RegistModel vmModelGet = null;
            // vm
            com.brasavia.presentation.modules.login.vms.FragmentRegistVm vm = mVm;
            // vm.model
            android.databinding.ObservableField<com.brasavia.presentation.modules.login.models.RegistModel> vmModel = null;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmModel = vm.model;

                vmModelJavaLangObjectNull = (vmModel) != (null);
                if (vmModelJavaLangObjectNull) {


                    vmModelGet = vmModel.get();

                    vmModelGetJavaLangObjectNull = (vmModelGet) != (null);
                    if (vmModelGetJavaLangObjectNull) {




                        vmModelGet.rePassword = ((java.lang.String) (callbackArg_0));
                    }
                }
            }
        }
    };
    private android.databinding.InverseBindingListener etReVerifyCodeandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Writes etReVerifyCode's text into verifyCode under the same three null checks.
        @Override
        public void onChange() {
            // Inverse of vm.model.verifyCode
            //         is vm.model.verifyCode = (java.lang.String)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etReVerifyCode);
            // vm.model
            android.databinding.ObservableField<com.brasavia.presentation.modules.login.models.RegistModel> vmModel = null;
            // vm.model != null
            boolean vmModelJavaLangObjectNull = false;
            // vm.model.get()
            com.brasavia.presentation.modules.login.models.RegistModel vmModelGet = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.model.get() != null
            boolean vmModelGetJavaLangObjectNull = false;
            // vm
            com.brasavia.presentation.modules.login.vms.FragmentRegistVm vm = mVm;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmModel = vm.model;

                vmModelJavaLangObjectNull = (vmModel) != (null);
                if (vmModelJavaLangObjectNull) {


                    vmModelGet = vmModel.get();

                    vmModelGetJavaLangObjectNull = (vmModelGet) != (null);
                    if (vmModelGetJavaLangObjectNull) {




                        vmModelGet.verifyCode = ((java.lang.String) (callbackArg_0));
                    }
                }
            }
        }
    };
    private android.databinding.InverseBindingListener etUsernameandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Writes etUsername's text into the model's phone field. The view's name and the field's
        // name differ, so a change to either must keep this pairing.
        @Override
        public void onChange() {
            // Inverse of vm.model.phone
            //         is vm.model.phone = (java.lang.String)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etUsername);
            // vm
            com.brasavia.presentation.modules.login.vms.FragmentRegistVm vm = mVm;
            // vm.model.get() != null
            boolean vmModelGetJavaLangObjectNull = false;
            // vm.model
            android.databinding.ObservableField<com.brasavia.presentation.modules.login.models.RegistModel> vmModel = null;
            // vm.model != null
            boolean vmModelJavaLangObjectNull = false;
            // vm.model.get()
            com.brasavia.presentation.modules.login.models.RegistModel vmModelGet = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmModel = vm.model;

                vmModelJavaLangObjectNull = (vmModel) != (null);
                if (vmModelJavaLangObjectNull) {


                    vmModelGet = vmModel.get();

                    vmModelGetJavaLangObjectNull = (vmModelGet) != (null);
                    if (vmModelGetJavaLangObjectNull) {




                        vmModelGet.phone = ((java.lang.String) (callbackArg_0));
                    }
                }
            }
        }
    };

    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows the flags to 0x4.
     */
    private long mDirtyFlags = -1L;

    /**
     * Passes 2 as the number of observable slots: slot 0 holds the view model and slot 1 holds
     * vm.model, both filled through updateRegistration.
     */
    public FragmentRegistBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        // mapBindings fills 12 slots. Slots 0 to 7 come from views tagged in the layout and slots
        // 8 to 11 come from the ID table above; the casts below depend on that fixed order.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.btnGetVerifyCode = (android.widget.Button) bindings[11];
        this.civGetImgCode = (com.brasavia.presentation.common.views.CaptchaImageView) bindings[9];
        this.etPassword = (com.brasavia.presentation.common.views.ClearEditText) bindings[4];
        // The tag is cleared once the view is found, since it was needed only to locate the view
        // during mapping.
        this.etPassword.setTag(null);
        this.etReCode = (com.brasavia.presentation.common.views.ClearEditText) bindings[1];
        this.etReCode.setTag(null);
        this.etReImgVerifyCode = (com.brasavia.presentation.common.views.ClearEditText) bindings[3];
        this.etReImgVerifyCode.setTag(null);
        this.etRePassword = (com.brasavia.presentation.common.views.ClearEditText) bindings[5];
        this.etRePassword.setTag(null);
        this.etReVerifyCode = (com.brasavia.presentation.common.views.ClearEditText) bindings[6];
        this.etReVerifyCode.setTag(null);
        this.etUsername = (com.brasavia.presentation.common.views.ClearEditText) bindings[2];
        this.etUsername.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.widget.Button) bindings[7];
        this.mboundView7.setTag(null);
        this.rlReImgVerifyCode = (android.widget.RelativeLayout) bindings[8];
        this.rlReVerifyCode = (android.widget.RelativeLayout) bindings[10];
        // Stores this binding on the root view so DataBindingUtil can find it again from that
        // view.
        setRootTag(root);
        // listeners
        mCallback34 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Sets only flag 0x4. The first executeBindings then copies the model text and attaches
        // the text watchers and click listener, and it is the only kind of pass that attaches
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes under the lock because setVm and the change callbacks modify the same word that
        // executeBindings reads and clears.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports true while any of the three flags is still set, meaning a pass has not yet consumed
     * it.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // ID 36 is the only one this binding routes to setVm. Any other ID leaves state unchanged
        // and returns false, so the caller knows the variable was not taken.
        if (36 == variableId) {
            setVm((com.brasavia.presentation.modules.login.vms.FragmentRegistVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration(0, Vm) moves observation slot 0 to the new view model, so its
     * whole-object changes reach onChangeVm. The method then marks 0x1, notifies property 36 and
     * schedules a rebind. Passing null unregisters the slot, and the next pass sets all six texts
     * to null.
     */
    public void setVm(@Nullable com.brasavia.presentation.modules.login.vms.FragmentRegistVm Vm) {
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Nullable
    public com.brasavia.presentation.modules.login.vms.FragmentRegistVm getVm() {
        return mVm;
    }

    /**
     * Dispatches by observation slot: 0 is the view model and 1 is the model ObservableField. Any
     * other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((com.brasavia.presentation.modules.login.vms.FragmentRegistVm) object, fieldId);
            case 1 :
                return onChangeVmModel((android.databinding.ObservableField<com.brasavia.presentation.modules.login.models.RegistModel>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change to the whole object, marks the view model dirty. Any other property
     * id returns false and leaves the flags unchanged.
     */
    private boolean onChangeVm(com.brasavia.presentation.modules.login.vms.FragmentRegistVm Vm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * An ObservableField reports set() with fieldId 0, so replacing the RegistModel through
     * vm.model.set(...) sets 0x2 and re-reads all six strings.
     */
    private boolean onChangeVmModel(android.databinding.ObservableField<com.brasavia.presentation.modules.login.models.RegistModel> VmModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags in a single locked step. A change that arrives during the
        // pass sets new bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field currentVmCode
        java.lang.String currentVmCode = null;
        // field currentVmVerifyCode
        java.lang.String currentVmVerifyCode = null;
        // field vmModel
        android.databinding.ObservableField<com.brasavia.presentation.modules.login.models.RegistModel> vmModel = null;
        // field currentVmRePassword
        java.lang.String currentVmRePassword = null;
        // field currentVmModel
        com.brasavia.presentation.modules.login.models.RegistModel currentVmModel = null;
        // field currentVmImgcode
        java.lang.String currentVmImgcode = null;
        // field currentVmPassword
        java.lang.String currentVmPassword = null;
        // field vm
        com.brasavia.presentation.modules.login.vms.FragmentRegistVm vm = mVm;
        // field currentVmPhone
        java.lang.String currentVmPhone = null;

        // Mask 0x7 covers all three flags, so a view model change, a model change or a full
        // refresh each re-reads the whole vm.model.get() chain.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.model
                    vmModel = vm.model;
                }
                // Re-points slot 1 on every such pass. When the view model or its model field
                // changes, the listener follows the current ObservableField, and a null value
                // unregisters it.
                updateRegistration(1, vmModel);


                if (vmModel != null) {
                    // read vm.model.get()
                    currentVmModel = vmModel.get();
                }


                // If any link in the chain is null, all six strings stay null and each view's text
                // is set to null below.
                if (currentVmModel != null) {
                    // read vm.model.code
                    currentVmCode = currentVmModel.code;
                    // read vm.model.verifyCode
                    currentVmVerifyCode = currentVmModel.verifyCode;
                    // read vm.model.imgcode
                    currentVmImgcode = currentVmModel.imgcode;
                    // read vm.model.phone
                    currentVmPhone = currentVmModel.phone;
                    // read vm.model.password
                    currentVmPassword = currentVmModel.password;
                    // read vm.model.rePassword
                    currentVmRePassword = currentVmModel.rePassword;
                }
        }
        // TextViewBindingAdapter.setText skips the update when the new text matches the view's
        // content. For example, typing "abc" into etUsername stores phone = "abc", and a later
        // pass that sets "abc" leaves the view and cursor as they are instead of feeding the
        // listener again.
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, currentVmPassword);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etReCode, currentVmCode);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etReImgVerifyCode, currentVmImgcode);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etRePassword, currentVmRePassword);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etReVerifyCode, currentVmVerifyCode);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etUsername, currentVmPhone);
        }
        // Runs only on a full refresh (flag 0x4, set by the constructor or invalidateAll). A pass
        // triggered only by setVm or a model change does not attach the listeners again.
        if ((dirtyFlags & 0x4L) != 0) {

            // The before, on and after callbacks are null, so the watcher only fires the inverse
            // listener that copies text into the model.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null
            , (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null
            , (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
            , etPasswordandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etReCode, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null
            , (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null
            , (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
            , etReCodeandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etReImgVerifyCode, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null
            , (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null
            , (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
            , etReImgVerifyCodeandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etRePassword, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null
            , (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null
            , (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
            , etRePasswordandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etReVerifyCode, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null
            , (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null
            , (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
            , etReVerifyCodeandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etUsername, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null
            , (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null
            , (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
            , etUsernameandroidTextAttrChanged);
            // All clicks on this button share mCallback34, which was created with source id 1.
            this.mboundView7.setOnClickListener(mCallback34);
        }
    }
    /**
     * Ignores sourceId because this binding creates only one click callback. When the view model
     * is null the click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // vm
        com.brasavia.presentation.modules.login.vms.FragmentRegistVm vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;


        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.onClickRegist();
        }
    }
    /**
     * Uses the default binding component, then inflates through the four-argument overload.
     */
    @NonNull
    public static FragmentRegistBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Goes through DataBindingUtil, which may attach the inflated layout to root when attachToRoot
     * is true.
     */
    @NonNull
    public static FragmentRegistBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentRegistBinding>inflate(inflater, R.layout.fragment_regist, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent, using the default binding component.
     */
    @NonNull
    public static FragmentRegistBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and never attaches, then hands the view to bind, which checks its
     * tag.
     */
    @NonNull
    public static FragmentRegistBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_regist, null, false), bindingComponent);
    }
    /**
     * Binds an existing view using the default binding component.
     */
    @NonNull
    public static FragmentRegistBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The tag check ensures the view was inflated from fragment_regist. Any other tag, including
     * none, throws and includes the actual tag in the message.
     */
    @NonNull
    public static FragmentRegistBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_regist_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRegistBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): vm.model
        flag 2 (0x4L): null
    flag mapping end*/
}
