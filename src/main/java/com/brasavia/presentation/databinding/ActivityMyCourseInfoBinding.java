/*
 * Binds the course-info screen's layout, which holds a web view container, a progress bar and a
 * toolbar, to a view model and a click handler. The constructor pulls those views out of the
 * inflated tree and creates three click listeners with source ids 1 to 3 that report to
 * _internalCallbackOnClick. From there, clicks on the title, the text view in slot 2 and the text
 * view in slot 3 call onTitleClick, onEditClick and onShareClick on the current handler. A bit
 * mask in mDirtyFlags drives executeBindings, which attaches the listeners only on the full-rebind
 * bit 0x4 that invalidateAll sets; the static inflate and bind methods build instances.
 */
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
import com.brasavia.presentation.R;
import com.brasavia.presentation.common.views.MyToolBar;
import com.brasavia.presentation.modules.webview.handles.MyCourseInfoHandler;
import com.brasavia.presentation.modules.webview.vms.MyCourseInfoVm;

public class ActivityMyCourseInfoBinding extends ViewDataBinding implements OnClickListener.Listener{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id take slots 4 to 6; slots 0 to 3 hold the root, the title and the two
        // text views the layout tags for binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.fl_webview_container, 5);
        sViewsWithIds.put(R.id.pb_progress, 6);
    }
    // views
    @NonNull
    public final X5WebView flWebviewContainer;
    @NonNull
    private final CoordinatorLayout mboundView0;
    /**
     * Private text views in slots 2 and 3, kept so executeBindings can attach the edit and share
     * listeners to them.
     */
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    public final ProgressBar pbProgress;
    @NonNull
    public final MyToolBar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    // variables
    @Nullable
    private MyCourseInfoVm mMyCourseInfoVm;
    /**
     * Read on every click, so a new handler takes effect without a rebind; while it is null,
     * clicks are dropped.
     */
    @Nullable
    private MyCourseInfoHandler mMyCourseInfoHandler;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback19;
    @Nullable
    private final View.OnClickListener mCallback21;
    @Nullable
    private final View.OnClickListener mCallback20;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ActivityMyCourseInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observer slot, local field id 0, which onFieldChange maps to the info view model.
        super(bindingComponent, root, 1);
        // Seven slots, indices 0 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // views
        this.flWebviewContainer = (X5WebView) bindings[5];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Tagged views in slots 0 to 3 have their tag cleared; the views found by id in slots 4 to
        // 6 keep theirs.
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.pbProgress = (ProgressBar) bindings[6];
        this.toolbar = (MyToolBar) bindings[4];
        this.toolbarTitle = (TextView) bindings[1];
        this.toolbarTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback19 = new OnClickListener(this, 1);
        // Source ids: 1 for the title, 2 for the slot-2 text view, 3 for the slot-3 text view.
        mCallback21 = new OnClickListener(this, 3);
        mCallback20 = new OnClickListener(this, 2);
        // Replaces the initial -1 mask with 0x4 and schedules the first pass, which attaches the
        // three listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; executeBindings tests only 0x4, so dropping pending 0x1
                // and 0x2 bits changes nothing it does.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while 0x1 or 0x2 is pending, even though no pass acts on those bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 21 is the view model and 20 the handler; a value of the wrong type fails the
        // cast, and other ids return false.
        boolean variableSet = true;
        if (21 == variableId) {
            setMyCourseInfoVm((MyCourseInfoVm) variable);
        }
        else if (20 == variableId) {
            setMyCourseInfoHandler((MyCourseInfoHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference only; nothing marks it dirty, and executeBindings never reads it.
     */
    public void setMyCourseInfoVm(@Nullable MyCourseInfoVm MyCourseInfoVm) {
        this.mMyCourseInfoVm = MyCourseInfoVm;
    }
    @Nullable
    public MyCourseInfoVm getMyCourseInfoVm() {
        return mMyCourseInfoVm;
    }

    public void setMyCourseInfoHandler(@Nullable MyCourseInfoHandler MyCourseInfoHandler) {
        this.mMyCourseInfoHandler = MyCourseInfoHandler;
        // Sets 0x2, notifies observers of property 20 and schedules a pass; the listeners already
        // read the new field, so they are not reattached.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Nullable
    public MyCourseInfoHandler getMyCourseInfoHandler() {
        return mMyCourseInfoHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the info view model, is watched; other ids return false and request
        // no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeMyCourseInfoVm((MyCourseInfoVm) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMyCourseInfoVm(MyCourseInfoVm MyCourseInfoVm, int fieldId) {
        // Only fieldId 0, the id for a change of the whole object, sets 0x1 and returns true.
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
        // Snapshot and clear in one locked step, so bits set by another thread during the pass
        // stay pending for the next.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyCourseInfoHandler myCourseInfoHandler = mMyCourseInfoHandler;
        // The constructor leaves 0x4, so the listeners are attached; a later
        // setMyCourseInfoHandler alone leaves 0x2, and this branch is skipped.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView2.setOnClickListener(mCallback20);
            this.mboundView3.setOnClickListener(mCallback21);
            this.toolbarTitle.setOnClickListener(mCallback19);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Each case reads the handler into a local before the null check, so a concurrent change
        // cannot null it mid-call; with no handler the click is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                MyCourseInfoHandler myCourseInfoHandler = mMyCourseInfoHandler;


                boolean myCourseInfoHandlerHandlerNotNull = false;

                myCourseInfoHandlerHandlerNotNull = (myCourseInfoHandler) != (null);
                if (myCourseInfoHandlerHandlerNotNull) {


                    myCourseInfoHandler.onTitleClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                MyCourseInfoHandler myCourseInfoHandler = mMyCourseInfoHandler;


                boolean myCourseInfoHandlerHandlerNotNull = false;

                myCourseInfoHandlerHandlerNotNull = (myCourseInfoHandler) != (null);
                if (myCourseInfoHandlerHandlerNotNull) {


                    myCourseInfoHandler.onEditClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                MyCourseInfoHandler myCourseInfoHandler = mMyCourseInfoHandler;


                boolean myCourseInfoHandlerHandlerNotNull = false;

                myCourseInfoHandlerHandlerNotNull = (myCourseInfoHandler) != (null);
                if (myCourseInfoHandlerHandlerNotNull) {


                    myCourseInfoHandler.onShareClick();
                }
                break;
            }
        }
    }
    @NonNull
    public static ActivityMyCourseInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyCourseInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaching it to root only when asked, and returns
        // this binding for it.
        return (ActivityMyCourseInfoBinding)DataBindingUtil.<ActivityMyCourseInfoBinding>inflate(inflater, R.layout.activity_my_course_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMyCourseInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyCourseInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the parent's layout parameters for the root are not applied,
        // then checks the result through bind.
        return bind(inflater.inflate(R.layout.activity_my_course_info, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMyCourseInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyCourseInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's root tag is accepted; anything else throws a
        // RuntimeException naming the tag found.
        if (!"layout/activity_my_course_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMyCourseInfoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): myCourseInfoVm
        flag 1 (0x2L): myCourseInfoHandler
        flag 2 (0x4L): null
    flag mapping end*/
}
