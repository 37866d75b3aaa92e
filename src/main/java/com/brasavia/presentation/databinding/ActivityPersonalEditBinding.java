/*
 * Connects the activity_personal_edit layout to Java code and routes three clicks to a
 * PersonalEditHandler. The constructor maps 23 views, creates three click callbacks numbered 1 to
 * 3 and sets the full-refresh bit 0x4. The first executeBindings sees that bit and attaches the
 * callbacks to the save text, the image and the header container. Each click then reaches
 * _internalCallbackOnClick, which reads mHandler at that moment and calls the matching handler
 * method, so a handler set after the listeners were attached still receives clicks. mDirtyFlags is
 * shared by the setters, onFieldChange and executeBindings, always under the instance lock.
 */
package com.brasavia.presentation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brasavia.presentation.R;

/**
 * Implementing the listener interface lets each OnClickListener created in the constructor call
 * back into _internalCallbackOnClick with its own source number.
 */
public class ActivityPersonalEditBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have only an id take slots 4 through 22. Slots 1 to 3 are absent from this
        // table; those three views are the click targets, and they are located by their tags,
        // which the constructor then clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.toolbar_title, 5);
        sViewsWithIds.put(R.id.ll_edit_personal_container, 6);
        sViewsWithIds.put(R.id.tv_edit_personal_name, 7);
        sViewsWithIds.put(R.id.et_edit_personal_name, 8);
        sViewsWithIds.put(R.id.tv_personal_name_len, 9);
        sViewsWithIds.put(R.id.tv_edit_personal_signature, 10);
        sViewsWithIds.put(R.id.et_edit_personal_signature, 11);
        sViewsWithIds.put(R.id.tv_personal_signature_len, 12);
        sViewsWithIds.put(R.id.tv_edit_personal_description, 13);
        sViewsWithIds.put(R.id.et_edit_personal_description, 14);
        sViewsWithIds.put(R.id.tv_personal_description_len, 15);
        sViewsWithIds.put(R.id.tv_edit_person_name, 16);
        sViewsWithIds.put(R.id.et_edit_person_name, 17);
        sViewsWithIds.put(R.id.tv_person_name_len, 18);
        sViewsWithIds.put(R.id.tv_edit_personal_header, 19);
        sViewsWithIds.put(R.id.iv_personal_header, 20);
        sViewsWithIds.put(R.id.tv_edit_person_description, 21);
        sViewsWithIds.put(R.id.et_edit_person_description, 22);
    }
    // views
    @NonNull
    public final com.brasavia.presentation.common.views.ClearEditText etEditPersonDescription;
    @NonNull
    public final com.brasavia.presentation.common.views.ClearEditText etEditPersonName;
    @NonNull
    public final com.brasavia.presentation.common.views.ClearEditText etEditPersonalDescription;
    @NonNull
    public final com.brasavia.presentation.common.views.ClearEditText etEditPersonalName;
    @NonNull
    public final com.brasavia.presentation.common.views.ClearEditText etEditPersonalSignature;
    @NonNull
    public final android.widget.ImageView ivPersonalHeader;
    @NonNull
    public final android.widget.ImageView ivPersonalImage;
    @NonNull
    public final android.widget.LinearLayout llEditPersonalContainer;
    @NonNull
    public final android.widget.LinearLayout llPersonalHeader;
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    @NonNull
    public final com.brasavia.presentation.common.views.MyToolBar toolbar;
    @NonNull
    public final android.widget.TextView toolbarTitle;
    @NonNull
    public final android.widget.TextView toolbarTitleSave;
    @NonNull
    public final android.widget.TextView tvEditPersonDescription;
    @NonNull
    public final android.widget.TextView tvEditPersonName;
    @NonNull
    public final android.widget.TextView tvEditPersonalDescription;
    @NonNull
    public final android.widget.TextView tvEditPersonalHeader;
    @NonNull
    public final android.widget.TextView tvEditPersonalName;
    @NonNull
    public final android.widget.TextView tvEditPersonalSignature;
    @NonNull
    public final android.widget.TextView tvPersonNameLen;
    @NonNull
    public final android.widget.TextView tvPersonalDescriptionLen;
    @NonNull
    public final android.widget.TextView tvPersonalNameLen;
    @NonNull
    public final android.widget.TextView tvPersonalSignatureLen;
    // variables
    @Nullable
    private com.brasavia.presentation.modules.personal.vms.PersonalEditVm mEditVm;
    @Nullable
    private com.brasavia.presentation.modules.personal.handles.PersonalEditHandler mHandler;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback62;
    @Nullable
    private final android.view.View.OnClickListener mCallback63;
    @Nullable
    private final android.view.View.OnClickListener mCallback61;

    public ActivityPersonalEditBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves one observed-field slot, local id 0, which onFieldChange treats as the
        // PersonalEditVm.
        super(bindingComponent, root, 1);
        // Returns 23 entries: the root in slot 0 plus 22 views. The casts below rely on these
        // indices.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.etEditPersonDescription = (com.brasavia.presentation.common.views.ClearEditText) bindings[22];
        this.etEditPersonName = (com.brasavia.presentation.common.views.ClearEditText) bindings[17];
        this.etEditPersonalDescription = (com.brasavia.presentation.common.views.ClearEditText) bindings[14];
        this.etEditPersonalName = (com.brasavia.presentation.common.views.ClearEditText) bindings[8];
        this.etEditPersonalSignature = (com.brasavia.presentation.common.views.ClearEditText) bindings[11];
        this.ivPersonalHeader = (android.widget.ImageView) bindings[20];
        this.ivPersonalImage = (android.widget.ImageView) bindings[2];
        // The three click targets and the root have their marker tags cleared after mapping, so
        // they keep no layout tags.
        this.ivPersonalImage.setTag(null);
        this.llEditPersonalContainer = (android.widget.LinearLayout) bindings[6];
        this.llPersonalHeader = (android.widget.LinearLayout) bindings[3];
        this.llPersonalHeader.setTag(null);
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbar = (com.brasavia.presentation.common.views.MyToolBar) bindings[4];
        this.toolbarTitle = (android.widget.TextView) bindings[5];
        this.toolbarTitleSave = (android.widget.TextView) bindings[1];
        this.toolbarTitleSave.setTag(null);
        this.tvEditPersonDescription = (android.widget.TextView) bindings[21];
        this.tvEditPersonName = (android.widget.TextView) bindings[16];
        this.tvEditPersonalDescription = (android.widget.TextView) bindings[13];
        this.tvEditPersonalHeader = (android.widget.TextView) bindings[19];
        this.tvEditPersonalName = (android.widget.TextView) bindings[7];
        this.tvEditPersonalSignature = (android.widget.TextView) bindings[10];
        this.tvPersonNameLen = (android.widget.TextView) bindings[18];
        this.tvPersonalDescriptionLen = (android.widget.TextView) bindings[15];
        this.tvPersonalNameLen = (android.widget.TextView) bindings[9];
        this.tvPersonalSignatureLen = (android.widget.TextView) bindings[12];
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // listeners
        mCallback62 = new OnClickListener(this, 2);
        mCallback63 = new OnClickListener(this, 3);
        mCallback61 = new OnClickListener(this, 1);
        // Comes after the callbacks are created, because the 0x4 bit it sets is what makes
        // executeBindings attach them.
        invalidateAll();
    }

    /**
     * Sets mDirtyFlags to exactly 0x4, which executeBindings takes as the signal to attach the
     * click listeners. Bits 0x1 and 0x2 set earlier are discarded, since 0x4 covers a full
     * refresh.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Any set bit means a pass is still owed. After construction the value is 0x4, so this returns
     * true.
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

    /**
     * Id 6 stores the view model and id 9 stores the handler. Any other id stores nothing and
     * returns false. A matching id with an object of another type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setEditVm((com.brasavia.presentation.modules.personal.vms.PersonalEditVm) variable);
        }
        else if (9 == variableId) {
            setHandler((com.brasavia.presentation.modules.personal.handles.PersonalEditHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the view model: unlike setHandler, it sets no dirty bit, notifies no observer
     * and requests no rebind.
     */
    public void setEditVm(@Nullable com.brasavia.presentation.modules.personal.vms.PersonalEditVm EditVm) {
        this.mEditVm = EditVm;
    }
    @Nullable
    public com.brasavia.presentation.modules.personal.vms.PersonalEditVm getEditVm() {
        return mEditVm;
    }
    /**
     * Stores the handler, sets bit 0x2, tells property-change observers of this binding that
     * property 9 changed, and requests a rebind. Example: with flags at 0, calling this makes them
     * 0x2; executeBindings then finds 0x2 & 0x4 equal to 0, attaches nothing and clears the flags.
     * The new handler still takes effect, because clicks read mHandler when they happen.
     */
    public void setHandler(@Nullable com.brasavia.presentation.modules.personal.handles.PersonalEditHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public com.brasavia.presentation.modules.personal.handles.PersonalEditHandler getHandler() {
        return mHandler;
    }

    /**
     * Local field 0 is the only observed slot. Other ids return false, so no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEditVm((com.brasavia.presentation.modules.personal.vms.PersonalEditVm) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets bit 0x1 and returns true to ask for a rebind. Any other field id is ignored.
     */
    private boolean onChangeEditVm(com.brasavia.presentation.modules.personal.vms.PersonalEditVm EditVm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes the flags in one locked step, so bits set while this pass runs are kept
     * for the next pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brasavia.presentation.modules.personal.handles.PersonalEditHandler handler = mHandler;
        // Listeners are attached only when the full-refresh bit 0x4 is set, which is true on the
        // first pass after construction or after invalidateAll. They hold no handler reference, so
        // replacing the handler needs no reattachment.
        if ((dirtyFlags & 0x4L) != 0) {

            this.ivPersonalImage.setOnClickListener(mCallback62);
            this.llPersonalHeader.setOnClickListener(mCallback63);
            this.toolbarTitleSave.setOnClickListener(mCallback61);
        }
    }
    /**
     * Dispatches on the source number carried by the callback. A number other than 1, 2 or 3 does
     * nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean handlerNotNull;
        switch(sourceId) {
            // Reached from the save text view through callback 1. When no handler has been set,
            // the click is dropped without error.
            case 1: {
                // localize variables for thread safety
                com.brasavia.presentation.modules.personal.handles.PersonalEditHandler handler = mHandler;
                // handler != null
                handlerNotNull = (handler) != (null);
                // handler.onClickSave()
                if (handlerNotNull) {


                    handler.onClickSave();
                }
                break;
            }
            // Reached from the personal image through callback 2, and calls onEditImage when a
            // handler is set.
            case 2: {
                // localize variables for thread safety
                com.brasavia.presentation.modules.personal.handles.PersonalEditHandler handler = mHandler;
                // handler != null
                handlerNotNull = (handler) != (null);
                // handler.onEditImage()
                if (handlerNotNull) {


                    handler.onEditImage();
                }
                break;
            }
            // Reached from the header container through callback 3, and calls onClickHeader when a
            // handler is set.
            case 3: {
                // localize variables for thread safety
                com.brasavia.presentation.modules.personal.handles.PersonalEditHandler handler = mHandler;
                // handler != null
                handlerNotNull = (handler) != (null);
                // handler.onClickHeader()
                if (handlerNotNull) {


                    handler.onClickHeader();
                }
                break;
            }
        }
    }

    /**
     * Uses the default binding component from DataBindingUtil.
     */
    @NonNull
    public static ActivityPersonalEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPersonalEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityPersonalEditBinding>inflate(inflater, R.layout.activity_personal_edit, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPersonalEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached, with no parent, then calls bind so that the marker tag is verified before
     * construction.
     */
    @NonNull
    public static ActivityPersonalEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_personal_edit, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityPersonalEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * A null tag or any tag other than the layout marker string throws a RuntimeException before
     * the constructor runs. Because equals is called on the literal, a null tag throws this
     * exception rather than a NullPointerException.
     */
    @NonNull
    public static ActivityPersonalEditBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_personal_edit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPersonalEditBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): editVm
        flag 1 (0x2L): handler
    flag mapping end*/
}
