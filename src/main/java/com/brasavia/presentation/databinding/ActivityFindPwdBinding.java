/*
 * Binds the find-password layout's views to a FindPwdVm and keeps them in step in both directions.
 * The constructor captures the views, and setVm stores the vm and observes it. executeBindings
 * copies five string fields of the FindPwdModel held in vm.mFindPwdModel into five ClearEditText
 * views, while five InverseBindingListener fields write typed text back into the same model
 * fields. mDirtyFlags is state shared under synchronized(this) that records what changed: 0x1 for
 * the vm, 0x2 for the model value, 0x4 for one-time listener setup. A btnBind click goes through
 * mCallback2 to _internalCallbackOnClick, which calls vm.onClickNext().
 */
package com.brasavia.presentation.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brasavia.presentation.R;
import com.brasavia.presentation.common.views.CaptchaImageView;
import com.brasavia.presentation.common.views.ClearEditText;
import com.brasavia.presentation.common.views.MyToolBar;
import com.brasavia.presentation.modules.login.models.FindPwdModel;
import com.brasavia.presentation.modules.login.vms.FindPwdVm;

/**
 * Implementing the callback Listener lets the OnClickListener wrapper built in the constructor
 * with source id 1 call back into _internalCallbackOnClick on this instance.
 */
public class ActivityFindPwdBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Null because mapBindings is given no included layouts to resolve for this layout.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 7 to 14 of the bindings array for views that carry an id but no
     * binding expression; slots 0 to 6 hold the root and the views the constructor clears tags on.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.toolbar_title, 8);
        sViewsWithIds.put(R.id.rl_re_img_verify_code, 9);
        sViewsWithIds.put(R.id.civ_img_code, 10);
        sViewsWithIds.put(R.id.lin_phone_find_pwd, 11);
        sViewsWithIds.put(R.id.rl_phone_verify_code, 12);
        sViewsWithIds.put(R.id.btn_get_phone_code, 13);
        sViewsWithIds.put(R.id.btn_reset_pwd, 14);
    }

    // views
    @NonNull
    public final Button btnBind;
    @NonNull
    public final Button btnGetPhoneCode;
    @NonNull
    public final Button btnResetPwd;
    @NonNull
    public final CaptchaImageView civImgCode;
    @NonNull
    public final ClearEditText etEmail;
    @NonNull
    public final ClearEditText etNewPwd;
    @NonNull
    public final ClearEditText etNewRepassword;
    @NonNull
    public final ClearEditText etPhoneVerifyCode;
    @NonNull
    public final ClearEditText etReImgVerifyCode;
    @NonNull
    public final LinearLayout linPhoneFindPwd;
    // variables
    @Nullable
    private FindPwdVm mVm;
    @NonNull
    private final CoordinatorLayout boundRoot;
    @NonNull
    public final RelativeLayout rlPhoneVerifyCode;
    @NonNull
    public final RelativeLayout rlReImgVerifyCode;
    @NonNull
    public final MyToolBar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    /**
     * Starts at -1, every bit set, so hasPendingBindings is true from construction; invalidateAll
     * at the end of the constructor then replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;
    /**
     * Writes etEmail's current text into the model's mobile field. Each of the three null checks
     * can stop the write: if vm, vm.mFindPwdModel or the value it holds is null, the typed text is
     * dropped.
     */
    private android.databinding.InverseBindingListener etEmailandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.mFindPwdModel.mobile
            String vmMobile = android.databinding.adapters.TextViewBindingAdapter.getTextString(etEmail);
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.mFindPwdModel.get()
            com.brasavia.presentation.modules.login.models.FindPwdModel vmMFindPwdModel = null;
            // vm
            com.brasavia.presentation.modules.login.vms.FindPwdVm vm = mVm;
            // vm.mFindPwdModel != null
            boolean vmMFindPwdModelJavaLangObjectNull = false;
            // vm.mFindPwdModel.get() != null
            boolean vmMFindPwdModelMobileJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmMFindPwdModelJavaLangObjectNull = (vm.mFindPwdModel) != (null);
                if (vmMFindPwdModelJavaLangObjectNull) {

                    vmMFindPwdModel = vm.mFindPwdModel.get();

                    vmMFindPwdModelMobileJavaLangObjectNull = (vmMFindPwdModel) != (null);
                    if (vmMFindPwdModelMobileJavaLangObjectNull) {




                        // A plain field assignment, not ObservableField.set, so it raises no
                        // change callback and sets no dirty bit; the views are not rebound from
                        // this write.
                        vmMFindPwdModel.mobile = ((vmMobile));
                    }
                }
            }
        }
    };
    /**
     * Same chain as the etEmail listener, but etNewPwd's text goes into the model's password field
     * and is dropped when any link in vm.mFindPwdModel.get() is null.
     */
    private android.databinding.InverseBindingListener etNewPwdandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.mFindPwdModel.password
            String vmPassword = android.databinding.adapters.TextViewBindingAdapter.getTextString(etNewPwd);
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.mFindPwdModel.get()
            com.brasavia.presentation.modules.login.models.FindPwdModel vmMFindPwdModel = null;
            // vm
            com.brasavia.presentation.modules.login.vms.FindPwdVm vm = mVm;
            // vm.mFindPwdModel != null
            boolean vmMFindPwdModelJavaLangObjectNull = false;
            // vm.mFindPwdModel.get() != null
            boolean vmMFindPwdModelPasswordJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmMFindPwdModelJavaLangObjectNull = (vm.mFindPwdModel) != (null);
                if (vmMFindPwdModelJavaLangObjectNull) {

                    vmMFindPwdModel = vm.mFindPwdModel.get();

                    vmMFindPwdModelPasswordJavaLangObjectNull = (vmMFindPwdModel) != (null);
                    if (vmMFindPwdModelPasswordJavaLangObjectNull) {




                        vmMFindPwdModel.password = ((vmPassword));
                    }
                }
            }
        }
    };
    /**
     * Same chain again, storing etNewRepassword's text into the model's repassword field; nothing
     * is written while vm or the model is null.
     */
    private android.databinding.InverseBindingListener etNewRepasswordandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.mFindPwdModel.repassword
            String vmRepassword = android.databinding.adapters.TextViewBindingAdapter.getTextString(etNewRepassword);
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.mFindPwdModel.get()
            com.brasavia.presentation.modules.login.models.FindPwdModel vmMFindPwdModel = null;
            // vm
            com.brasavia.presentation.modules.login.vms.FindPwdVm vm = mVm;
            // vm.mFindPwdModel != null
            boolean vmMFindPwdModelJavaLangObjectNull = false;
            // vm.mFindPwdModel.get() != null
            boolean vmMFindPwdModelRepasswordJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmMFindPwdModelJavaLangObjectNull = (vm.mFindPwdModel) != (null);
                if (vmMFindPwdModelJavaLangObjectNull) {

                    vmMFindPwdModel = vm.mFindPwdModel.get();

                    vmMFindPwdModelRepasswordJavaLangObjectNull = (vmMFindPwdModel) != (null);
                    if (vmMFindPwdModelRepasswordJavaLangObjectNull) {




                        vmMFindPwdModel.repassword = ((vmRepassword));
                    }
                }
            }
        }
    };
    /**
     * Same chain, storing etPhoneVerifyCode's text into the model's code field; like the others it
     * skips the write on any null link.
     */
    private android.databinding.InverseBindingListener etPhoneVerifyCodeandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.mFindPwdModel.code
            String vmCode = android.databinding.adapters.TextViewBindingAdapter.getTextString(etPhoneVerifyCode);
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.mFindPwdModel.get()
            com.brasavia.presentation.modules.login.models.FindPwdModel vmMFindPwdModel = null;
            // vm
            com.brasavia.presentation.modules.login.vms.FindPwdVm vm = mVm;
            // vm.mFindPwdModel != null
            boolean vmMFindPwdModelJavaLangObjectNull = false;
            // vm.mFindPwdModel.get() != null
            boolean vmMFindPwdModelCodeJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmMFindPwdModelJavaLangObjectNull = (vm.mFindPwdModel) != (null);
                if (vmMFindPwdModelJavaLangObjectNull) {

                    vmMFindPwdModel = vm.mFindPwdModel.get();

                    vmMFindPwdModelCodeJavaLangObjectNull = (vmMFindPwdModel) != (null);
                    if (vmMFindPwdModelCodeJavaLangObjectNull) {




                        vmMFindPwdModel.code = ((vmCode));
                    }
                }
            }
        }
    };
    /**
     * Same chain, storing etReImgVerifyCode's text into the model's imgcode field; like the others
     * it skips the write on any null link.
     */
    private android.databinding.InverseBindingListener etReImgVerifyCodeandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.mFindPwdModel.imgcode
            String vmImgcode = android.databinding.adapters.TextViewBindingAdapter.getTextString(etReImgVerifyCode);
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.mFindPwdModel.get()
            com.brasavia.presentation.modules.login.models.FindPwdModel vmMFindPwdModel = null;
            // vm
            com.brasavia.presentation.modules.login.vms.FindPwdVm vm = mVm;
            // vm.mFindPwdModel != null
            boolean vmMFindPwdModelJavaLangObjectNull = false;
            // vm.mFindPwdModel.get() != null
            boolean vmMFindPwdModelImgcodeJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmMFindPwdModelJavaLangObjectNull = (vm.mFindPwdModel) != (null);
                if (vmMFindPwdModelJavaLangObjectNull) {

                    vmMFindPwdModel = vm.mFindPwdModel.get();

                    vmMFindPwdModelImgcodeJavaLangObjectNull = (vmMFindPwdModel) != (null);
                    if (vmMFindPwdModelImgcodeJavaLangObjectNull) {




                        vmMFindPwdModel.imgcode = ((vmImgcode));
                    }
                }
            }
        }
    };
    /**
     * Built once in the constructor with source id 1 and attached to btnBind only in the
     * executeBindings pass that sees bit 0x4.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    /**
     * The 2 passed to super reserves two observed local fields: slot 0 for the vm, registered in
     * setVm, and slot 1 for vm.mFindPwdModel, registered in executeBindings.
     */
    public ActivityFindPwdBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        // 15 slots: 7 views found by tag (indexes 0 to 6) plus the 8 id mappings (7 to 14); for
        // example btnBind comes from index 6 and toolbar from index 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.btnBind = (Button) bindings[6];
        // Clears the tag that marked this view for mapBindings once the view has been captured;
        // views found only through sViewsWithIds need no such clearing.
        this.btnBind.setTag(null);
        this.btnGetPhoneCode = (Button) bindings[13];
        this.btnResetPwd = (Button) bindings[14];
        this.civImgCode = (CaptchaImageView) bindings[10];
        this.etEmail = (ClearEditText) bindings[1];
        this.etEmail.setTag(null);
        this.etNewPwd = (ClearEditText) bindings[4];
        this.etNewPwd.setTag(null);
        this.etNewRepassword = (ClearEditText) bindings[5];
        this.etNewRepassword.setTag(null);
        this.etPhoneVerifyCode = (ClearEditText) bindings[3];
        this.etPhoneVerifyCode.setTag(null);
        this.etReImgVerifyCode = (ClearEditText) bindings[2];
        this.etReImgVerifyCode.setTag(null);
        this.linPhoneFindPwd = (LinearLayout) bindings[11];
        this.boundRoot = (CoordinatorLayout) bindings[0];
        this.boundRoot.setTag(null);
        this.rlPhoneVerifyCode = (RelativeLayout) bindings[12];
        this.rlReImgVerifyCode = (RelativeLayout) bindings[9];
        this.toolbar = (MyToolBar) bindings[7];
        this.toolbarTitle = (TextView) bindings[8];
        // Ties the root view to this binding object.
        setRootTag(root);
        // listeners
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Schedules the first executeBindings with 0x4 set, which both installs listeners and,
        // because 0x4 lies inside the 0x7 mask, pushes the current model text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which setVm, onChangeVm, onChangeVmMFindPwdModel and
        // executeBindings also touch under the same monitor.
        synchronized (this) {
                // Assigns rather than ORs, discarding any pending bits; that loses nothing because
                // 0x4 alone already makes executeBindings re-read vm and the whole model.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means an executeBindings pass still has work, whichever of vm, model or
        // setup caused it.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only when variableId matches the vm variable; any other id leaves the binding
     * untouched and reports false so the caller knows the variable does not belong here.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 36 is the binding id of the "vm" variable
        if (36 == variableId) {
            setVm((com.brasavia.presentation.modules.login.vms.FindPwdVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Order matters: updateRegistration(0, Vm) first moves observation from the old vm to the new
     * one, then the field is stored, bit 0x1 is set, property 36 is announced and a rebind is
     * requested. Passing null clears the registration, and the next pass sets all five texts to
     * null.
     */
    public void setVm(@Nullable FindPwdVm Vm) {
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Nullable
    public FindPwdVm getVm() {
        return mVm;
    }

    /**
     * Dispatches a change notification by the slot it was registered under: 0 is the vm from
     * setVm, 1 is the ObservableField from executeBindings. Unknown slots return false, requesting
     * no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((com.brasavia.presentation.modules.login.vms.FindPwdVm) object, fieldId);
            case 1 :
                return onChangeVmMFindPwdModel((android.databinding.ObservableField<com.brasavia.presentation.modules.login.models.FindPwdModel>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a notification with field id 0 marks the vm dirty (0x1) and returns true; any other id
     * returns false and changes no flags.
     */
    private boolean onChangeVm(FindPwdVm Vm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Called when the observed ObservableField reports field id 0, as its set does; marks 0x2 so
     * the next pass re-reads the model value and refreshes all five texts.
     */
    private boolean onChangeVmMFindPwdModel(android.databinding.ObservableField<FindPwdModel> VmMFindPwdModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs the pending work: it reads the vm chain when any of the three bits is set, installs
     * listeners only for 0x4, and then pushes the five strings into the edit texts.
     */
    @Override
    protected void executeBindings() {
        // Snapshotting and zeroing the flags under the lock means a change arriving during this
        // pass sets fresh bits for a later pass instead of being cleared unseen.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // vm.mFindPwdModel.imgcode
        java.lang.String vmMFindPwdModelImgcode = null;
        // vm.mFindPwdModel.get()
        com.brasavia.presentation.modules.login.models.FindPwdModel vmMFindPwdModel = null;
        // vm.mFindPwdModel.password
        java.lang.String vmMFindPwdModelPassword = null;
        // vm
        com.brasavia.presentation.modules.login.vms.FindPwdVm vm = mVm;
        // vm.mFindPwdModel.mobile
        java.lang.String vmMFindPwdModelMobile = null;
        // vm.mFindPwdModel.repassword
        java.lang.String vmMFindPwdModelRepassword = null;
        // vm.mFindPwdModel.code
        java.lang.String vmMFindPwdModelCode = null;
        // vm.mFindPwdModel
        android.databinding.ObservableField<com.brasavia.presentation.modules.login.models.FindPwdModel> vmMFindPwdModel1 = null;

        // The 0x7 mask takes every bit: after setVm the flags are 0x1, after the model's set they
        // are 0x2, after invalidateAll 0x4, and each re-reads the whole chain.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.mFindPwdModel
                    vmMFindPwdModel1 = vm.mFindPwdModel;
                }
                // Called even with null so a replaced or removed ObservableField stops being
                // observed and the current one starts; its later set calls then reach
                // onChangeVmMFindPwdModel.
                updateRegistration(1, vmMFindPwdModel1);


                if (vmMFindPwdModel1 != null) {
                    // read vm.mFindPwdModel.get()
                    vmMFindPwdModel = vmMFindPwdModel1.get();
                }


                // When the model is null all five strings keep their null defaults, so the edit
                // texts are set to null text below.
                if (vmMFindPwdModel != null) {
                    // read vm.mFindPwdModel.imgcode
                    vmMFindPwdModelImgcode = vmMFindPwdModel.imgcode;
                    // read vm.mFindPwdModel.password
                    vmMFindPwdModelPassword = vmMFindPwdModel.password;
                    // read vm.mFindPwdModel.repassword
                    vmMFindPwdModelRepassword = vmMFindPwdModel.repassword;
                    // read vm.mFindPwdModel.code
                    vmMFindPwdModelCode = vmMFindPwdModel.code;
                    // read vm.mFindPwdModel.mobile
                    vmMFindPwdModelMobile = vmMFindPwdModel.mobile;
                }
        }
        // Only the 0x4 pass, which follows invalidateAll, attaches the click listener and text
        // watchers; passes caused by 0x1 or 0x2 alone do not attach them again.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnBind.setOnClickListener(mCallback2);
            // The before, on and after callbacks are null, so the only thing installed is the
            // inverse listener, whose onChange copies the new text into the model.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etEmail, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etEmailandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etNewPwd, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etNewPwdandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etNewRepassword, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etNewRepasswordandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhoneVerifyCode, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneVerifyCodeandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etReImgVerifyCode, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etReImgVerifyCodeandroidTextAttrChanged);
        }
        // Pushes the five model strings into their edit texts; etEmail is filled from the model's
        // mobile field, matching where its inverse listener writes.
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etEmail, vmMFindPwdModelMobile);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etNewPwd, vmMFindPwdModelPassword);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etNewRepassword, vmMFindPwdModelRepassword);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etPhoneVerifyCode, vmMFindPwdModelCode);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etReImgVerifyCode, vmMFindPwdModelImgcode);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.brasavia.presentation.modules.login.vms.FindPwdVm vm = mVm;

                // The sourceId is not checked because mCallback2 is the only callback, with id 1.
                // The click calls onClickNext only when a vm is set; with none bound the click
                // does nothing.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    vm.onClickNext();
                }
    }
    /**
     * Uses the default DataBindingComponent; the three-argument form returns the same binding as
     * the four-argument form below.
     */
    @NonNull
    public static ActivityFindPwdBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates activity_find_pwd under root, attaching it when attachToRoot is
     * true, and returns the binding created for it.
     */
    @NonNull
    public static ActivityFindPwdBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityFindPwdBinding>inflate(inflater, R.layout.activity_find_pwd, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent using the default component.
     */
    @NonNull
    public static ActivityFindPwdBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and attachToRoot false, then validates and binds the new root
     * through bind.
     */
    @NonNull
    public static ActivityFindPwdBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_find_pwd, null, false), bindingComponent);
    }
    /**
     * Binds an existing view with the default component.
     */
    @NonNull
    public static ActivityFindPwdBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFindPwdBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root whose tag equals this layout's tag string is accepted; any other view, or
        // one with no tag, makes bind throw a RuntimeException naming the tag it found.
        if (!"layout/activity_find_pwd_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFindPwdBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): vm.mFindPwdModel
        flag 2 (0x4L): null
    flag mapping end*/
}
