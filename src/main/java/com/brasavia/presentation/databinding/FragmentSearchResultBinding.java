/*
 * Wraps the fragment_search_result layout and exposes all its views as fields, with an optional
 * SearchResultVm. It has four indicator groups (micro, course, liveroom and teacher), each made of
 * a LinearLayout, a TextView and a View, plus a FrameLayout for result content. The static
 * sViewsWithIds table fixes which slot of the mapped array each view comes from, and the
 * constructor casts each slot to its field. Pending work is a single long guarded by
 * synchronized(this); invalidateAll and onChangeVm write it and executeBindings drains it. inflate
 * and bind are the entry points, and bind rejects a root without the expected layout tag.
 */
package com.brasavia.presentation.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasavia.presentation.R;
import com.brasavia.presentation.modules.search.vms.SearchResultVm;

public class FragmentSearchResultBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Ids map to slots in groups of three per indicator: micro 1–3, course 4–6, liveroom 7–9 and
     * teacher 10–12, with the content frame at 13. The constructor's casts must match these
     * numbers; for example, slot 10 is cast to LinearLayout for linIndicatorTeacher.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.lin_indicator_micro, 1);
        sViewsWithIds.put(R.id.tv_indicator_micro, 2);
        sViewsWithIds.put(R.id.view_indicator_micro, 3);
        sViewsWithIds.put(R.id.lin_indicator_course, 4);
        sViewsWithIds.put(R.id.tv_indicator_course, 5);
        sViewsWithIds.put(R.id.view_indicator_course, 6);
        sViewsWithIds.put(R.id.lin_indicator_liveroom, 7);
        sViewsWithIds.put(R.id.tv_indicator_liveroom, 8);
        sViewsWithIds.put(R.id.view_indicator_liveroom, 9);
        sViewsWithIds.put(R.id.lin_indicator_teacher, 10);
        sViewsWithIds.put(R.id.tv_indicator_teacher, 11);
        sViewsWithIds.put(R.id.view_indicator_teacher, 12);
        sViewsWithIds.put(R.id.fl_result_content, 13);
    }

    // views
    @NonNull
    public final FrameLayout flResultContent;
    @NonNull
    public final LinearLayout linIndicatorCourse;
    @NonNull
    public final LinearLayout linIndicatorLiveroom;
    @NonNull
    public final LinearLayout linIndicatorMicro;
    @NonNull
    public final LinearLayout linIndicatorTeacher;
    /**
     * The root LinearLayout comes from slot 0; it is private and used only to clear its tag.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final TextView tvIndicatorCourse;
    @NonNull
    public final TextView tvIndicatorLiveroom;
    @NonNull
    public final TextView tvIndicatorMicro;
    @NonNull
    public final TextView tvIndicatorTeacher;
    @NonNull
    public final android.view.View viewIndicatorCourse;
    @NonNull
    public final android.view.View viewIndicatorLiveroom;
    @NonNull
    public final android.view.View viewIndicatorMicro;
    @NonNull
    public final android.view.View viewIndicatorTeacher;
    // variables
    @Nullable
    private SearchResultVm mVm;

    /**
     * All bits are set at first, so hasPendingBindings is true even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentSearchResultBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // There are 14 slots: the root plus the thirteen ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.flResultContent = (FrameLayout) bindings[13];
        this.linIndicatorCourse = (LinearLayout) bindings[4];
        this.linIndicatorLiveroom = (LinearLayout) bindings[7];
        this.linIndicatorMicro = (LinearLayout) bindings[1];
        this.linIndicatorTeacher = (LinearLayout) bindings[10];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root tag drops the layout marker after mapping, so a later bind on this
        // same root fails its tag check.
        this.mboundView0.setTag(null);
        this.tvIndicatorCourse = (TextView) bindings[5];
        this.tvIndicatorLiveroom = (TextView) bindings[8];
        this.tvIndicatorMicro = (TextView) bindings[2];
        this.tvIndicatorTeacher = (TextView) bindings[11];
        this.viewIndicatorCourse = (android.view.View) bindings[6];
        this.viewIndicatorLiveroom = (android.view.View) bindings[9];
        this.viewIndicatorMicro = (android.view.View) bindings[3];
        this.viewIndicatorTeacher = (android.view.View) bindings[12];
        setRootTag(root);
        // Sets the dirty flags and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full invalidation is recorded as bit 0x2, replacing any other bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending means some bit has been set since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 36 is handled. The object must be a SearchResultVm or null, or the cast throws.
        if (36 == variableId) {
            setVm((SearchResultVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * A plain field write, with no flag change and no rebind request.
     */
    public void setVm(@Nullable SearchResultVm Vm) {
        this.mVm = Vm;
    }

    @Nullable
    public SearchResultVm getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the view model slot; unknown ids fall through to false.
        switch (localFieldId) {
            case 0:
                return onChangeVm((SearchResultVm) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVm(SearchResultVm mVm, int fieldId) {
        // A BR._all callback ORs in 0x1 and returns true; any other field id leaves the flags
        // unchanged.
        if (fieldId == com.brasavia.presentation.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed in one locked step. A concurrent onChangeVm therefore
        // lands either before the read or as a fresh bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, and its result is cast to this class for the
        // fragment_search_result layout.
        return (FragmentSearchResultBinding) DataBindingUtil.<FragmentSearchResultBinding>inflate(inflater, R.layout.fragment_search_result, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and hands the root to bind.
        return bind(inflater.inflate(R.layout.fragment_search_result, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentSearchResultBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSearchResultBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root's tag must equal the layout marker string; otherwise a RuntimeException quoting
        // the tag it found is thrown.
        if (!"layout/fragment_search_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSearchResultBinding(bindingComponent, view);
    }
}
