/*
 * Binds the course-edit screen's layout to a view model and a click handler. The constructor pulls
 * every view out of the inflated tree into final fields and creates seven click listeners, each
 * carrying a source id from 1 to 7 that it reports back to _internalCallbackOnClick. A bit mask in
 * mDirtyFlags records what changed. invalidateAll sets the full-rebind bit, and executeBindings,
 * which the base class runs after requestRebind, clears the mask and attaches the listeners only
 * when that bit was set. Each click reads mHandler at that moment and forwards to it, so a handler
 * set later still gets clicks without the listeners being reattached; the static inflate and bind
 * methods are the ways to build an instance.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasavia.presentation.R;
import com.brasavia.presentation.common.views.ClearEditText;
import com.brasavia.presentation.common.views.MyToolBar;
import com.brasavia.presentation.modules.personal.handles.MyCourseEditHandler;
import com.brasavia.presentation.modules.personal.vms.MyCourseEditVm;

public class ActivityMyCourseEditBinding extends ViewDataBinding implements OnClickListener.Listener{

    /**
     * No included layouts are merged into this binding, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slots 8 to 24 are found by id,
        // while slots 0 to 7 hold the root and the views the layout tags for binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.toolbar_title, 9);
        sViewsWithIds.put(R.id.ll_edit_container, 10);
        sViewsWithIds.put(R.id.tv_edit_course_name, 11);
        sViewsWithIds.put(R.id.et_edit_course_name, 12);
        sViewsWithIds.put(R.id.tv_my_course_name_len, 13);
        sViewsWithIds.put(R.id.tv_edit_course_description, 14);
        sViewsWithIds.put(R.id.et_edit_course_description, 15);
        sViewsWithIds.put(R.id.tv_my_course_description_len, 16);
        sViewsWithIds.put(R.id.tv_edit_course_category, 17);
        sViewsWithIds.put(R.id.et_edit_course_category, 18);
        sViewsWithIds.put(R.id.tv_edit_course_grade, 19);
        sViewsWithIds.put(R.id.et_edit_course_grade, 20);
        sViewsWithIds.put(R.id.tv_edit_course_pay, 21);
        sViewsWithIds.put(R.id.et_edit_course_pay, 22);
        sViewsWithIds.put(R.id.tv_edit_course_state, 23);
        sViewsWithIds.put(R.id.et_edit_course_state, 24);
    }
    // views
    @NonNull
    public final Button btnDeleteCourse;
    @NonNull
    public final TextView etEditCourseCategory;
    @NonNull
    public final ClearEditText etEditCourseDescription;
    @NonNull
    public final TextView etEditCourseGrade;
    @NonNull
    public final ClearEditText etEditCourseName;
    @NonNull
    public final ClearEditText etEditCoursePay;
    @NonNull
    public final TextView etEditCourseState;
    @NonNull
    public final ImageView ivMyCourseImage;
    @NonNull
    public final LinearLayout llEditContainer;
    @NonNull
    public final LinearLayout llEditCourseDescription;
    @NonNull
    public final LinearLayout llEditCourseState;
    @NonNull
    public final LinearLayout llEditGrade;
    /**
     * The root CoordinatorLayout from slot 0; it is private, and callers reach the root through
     * the base class's getRoot().
     */
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    public final MyToolBar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final TextView toolbarTitleAdd;
    @NonNull
    public final TextView toolbarTitleSave;
    @NonNull
    public final TextView tvEditCourseCategory;
    @NonNull
    public final TextView tvEditCourseDescription;
    @NonNull
    public final TextView tvEditCourseGrade;
    @NonNull
    public final TextView tvEditCourseName;
    @NonNull
    public final TextView tvEditCoursePay;
    @NonNull
    public final TextView tvEditCourseState;
    @NonNull
    public final TextView tvMyCourseDescriptionLen;
    @NonNull
    public final TextView tvMyCourseNameLen;
    // variables
    @Nullable
    private MyCourseEditVm mEditVm;
    /**
     * Read afresh on every click, so replacing or clearing it takes effect without a rebind; while
     * it is null, clicks do nothing.
     */
    @Nullable
    private MyCourseEditHandler mHandler;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback79;
    @Nullable
    private final View.OnClickListener mCallback77;
    @Nullable
    private final View.OnClickListener mCallback78;
    @Nullable
    private final View.OnClickListener mCallback74;
    @Nullable
    private final View.OnClickListener mCallback76;
    @Nullable
    private final View.OnClickListener mCallback75;
    @Nullable
    private final View.OnClickListener mCallback73;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ActivityMyCourseEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 tells the base class to keep one observer slot, local field id 0, which
        // onFieldChange maps to the edit view model.
        super(bindingComponent, root, 1);
        // 25 is the slot count, one more than the highest index, 24, used in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        // views
        this.btnDeleteCourse = (Button) bindings[7];
        // Tagged views in slots 0 to 7 have their tag cleared once mapped; views found by id in
        // slots 8 to 24 keep theirs.
        this.btnDeleteCourse.setTag(null);
        this.etEditCourseCategory = (TextView) bindings[18];
        this.etEditCourseDescription = (ClearEditText) bindings[15];
        this.etEditCourseGrade = (TextView) bindings[20];
        this.etEditCourseName = (ClearEditText) bindings[12];
        this.etEditCoursePay = (ClearEditText) bindings[22];
        this.etEditCourseState = (TextView) bindings[24];
        this.ivMyCourseImage = (ImageView) bindings[3];
        this.ivMyCourseImage.setTag(null);
        this.llEditContainer = (LinearLayout) bindings[10];
        this.llEditCourseDescription = (LinearLayout) bindings[4];
        this.llEditCourseDescription.setTag(null);
        this.llEditCourseState = (LinearLayout) bindings[6];
        this.llEditCourseState.setTag(null);
        this.llEditGrade = (LinearLayout) bindings[5];
        this.llEditGrade.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbar = (MyToolBar) bindings[8];
        this.toolbarTitle = (TextView) bindings[9];
        this.toolbarTitleAdd = (TextView) bindings[2];
        this.toolbarTitleAdd.setTag(null);
        this.toolbarTitleSave = (TextView) bindings[1];
        this.toolbarTitleSave.setTag(null);
        this.tvEditCourseCategory = (TextView) bindings[17];
        this.tvEditCourseDescription = (TextView) bindings[14];
        this.tvEditCourseGrade = (TextView) bindings[19];
        this.tvEditCourseName = (TextView) bindings[11];
        this.tvEditCoursePay = (TextView) bindings[21];
        this.tvEditCourseState = (TextView) bindings[23];
        this.tvMyCourseDescriptionLen = (TextView) bindings[16];
        this.tvMyCourseNameLen = (TextView) bindings[13];
        // Links this binding to the root view so the library can later find the binding from that
        // view.
        setRootTag(root);
        // listeners
        mCallback79 = new OnClickListener(this, 7);
        // Source ids, matching the views executeBindings attaches each listener to: 1 save title,
        // 2 add title, 3 course image, 4 description row, 5 grade row, 6 state row, 7 delete
        // button.
        mCallback77 = new OnClickListener(this, 5);
        mCallback78 = new OnClickListener(this, 6);
        mCallback74 = new OnClickListener(this, 2);
        mCallback76 = new OnClickListener(this, 4);
        mCallback75 = new OnClickListener(this, 3);
        mCallback73 = new OnClickListener(this, 1);
        // Replaces the initial mask of -1 with 0x4 and schedules the first pass, which attaches
        // all seven listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending 0x1 and 0x2 bits are dropped;
                // executeBindings only tests 0x4, so the next pass does the same work either way.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including 0x1 and 0x2, which executeBindings clears
            // without acting on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by the library's variable ids, 6 for the edit view model and 9 for the
        // handler. A value of the wrong type fails the cast with ClassCastException, and any other
        // id returns false to say this layout has no such variable.
        boolean variableSet = true;
        if (6 == variableId) {
            setEditVm((MyCourseEditVm) variable);
        }
        else if (9 == variableId) {
            setHandler((MyCourseEditHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference: it sets no dirty bit, requests no rebind, and executeBindings
     * never reads it.
     */
    public void setEditVm(@Nullable MyCourseEditVm EditVm) {
        this.mEditVm = EditVm;
    }
    @Nullable
    public MyCourseEditVm getEditVm() {
        return mEditVm;
    }

    public void setHandler(@Nullable MyCourseEditHandler Handler) {
        this.mHandler = Handler;
        // Sets bit 0x2 under the lock, tells observers of this binding that property 9 changed,
        // and schedules a pass. That pass leaves the listeners alone unless 0x4 is also pending,
        // since the clicks read mHandler directly.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public MyCourseEditHandler getHandler() {
        return mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the edit view model, is watched; any other id returns false, so no
        // rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeEditVm((MyCourseEditVm) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEditVm(MyCourseEditVm EditVm, int fieldId) {
        // Only fieldId 0, the id for a change of the whole object, sets bit 0x1 and returns true;
        // other property ids return false.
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
        // Takes a snapshot and clears the mask in one locked step, so a bit set by another thread
        // during this pass stays pending for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyCourseEditHandler handler = mHandler;
        // Only a full invalidate sets 0x4. After the constructor the mask is 0x4, so the listeners
        // are attached; after setHandler alone it is 0x2, and this branch is skipped.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnDeleteCourse.setOnClickListener(mCallback79);
            this.ivMyCourseImage.setOnClickListener(mCallback75);
            this.llEditCourseDescription.setOnClickListener(mCallback76);
            this.llEditCourseState.setOnClickListener(mCallback78);
            this.llEditGrade.setOnClickListener(mCallback77);
            this.toolbarTitleAdd.setOnClickListener(mCallback74);
            this.toolbarTitleSave.setOnClickListener(mCallback73);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Each case copies mHandler into a local before the null check, so a concurrent
        // setHandler(null) cannot clear it between the check and the call; with no handler the
        // click is dropped.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                MyCourseEditHandler handler = mHandler;


                boolean handlerHandlerNotNull = false;

                handlerHandlerNotNull = (handler) != (null);
                if (handlerHandlerNotNull) {


                    handler.onClickSave();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                MyCourseEditHandler handler = mHandler;


                boolean handlerHandlerNotNull = false;

                handlerHandlerNotNull = (handler) != (null);
                if (handlerHandlerNotNull) {


                    handler.onAddContent();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                MyCourseEditHandler handler = mHandler;


                boolean handlerHandlerNotNull = false;

                handlerHandlerNotNull = (handler) != (null);
                if (handlerHandlerNotNull) {


                    handler.onEditImage();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                MyCourseEditHandler handler = mHandler;


                boolean handlerHandlerNotNull = false;

                handlerHandlerNotNull = (handler) != (null);
                if (handlerHandlerNotNull) {


                    // Source 4 is the description row, and it calls onClickCategory.
                    handler.onClickCategory();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                MyCourseEditHandler handler = mHandler;


                boolean handlerHandlerNotNull = false;

                handlerHandlerNotNull = (handler) != (null);
                if (handlerHandlerNotNull) {


                    handler.onClickGrade();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                MyCourseEditHandler handler = mHandler;


                boolean handlerHandlerNotNull = false;

                handlerHandlerNotNull = (handler) != (null);
                if (handlerHandlerNotNull) {


                    handler.onClickState();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                MyCourseEditHandler handler = mHandler;


                boolean handlerHandlerNotNull = false;

                handlerHandlerNotNull = (handler) != (null);
                if (handlerHandlerNotNull) {


                    handler.onClickDelete();
                }
                break;
            }
        }
    }
    @NonNull
    public static ActivityMyCourseEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyCourseEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaching it to root only when asked, and returns
        // this binding for it.
        return (ActivityMyCourseEditBinding)DataBindingUtil.<ActivityMyCourseEditBinding>inflate(inflater, R.layout.activity_my_course_edit, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMyCourseEditBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so this goes through the overload that inflates the layout detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyCourseEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the parent's layout parameters for the root are not applied,
        // then checks the result through bind.
        return bind(inflater.inflate(R.layout.activity_my_course_edit, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMyCourseEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyCourseEditBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must carry this layout's root tag; any other view, or one with no tag, throws a
        // RuntimeException naming the tag it found.
        if (!"layout/activity_my_course_edit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMyCourseEditBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): editVm
        flag 1 (0x2L): handler
        flag 2 (0x4L): null
    flag mapping end*/
}
