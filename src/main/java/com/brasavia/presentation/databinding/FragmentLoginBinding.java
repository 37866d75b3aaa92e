package com.brasavia.presentation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasavia.presentation.R;
import com.brasavia.presentation.common.views.ClearEditText;
import com.brasavia.presentation.modules.login.vms.FragmentLoginVm;

/**
 * Binding for fragment_login: the account, password and code fields, the login button, whose
 * click goes to vm.onLoginClick(), and the register entry, whose click goes to vm.onRegisterClick(). The fields are not bound to the vm: LoginFragment restores the
 * saved account into etUsername before the first binding pass, so the view model reads the
 * fields (getViewDatabinding()) when the button is clicked.
 */
public class FragmentLoginBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, 1 the view found by binding_1 tag, then the views found by id.
        sViewsWithIds = new SparseIntArray();
        // The id entries start at 2 because the constructor reads the login button from slot 1.
        sViewsWithIds.put(R.id.et_username, 2);
        sViewsWithIds.put(R.id.et_password, 3);
        sViewsWithIds.put(R.id.et_code, 4);
        sViewsWithIds.put(R.id.tv_register, 5);
    }

    @NonNull
    public final Button btnLogin;
    @NonNull
    public final ClearEditText etCode;
    @NonNull
    public final ClearEditText etPassword;
    @NonNull
    public final ClearEditText etUsername;
    @NonNull
    public final TextView tvRegister;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private FragmentLoginVm mVm;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    /**
     * 0x1 marks a vm change and 0x2 a full rebind; executeBindings acts only on 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnLogin = (Button) bindings[1];
        // Clears the binding tag used to find the button, as the root's marker tag is cleared
        // below.
        this.btnLogin.setTag(null);
        this.etCode = (ClearEditText) bindings[4];
        this.etPassword = (ClearEditText) bindings[3];
        this.etUsername = (ClearEditText) bindings[2];
        this.tvRegister = (TextView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The second argument is the source id handed back to _internalCallbackOnClick: 1 selects
        // onLoginClick, 2 selects onRegisterClick.
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // Runs after both callbacks exist, so the scheduled first pass never installs a null
        // listener.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (36 == variableId) {
            setVm((FragmentLoginVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable FragmentLoginVm vm) {
        this.mVm = vm;
        synchronized (this) {
            // Sets only the vm bit 0x1, which executeBindings does not act on; the new vm still
            // takes effect because the installed callbacks read mVm on each click.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change callbacks registered on this binding, with 36 as the changed
        // property id.
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Nullable
    public FragmentLoginVm getVm() {
        return mVm;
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
        // The 0x2 bit is set only by invalidateAll, so listeners are installed on the first pass
        // and again after each later invalidateAll, never on a vm change alone.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnLogin.setOnClickListener(mCallback1);
            this.tvRegister.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // Reads the field once into a local so the null check and the call see the same
                // object even if setVm runs in between; with no vm held, the click does nothing.
                FragmentLoginVm vm = mVm;
                if (vm != null) {
                    vm.onLoginClick();
                }
                break;
            }
            case 2: {
                FragmentLoginVm vm = mVm;
                if (vm != null) {
                    vm.onRegisterClick();
                }
                break;
            }
        }
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentLoginBinding>inflate(inflater, R.layout.fragment_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_login, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root without the fragment_login marker tag, including one this class already
        // bound and cleared.
        if (!"layout/fragment_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLoginBinding(bindingComponent, view);
    }
}
