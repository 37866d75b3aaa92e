package com.brasavia.presentation.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brasavia.presentation.R;

/**
 * Binds the pre-pay layout. Every child view is reached by id and one view model can be set; no
 * click listener is attached by this class.
 */
public class ActivityPrePayBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // All 13 children are found by id and fill slots 1 to 13. Slot 0, the root, is the only
        // view found through its layout tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.ll_order_container, 3);
        sViewsWithIds.put(R.id.iv_order_thumbnail, 4);
        sViewsWithIds.put(R.id.tv_order_name, 5);
        sViewsWithIds.put(R.id.tv_order_price, 6);
        sViewsWithIds.put(R.id.rl_weixin_pay, 7);
        sViewsWithIds.put(R.id.iv_weixin_image, 8);
        sViewsWithIds.put(R.id.rb_weixin, 9);
        sViewsWithIds.put(R.id.rl_alipay, 10);
        sViewsWithIds.put(R.id.iv_alipay_image, 11);
        sViewsWithIds.put(R.id.rb_alipay, 12);
        sViewsWithIds.put(R.id.btn_pay, 13);
    }
    // views
    @NonNull
    public final android.widget.Button btnPay;
    @NonNull
    public final android.widget.ImageView ivAlipayImage;
    @NonNull
    public final android.widget.ImageView ivOrderThumbnail;
    @NonNull
    public final android.widget.ImageView ivWeixinImage;
    @NonNull
    public final android.widget.LinearLayout llOrderContainer;
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    @NonNull
    public final android.widget.RadioButton rbAlipay;
    @NonNull
    public final android.widget.RadioButton rbWeixin;
    @NonNull
    public final android.widget.RelativeLayout rlAlipay;
    @NonNull
    public final android.widget.RelativeLayout rlWeixinPay;
    @NonNull
    public final com.brasavia.presentation.common.views.MyToolBar toolbar;
    @NonNull
    public final android.widget.TextView toolbarTitle;
    @NonNull
    public final android.widget.TextView tvOrderName;
    @NonNull
    public final android.widget.TextView tvOrderPrice;
    // variables
    @Nullable
    private com.brasavia.presentation.modules.webview.vms.PrepayVm mPrepayVm;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityPrePayBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable-field slot, handled as case 0 in onFieldChange.
        super(bindingComponent, root, 1);
        // 14 slots cover indices 0 to 13; adding an id needs a larger count.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.btnPay = (android.widget.Button) bindings[13];
        this.ivAlipayImage = (android.widget.ImageView) bindings[11];
        this.ivOrderThumbnail = (android.widget.ImageView) bindings[4];
        this.ivWeixinImage = (android.widget.ImageView) bindings[8];
        this.llOrderContainer = (android.widget.LinearLayout) bindings[3];
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rbAlipay = (android.widget.RadioButton) bindings[12];
        this.rbWeixin = (android.widget.RadioButton) bindings[9];
        this.rlAlipay = (android.widget.RelativeLayout) bindings[10];
        this.rlWeixinPay = (android.widget.RelativeLayout) bindings[7];
        this.toolbar = (com.brasavia.presentation.common.views.MyToolBar) bindings[1];
        this.toolbarTitle = (android.widget.TextView) bindings[2];
        this.tvOrderName = (android.widget.TextView) bindings[5];
        this.tvOrderPrice = (android.widget.TextView) bindings[6];
        // Stores this binding on the root so it can be looked up from that view.
        setRootTag(root);
        // Replaces the initial -1 with the full-rebind bit 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With one variable, 0x2 is the full-rebind bit and 0x1 the view-model-field bit.
                // The assignment drops a pending 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 27 is accepted. Any other id returns false and leaves the binding unchanged.
        if (27 == variableId) {
            setPrepayVm((com.brasavia.presentation.modules.webview.vms.PrepayVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPrepayVm(@Nullable com.brasavia.presentation.modules.webview.vms.PrepayVm PrepayVm) {
        // Only stores the reference: no dirty bit is set and no rebind is requested.
        this.mPrepayVm = PrepayVm;
    }
    @Nullable
    public com.brasavia.presentation.modules.webview.vms.PrepayVm getPrepayVm() {
        return mPrepayVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePrepayVm((com.brasavia.presentation.modules.webview.vms.PrepayVm) object, fieldId);
        }
        return false;
    }
    private boolean onChangePrepayVm(com.brasavia.presentation.modules.webview.vms.PrepayVm PrepayVm, int fieldId) {
        // Field id 0 sets 0x1 and returns true; any other field id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock. No view is written from them, so a pass only
        // resets the flags.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Static Methods
    /**
     * Inflates the view and and binds it to handle the rendering and events for the UI
     * @param inflater LayoutInflater used to inflate the view
     */
    @NonNull
    public static ActivityPrePayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the view and and binds it to handle the rendering and events for the UI
     * @param inflater LayoutInflater used to inflate the view
     * @param bindingComponent The binding binder
     */
    @NonNull
    public static ActivityPrePayBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null parent means the root gets no layout params from a container.
        return bind(inflater.inflate(R.layout.activity_pre_pay, null, false), bindingComponent);
    }
    /**
     * Inflates the view and and binds it to handle the rendering and events for the UI
     * @param inflater LayoutInflater used to inflate the view
     * @param root The parent view for the inflated view
     * @param attachToRoot Whether to bind the inflated view with the root
     */
    @NonNull
    public static ActivityPrePayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the view and and binds it to handle the rendering and events for the UI
     * @param inflater LayoutInflater used to inflate the view
     * @param root The parent view for the inflated view
     * @param attachToRoot Whether to bind the inflated view with the root
     * @param bindingComponent The binding binder
     */
    @NonNull
    public static ActivityPrePayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityPrePayBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_pre_pay, root, attachToRoot, bindingComponent);
    }
    /**
     * Binds the view to handle the rendering and events for the UI
     * @param view View to be bound
     */
    @NonNull
    public static ActivityPrePayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds the view to handle the rendering and events for the UI
     * @param view View to be bound
     * @param bindingComponent The binding binder
     */
    @NonNull
    public static ActivityPrePayBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws unless the view came from activity_pre_pay; an untagged view shows "null" in the
        // message.
        if (!"layout/activity_pre_pay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPrePayBinding(bindingComponent, view);
    }

}
