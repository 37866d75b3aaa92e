/*
 * Exposes the views of the inflated fragment_micro_course tree as typed fields, so callers can
 * reach the two tab indicators and the create button without findViewById. Every static inflate or
 * bind ends in the constructor. The constructor maps views into an eight-slot array, clears the
 * root's binding tag, links itself to the root and marks everything dirty. The rebind that follows
 * only resets the dirty flags, because no view reads the vm and no observable is watched, so
 * binding never changes the layout.
 */
package com.brasavia.presentation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasavia.presentation.R;
import com.brasavia.presentation.modules.main.vms.MicroCourseVm;

/**
 * Binding for fragment_micro_course: the local/cloud tab indicators and the create button. The
 * tab pages go into the fl_microcourse_content container, which MicroCourseFragment finds by id.
 * The vm variable is only held.
 */
public class FragmentMicroCourseBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, then the views found by id.
        sViewsWithIds = new SparseIntArray();
        // Each number is an array slot: lin_indicator_local lands in slot 1 as linIndicatorLocal,
        // and so on up to iv_create_micro_course in slot 7. The size 8 passed to mapBindings must
        // cover the highest slot.
        sViewsWithIds.put(R.id.lin_indicator_local, 1);
        sViewsWithIds.put(R.id.tv_indicator_local, 2);
        sViewsWithIds.put(R.id.view_indicator_local, 3);
        sViewsWithIds.put(R.id.lin_indicator_cloud, 4);
        sViewsWithIds.put(R.id.tv_indicator_cloud, 5);
        sViewsWithIds.put(R.id.view_indicator_cloud, 6);
        sViewsWithIds.put(R.id.iv_create_micro_course, 7);
    }

    @NonNull
    public final ImageView ivCreateMicroCourse;
    @NonNull
    public final LinearLayout linIndicatorCloud;
    @NonNull
    public final LinearLayout linIndicatorLocal;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvIndicatorCloud;
    @NonNull
    public final TextView tvIndicatorLocal;
    @NonNull
    public final View viewIndicatorCloud;
    @NonNull
    public final View viewIndicatorLocal;
    @Nullable
    private MicroCourseVm mVm;
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentMicroCourseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the tree once and returns the root in slot 0 plus each view listed in
        // sViewsWithIds at its slot. Each cast below must read the same slot its id was given
        // above.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.ivCreateMicroCourse = (ImageView) bindings[7];
        this.linIndicatorCloud = (LinearLayout) bindings[4];
        this.linIndicatorLocal = (LinearLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared once mapping is done, which leaves it free; setRootTag then
        // ties this binding to the root view instead.
        this.mboundView0.setTag(null);
        this.tvIndicatorCloud = (TextView) bindings[5];
        this.tvIndicatorLocal = (TextView) bindings[2];
        this.viewIndicatorCloud = (View) bindings[6];
        this.viewIndicatorLocal = (View) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit this class sets, and executeBindings tests none, so any nonzero
            // value just means a rebind is owed.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 36 is taken, as a MicroCourseVm, and a value of another type fails in the cast.
        // Any other id returns false, so the caller knows nothing was applied.
        if (36 == variableId) {
            setVm((MicroCourseVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable MicroCourseVm vm) {
        // Only keeps the reference: there is no dirty bit, no rebind and no change notice, so a
        // new vm shows nothing on screen.
        this.mVm = vm;
    }

    @Nullable
    public MicroCourseVm getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered 0 observable fields, so no change ever arrives to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags is the whole rebind; afterwards hasPendingBindings
            // returns false.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentMicroCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMicroCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentMicroCourseBinding>inflate(inflater, R.layout.fragment_micro_course, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMicroCourseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMicroCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then still passes the result through
        // bind's tag check.
        return bind(inflater.inflate(R.layout.fragment_micro_course, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMicroCourseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMicroCourseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one with no tag at all, is rejected here before the
        // constructor's casts can fail.
        if (!"layout/fragment_micro_course_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMicroCourseBinding(bindingComponent, view);
    }
}
