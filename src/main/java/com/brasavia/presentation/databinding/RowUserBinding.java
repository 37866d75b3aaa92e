/*
 * Connects a row layout's two text views to a single UserModel variable. setUserModel, called
 * directly or through setVariable with id 33, stores the model, raises dirty bit 0x1 and requests
 * a rebind. executeBindings later copies the model's name into the first TextView and its school
 * into the second. The root and both text views are private, so callers change the row only by
 * setting the model.
 */
package com.brasavia.presentation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasavia.presentation.R;
import com.brasavia.presentation.modules.user.models.UserModel;

/**
 * Row of the user list: shows the name and school of the userModel variable, which
 * UserViewHolder sets for each row.
 */
public class RowUserBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    private UserModel mUserModel;
    /**
     * Bit 0x1 marks a new userModel and bit 0x2 marks a full invalidate. The starting value -1 has
     * both set.
     */
    private long mDirtyFlags = -1L;

    public RowUserBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the LinearLayout root at 0, the name view at 1 and the school view at 2,
        // matching how executeBindings writes them.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tag on each bound view is cleared once it has been found, so the layout markers do
        // not stay on the views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate-all bit. The mask 0x3 in executeBindings picks it up together
            // with the userModel bit 0x1.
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
        // 33 is the id used for userModel, the same id notifyPropertyChanged reports. Any other id
        // returns false, telling the caller the variable does not belong to this layout.
        if (33 == variableId) {
            setUserModel((UserModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setUserModel(@Nullable UserModel userModel) {
        // The model is stored before the flag is raised, so the scheduled executeBindings reads
        // the new value.
        this.mUserModel = userModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners of this binding learn that property 33 changed at once. The text views change
        // only when the scheduled executeBindings runs.
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Nullable
    public UserModel getUserModel() {
        return mUserModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read after the flags are taken, so a model set between the two steps is
        // still the one shown.
        UserModel userModel = mUserModel;
        String userModelName = null;
        String userModelSchool = null;
        // A null model leaves both strings null, so both text views end up empty instead of
        // keeping an earlier row's text.
        if ((dirtyFlags & 0x3L) != 0 && userModel != null) {
            userModelName = userModel.name;
            userModelSchool = userModel.school;
        }
        // Either bit refreshes both texts. For example, the first bind has flags 0x2, and 0x2 &
        // 0x3 = 0x2 is non-zero, so the views are written even before any model is set.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, userModelName);
            TextViewBindingAdapter.setText(this.mboundView2, userModelSchool);
        }
    }

    @NonNull
    public static RowUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RowUserBinding>inflate(inflater, R.layout.row_user, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RowUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then passes the root to bind, where the layout tag is
        // checked.
        return bind(inflater.inflate(R.layout.row_user, null, false), bindingComponent);
    }

    @NonNull
    public static RowUserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowUserBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of row_user carries this tag. Another layout's root, or one this class
        // already bound, throws here.
        if (!"layout/row_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowUserBinding(bindingComponent, view);
    }
}
