/*
 * Connects the micro edit form's layout to Android data binding. The constructor resolves 25 view
 * slots into fields and creates five click callbacks, each with its own source id, then
 * invalidateAll schedules the first pass. mDirtyFlags is shared state: a bitmask, guarded by
 * synchronizing on the instance, that setters and field-change callbacks set and executeBindings
 * snapshots and clears. The full pass attaches those five callbacks to five views. Each click then
 * reaches _internalCallbackOnClick, which switches on the source id and calls the matching method
 * of the current handler when one is set. Static inflate and bind overloads create instances after
 * a layout-tag check.
 */
package com.brasavia.presentation.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.brasavia.presentation.R;

public class ActivityMicroEditBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Null, so mapBindings resolves no included layouts.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    public final android.widget.TextView etEditMicroCategory;
    @NonNull
    public final com.brasavia.presentation.common.views.ClearEditText etEditMicroDescription;
    @NonNull
    public final android.widget.TextView etEditMicroGrape;
    @NonNull
    public final com.brasavia.presentation.common.views.ClearEditText etEditMicroName;
    @NonNull
    public final com.brasavia.presentation.common.views.ClearEditText etEditMicroPay;
    @NonNull
    public final com.brasavia.presentation.common.views.ClearEditText etEditMicroPwd;
    @NonNull
    public final android.widget.TextView etEditMicroState;
    @NonNull
    public final android.widget.LinearLayout llEditContainer;
    @NonNull
    public final android.widget.LinearLayout llEditDescription;
    @NonNull
    public final android.widget.LinearLayout llEditGrape;
    @NonNull
    public final android.widget.LinearLayout llEditState;
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    /**
     * This button has no resource id, so it is reached through slot 5. It receives the delete
     * callback.
     */
    @NonNull
    private final android.widget.Button mboundView5;
    @NonNull
    public final com.brasavia.presentation.common.views.MyToolBar toolbar;
    @NonNull
    public final android.widget.TextView toolbarTitle;
    @NonNull
    public final android.widget.TextView toolbarTitleSave;
    @NonNull
    public final android.widget.TextView tvCourseDescriptionLen;
    @NonNull
    public final android.widget.TextView tvCourseNameLen;
    @NonNull
    public final android.widget.TextView tvEditMicroCategory;
    @NonNull
    public final android.widget.TextView tvEditMicroDescription;
    @NonNull
    public final android.widget.TextView tvEditMicroGrape;
    @NonNull
    public final android.widget.TextView tvEditMicroName;
    @NonNull
    public final android.widget.TextView tvEditMicroPay;
    @NonNull
    public final android.widget.TextView tvEditMicroPwd;
    @NonNull
    public final android.widget.TextView tvEditMicroState;
    @Nullable
    private com.brasavia.presentation.modules.main.vms.MicroEditVm mEditVm;
    @Nullable
    private com.brasavia.presentation.modules.main.handlers.MicroEditHandler mHandler;
    /**
     * Five callbacks share this object as listener and differ only by source id. mCallback2 is id
     * 1, mCallback3 is id 2, mCallback4 is id 3, mCallback5 is id 4 and mCallback6 is id 5.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Bit 0x1 marks an editVm change, 0x2 a handler change and 0x4 a full rebind. The -1 start is
     * replaced with 0x4 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slots 0 to 5 are absent: the root, the save text, the three rows and the button. The
        // constructor reads them anyway and clears their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.toolbar_title, 7);
        sViewsWithIds.put(R.id.ll_edit_container, 8);
        sViewsWithIds.put(R.id.tv_edit_micro_name, 9);
        sViewsWithIds.put(R.id.et_edit_micro_name, 10);
        sViewsWithIds.put(R.id.tv_course_name_len, 11);
        sViewsWithIds.put(R.id.tv_edit_micro_description, 12);
        sViewsWithIds.put(R.id.et_edit_micro_description, 13);
        sViewsWithIds.put(R.id.tv_course_description_len, 14);
        sViewsWithIds.put(R.id.tv_edit_micro_category, 15);
        sViewsWithIds.put(R.id.et_edit_micro_category, 16);
        sViewsWithIds.put(R.id.tv_edit_micro_grape, 17);
        sViewsWithIds.put(R.id.et_edit_micro_grape, 18);
        sViewsWithIds.put(R.id.tv_edit_micro_pay, 19);
        sViewsWithIds.put(R.id.et_edit_micro_pay, 20);
        sViewsWithIds.put(R.id.tv_edit_micro_pwd, 21);
        sViewsWithIds.put(R.id.et_edit_micro_pwd, 22);
        sViewsWithIds.put(R.id.tv_edit_micro_state, 23);
        sViewsWithIds.put(R.id.et_edit_micro_state, 24);
    }

    public ActivityMicroEditBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the observable local field count, matching the single case 0 in onFieldChange.
        super(bindingComponent, root, 1);

        // 25 slots, indexes 0 to 24: six found without ids plus the nineteen registered in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.etEditMicroCategory = (android.widget.TextView) bindings[16];
        this.etEditMicroDescription = (com.brasavia.presentation.common.views.ClearEditText) bindings[13];
        this.etEditMicroGrape = (android.widget.TextView) bindings[18];
        this.etEditMicroName = (com.brasavia.presentation.common.views.ClearEditText) bindings[10];
        this.etEditMicroPay = (com.brasavia.presentation.common.views.ClearEditText) bindings[20];
        this.etEditMicroPwd = (com.brasavia.presentation.common.views.ClearEditText) bindings[22];
        this.etEditMicroState = (android.widget.TextView) bindings[24];
        this.llEditContainer = (android.widget.LinearLayout) bindings[8];
        this.llEditDescription = (android.widget.LinearLayout) bindings[2];
        // The tag is cleared once the slot is captured, for each of the six views found without an
        // id.
        this.llEditDescription.setTag(null);
        this.llEditGrape = (android.widget.LinearLayout) bindings[3];
        this.llEditGrape.setTag(null);
        this.llEditState = (android.widget.LinearLayout) bindings[4];
        this.llEditState.setTag(null);
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.Button) bindings[5];
        this.mboundView5.setTag(null);
        this.toolbar = (com.brasavia.presentation.common.views.MyToolBar) bindings[6];
        this.toolbarTitle = (android.widget.TextView) bindings[7];
        this.toolbarTitleSave = (android.widget.TextView) bindings[1];
        this.toolbarTitleSave.setTag(null);
        this.tvCourseDescriptionLen = (android.widget.TextView) bindings[14];
        this.tvCourseNameLen = (android.widget.TextView) bindings[11];
        this.tvEditMicroCategory = (android.widget.TextView) bindings[15];
        this.tvEditMicroDescription = (android.widget.TextView) bindings[12];
        this.tvEditMicroGrape = (android.widget.TextView) bindings[17];
        this.tvEditMicroName = (android.widget.TextView) bindings[9];
        this.tvEditMicroPay = (android.widget.TextView) bindings[19];
        this.tvEditMicroPwd = (android.widget.TextView) bindings[21];
        this.tvEditMicroState = (android.widget.TextView) bindings[23];
        setRootTag(root);
        // listeners
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback6 = new android.databinding.generated.callback.OnClickListener(this, 5);
        mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Sets only bit 0x4, so the first executeBindings attaches all five listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites, dropping 0x1 and 0x2, because 0x4 alone makes the pass attach
            // everything.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including one left by setHandler before its rebind has
            // run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 sets the view model and id 9 sets the handler. Any other id returns false so the
        // caller knows it wasn't handled.
        if (6 == variableId) {
            setEditVm((com.brasavia.presentation.modules.main.vms.MicroEditVm) variable);
        }
        else if (9 == variableId) {
            setHandler((com.brasavia.presentation.modules.main.handlers.MicroEditHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference only. No dirty bit is set and no rebind is requested.
     */
    public void setEditVm(@Nullable com.brasavia.presentation.modules.main.vms.MicroEditVm EditVm) {
        this.mEditVm = EditVm;
    }
    @Nullable
    public com.brasavia.presentation.modules.main.vms.MicroEditVm getEditVm() {
        return mEditVm;
    }

    /**
     * Marks 0x2, notifies observers with id 9 and requests a rebind. The click callbacks read
     * mHandler at click time, so the new handler applies to the next click regardless of the
     * rebind.
     */
    public void setHandler(@Nullable com.brasavia.presentation.modules.main.handlers.MicroEditHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public com.brasavia.presentation.modules.main.handlers.MicroEditHandler getHandler() {
        return mHandler;
    }

    /**
     * Local field 0 is the editVm slot. Any other id returns false, which schedules no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEditVm((com.brasavia.presentation.modules.main.vms.MicroEditVm) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEditVm(com.brasavia.presentation.modules.main.vms.MicroEditVm EditVm, int fieldId) {
        // Only a whole-object change notification sets bit 0x1 and returns true. A single-property
        // change returns false.
        if (fieldId == com.brasavia.presentation.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so bits set during this pass leave hasPendingBindings
        // true and lead to a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brasavia.presentation.modules.main.handlers.MicroEditHandler handler = mHandler;
        // All five listeners are final fields, so they are attached only on a full invalidation. A
        // handler change alone (0x2) reattaches nothing, because the handler is resolved per
        // click.
        if ((dirtyFlags & 0x4) != 0) {
            this.llEditDescription.setOnClickListener(mCallback3);
            this.llEditGrape.setOnClickListener(mCallback4);
            this.llEditState.setOnClickListener(mCallback5);
            this.mboundView5.setOnClickListener(mCallback6);
            this.toolbarTitleSave.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Each case reads mHandler once into a local, so its null check and call use the same
        // reference. With no handler set, a click does nothing.
        switch(sourceId) {
            // Id 1 belongs to mCallback2, set on the save text in the toolbar, so tapping it calls
            // onClickSave.
            case 1: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                com.brasavia.presentation.modules.main.handlers.MicroEditHandler handler = mHandler;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.onClickSave();
                }
                break;
            }
            // Id 5 belongs to mCallback6 on the button in slot 5, which leads to onClickDelete.
            case 5: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                com.brasavia.presentation.modules.main.handlers.MicroEditHandler handler = mHandler;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.onClickDelete();
                }
                break;
            }
            // Id 4 belongs to mCallback5 on the llEditState row, which leads to onClickState.
            case 4: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                com.brasavia.presentation.modules.main.handlers.MicroEditHandler handler = mHandler;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.onClickState();
                }
                break;
            }
            // Id 3 belongs to mCallback4 on the llEditGrape row, so tapping that row calls
            // onClickGrade.
            case 3: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                com.brasavia.presentation.modules.main.handlers.MicroEditHandler handler = mHandler;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.onClickGrade();
                }
                break;
            }
            // Id 2 belongs to mCallback3, which executeBindings attaches to the llEditDescription
            // row. Tapping that row therefore calls onClickCategory.
            case 2: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                com.brasavia.presentation.modules.main.handlers.MicroEditHandler handler = mHandler;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.onClickCategory();
                }
                break;
            }
        }
    }
    @NonNull
    public static ActivityMicroEditBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. The four-argument overload inflates through
        // DataBindingUtil with the given parent and attach flag.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMicroEditBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityMicroEditBinding>inflate(inflater, com.brasavia.presentation.R.layout.activity_micro_edit, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMicroEditBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMicroEditBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the root through bind for the
        // tag check.
        return bind(inflater.inflate(com.brasavia.presentation.R.layout.activity_micro_edit, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMicroEditBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMicroEditBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag. Any other view, including a
        // plain inflated one, throws a RuntimeException that names the tag it found.
        if (!"layout/activity_micro_edit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMicroEditBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): editVm
        flag 1 (0x2L): handler
        flag 2 (0x4L): null
    flag mapping end*/
}
