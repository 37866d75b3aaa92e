package com.brasavia.presentation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brasavia.commonmodule.common.views.X5WebView;
import com.brasavia.presentation.BR;
import com.brasavia.presentation.R;
import com.brasavia.presentation.common.views.MyToolBar;
import com.brasavia.presentation.modules.webview.handles.CourseInfoHandler;
import com.brasavia.presentation.modules.webview.vms.CourseInfoVm;

/**
 * Binding for the activity_course_info layout: the toolbar with its title and share action, the
 * web view and its progress bar. A tap on share calls courseInfoHandler.onShareClick; aboutVm
 * is only held.
 */
public class ActivityCourseInfoBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views without expressions are found by id; the value is their slot in the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.fl_webview_container, 4);
        sViewsWithIds.put(R.id.pb_progress, 5);
    }

    // views
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    public final X5WebView flWebviewContainer;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    public final ProgressBar pbProgress;
    @NonNull
    public final MyToolBar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    // variables
    @Nullable
    private CourseInfoHandler mCourseInfoHandler;
    @Nullable
    private CourseInfoVm mAboutVm;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * Bits: 0x1 courseInfoHandler, 0x2 aboutVm, 0x4 full rebind. It starts at -1, so bindings
     * count as pending until the constructor's invalidateAll narrows it to the full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public ActivityCourseInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable is registered: the layout reads no observable fields.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Clears the layout marker tag that bind() checks for.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.toolbar = (MyToolBar) bindings[2];
        this.toolbarTitle = (TextView) bindings[3];
        this.flWebviewContainer = (X5WebView) bindings[4];
        this.pbProgress = (ProgressBar) bindings[5];
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.courseInfoHandler == variableId) {
            setCourseInfoHandler((CourseInfoHandler) variable);
        } else if (BR.aboutVm == variableId) {
            setAboutVm((CourseInfoVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCourseInfoHandler(@Nullable CourseInfoHandler CourseInfoHandler) {
        this.mCourseInfoHandler = CourseInfoHandler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.courseInfoHandler);
        super.requestRebind();
    }

    @Nullable
    public CourseInfoHandler getCourseInfoHandler() {
        return mCourseInfoHandler;
    }

    /**
     * Only stores the reference: no expression of the layout reads aboutVm.
     */
    public void setAboutVm(@Nullable CourseInfoVm AboutVm) {
        this.mAboutVm = AboutVm;
    }

    @Nullable
    public CourseInfoVm getAboutVm() {
        return mAboutVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (see the constructor).
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taken and cleared under the lock: a change made during this pass sets fresh bits
            // and asks for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are installed once, on the full rebind; each callback reads its variable
        // when clicked, so a later setter needs no rewiring.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The variable is read once into a local, so the null check and the call use the same
        // instance. A click with the variable unset does nothing.
        switch (sourceId) {
            case 1: {
                // mboundView1: courseInfoHandler.onShareClick()
                CourseInfoHandler courseInfoHandler = mCourseInfoHandler;
                if (courseInfoHandler != null) {
                    courseInfoHandler.onShareClick();
                }
                break;
            }
        }
    }

    @NonNull
    public static ActivityCourseInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCourseInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityCourseInfoBinding>inflate(inflater, R.layout.activity_course_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCourseInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCourseInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_course_info, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityCourseInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCourseInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from activity_course_info carries this tag; any other view throws.
        if (!"layout/activity_course_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCourseInfoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): courseInfoHandler
        flag 1 (0x2L): aboutVm
        flag 2 (0x4L): null
    flag mapping end*/
}
