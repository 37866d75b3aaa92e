/*
 * Binds the home-search activity layout to typed fields for its title bar, back icon, search row,
 * text input, confirm label and content frame, and holds a HomeSearchVm reference. Callers get an
 * instance from inflate, which inflates the layout, or from bind, which checks an existing root's
 * layout tag before constructing. Construction maps the root and six id-bearing views into fields
 * and marks the binding dirty. A single long of dirty flags, guarded by synchronizing on the
 * binding, is the shared state: onFieldChange adds bits when the observed view model changes,
 * hasPendingBindings reads them and executeBindings resets them. The view model itself is only
 * stored by setVm or setVariable and returned by getVm.
 */
package com.brasavia.presentation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brasavia.presentation.R;
import com.brasavia.presentation.modules.search.vms.HomeSearchVm;

public class ActivityHomeSearchBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each put links a layout id to an index in the array mapBindings fills. Index 0 is the root,
     * so these six ids take indices 1 through 6.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_search_title_container, 1);
        sViewsWithIds.put(R.id.iv_search_back, 2);
        sViewsWithIds.put(R.id.lin_search, 3);
        sViewsWithIds.put(R.id.et_search_course, 4);
        sViewsWithIds.put(R.id.tv_search_affirm, 5);
        sViewsWithIds.put(R.id.fl_search_content, 6);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.EditText etSearchCourse;
    @android.support.annotation.NonNull
    public final android.widget.FrameLayout flSearchContent;
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivSearchBack;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout linSearch;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout llSearchTitleContainer;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvSearchAffirm;
    // variables
    @android.support.annotation.Nullable
    private HomeSearchVm mVm;

    /**
     * The field initializer leaves mDirtyFlags at all ones before this body runs. The closing
     * invalidateAll narrows it to 0x2, so a new binding still reports pending bindings.
     */
    public ActivityHomeSearchBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The last argument, 1, is the number of observable local fields, and it matches the
        // single case in onFieldChange.
        super(bindingComponent, root, 1);
        // The array length 7 is the root plus the six mapped ids. The casts that follow throw
        // ClassCastException if a view in the layout has a different type.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.etSearchCourse = (android.widget.EditText) bindings[4];
        this.flSearchContent = (android.widget.FrameLayout) bindings[6];
        this.ivSearchBack = (android.widget.ImageView) bindings[2];
        this.linSearch = (android.widget.LinearLayout) bindings[3];
        this.llSearchTitleContainer = (android.widget.LinearLayout) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSearchAffirm = (android.widget.TextView) bindings[5];
        setRootTag(root);
        // Calling invalidateAll only after every field is assigned means any bind pass it
        // schedules sees all views set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Replaces the flags with 0x2 rather than ORing into them, then lets the base class
        // schedule executeBindings.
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
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (36 == variableId) {
            setVm((HomeSearchVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@android.support.annotation.Nullable HomeSearchVm Vm) {
        // The reference is only assigned; the dirty flags and rebind scheduling are left
        // untouched.
        this.mVm = Vm;
    }
    @android.support.annotation.Nullable
    public HomeSearchVm getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((HomeSearchVm) object, fieldId);
        }
        return false;
    }
    /**
     * A change with field id 0 sets bit 0x1 and returns true; other field ids return false and
     * leave the flags alone. For example, flags at 0 after a bind pass become 0x1, so
     * hasPendingBindings turns true.
     */
    private boolean onChangeVm(HomeSearchVm Vm, int fieldId) {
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
        // Taking and zeroing the flags under the same lock as onChangeVm means a change that
        // arrives after this point sets a fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @android.support.annotation.NonNull
    public static ActivityHomeSearchBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static ActivityHomeSearchBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        // The default component is passed unless a caller supplies one. The cast relies on
        // DataBindingUtil mapping this layout resource to this class.
        return (ActivityHomeSearchBinding) DataBindingUtil.inflate(inflater, R.layout.activity_home_search, root, attachToRoot, bindingComponent);
    }

    @android.support.annotation.NonNull
    public static ActivityHomeSearchBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static ActivityHomeSearchBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        // Because this path inflates with no parent and skips DataBindingUtil, it calls bind,
        // which enforces the tag check.
        return bind(inflater.inflate(R.layout.activity_home_search, null, false), bindingComponent);
    }

    @android.support.annotation.NonNull
    public static ActivityHomeSearchBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static ActivityHomeSearchBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        // A null tag or a tag from a different layout makes the equals call false, so a
        // RuntimeException naming the found tag is thrown.
        if (!"layout/activity_home_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHomeSearchBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
