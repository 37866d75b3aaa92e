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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasavia.presentation.BR;
import com.brasavia.presentation.R;
import com.brasavia.presentation.modules.main.handlers.McHomeHandler;
import com.brasavia.presentation.modules.main.vms.McHomeVm;

/**
 * Binding for the activity_mc_home layout: the included content_mc_home (which holds fl_content)
 * and the bottom bar with its three tabs. vm and handler are handed on to the content; a tap on
 * a tab calls handler.onClickHome, onClickMicro or onClickPerson.
 */
public class ActivityMcHomeBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The included layouts sit directly under the root (slot 0).
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0,
                new String[]{"content_mc_home"},
                new int[]{1},
                new int[]{R.layout.content_mc_home});
        // Views without expressions are found by id; the value is their slot in the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_home_icon, 5);
        sViewsWithIds.put(R.id.tv_home_bottom, 6);
        sViewsWithIds.put(R.id.iv_micro_course, 7);
        sViewsWithIds.put(R.id.tv_micro_bottom, 8);
        sViewsWithIds.put(R.id.iv_personal_setting, 9);
        sViewsWithIds.put(R.id.tv_person_bottom, 10);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ContentMcHomeBinding content;
    @NonNull
    public final ImageView ivHomeIcon;
    @NonNull
    public final ImageView ivMicroCourse;
    @NonNull
    public final ImageView ivPersonalSetting;
    @NonNull
    public final LinearLayout linHomeBottom;
    @NonNull
    public final LinearLayout linMicroBottom;
    @NonNull
    public final LinearLayout linPersonBottom;
    @NonNull
    public final TextView tvHomeBottom;
    @NonNull
    public final TextView tvMicroBottom;
    @NonNull
    public final TextView tvPersonBottom;
    // variables
    @Nullable
    private McHomeVm mVm;
    @Nullable
    private McHomeHandler mHandler;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    /**
     * Bits: 0x1 vm, 0x2 handler, 0x4 full rebind. It starts at -1, so bindings
     * count as pending until the constructor's invalidateAll narrows it to the full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public ActivityMcHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable is registered: the layout reads no observable fields.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout marker tag that bind() checks for.
        this.mboundView0.setTag(null);
        this.content = (ContentMcHomeBinding) bindings[1];
        this.linHomeBottom = (LinearLayout) bindings[2];
        this.linHomeBottom.setTag(null);
        this.linMicroBottom = (LinearLayout) bindings[3];
        this.linMicroBottom.setTag(null);
        this.linPersonBottom = (LinearLayout) bindings[4];
        this.linPersonBottom.setTag(null);
        this.ivHomeIcon = (ImageView) bindings[5];
        this.tvHomeBottom = (TextView) bindings[6];
        this.ivMicroCourse = (ImageView) bindings[7];
        this.tvMicroBottom = (TextView) bindings[8];
        this.ivPersonalSetting = (ImageView) bindings[9];
        this.tvPersonBottom = (TextView) bindings[10];
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        content.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((McHomeVm) variable);
        } else if (BR.handler == variableId) {
            setHandler((McHomeHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable McHomeVm Vm) {
        this.mVm = Vm;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Nullable
    public McHomeVm getVm() {
        return mVm;
    }

    public void setHandler(@Nullable McHomeHandler Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Nullable
    public McHomeHandler getHandler() {
        return mHandler;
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
        McHomeVm vm = mVm;
        McHomeHandler handler = mHandler;
        // Listeners are installed once, on the full rebind; each callback reads its variable
        // when clicked, so a later setter needs no rewiring.
        if ((dirtyFlags & 0x4L) != 0) {
            this.linHomeBottom.setOnClickListener(mCallback1);
            this.linMicroBottom.setOnClickListener(mCallback2);
            this.linPersonBottom.setOnClickListener(mCallback3);
        }
        // The included layout gets the variables of this one.
        if ((dirtyFlags & 0x7L) != 0) {
            content.setVm(vm);
            content.setHandler(handler);
        }
        executeBindingsOn(content);
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The variable is read once into a local, so the null check and the call use the same
        // instance. A click with the variable unset does nothing.
        switch (sourceId) {
            case 1: {
                // linHomeBottom: handler.onClickHome()
                McHomeHandler handler = mHandler;
                if (handler != null) {
                    handler.onClickHome();
                }
                break;
            }
            case 2: {
                // linMicroBottom: handler.onClickMicro()
                McHomeHandler handler = mHandler;
                if (handler != null) {
                    handler.onClickMicro();
                }
                break;
            }
            case 3: {
                // linPersonBottom: handler.onClickPerson()
                McHomeHandler handler = mHandler;
                if (handler != null) {
                    handler.onClickPerson();
                }
                break;
            }
        }
    }

    @NonNull
    public static ActivityMcHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMcHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMcHomeBinding>inflate(inflater, R.layout.activity_mc_home, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMcHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMcHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_mc_home, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMcHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMcHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from activity_mc_home carries this tag; any other view throws.
        if (!"layout/activity_mc_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMcHomeBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): handler
        flag 2 (0x4L): null
    flag mapping end*/
}
