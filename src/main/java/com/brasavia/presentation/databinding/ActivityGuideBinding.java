/*
 * Wraps the guide screen's inflated view tree in a binding object that exposes its pager, page
 * indicator and image, and stores one bindable GuideVm. The static inflate and bind methods verify
 * the root tag before the constructor pulls each view from the tree using the index table set up
 * in the static block. A long of dirty bits, locked on the instance, is raised by invalidateAll
 * and onChangeVm, read by hasPendingBindings and reset by executeBindings, which leaves the views
 * untouched.
 */
package com.brasavia.presentation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brasavia.presentation.R;
import com.brasavia.presentation.common.views.CirclePageIndicator;
import com.brasavia.presentation.modules.login.vms.GuideVm;

public class ActivityGuideBinding extends ViewDataBinding {
    /**
     * Null because this layout pulls in no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private GuideVm mVm;
    @NonNull
    public final ImageView imageExpericece;
    @NonNull
    public final CirclePageIndicator pageIndicator;
    @NonNull
    public final ViewPager viewpagerGuide;
    /**
     * Bit 1 comes from onChangeVm and bit 2 from invalidateAll. The initial -1 has every bit set
     * until the constructor assigns 2.
     */
    private long mDirtyFlags = -1L;

    public ActivityGuideBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Four slots: the root at 0, and the three ids from sViewsWithIds at 1 to 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.imageExpericece = (ImageView) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removing the layout tag makes a later bind on this same view fail its tag check.
        this.mboundView0.setTag((Object) null);
        this.pageIndicator = (CirclePageIndicator) bindings[3];
        this.viewpagerGuide = (ViewPager) bindings[1];
        this.setRootTag(root);
        // Leaves mDirtyFlags at 2 and queues the first executeBindings pass.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 36 is accepted and returns true. Anything else yields false, and a value that is
        // not a GuideVm fails the cast.
        if (36 == variableId) {
            this.setVm((GuideVm) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Only the field changes; nothing is marked dirty.
     */
    public void setVm(@Nullable GuideVm Vm) {
        this.mVm = Vm;
    }

    @Nullable
    public GuideVm getVm() {
        return this.mVm;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeVm((GuideVm) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Field id 0 sets bit 1 and returns true; any other id is ignored. Example: 2 | 1 = 3 pending.
     */
    private boolean onChangeVm(GuideVm Vm, int fieldId) {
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
     * Resets the flags under the same lock that onChangeVm uses, so 3 becomes 0; no view property
     * is set.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Lets DataBindingUtil inflate into the given parent and build the binding; attachToRoot
     * decides whether the view is added to that parent.
     */
    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityGuideBinding) DataBindingUtil.inflate(inflater, R.layout.activity_guide, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_guide, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ActivityGuideBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGuideBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for a null tag as well, because equals on the literal returns false.
        if (!"layout/activity_guide_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityGuideBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        // Slot 0 is not listed; the constructor reads the root from it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewpagerGuide, 1);
        sViewsWithIds.put(R.id.image_expericece, 2);
        sViewsWithIds.put(R.id.page_indicator, 3);
    }
}
