/*
 * Connects the activity_order_detail layout to Java code: it finds the layout's views once,
 * exposes them as fields, and holds an OrderDetailVm reference and a set of dirty bits. Instances
 * come from inflate or bind, which check the root view's tag and then run the constructor. The
 * constructor maps the views, tags the root and marks the binding dirty. Changes reported through
 * onFieldChange or invalidateAll set bits in mDirtyFlags under the instance lock, and
 * executeBindings later takes and clears them. The view model is only stored and returned; no view
 * field is updated from it here.
 */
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

import com.brasavia.presentation.R;

public class ActivityOrderDetailBinding extends ViewDataBinding  {

    /**
     * No included layouts are declared, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array returned by mapBindings. Slot 0 is the root,
        // so these ids fill slots 1 through 11 of the 12 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.tv_pay_sum_hint, 3);
        sViewsWithIds.put(R.id.tv_sum_info_pay, 4);
        sViewsWithIds.put(R.id.btn_info_pay, 5);
        sViewsWithIds.put(R.id.tv_name, 6);
        sViewsWithIds.put(R.id.ll_order_info_container, 7);
        sViewsWithIds.put(R.id.iv_order_info_thumbnail, 8);
        sViewsWithIds.put(R.id.tv_order_info_name, 9);
        sViewsWithIds.put(R.id.tv_order_num, 10);
        sViewsWithIds.put(R.id.tv_order_create_time, 11);
    }
    // views
    @NonNull
    public final android.widget.Button btnInfoPay;
    @NonNull
    public final android.widget.ImageView ivOrderInfoThumbnail;
    @NonNull
    public final android.widget.LinearLayout llOrderInfoContainer;
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    @NonNull
    public final com.brasavia.presentation.common.views.MyToolBar toolbar;
    @NonNull
    public final android.widget.TextView toolbarTitle;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvOrderCreateTime;
    @NonNull
    public final android.widget.TextView tvOrderInfoName;
    @NonNull
    public final android.widget.TextView tvOrderNum;
    @NonNull
    public final android.widget.TextView tvPaySumHint;
    @NonNull
    public final android.widget.TextView tvSumInfoPay;
    // variables
    @Nullable
    private com.brasavia.presentation.modules.personal.vms.OrderDetailVm mOrderDetailVm;

    /**
     * Expects a root view that still carries the layout marker tag checked in bind. All fields are
     * filled from the mapped array before the root is tagged and the first rebind is requested.
     */
    public ActivityOrderDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed-field slot, local field id 0, which onFieldChange routes to
        // onChangeOrderDetailVm.
        super(bindingComponent, root, 1);
        // Walks the view tree once and returns 12 entries. Every cast below relies on its index
        // matching the slot given in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.btnInfoPay = (android.widget.Button) bindings[5];
        this.ivOrderInfoThumbnail = (android.widget.ImageView) bindings[8];
        this.llOrderInfoContainer = (android.widget.LinearLayout) bindings[7];
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Clears the root's marker tag once mapping is done, so the view keeps no layout tag after
        // binding.
        this.mboundView0.setTag(null);
        this.toolbar = (com.brasavia.presentation.common.views.MyToolBar) bindings[1];
        this.toolbarTitle = (android.widget.TextView) bindings[2];
        this.tvName = (android.widget.TextView) bindings[6];
        this.tvOrderCreateTime = (android.widget.TextView) bindings[11];
        this.tvOrderInfoName = (android.widget.TextView) bindings[9];
        this.tvOrderNum = (android.widget.TextView) bindings[10];
        this.tvPaySumHint = (android.widget.TextView) bindings[3];
        this.tvSumInfoPay = (android.widget.TextView) bindings[4];
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Runs last, after every final field is assigned, because it requests a rebind.
        invalidateAll();
    }

    /**
     * Assigns the flags rather than OR-ing them, so afterwards mDirtyFlags is exactly 0x2. The
     * constructor's call therefore replaces the all-ones starting value of the field.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock the writers use. Any set bit counts as pending work, for
     * example 0x2 right after construction.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 22 is accepted. For any other id nothing is stored and false is returned,
     * which tells the caller that the variable does not belong to this layout. A matching id with
     * an object of another type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            setOrderDetailVm((com.brasavia.presentation.modules.personal.vms.OrderDetailVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference; it sets no dirty bit and requests no rebind.
     */
    public void setOrderDetailVm(@Nullable com.brasavia.presentation.modules.personal.vms.OrderDetailVm OrderDetailVm) {
        this.mOrderDetailVm = OrderDetailVm;
    }
    @Nullable
    public com.brasavia.presentation.modules.personal.vms.OrderDetailVm getOrderDetailVm() {
        return mOrderDetailVm;
    }

    /**
     * Local field 0 is the only observed slot. Any other id returns false, meaning no rebind is
     * needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOrderDetailVm((com.brasavia.presentation.modules.personal.vms.OrderDetailVm) object, fieldId);
        }
        return false;
    }
    /**
     * A field id of 0 sets bit 0x1 and returns true, so the base class schedules a rebind. Any
     * other field id is ignored and returns false.
     */
    private boolean onChangeOrderDetailVm(com.brasavia.presentation.modules.personal.vms.OrderDetailVm OrderDetailVm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes the flags in one locked step, so a change that arrives during the pass
     * sets fresh bits for the next pass. No view is updated from the copied flags.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Uses the default binding component from DataBindingUtil.
     */
    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityOrderDetailBinding>inflate(inflater, R.layout.activity_order_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then goes through bind so that the root tag
     * is checked.
     */
    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_order_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityOrderDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws a RuntimeException when the view's tag differs from the layout marker string. Because
     * equals is called on the literal, a null tag also throws rather than causing a
     * NullPointerException.
     */
    @NonNull
    public static ActivityOrderDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_order_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOrderDetailBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): orderDetailVm
        flag 1 (0x2L): null
    flag mapping end*/
}
