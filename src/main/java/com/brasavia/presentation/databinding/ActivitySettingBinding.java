/*
 * Turns the settings screen's seven text rows into calls on a SettingHandler. The constructor
 * captures the rows and makes one click listener per row, each tagged with an id from 1 to 7. The
 * first binding pass attaches those listeners, and _internalCallbackOnClick maps a clicked id to
 * one handler method. The handler sits in mSettingHandler and is read at click time, so
 * setSettingHandler only marks a dirty bit and asks for a pass. The inflate overloads without a
 * parent and both bind overloads go through bind, which checks the root's layout tag before
 * constructing.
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
import android.widget.TextView;

import com.brasavia.presentation.BR;
import com.brasavia.presentation.R;
import com.brasavia.presentation.modules.personal.handles.SettingHandler;

/**
 * Binding for the activity_setting layout: one row per settings action; a tap calls the matching
 * settingHandler method.
 */
public class ActivitySettingBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Null because every view kept here carries a binding tag, so none is looked up by id
        // alone.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final CoordinatorLayout mboundView0;
    /**
     * Rows 1 to 7; the row in slot n is the one whose click arrives with source id n.
     */
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    // variables
    @Nullable
    private SettingHandler mSettingHandler;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * Each of these listeners forwards a click to _internalCallbackOnClick with its own id, 2 to
     * 7, matching mboundView2 to mboundView7.
     */
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback7;
    /**
     * Bits: 0x1 settingHandler, 0x2 full rebind. It starts at -1, so bindings
     * count as pending until the constructor's invalidateAll narrows it to the full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public ActivitySettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable is registered: the layout reads no observable fields.
        super(bindingComponent, root, 0);
        // The array has slots 0 to 7: the root at 0 and the seven rows at 1 to 7, one per cast
        // below.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Clears the layout marker tag that bind() checks for.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        // The row's tag held its binding slot for mapBindings; it is cleared once the view has
        // been captured.
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        // Links this binding to the root view so it can be found from that view later.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 4);
        mCallback5 = new OnClickListener(this, 5);
        mCallback6 = new OnClickListener(this, 6);
        mCallback7 = new OnClickListener(this, 7);
        // Runs after the listeners exist, so the first pass, keyed on bit 0x2, installs non-null
        // callbacks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: pending bits 0x1 and 0x2 together become 0x2, which loses
            // nothing because executeBindings never reads 0x1.
            mDirtyFlags = 0x2L;
        }
        // Schedules a binding pass instead of running one here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True for any set bit, including a 0x1 left by setSettingHandler that the next pass
            // will only clear.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An unknown id returns false, so the caller can tell that this layout has no such
        // variable.
        if (BR.settingHandler == variableId) {
            // A null value is stored as is; an object of another type throws ClassCastException at
            // this cast.
            setSettingHandler((SettingHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSettingHandler(@Nullable SettingHandler SettingHandler) {
        this.mSettingHandler = SettingHandler;
        synchronized (this) {
            // Bit 0x1 does not match the 0x2 mask in executeBindings, so the pass it triggers only
            // clears it; the new handler takes effect on the next click.
            mDirtyFlags |= 0x1L;
        }
        // Lets callbacks registered on this binding hear that settingHandler changed.
        notifyPropertyChanged(BR.settingHandler);
        super.requestRebind();
    }

    @Nullable
    public SettingHandler getSettingHandler() {
        return mSettingHandler;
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
        if ((dirtyFlags & 0x2L) != 0) {
            // Skipped when only 0x1 is set, so changing the handler never reattaches listeners.
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
            this.mboundView4.setOnClickListener(mCallback4);
            this.mboundView5.setOnClickListener(mCallback5);
            this.mboundView6.setOnClickListener(mCallback6);
            this.mboundView7.setOnClickListener(mCallback7);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The variable is read once into a local, so the null check and the call use the same
        // instance. A click with the variable unset does nothing.
        switch (sourceId) {
            // Ids 1 to 7 come from the constructor; any other id matches no case and does nothing.
            case 1: {
                // mboundView1: settingHandler.showVersionCode()
                SettingHandler settingHandler = mSettingHandler;
                if (settingHandler != null) {
                    settingHandler.showVersionCode();
                }
                break;
            }
            case 2: {
                // mboundView2: settingHandler.showDownloadUrl()
                SettingHandler settingHandler = mSettingHandler;
                if (settingHandler != null) {
                    settingHandler.showDownloadUrl();
                }
                break;
            }
            case 3: {
                // mboundView3: settingHandler.cleanCache()
                SettingHandler settingHandler = mSettingHandler;
                if (settingHandler != null) {
                    settingHandler.cleanCache();
                }
                break;
            }
            case 4: {
                // mboundView4: settingHandler.bindingAccount()
                SettingHandler settingHandler = mSettingHandler;
                if (settingHandler != null) {
                    settingHandler.bindingAccount();
                }
                break;
            }
            // The handler method name is used exactly as the handler declares it.
            case 5: {
                // mboundView5: settingHandler.changPassword()
                SettingHandler settingHandler = mSettingHandler;
                if (settingHandler != null) {
                    settingHandler.changPassword();
                }
                break;
            }
            case 6: {
                // mboundView6: settingHandler.aboutUs()
                SettingHandler settingHandler = mSettingHandler;
                if (settingHandler != null) {
                    settingHandler.aboutUs();
                }
                break;
            }
            case 7: {
                // mboundView7: settingHandler.logout()
                SettingHandler settingHandler = mSettingHandler;
                if (settingHandler != null) {
                    settingHandler.logout();
                }
                break;
            }
        }
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout into the given parent and returns the binding that data binding
        // creates for it.
        return DataBindingUtil.<ActivitySettingBinding>inflate(inflater, R.layout.activity_setting, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the new root to bind, which
        // checks its tag.
        return bind(inflater.inflate(R.layout.activity_setting, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from activity_setting carries this tag; any other view throws.
        if (!"layout/activity_setting_0".equals(view.getTag())) {
            // The message carries the tag the view actually had, for example null for a view not
            // inflated from a binding layout.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The bindingComponent may be null; it is handed unchanged to the constructor.
        return new ActivitySettingBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): settingHandler
        flag 1 (0x2L): null
    flag mapping end*/
}
