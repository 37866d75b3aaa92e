/*
 * Wraps the follow screen's inflated view tree in a binding object that exposes its toolbar, title
 * text and recycler view, and stores two bindable variables. The static inflate and bind methods
 * check the root tag and then call the constructor, which pulls each view from the tree using the
 * index table built in the static block. One long of dirty bits, locked on the instance, is set by
 * invalidateAll and onChangeAboutVm, tested by hasPendingBindings and cleared by executeBindings,
 * which writes nothing to the views.
 */
package com.brasavia.presentation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasavia.presentation.R;
import com.brasavia.presentation.common.views.MyToolBar;
import com.brasavia.presentation.modules.personal.handles.MessageHandler;
import com.brasavia.presentation.modules.personal.vms.FollowVm;
import com.easyrecyclerview.EasyRecyclerView;

public class ActivityFollowBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each child view id to its slot in the array that mapBindings returns.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final CoordinatorLayout mboundView0;
    @Nullable
    private FollowVm mAboutVm;
    @Nullable
    private MessageHandler mMessageHandler;
    @NonNull
    public final EasyRecyclerView recycleViewMicro;
    @NonNull
    public final MyToolBar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    /**
     * Bit 1 is set by onChangeAboutVm and bit 4 by invalidateAll. Starting at -1 keeps all bits
     * set until the constructor narrows the value to 4.
     */
    private long mDirtyFlags = -1L;

    public ActivityFollowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 gives the base class one observed local field slot, which onFieldChange handles as
        // slot 0.
        super(bindingComponent, root, 1);
        // The array has 4 slots: slot 0 holds the root, and slots 1 to 3 come from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Clears the layout tag that bind checked, so a second bind on this view throws.
        this.mboundView0.setTag(null);
        this.recycleViewMicro = (EasyRecyclerView) bindings[3];
        this.toolbar = (MyToolBar) bindings[1];
        this.toolbarTitle = (TextView) bindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so an earlier bit 1 is replaced; the result 4 is non-zero,
            // so a rebind stays pending.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Returns true only for ids 2 and 18. Other ids return false, and a value of the wrong type
     * throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            this.setAboutVm((FollowVm) variable);
        } else if (18 == variableId) {
            this.setMessageHandler((MessageHandler) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Stores the reference only; no dirty bit is set and no rebind is requested.
     */
    public void setAboutVm(@Nullable FollowVm AboutVm) {
        this.mAboutVm = AboutVm;
    }

    @Nullable
    public FollowVm getAboutVm() {
        return this.mAboutVm;
    }

    public void setMessageHandler(@Nullable MessageHandler MessageHandler) {
        this.mMessageHandler = MessageHandler;
    }

    @Nullable
    public MessageHandler getMessageHandler() {
        return this.mMessageHandler;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeAboutVm((FollowVm) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only field id 0 sets bit 1; other ids return false. Example: flags of 4 after construction
     * become 4 | 1 = 5.
     */
    private boolean onChangeAboutVm(FollowVm AboutVm, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Clears the bits under the instance lock, so 5 becomes 0 and hasPendingBindings turns false;
     * no view is updated.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityFollowBinding) DataBindingUtil.inflate(inflater, R.layout.activity_follow, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityFollowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and unattached, then routes through bind so the root tag is checked.
     */
    @NonNull
    public static ActivityFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_follow, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ActivityFollowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFollowBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag fails too, since equals on the literal returns false for null.
        if (!"layout/activity_follow_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityFollowBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.recycleView_micro, 3);
    }
}
