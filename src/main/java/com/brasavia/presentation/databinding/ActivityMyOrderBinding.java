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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasavia.presentation.BR;
import com.brasavia.presentation.R;
import com.brasavia.presentation.modules.main.handlers.MyOrderHandler;
import com.brasavia.presentation.modules.personal.vms.MyOrderVm;

/**
 * Binding for the activity_my_order layout: the bought/sold switch in the toolbar, the unpaid/paid
 * tabs with their underlines, and the fragment container. A tap on a switch or tab calls
 * handler.onClickBuy, onClickSeller, onClickNoPay or onClickPay. vm is only held.
 */
public class ActivityMyOrderBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views without expressions are found by id; the value is their slot in the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_no_pay_bottom, 5);
        sViewsWithIds.put(R.id.ll_pay_bottom, 6);
    }

    // views
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    public final LinearLayout llNoPayBottom;
    @NonNull
    public final LinearLayout llPayBottom;
    @NonNull
    public final TextView tvHasPay;
    @NonNull
    public final TextView tvMyBuy;
    @NonNull
    public final TextView tvMySeller;
    @NonNull
    public final TextView tvNoPay;
    // variables
    @Nullable
    private MyOrderVm mVm;
    @Nullable
    private MyOrderHandler mHandler;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;
    /**
     * Bits: 0x1 vm, 0x2 handler, 0x4 full rebind. It starts at -1, so bindings
     * count as pending until the constructor's invalidateAll narrows it to the full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public ActivityMyOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable is registered: the layout reads no observable fields.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Clears the layout marker tag that bind() checks for.
        this.mboundView0.setTag(null);
        this.tvMyBuy = (TextView) bindings[1];
        this.tvMyBuy.setTag(null);
        this.tvMySeller = (TextView) bindings[2];
        this.tvMySeller.setTag(null);
        this.tvNoPay = (TextView) bindings[3];
        this.tvNoPay.setTag(null);
        this.tvHasPay = (TextView) bindings[4];
        this.tvHasPay.setTag(null);
        this.llNoPayBottom = (LinearLayout) bindings[5];
        this.llPayBottom = (LinearLayout) bindings[6];
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 4);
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
        if (BR.vm == variableId) {
            setVm((MyOrderVm) variable);
        } else if (BR.handler == variableId) {
            setHandler((MyOrderHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the reference: no expression of the layout reads vm.
     */
    public void setVm(@Nullable MyOrderVm Vm) {
        this.mVm = Vm;
    }

    @Nullable
    public MyOrderVm getVm() {
        return mVm;
    }

    public void setHandler(@Nullable MyOrderHandler Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Nullable
    public MyOrderHandler getHandler() {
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
            this.tvHasPay.setOnClickListener(mCallback4);
            this.tvMyBuy.setOnClickListener(mCallback1);
            this.tvMySeller.setOnClickListener(mCallback2);
            this.tvNoPay.setOnClickListener(mCallback3);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The variable is read once into a local, so the null check and the call use the same
        // instance. A click with the variable unset does nothing.
        switch (sourceId) {
            case 1: {
                // tvMyBuy: handler.onClickBuy()
                MyOrderHandler handler = mHandler;
                if (handler != null) {
                    handler.onClickBuy();
                }
                break;
            }
            case 2: {
                // tvMySeller: handler.onClickSeller()
                MyOrderHandler handler = mHandler;
                if (handler != null) {
                    handler.onClickSeller();
                }
                break;
            }
            case 3: {
                // tvNoPay: handler.onClickNoPay()
                MyOrderHandler handler = mHandler;
                if (handler != null) {
                    handler.onClickNoPay();
                }
                break;
            }
            case 4: {
                // tvHasPay: handler.onClickPay()
                MyOrderHandler handler = mHandler;
                if (handler != null) {
                    handler.onClickPay();
                }
                break;
            }
        }
    }

    @NonNull
    public static ActivityMyOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMyOrderBinding>inflate(inflater, R.layout.activity_my_order, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMyOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_my_order, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMyOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from activity_my_order carries this tag; any other view throws.
        if (!"layout/activity_my_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMyOrderBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): handler
        flag 2 (0x4L): null
    flag mapping end*/
}
