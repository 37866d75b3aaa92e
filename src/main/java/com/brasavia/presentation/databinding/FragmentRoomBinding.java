/*
 * Holds typed references to the views of the fragment_room layout and tracks whether its single
 * RoomVm variable needs rebinding. Instances come from inflate or bind, which check the root's tag
 * and then call the constructor. The constructor resolves each view by its slot through
 * sViewsWithIds, clears the root tag and marks everything dirty. mDirtyFlags is shared state
 * guarded by synchronized(this): invalidateAll and onChangeVm set its bits, hasPendingBindings
 * reads them and executeBindings clears them. Bit 0x1 records an all-fields change reported by the
 * view model, and bit 0x2 records a full invalidation.
 */
package com.brasavia.presentation.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasavia.presentation.R;
import com.brasavia.presentation.modules.main.vms.RoomVm;

public class FragmentRoomBinding extends ViewDataBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to the slot in the bindings array that the constructor reads it from. For
     * example, R.id.iv_qq maps to 6, so bindings[6] becomes ivQq. Slot 0 is the root and has no
     * entry here. Changing a slot number requires changing the matching cast in the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_room, 1);
        sViewsWithIds.put(R.id.v_line, 2);
        sViewsWithIds.put(R.id.iv_bg, 3);
        sViewsWithIds.put(R.id.tv_share, 4);
        sViewsWithIds.put(R.id.ll_share, 5);
        sViewsWithIds.put(R.id.iv_qq, 6);
        sViewsWithIds.put(R.id.iv_qzone, 7);
        sViewsWithIds.put(R.id.iv_we_chat, 8);
        sViewsWithIds.put(R.id.iv_friend, 9);
    }

    // views
    @NonNull
    public final ImageView ivBg;
    @NonNull
    public final ImageView ivFriend;
    @NonNull
    public final ImageView ivQq;
    @NonNull
    public final ImageView ivQzone;
    @NonNull
    public final ImageView ivWeChat;
    @NonNull
    public final LinearLayout llShare;
    /**
     * The root NestedScrollView comes from slot 0 and stays private; the constructor clears its
     * tag after mapping.
     */
    @NonNull
    private final android.support.v4.widget.NestedScrollView mboundView0;
    @NonNull
    public final TextView tvRoom;
    @NonNull
    public final TextView tvShare;
    @NonNull
    public final android.view.View vLine;
    // variables
    @Nullable
    private RoomVm mVm;

    /**
     * Starts at -1, with all bits set, so a binding counts as pending even before the
     * constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    /**
     * The 1 passed to super is the count of observed local fields, matching localFieldId 0 in
     * onFieldChange. The 10 passed to mapBindings is the root plus the nine mapped ids.
     */
    public FragmentRoomBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.ivBg = (ImageView) bindings[3];
        this.ivFriend = (ImageView) bindings[9];
        this.ivQq = (ImageView) bindings[6];
        this.ivQzone = (ImageView) bindings[7];
        this.ivWeChat = (ImageView) bindings[8];
        this.llShare = (LinearLayout) bindings[5];
        this.mboundView0 = (android.support.v4.widget.NestedScrollView) bindings[0];
        // Clearing the root tag removes the layout marker string that bind checked, so a second
        // bind on this same root fails. setRootTag then associates the root with this binding.
        this.mboundView0.setTag(null);
        this.tvRoom = (TextView) bindings[1];
        this.tvShare = (TextView) bindings[4];
        this.vLine = (android.view.View) bindings[2];
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is assigned, not ORed, so an earlier 0x1 bit is replaced by the
        // full-invalidation bit 0x2.
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings through the base class after the flag is set.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag, from invalidateAll or onChangeVm, means executeBindings has not
            // run since that change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 36 is accepted, and its object is cast to RoomVm; any other id returns
        // false. A non-RoomVm object passed under id 36 throws ClassCastException.
        if (36 == variableId) {
            setVm((RoomVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the view model only; it sets no dirty bit and requests no rebind.
     */
    public void setVm(@Nullable RoomVm Vm) {
        this.mVm = Vm;
    }

    @Nullable
    public RoomVm getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field, so every other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeVm((RoomVm) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVm(RoomVm mVm, int fieldId) {
        // Only a BR._all notification sets bit 0x1; a notification for a specific property returns
        // false and leaves the flags untouched.
        if (fieldId == com.brasavia.presentation.BR._all) {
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
        // Reads and resets the flags under the same lock the setters use. A change arriving during
        // the swap is either taken now or kept for the next pass, and afterwards
        // hasPendingBindings returns false.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static com.brasavia.presentation.databinding.FragmentRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; the four-argument form lets DataBindingUtil produce this
        // binding class for the layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static com.brasavia.presentation.databinding.FragmentRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (com.brasavia.presentation.databinding.FragmentRoomBinding) DataBindingUtil.<com.brasavia.presentation.databinding.FragmentRoomBinding>inflate(inflater, com.brasavia.presentation.R.layout.fragment_room, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static com.brasavia.presentation.databinding.FragmentRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static com.brasavia.presentation.databinding.FragmentRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the tag check
        // applies.
        return bind(inflater.inflate(com.brasavia.presentation.R.layout.fragment_room, null, false), bindingComponent);
    }

    @NonNull
    public static com.brasavia.presentation.databinding.FragmentRoomBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static com.brasavia.presentation.databinding.FragmentRoomBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the fragment_room layout tag string. A view from another layout
        // fails here, and so does a root already bound by this class, because the constructor
        // clears its tag.
        if (!"layout/fragment_room_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.brasavia.presentation.databinding.FragmentRoomBinding(bindingComponent, view);
    }
}
