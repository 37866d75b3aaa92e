/*
 * Binds the content_mc_home layout to a McHomeVm and a McHomeHandler, and turns taps on two image
 * views into handler calls. The constructor maps the inflated view tree into fields, creates two
 * click callbacks with source ids 1 and 2, and marks the binding fully invalid. executeBindings
 * then attaches those callbacks, but only when the 0x4 full-invalidation flag is set. Each tap
 * goes through _internalCallbackOnClick, which reads mHandler at tap time, so a handler set after
 * the first binding pass still receives taps.
 */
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brasavia.presentation.R;
import com.brasavia.presentation.modules.main.handlers.McHomeHandler;
import com.brasavia.presentation.modules.main.vms.McHomeVm;

public class ContentMcHomeBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 3 to 5 of the bindings array are found by view id through this table. Slots 0 to 2
        // are found by tag instead, and the constructor clears those tags with setTag(null).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 3);
        sViewsWithIds.put(R.id.iv_create, 4);
        sViewsWithIds.put(R.id.fl_content, 5);
    }

    @NonNull
    public final ImageView avatar;
    @NonNull
    public final FrameLayout flContent;
    @NonNull
    public final ImageView ivCreate;
    @NonNull
    public final ImageView ivMaterial;
    @NonNull
    public final ImageView ivMicroCourse;
    @Nullable
    private McHomeVm mVm;
    @Nullable
    private McHomeHandler mHandler;
    // bit flags of the bindings that still have to be executed
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * mCallback37 ends up on ivMaterial and maps to onClickHome through source id 2. mCallback36
     * ends up on ivMicroCourse and maps to onClickMicro through source id 1.
     */
    @Nullable
    private final View.OnClickListener mCallback37;
    @Nullable
    private final View.OnClickListener mCallback36;

    public ContentMcHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observable slots this binding can register. It matches the single
        // localFieldId 0 handled in onFieldChange.
        super(bindingComponent, root, 1);
        // mapBindings walks the view tree under root and fills an array of 6 views, which are then
        // cast to their concrete types.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.avatar = (ImageView) bindings[3];
        this.flContent = (FrameLayout) bindings[5];
        this.ivCreate = (ImageView) bindings[4];
        this.ivMaterial = (ImageView) bindings[2];
        this.ivMaterial.setTag(null);
        this.ivMicroCourse = (ImageView) bindings[1];
        this.ivMicroCourse.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback37 = new OnClickListener(this, 2);
        mCallback36 = new OnClickListener(this, 1);
        // Setting flag 0x4 here makes the first executeBindings pass attach both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are assigned, not OR-ed, so any pending flags are replaced by 0x4 alone.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This returns true from construction, with flag 0x4 set, until executeBindings copies
            // and clears the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than 36 or 9 returns false and leaves both fields unchanged. A value of the
        // wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        // 36: vm, 9: handler
        if (36 == variableId) {
            setVm((McHomeVm) variable);
        } else if (9 == variableId) {
            setHandler((McHomeHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable McHomeVm Vm) {
        this.mVm = Vm;
    }

    @Nullable
    public McHomeVm getVm() {
        return mVm;
    }

    public void setHandler(@Nullable McHomeHandler Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            // Flag 0x2 records the handler change, so hasPendingBindings reports true until the
            // next binding pass clears it.
            mDirtyFlags |= 0x2L;
        }
        // This tells listeners registered on this binding that variable 9 changed, and then a
        // rebind is scheduled.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Nullable
    public McHomeHandler getHandler() {
        return mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVm((McHomeVm) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVm(McHomeVm object, int fieldId) {
        // fieldId 0 means the whole vm object signalled a change. Any other id returns false,
        // meaning nothing here needs rebinding.
        if (fieldId == 0) {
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
        synchronized (this) {
            // The flags are copied and cleared under the lock. Flags set by another thread while
            // the views update are then kept for the next pass and not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        McHomeHandler handler = mHandler;

        if ((dirtyFlags & 0x4L) != 0) {
            this.ivMaterial.setOnClickListener(mCallback37);
            this.ivMicroCourse.setOnClickListener(mCallback36);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {

        // The source ids match the ones given to OnClickListener in the constructor. A null
        // handler makes the tap do nothing.
        switch (sourceId) {
            case 2: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.brasavia.presentation.modules.main.handlers.McHomeHandler handler = mHandler;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onClickHome();
                }
                break;
            }
            case 1: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.brasavia.presentation.modules.main.handlers.McHomeHandler handler = mHandler;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onClickMicro();
                }
                break;
            }
        }
    }

    @NonNull
    public static ContentMcHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentMcHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding class registered for this layout, and the result is
        // cast to this type.
        return (ContentMcHomeBinding) DataBindingUtil.inflate(inflater, R.layout.content_mc_home, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ContentMcHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentMcHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent, so bind must find the expected tag on the
        // returned root view.
        return bind(inflater.inflate(R.layout.content_mc_home, null, false), bindingComponent);
    }

    @NonNull
    public static ContentMcHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentMcHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {

        // This rejects a view inflated from a different layout. For example, a root tagged
        // "layout/content_reset_pwd_0" throws a RuntimeException here.
        if (!"layout/content_mc_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContentMcHomeBinding(bindingComponent, view);
    }

}
