package com.brasavia.presentation.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brasavia.presentation.R;

/**
 * Binds the personal-show layout. It holds a share handler and a view model, and one click
 * listener on toolbarTitle, which is an ImageView here.
 */
public class ActivityPersonalShowBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // toolbar (slot 2) and wv (slot 3) are found by id; slots 0 and 1 are found through their
        // layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.wv, 3);
    }
    // views
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    @NonNull
    public final com.brasavia.presentation.common.views.MyToolBar toolbar;
    @NonNull
    public final android.widget.ImageView toolbarTitle;
    @NonNull
    public final com.brasavia.commonmodule.common.views.X5WebView wv;
    // variables
    @Nullable
    private com.brasavia.presentation.modules.personal.handles.PersonalShowHandler mPersonalShowHandler;
    @Nullable
    private com.brasavia.presentation.modules.personal.vms.PersonalShowVm mPersonalVm;
    // dirty flag
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback64;

    public ActivityPersonalShowBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable-field slot, matching the single case 0 in onFieldChange.
        super(bindingComponent, root, 1);
        // 4 slots cover indices 0 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbar = (com.brasavia.presentation.common.views.MyToolBar) bindings[2];
        this.toolbarTitle = (android.widget.ImageView) bindings[1];
        this.toolbarTitle.setTag(null);
        this.wv = (com.brasavia.commonmodule.common.views.X5WebView) bindings[3];
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback64 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Overwrites the initial -1 with the full-rebind bit so the first pass attaches the
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, so pending 0x1 or 0x2 bits are discarded; only 0x4
                // matters to executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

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
        // Id 25 is the handler and id 26 the view model. Other ids return false and change
        // nothing.
        if (25 == variableId) {
            setPersonalShowHandler((com.brasavia.presentation.modules.personal.handles.PersonalShowHandler) variable);
        }
        else if (26 == variableId) {
            setPersonalVm((com.brasavia.presentation.modules.personal.vms.PersonalShowVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPersonalShowHandler(@Nullable com.brasavia.presentation.modules.personal.handles.PersonalShowHandler PersonalShowHandler) {
        this.mPersonalShowHandler = PersonalShowHandler;
        synchronized(this) {
            // Bit 0x2 does not re-attach the listener, but the click callback reads the field at
            // click time, so the new handler is still used.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Nullable
    public com.brasavia.presentation.modules.personal.handles.PersonalShowHandler getPersonalShowHandler() {
        return mPersonalShowHandler;
    }
    public void setPersonalVm(@Nullable com.brasavia.presentation.modules.personal.vms.PersonalShowVm PersonalShowVm) {
        this.mPersonalVm = PersonalShowVm;
    }
    @Nullable
    public com.brasavia.presentation.modules.personal.vms.PersonalShowVm getPersonalVm() {
        return mPersonalVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePersonalVm((com.brasavia.presentation.modules.personal.vms.PersonalShowVm) object, fieldId);
        }
        return false;
    }
    private boolean onChangePersonalVm(com.brasavia.presentation.modules.personal.vms.PersonalShowVm PersonalVm, int fieldId) {
        // Only field id 0 sets 0x1; other field ids return false.
        if (fieldId == 0) {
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
        // Snapshot and clear under the lock, so bits set during this pass survive for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brasavia.presentation.modules.personal.handles.PersonalShowHandler personalShowHandler = mPersonalShowHandler;
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on a full rebind, from the constructor or invalidateAll.
            this.toolbarTitle.setOnClickListener(mCallback64);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Any sourceId ends here, because this layout has a single click source.
        com.brasavia.presentation.modules.personal.handles.PersonalShowHandler personalShowHandler = mPersonalShowHandler;
        // localize variables for thread safety
        // personalShowHandler != null
        boolean personalShowHandlerJavaLangObjectNull = false;
        personalShowHandlerJavaLangObjectNull = (personalShowHandler) != (null);
        // A click with no handler set does nothing.
        if (personalShowHandlerJavaLangObjectNull) {



            personalShowHandler.onShareClick();
        }
    }
    // Static Methods
    /**
     * Inflates the view and and binds it to handle the rendering and events for the UI
     * @param inflater LayoutInflater used to inflate the view
     */
    @NonNull
    public static ActivityPersonalShowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the view and and binds it to handle the rendering and events for the UI
     * @param inflater LayoutInflater used to inflate the view
     * @param bindingComponent The binding binder
     */
    @NonNull
    public static ActivityPersonalShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null parent means no container layout params are applied to the root.
        return bind(inflater.inflate(R.layout.activity_personal_show, null, false), bindingComponent);
    }
    /**
     * Inflates the view and and binds it to handle the rendering and events for the UI
     * @param inflater LayoutInflater used to inflate the view
     * @param root The parent view for the inflated view
     * @param attachToRoot Whether to bind the inflated view with the root
     */
    @NonNull
    public static ActivityPersonalShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the view and and binds it to handle the rendering and events for the UI
     * @param inflater LayoutInflater used to inflate the view
     * @param root The parent view for the inflated view
     * @param attachToRoot Whether to bind the inflated view with the root
     * @param bindingComponent The binding binder
     */
    @NonNull
    public static ActivityPersonalShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityPersonalShowBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_personal_show, root, attachToRoot, bindingComponent);
    }
    /**
     * Binds the view to handle the rendering and events for the UI
     * @param view View to be bound
     */
    @NonNull
    public static ActivityPersonalShowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds the view to handle the rendering and events for the UI
     * @param view View to be bound
     * @param bindingComponent The binding binder
     */
    @NonNull
    public static ActivityPersonalShowBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects views not inflated from activity_personal_show. An untagged view shows "null" in
        // the message.
        if (!"layout/activity_personal_show_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPersonalShowBinding(bindingComponent, view);
    }

}
