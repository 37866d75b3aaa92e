package com.brasavia.presentation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brasavia.presentation.BR;
import com.brasavia.presentation.R;
import com.brasavia.presentation.modules.personal.handles.AddCourseContentHandler;
import com.brasavia.presentation.modules.personal.vms.AddCourseContentVm;

/**
 * Binding for the activity_add_course_content layout: the preview and publish actions, the chapter
 * list and the add-chapter button. A tap calls handler.onClickPreview, onClickPublish or
 * onAddTitle. addContentVm is only held.
 */
public class ActivityAddCourseContentBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views without expressions are found by id; the value is their slot in the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_course_list, 4);
    }

    // views
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final Button mboundView3;
    @NonNull
    public final RecyclerView rvCourseList;
    @NonNull
    public final TextView toolbarTitlePublish;
    // variables
    @Nullable
    private AddCourseContentVm mAddContentVm;
    @Nullable
    private AddCourseContentHandler mHandler;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    /**
     * Bits: 0x1 addContentVm, 0x2 handler, 0x4 full rebind. It starts at -1, so bindings
     * count as pending until the constructor's invalidateAll narrows it to the full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public ActivityAddCourseContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable is registered: the layout reads no observable fields.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Clears the layout marker tag that bind() checks for.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.toolbarTitlePublish = (TextView) bindings[2];
        this.toolbarTitlePublish.setTag(null);
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag(null);
        this.rvCourseList = (RecyclerView) bindings[4];
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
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
        if (BR.addContentVm == variableId) {
            setAddContentVm((AddCourseContentVm) variable);
        } else if (BR.handler == variableId) {
            setHandler((AddCourseContentHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the reference: no expression of the layout reads addContentVm.
     */
    public void setAddContentVm(@Nullable AddCourseContentVm AddContentVm) {
        this.mAddContentVm = AddContentVm;
    }

    @Nullable
    public AddCourseContentVm getAddContentVm() {
        return mAddContentVm;
    }

    public void setHandler(@Nullable AddCourseContentHandler Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Nullable
    public AddCourseContentHandler getHandler() {
        return mHandler;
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
            this.mboundView3.setOnClickListener(mCallback3);
            this.toolbarTitlePublish.setOnClickListener(mCallback2);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The variable is read once into a local, so the null check and the call use the same
        // instance. A click with the variable unset does nothing.
        switch (sourceId) {
            case 1: {
                // mboundView1: handler.onClickPreview()
                AddCourseContentHandler handler = mHandler;
                if (handler != null) {
                    handler.onClickPreview();
                }
                break;
            }
            case 2: {
                // toolbarTitlePublish: handler.onClickPublish()
                AddCourseContentHandler handler = mHandler;
                if (handler != null) {
                    handler.onClickPublish();
                }
                break;
            }
            case 3: {
                // mboundView3: handler.onAddTitle()
                AddCourseContentHandler handler = mHandler;
                if (handler != null) {
                    handler.onAddTitle();
                }
                break;
            }
        }
    }

    @NonNull
    public static ActivityAddCourseContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddCourseContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityAddCourseContentBinding>inflate(inflater, R.layout.activity_add_course_content, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAddCourseContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddCourseContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_add_course_content, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAddCourseContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddCourseContentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from activity_add_course_content carries this tag; any other view throws.
        if (!"layout/activity_add_course_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddCourseContentBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): addContentVm
        flag 1 (0x2L): handler
        flag 2 (0x4L): null
    flag mapping end*/
}
