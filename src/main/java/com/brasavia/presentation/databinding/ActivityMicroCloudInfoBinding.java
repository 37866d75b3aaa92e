/*
 * Connects the micro cloud info screen's layout to Android data binding. The constructor resolves
 * the layout's views into fields through mapBindings, then calls invalidateAll to schedule a first
 * binding pass. The methods share mDirtyFlags, a bitmask guarded by synchronizing on the instance:
 * setters and field-change callbacks set bits, and executeBindings takes a snapshot and clears it.
 * The one binding applied here is the share text view's click listener. That listener routes each
 * click through _internalCallbackOnClick to the current handler's onShareClick. Static inflate and
 * bind overloads create instances, and bind rejects any view whose tag doesn't belong to this
 * layout.
 */
package com.brasavia.presentation.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.brasavia.presentation.R;

public class ActivityMicroCloudInfoBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Null, so mapBindings is told this layout has no included layouts to resolve.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids to their slots in the bindings array. Slots 0 and 1 are not listed;
     * the constructor still reads those two slots and then clears their tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    public final com.brasavia.commonmodule.common.views.X5WebView flWebviewContainer;
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    @NonNull
    public final android.widget.ProgressBar pbProgress;
    @NonNull
    public final com.brasavia.presentation.common.views.MyToolBar toolbar;
    @NonNull
    public final android.widget.TextView toolbarTitle;
    @NonNull
    public final android.widget.TextView tvMicroEdit;
    @NonNull
    public final android.widget.TextView tvMicroShare;
    @Nullable
    private com.brasavia.presentation.modules.webview.vms.CloudInfoVm mCloudInfoVm;
    @Nullable
    private com.brasavia.presentation.modules.webview.handles.CourseInfoHandler mCourseInfoHandler;
    @Nullable
    private final android.view.View.OnClickListener mCallback35;
    /**
     * Bit 0x1 marks a cloudInfoVm change, 0x2 a handler change and 0x4 a full rebind. The starting
     * value of -1 sets every bit, and the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.fl_webview_container, 4);
        sViewsWithIds.put(R.id.pb_progress, 5);
        sViewsWithIds.put(R.id.tv_micro_edit, 6);
    }

    public ActivityMicroCloudInfoBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the count of observable local fields, which matches the single case 0 in
        // onFieldChange.
        super(bindingComponent, root, 1);

        // Seven slots, indexes 0 to 6, cover the root, the share view and the five ids registered
        // in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.flWebviewContainer = (com.brasavia.commonmodule.common.views.X5WebView) bindings[4];
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pbProgress = (android.widget.ProgressBar) bindings[5];
        this.toolbar = (com.brasavia.presentation.common.views.MyToolBar) bindings[2];
        this.toolbarTitle = (android.widget.TextView) bindings[3];
        this.tvMicroEdit = (android.widget.TextView) bindings[6];
        this.tvMicroShare = (android.widget.TextView) bindings[1];
        this.tvMicroShare.setTag(null);
        setRootTag(root);
        // listeners
        mCallback35 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending 0x1 or 0x2 bits are dropped; the 0x4 bit
            // alone triggers the full pass.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including one left by a setter whose rebind hasn't run yet, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other id, so the caller can tell the variable wasn't consumed by
        // this layout.
        if (4 == variableId) {
            setCloudInfoVm((com.brasavia.presentation.modules.webview.vms.CloudInfoVm) variable);
        }
        else if (5 == variableId) {
            setCourseInfoHandler((com.brasavia.presentation.modules.webview.handles.CourseInfoHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference. No dirty bit is set and no rebind is requested here.
     */
    public void setCloudInfoVm(@Nullable com.brasavia.presentation.modules.webview.vms.CloudInfoVm CloudInfoVm) {
        this.mCloudInfoVm = CloudInfoVm;
    }
    @Nullable
    public com.brasavia.presentation.modules.webview.vms.CloudInfoVm getCloudInfoVm() {
        return mCloudInfoVm;
    }

    public void setCourseInfoHandler(@Nullable com.brasavia.presentation.modules.webview.handles.CourseInfoHandler CourseInfoHandler) {
        this.mCourseInfoHandler = CourseInfoHandler;
        synchronized(this) {
            // The handler is read again on every click, so a new one takes effect on the next
            // click even before the rebind runs.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Nullable
    public com.brasavia.presentation.modules.webview.handles.CourseInfoHandler getCourseInfoHandler() {
        return mCourseInfoHandler;
    }

    /**
     * Returns true only when the change should schedule a rebind. Local field 0 is the cloudInfoVm
     * slot; any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCloudInfoVm((com.brasavia.presentation.modules.webview.vms.CloudInfoVm) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCloudInfoVm(com.brasavia.presentation.modules.webview.vms.CloudInfoVm CloudInfoVm, int fieldId) {
        // Only a whole-object change notification marks bit 0x1. A change to a single property
        // returns false and schedules nothing.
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
        // Copying and zeroing under the lock means bits set by another thread during this pass
        // stay set and cause a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brasavia.presentation.modules.webview.handles.CourseInfoHandler courseInfoHandler = mCourseInfoHandler;
        // mCallback35 is final, so it is attached only on a full invalidation. A handler change
        // needs no re-attach because the callback reads mCourseInfoHandler at click time.
        if ((dirtyFlags & 0x4) != 0) {
            this.tvMicroShare.setOnClickListener(mCallback35);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // A single read into a local keeps the null check and the call on the same reference, even
        // if setCourseInfoHandler runs concurrently.
        com.brasavia.presentation.modules.webview.handles.CourseInfoHandler courseInfoHandler = mCourseInfoHandler;
        // courseInfoHandler != null
        boolean courseInfoHandlerJavaLangObjectNull = false;

        courseInfoHandlerJavaLangObjectNull = (courseInfoHandler) != (null);
        if (courseInfoHandlerJavaLangObjectNull) {

            courseInfoHandler.onShareClick();
        }
    }
    @NonNull
    public static ActivityMicroCloudInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. The four-argument overload inflates through
        // DataBindingUtil with the given parent and attach flag.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMicroCloudInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityMicroCloudInfoBinding>inflate(inflater, com.brasavia.presentation.R.layout.activity_micro_cloud_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMicroCloudInfoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMicroCloudInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then validates and wraps the root through
        // bind.
        return bind(inflater.inflate(com.brasavia.presentation.R.layout.activity_micro_cloud_info, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMicroCloudInfoBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMicroCloudInfoBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view inflated from any other layout carries a different tag, so for example binding it
        // here throws a RuntimeException naming that tag.
        if (!"layout/activity_micro_cloud_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMicroCloudInfoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): cloudInfoVm
        flag 1 (0x2L): courseInfoHandler
        flag 2 (0x4L): null
    flag mapping end*/
}
