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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasavia.presentation.BR;
import com.brasavia.presentation.R;
import com.brasavia.presentation.modules.login.vms.LoginVm;

/**
 * Binding for the activity_login layout: the fragment container, the forgot-password and
 * look-around links, the QQ and WeChat login rows and the tap area that opens the server
 * dialog. The activity wires every click itself; loginVm is only held.
 */
public class ActivityLoginBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views without expressions are found by id; the value is their slot in the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.touch_view, 1);
        sViewsWithIds.put(R.id.tv_forget_pwd, 2);
        sViewsWithIds.put(R.id.tv_look_around, 3);
        sViewsWithIds.put(R.id.ll_qq_login, 4);
        sViewsWithIds.put(R.id.ll_wx_login, 5);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout llQqLogin;
    @NonNull
    public final LinearLayout llWxLogin;
    @NonNull
    public final View touchView;
    @NonNull
    public final TextView tvForgetPwd;
    @NonNull
    public final TextView tvLookAround;
    // variables
    @Nullable
    private LoginVm mLoginVm;
    /**
     * Bits: 0x1 loginVm, 0x2 full rebind. It starts at -1, so bindings
     * count as pending until the constructor's invalidateAll narrows it to the full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public ActivityLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable is registered: the layout reads no observable fields.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout marker tag that bind() checks for.
        this.mboundView0.setTag(null);
        this.touchView = (View) bindings[1];
        this.tvForgetPwd = (TextView) bindings[2];
        this.tvLookAround = (TextView) bindings[3];
        this.llQqLogin = (LinearLayout) bindings[4];
        this.llWxLogin = (LinearLayout) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        if (BR.loginVm == variableId) {
            setLoginVm((LoginVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the reference: no expression of the layout reads loginVm.
     */
    public void setLoginVm(@Nullable LoginVm LoginVm) {
        this.mLoginVm = LoginVm;
    }

    @Nullable
    public LoginVm getLoginVm() {
        return mLoginVm;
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
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from activity_login carries this tag; any other view throws.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): loginVm
        flag 1 (0x2L): null
    flag mapping end*/
}
