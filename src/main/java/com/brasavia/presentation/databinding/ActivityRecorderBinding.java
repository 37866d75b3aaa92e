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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brasavia.presentation.BR;
import com.brasavia.presentation.R;
import com.brasavia.presentation.common.views.SlideSwitcher;
import com.brasavia.presentation.modules.recorder.dialogs.ToolBarDialog;
import com.brasavia.presentation.modules.recorder.handlers.RecorderMainHandler;
import com.brasavia.presentation.modules.recorder.vms.RecorderMainVm;

/**
 * Binding for the activity_recorder layout: the page switcher, the floating tool bar, the page
 * switch controls and the desk-share button. A tap on the left or right page control or on
 * desk share calls handler.clickPrePage, clickNextPage or clickDeskShare; the tool bar's own
 * buttons are bound by its LayoutRecorderToolBinding. recorderMainVm is only held.
 */
public class ActivityRecorderBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views without expressions are found by id; the value is their slot in the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.switcher_recorder, 4);
        sViewsWithIds.put(R.id.layout_tool, 5);
        sViewsWithIds.put(R.id.rl_switchpage, 6);
        sViewsWithIds.put(R.id.iv_leftpage, 7);
        sViewsWithIds.put(R.id.tv_pagecount, 8);
        sViewsWithIds.put(R.id.iv_rightpage, 9);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final ImageView ivLeftpage;
    @NonNull
    public final ImageView ivRightpage;
    @NonNull
    public final ToolBarDialog layoutTool;
    @NonNull
    public final LinearLayout llLeftpage;
    @NonNull
    public final LinearLayout llRightpage;
    @NonNull
    private final ImageView mboundView3;
    @NonNull
    public final RelativeLayout rlSwitchpage;
    @NonNull
    public final SlideSwitcher switcherRecorder;
    @NonNull
    public final TextView tvPagecount;
    // variables
    @Nullable
    private RecorderMainVm mRecorderMainVm;
    @Nullable
    private RecorderMainHandler mHandler;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    /**
     * Bits: 0x1 recorderMainVm, 0x2 handler, 0x4 full rebind. It starts at -1, so bindings
     * count as pending until the constructor's invalidateAll narrows it to the full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public ActivityRecorderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable is registered: the layout reads no observable fields.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout marker tag that bind() checks for.
        this.mboundView0.setTag(null);
        this.llLeftpage = (LinearLayout) bindings[1];
        this.llLeftpage.setTag(null);
        this.llRightpage = (LinearLayout) bindings[2];
        this.llRightpage.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.switcherRecorder = (SlideSwitcher) bindings[4];
        this.layoutTool = (ToolBarDialog) bindings[5];
        this.rlSwitchpage = (RelativeLayout) bindings[6];
        this.ivLeftpage = (ImageView) bindings[7];
        this.tvPagecount = (TextView) bindings[8];
        this.ivRightpage = (ImageView) bindings[9];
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
        if (BR.recorderMainVm == variableId) {
            setRecorderMainVm((RecorderMainVm) variable);
        } else if (BR.handler == variableId) {
            setHandler((RecorderMainHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the reference: no expression of the layout reads recorderMainVm.
     */
    public void setRecorderMainVm(@Nullable RecorderMainVm RecorderMainVm) {
        this.mRecorderMainVm = RecorderMainVm;
    }

    @Nullable
    public RecorderMainVm getRecorderMainVm() {
        return mRecorderMainVm;
    }

    public void setHandler(@Nullable RecorderMainHandler Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Nullable
    public RecorderMainHandler getHandler() {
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
        // Listeners are installed once, on the full rebind; each callback reads its variable
        // when clicked, so a later setter needs no rewiring.
        if ((dirtyFlags & 0x4L) != 0) {
            this.llLeftpage.setOnClickListener(mCallback1);
            this.llRightpage.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The variable is read once into a local, so the null check and the call use the same
        // instance. A click with the variable unset does nothing.
        switch (sourceId) {
            case 1: {
                // llLeftpage: handler.clickPrePage()
                RecorderMainHandler handler = mHandler;
                if (handler != null) {
                    handler.clickPrePage();
                }
                break;
            }
            case 2: {
                // llRightpage: handler.clickNextPage()
                RecorderMainHandler handler = mHandler;
                if (handler != null) {
                    handler.clickNextPage();
                }
                break;
            }
            case 3: {
                // mboundView3: handler.clickDeskShare()
                RecorderMainHandler handler = mHandler;
                if (handler != null) {
                    handler.clickDeskShare();
                }
                break;
            }
        }
    }

    @NonNull
    public static ActivityRecorderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRecorderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityRecorderBinding>inflate(inflater, R.layout.activity_recorder, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRecorderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRecorderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_recorder, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRecorderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRecorderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from activity_recorder carries this tag; any other view throws.
        if (!"layout/activity_recorder_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRecorderBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): recorderMainVm
        flag 1 (0x2L): handler
        flag 2 (0x4L): null
    flag mapping end*/
}
