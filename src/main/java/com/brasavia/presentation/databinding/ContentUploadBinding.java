/*
 * Connects the content_upload layout to an UploadVm: the text view tvFilename shows the view
 * model's name field, and the pick and upload buttons call back into the view model. Setters,
 * observer callbacks and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under a lock, then updates the views. The two click
 * listeners are made once in the constructor and attached only on a pass carrying the
 * invalidateAll bit. bind accepts only a view tagged layout/content_upload_0.
 */
package com.brasavia.presentation.databinding;

import android.support.annotation.Nullable;
import android.view.View;

import com.brasavia.presentation.modules.demo.vms.UploadVm;

/**
 * Both button listeners end in _internalCallbackOnClick, which uses source id 1 for the pick
 * button and 2 for the upload button.
 */
public class ContentUploadBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Both tables stay null, so mapBindings is given no included layouts and no extra id-to-index
     * table.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.Button btnPick;
    @android.support.annotation.NonNull
    public final android.widget.Button btnUpload;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvFilename;
    // variables
    @Nullable
    private UploadVm mVm;
    /**
     * The constructor's invalidateAll replaces this all-ones start with 0x4; 0x1 means the view
     * model changed, 0x2 means its name field changed, 0x4 means rebind everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback71;
    @Nullable
    private final android.view.View.OnClickListener mCallback72;

    public ContentUploadBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // Two observer slots: slot 0 for the view model and slot 1 for its name field.
        super(bindingComponent, root, 2);
        // The 4-element array is ordered by binding index: 0 is the root, 1 btnPick, 2 tvFilename,
        // 3 btnUpload, which is why the indices below are not in field order.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnPick = (android.widget.Button) bindings[1];
        this.btnPick.setTag(null);
        this.btnUpload = (android.widget.Button) bindings[3];
        this.btnUpload.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvFilename = (android.widget.TextView) bindings[2];
        this.tvFilename.setTag(null);
        // Binding tags are cleared on each found view, and the root then records this binding
        // through setRootTag.
        setRootTag(root);
        // listeners
        mCallback71 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback72 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Runs last so the first pass attaches both listeners and fills tvFilename.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough, since 0x4 falls inside the 0x7 mask that
                // recomputes the name.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings has consumed every set bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 36 is handled, matching the id sent by notifyPropertyChanged in setVm;
        // other ids return false.
        if (36 == variableId) {
            setVm((UploadVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable UploadVm Vm) {
        // Moves the slot-0 observer to the new view model, or clears it for null, so its later
        // notifications reach onChangeVm.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Nullable
    public UploadVm getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot number used in updateRegistration: 0 is the view model, 1 its
        // name field.
        switch (localFieldId) {
            case 0 :
                return onChangeVm((UploadVm) object, fieldId);
            case 1 :
                return onChangeVmName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(UploadVm Vm, int fieldId) {
        // Only whole-object notifications (fieldId 0) mark the view model dirty; any other field
        // id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmName(android.databinding.ObservableField<java.lang.String> VmName, int fieldId) {
        // A fieldId of 0 from the name field sets bit 0x2 so the next pass rereads its text.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step lets a change made during this pass
            // schedule another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmNameGet = null;
        android.databinding.ObservableField<java.lang.String> vmName = null;
        com.brasavia.presentation.modules.demo.vms.UploadVm vm = mVm;

        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read Vm.name
                    vmName = vm.name;
                }

            // Registered again each pass so slot 1 tracks the name field of the current view
            // model, even after setVm swaps it.
            updateRegistration(1, vmName);


                // With no view model or no name field, vmNameGet stays null and that null is what
                // tvFilename receives.
                if (vmName != null) {
                    // read Vm.name.get()
                    vmNameGet = vmName.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // Listeners go on only during full rebinds; they read mVm when clicked, so a later
            // setVm needs no new listener.
            this.btnPick.setOnClickListener(mCallback71);
            this.btnUpload.setOnClickListener(mCallback72);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFilename, vmNameGet);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId)
        {
            // A click arriving before setVm is called finds mVm null and does nothing.
            case 1: {
                // Vm != null
                boolean vmJavaLangObjectNull = false;
                // Vm
                com.brasavia.presentation.modules.demo.vms.UploadVm vm = mVm;


                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.pickFile();
                }
                break;
            }
            // Same null guard as the pick button, but calls doUpload.
            case 2: {
                // Vm != null
                boolean vmJavaLangObjectNull = false;
                // Vm
                com.brasavia.presentation.modules.demo.vms.UploadVm vm = mVm;


                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.doUpload();
                }
                break;
            }
        }
    }
    @android.support.annotation.NonNull
    public static ContentUploadBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ContentUploadBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates content_upload under the given parent and hands back the
        // matching binding.
        return (ContentUploadBinding)android.databinding.DataBindingUtil.<com.brasavia.presentation.databinding.ContentUploadBinding>inflate(inflater, com.brasavia.presentation.R.layout.content_upload, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ContentUploadBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ContentUploadBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then passed through bind so the layout tag is
        // checked.
        return bind(inflater.inflate(com.brasavia.presentation.R.layout.content_upload, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ContentUploadBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ContentUploadBinding bind(@android.support.annotation.NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any tag other than layout/content_upload_0, including none, throws a RuntimeException
        // that shows the tag found.
        if (!"layout/content_upload_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContentUploadBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): Vm
        flag 1 (0x2L): Vm.name
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
