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
 * Binds the personal-info layout. It holds the layout's views, a click handler and a view model,
 * and sends clicks from three views to the handler by source id.
 */
public class ActivityPersonalInfoBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression, each mapped to its slot in the bindings
        // array. Slots 4 to 6 are filled from this table; slots 0 to 3 are found through their
        // layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.fl_webview_container, 5);
        sViewsWithIds.put(R.id.pb_progress, 6);
    }
    // views
    @NonNull
    public final com.brasavia.commonmodule.common.views.X5WebView flWebviewContainer;
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    public final android.widget.ProgressBar pbProgress;
    @NonNull
    public final com.brasavia.presentation.common.views.MyToolBar toolbar;
    @NonNull
    public final android.widget.TextView toolbarTitle;
    @NonNull
    public final android.widget.ImageView tvCourseShare;
    // variables
    @Nullable
    private com.brasavia.presentation.modules.webview.handles.MyCourseInfoHandler mMyCourseInfoHandler;
    @Nullable
    private com.brasavia.presentation.modules.webview.vms.PersonalInfoVm mPersonalInfoVm;
    // dirty flag
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback52;
    @Nullable
    private final android.view.View.OnClickListener mCallback50;
    @Nullable
    private final android.view.View.OnClickListener mCallback51;

    public ActivityPersonalInfoBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves a single observable-field slot, which is why onFieldChange only handles
        // slot 0.
        super(bindingComponent, root, 1);
        // The 7 is the slot count. It must stay above the highest index used, which is 6 for
        // pbProgress.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.flWebviewContainer = (com.brasavia.commonmodule.common.views.X5WebView) bindings[5];
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Clears the layout tag that let mapBindings find this view.
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.pbProgress = (android.widget.ProgressBar) bindings[6];
        this.toolbar = (com.brasavia.presentation.common.views.MyToolBar) bindings[4];
        this.toolbarTitle = (android.widget.TextView) bindings[1];
        this.toolbarTitle.setTag(null);
        this.tvCourseShare = (android.widget.ImageView) bindings[2];
        this.tvCourseShare.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback52 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback50 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback51 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Replaces the initial -1 flags with the full-rebind bit, so the first pass attaches the
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any pending 0x1 or 0x2 bit is dropped; 0x4
                // alone covers everything executeBindings does.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit counts: 0x1 for a view model field, 0x2 for the handler, 0x4 for a
            // full rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 20 selects the handler and id 24 the view model. Any other id returns false and
        // leaves the binding unchanged.
        if (20 == variableId) {
            setMyCourseInfoHandler((com.brasavia.presentation.modules.webview.handles.MyCourseInfoHandler) variable);
        }
        else if (24 == variableId) {
            setPersonalInfoVm((com.brasavia.presentation.modules.webview.vms.PersonalInfoVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMyCourseInfoHandler(@Nullable com.brasavia.presentation.modules.webview.handles.MyCourseInfoHandler MyCourseInfoHandler) {
        this.mMyCourseInfoHandler = MyCourseInfoHandler;
        synchronized(this) {
            // Sets bit 0x2, but executeBindings only acts on 0x4, so the listeners are not
            // re-attached. Clicks still reach the new handler because each callback reads the
            // field at click time.
            mDirtyFlags |= 0x2L;
        }
        // 20 is the same id that setVariable accepts for the handler.
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Nullable
    public com.brasavia.presentation.modules.webview.handles.MyCourseInfoHandler getMyCourseInfoHandler() {
        return mMyCourseInfoHandler;
    }
    public void setPersonalInfoVm(@Nullable com.brasavia.presentation.modules.webview.vms.PersonalInfoVm PersonalInfoVm) {
        this.mPersonalInfoVm = PersonalInfoVm;
    }
    @Nullable
    public com.brasavia.presentation.modules.webview.vms.PersonalInfoVm getPersonalInfoVm() {
        return mPersonalInfoVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePersonalInfoVm((com.brasavia.presentation.modules.webview.vms.PersonalInfoVm) object, fieldId);
        }
        return false;
    }
    private boolean onChangePersonalInfoVm(com.brasavia.presentation.modules.webview.vms.PersonalInfoVm PersonalInfoVm, int fieldId) {
        // Only field id 0 marks the binding dirty (0x1). Other field ids return false and cause no
        // rebind.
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
        // Flags are read and cleared under the lock. A change made during this pass then sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brasavia.presentation.modules.webview.handles.MyCourseInfoHandler myCourseInfoHandler = mMyCourseInfoHandler;
        // Listeners are attached only on a full rebind (0x4), which the constructor and later
        // invalidateAll calls request.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView3.setOnClickListener(mCallback52);
            this.toolbarTitle.setOnClickListener(mCallback50);
            this.tvCourseShare.setOnClickListener(mCallback51);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source 1 is toolbarTitle, 2 is tvCourseShare and 3 is mboundView3, as the constructor
        // and executeBindings assign them.
        switch(sourceId) {
            case 1: {
                com.brasavia.presentation.modules.webview.handles.MyCourseInfoHandler myCourseInfoHandler = mMyCourseInfoHandler;
                // localize variables for thread safety
                // myCourseInfoHandler != null
                boolean myCourseInfoHandlerJavaLangObjectNull = false;
                myCourseInfoHandlerJavaLangObjectNull = (myCourseInfoHandler) != (null);
                // With no handler set, the click is ignored instead of throwing.
                if (myCourseInfoHandlerJavaLangObjectNull) {



                    myCourseInfoHandler.onTitleClick();
                }
                break;
            }
            case 2: {
                com.brasavia.presentation.modules.webview.handles.MyCourseInfoHandler myCourseInfoHandler = mMyCourseInfoHandler;
                // localize variables for thread safety
                // myCourseInfoHandler != null
                boolean myCourseInfoHandlerJavaLangObjectNull = false;
                myCourseInfoHandlerJavaLangObjectNull = (myCourseInfoHandler) != (null);
                if (myCourseInfoHandlerJavaLangObjectNull) {



                    myCourseInfoHandler.onShareClick();
                }
                break;
            }
            case 3: {
                com.brasavia.presentation.modules.webview.handles.MyCourseInfoHandler myCourseInfoHandler = mMyCourseInfoHandler;
                // localize variables for thread safety
                // myCourseInfoHandler != null
                boolean myCourseInfoHandlerJavaLangObjectNull = false;
                myCourseInfoHandlerJavaLangObjectNull = (myCourseInfoHandler) != (null);
                if (myCourseInfoHandlerJavaLangObjectNull) {



                    myCourseInfoHandler.onEditClick();
                }
                break;
            }
        }
    }
    // Static Methods
    /**
     * Inflates the view and and binds it to handle the rendering and events for the UI
     * @param inflater LayoutInflater used to inflate the view
     */
    @NonNull
    public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the view and and binds it to handle the rendering and events for the UI
     * @param inflater LayoutInflater used to inflate the view
     * @param bindingComponent The binding binder
     */
    @NonNull
    public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent is passed, so the inflated root gets no layout params from a container.
        return bind(inflater.inflate(R.layout.activity_personal_info, null, false), bindingComponent);
    }
    /**
     * Inflates the view and and binds it to handle the rendering and events for the UI
     * @param inflater LayoutInflater used to inflate the view
     * @param root The parent view for the inflated view
     * @param attachToRoot Whether to bind the inflated view with the root
     */
    @NonNull
    public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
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
    public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityPersonalInfoBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_personal_info, root, attachToRoot, bindingComponent);
    }
    /**
     * Binds the view to handle the rendering and events for the UI
     * @param view View to be bound
     */
    @NonNull
    public static ActivityPersonalInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds the view to handle the rendering and events for the UI
     * @param view View to be bound
     * @param bindingComponent The binding binder
     */
    @NonNull
    public static ActivityPersonalInfoBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws unless the view was inflated from activity_personal_info. A view with no tag
        // reports "null" in the message.
        if (!"layout/activity_personal_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPersonalInfoBinding(bindingComponent, view);
    }

}
