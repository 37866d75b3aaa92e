/*
 * Connects the content_user layout to a UserVm by giving the EasyRecyclerView the adapter held in
 * the view model's userListAdapter field. Swapping the view model or changing that field sets a
 * bit in mDirtyFlags and requests a rebind. executeBindings then takes the bits under a lock and
 * sets the adapter again. Unlike the other layouts, the adapter field has the lower slot and bit,
 * 0 and 0x1, while the view model has slot 1 and bit 0x2. bind accepts only a view tagged
 * layout/content_user_0.
 */
package com.brasavia.presentation.databinding;

import android.support.annotation.Nullable;
import android.view.View;

import com.brasavia.presentation.modules.user.adapters.UserAdapter;
import com.brasavia.presentation.modules.user.vms.UserVm;

/**
 * Has no click listeners; the only bound value is the recycler view's adapter.
 */
public class ContentUserBinding extends android.databinding.ViewDataBinding {

    /**
     * Both tables stay null, so mapBindings is given no included layouts and no extra id table.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @android.support.annotation.NonNull
    public final com.easyrecyclerview.EasyRecyclerView recycleViewUser;
    // variables
    @Nullable
    private UserVm mUserVm;
    /**
     * The constructor's invalidateAll replaces this all-ones start with 0x4; 0x1 means the adapter
     * field changed, 0x2 the view model, 0x4 a full rebind.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ContentUserBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // Two observer slots: slot 0 for userListAdapter and slot 1 for the view model, the
        // reverse of the other bindings.
        super(bindingComponent, root, 2);
        // Index 0 is the root layout and index 1 the recycler view.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recycleViewUser = (com.easyrecyclerview.EasyRecyclerView) bindings[1];
        this.recycleViewUser.setTag(null);
        // Binding tags are cleared once the views are found, and the root records this binding
        // through setRootTag.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set by assignment, since 0x4 alone already passes the 0x7 test that reassigns
                // the adapter.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 34 is accepted, matching notifyPropertyChanged in setUserVm; any other
        // id returns false.
        if (34 == variableId) {
            setUserVm((UserVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUserVm(@Nullable UserVm UserVm) {
        // Uses slot 1, not 0, because slot 0 belongs to the adapter field; onFieldChange maps the
        // slots the same way.
        updateRegistration(1, UserVm);
        this.mUserVm = UserVm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Nullable
    public UserVm getUserVm() {
        return mUserVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case 0 is the adapter field and case 1 the view model, matching the slot numbers passed
        // to updateRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeUserVmUserListAdapter((android.databinding.ObservableField<com.brasavia.presentation.modules.user.adapters.UserAdapter>) object, fieldId);
            case 1 :
                return onChangeUserVm((UserVm) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserVmUserListAdapter(android.databinding.ObservableField<UserAdapter> UserVmUserListAdapter, int fieldId) {
        // Only fieldId 0 marks the adapter field dirty; any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserVm(UserVm UserVm, int fieldId) {
        // Only a whole-object notification from the view model marks bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a change during this pass
            // triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<com.brasavia.presentation.modules.user.adapters.UserAdapter> userVmUserListAdapter = null;
        com.brasavia.presentation.modules.user.adapters.UserAdapter userVmUserListAdapterGet = null;
        com.brasavia.presentation.modules.user.vms.UserVm userVm = mUserVm;

        if ((dirtyFlags & 0x7L) != 0) {



                if (userVm != null) {
                    // read userVm.userListAdapter
                    userVmUserListAdapter = userVm.userListAdapter;
                }

            // Registered again each pass so slot 0 follows the adapter field of the current view
            // model; if there is no view model, the field stays null.
            updateRegistration(0, userVmUserListAdapter);


                // With no view model, no field, or an empty field, userVmUserListAdapterGet stays
                // null and null is passed to setAdapter.
                if (userVmUserListAdapter != null) {
                    // read userVm.userListAdapter.get()
                    userVmUserListAdapterGet = userVmUserListAdapter.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on every dirty pass, so the recycler view gets the adapter again even when only
            // the view model object was notified.
            this.recycleViewUser.setAdapter(userVmUserListAdapterGet);
        }
    }
    @android.support.annotation.NonNull
    public static ContentUserBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ContentUserBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates content_user under the given parent and returns the matching
        // binding.
        return (ContentUserBinding)android.databinding.DataBindingUtil.<com.brasavia.presentation.databinding.ContentUserBinding>inflate(inflater, com.brasavia.presentation.R.layout.content_user, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ContentUserBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ContentUserBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then checked by bind like any other view.
        return bind(inflater.inflate(com.brasavia.presentation.R.layout.content_user, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ContentUserBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ContentUserBinding bind(@android.support.annotation.NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view without the layout/content_user_0 tag causes a RuntimeException that reports the
        // tag it actually carries.
        if (!"layout/content_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContentUserBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): userVm.userListAdapter
        flag 1 (0x2L): userVm
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
