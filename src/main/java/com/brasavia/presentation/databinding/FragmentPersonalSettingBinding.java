/*
 * Binds the personal center layout and turns taps on its twelve clickable rows and its edit link
 * into calls on a PersonalSettingHandlers. The constructor maps eighteen slots and builds one
 * OnClickListener per source id 1 to 13, each calling back into this binding, then invalidates
 * everything. The first executeBindings attaches those listeners to their views. A tap reaches
 * _internalCallbackOnClick with its source id, which reads the current handler and calls the
 * matching method. Because of that, the handler can be set or swapped after the listeners are in
 * place. The avatar, name and count views are exposed for direct use only.
 */
package com.brasavia.presentation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brasavia.presentation.R;
import com.brasavia.presentation.common.views.CircleImageView;
import com.brasavia.presentation.modules.main.handlers.PersonalSettingHandlers;
import com.brasavia.presentation.modules.main.vms.PersonalSettingVm;

/**
 * Binding for fragment_personal_setting, the personal center tab: the header (avatar, name, edit
 * link), the follow and fans counts, and one row per PersonalSettingHandlers callback. Each click
 * goes to the handler variable; a click with no handler set does nothing. The vm variable is
 * only held.
 */
public class FragmentPersonalSettingBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, 1 to 13 the views found by binding_N tag, then the views found by id.
        sViewsWithIds = new SparseIntArray();
        // Slots 14 to 17 hold the avatar, name, follow count and fans count views, found by id;
        // none of them gets a listener.
        sViewsWithIds.put(R.id.iv_avatar, 14);
        sViewsWithIds.put(R.id.tv_name, 15);
        sViewsWithIds.put(R.id.tv_follow_count, 16);
        sViewsWithIds.put(R.id.tv_fans_count, 17);
    }

    @NonNull
    public final CircleImageView ivAvatar;
    @NonNull
    private final NestedScrollView mboundView0;
    @NonNull
    public final RelativeLayout rlBalance;
    @NonNull
    public final RelativeLayout rlCollection;
    @NonNull
    public final RelativeLayout rlFans;
    @NonNull
    public final RelativeLayout rlFollow;
    @NonNull
    public final RelativeLayout rlHistory;
    @NonNull
    public final RelativeLayout rlMessage;
    @NonNull
    public final RelativeLayout rlMyCourse;
    @NonNull
    public final RelativeLayout rlMyLive;
    @NonNull
    public final RelativeLayout rlMyMicro;
    @NonNull
    public final RelativeLayout rlOrder;
    @NonNull
    public final RelativeLayout rlPersonal;
    @NonNull
    public final RelativeLayout rlSetting;
    @NonNull
    public final TextView tvEdit;
    @NonNull
    public final TextView tvFansCount;
    @NonNull
    public final TextView tvFollowCount;
    @NonNull
    public final TextView tvName;
    @Nullable
    private PersonalSettingVm mVm;
    /**
     * Read at click time, not at bind time; while it is null every tap does nothing.
     */
    @Nullable
    private PersonalSettingHandlers mHandler;
    /**
     * Each callback carries a fixed source id equal to the binding slot of the view it is attached
     * to. So callback N fires for the view in slot N, and the id alone tells which view was
     * tapped.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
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
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final View.OnClickListener mCallback9;
    @Nullable
    private final View.OnClickListener mCallback10;
    @Nullable
    private final View.OnClickListener mCallback11;
    @Nullable
    private final View.OnClickListener mCallback12;
    @Nullable
    private final View.OnClickListener mCallback13;
    /**
     * Bit 0x4 means a full rebind and is the only bit that attaches listeners; 0x2 marks a handler
     * change. Starts with every bit set.
     */
    private long mDirtyFlags = -1L;

    public FragmentPersonalSettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eighteen slots: the root at 0, the thirteen clickable views at 1 to 13, and the four
        // id-mapped views at 14 to 17.
        Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.ivAvatar = (CircleImageView) bindings[14];
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Views found through their binding tag get that tag cleared once mapped; the id-mapped
        // views at 14 to 17 are not touched.
        this.rlBalance = (RelativeLayout) bindings[9];
        this.rlBalance.setTag(null);
        this.rlCollection = (RelativeLayout) bindings[4];
        this.rlCollection.setTag(null);
        this.rlFans = (RelativeLayout) bindings[8];
        this.rlFans.setTag(null);
        this.rlFollow = (RelativeLayout) bindings[7];
        this.rlFollow.setTag(null);
        this.rlHistory = (RelativeLayout) bindings[5];
        this.rlHistory.setTag(null);
        this.rlMessage = (RelativeLayout) bindings[3];
        this.rlMessage.setTag(null);
        this.rlMyCourse = (RelativeLayout) bindings[10];
        this.rlMyCourse.setTag(null);
        this.rlMyLive = (RelativeLayout) bindings[12];
        this.rlMyLive.setTag(null);
        this.rlMyMicro = (RelativeLayout) bindings[11];
        this.rlMyMicro.setTag(null);
        this.rlOrder = (RelativeLayout) bindings[6];
        this.rlOrder.setTag(null);
        this.rlPersonal = (RelativeLayout) bindings[1];
        this.rlPersonal.setTag(null);
        this.rlSetting = (RelativeLayout) bindings[13];
        this.rlSetting.setTag(null);
        this.tvEdit = (TextView) bindings[2];
        this.tvEdit.setTag(null);
        this.tvFansCount = (TextView) bindings[17];
        this.tvFollowCount = (TextView) bindings[16];
        this.tvName = (TextView) bindings[15];
        setRootTag(root);
        // All thirteen are created before invalidateAll, so the scheduled rebind finds every
        // callback field set. Each one passes its number back as sourceId.
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 4);
        mCallback5 = new OnClickListener(this, 5);
        mCallback6 = new OnClickListener(this, 6);
        mCallback7 = new OnClickListener(this, 7);
        mCallback8 = new OnClickListener(this, 8);
        mCallback9 = new OnClickListener(this, 9);
        mCallback10 = new OnClickListener(this, 10);
        mCallback11 = new OnClickListener(this, 11);
        mCallback12 = new OnClickListener(this, 12);
        mCallback13 = new OnClickListener(this, 13);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs in any pending 0x2. Nothing is lost, since executeBindings
            // acts only on 0x4.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 36 goes to setVm and id 9 to setHandler. A value of the wrong type throws in the
        // cast, and any other id returns false.
        if (36 == variableId) {
            setVm((PersonalSettingVm) variable);
        } else if (9 == variableId) {
            setHandler((PersonalSettingHandlers) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable PersonalSettingVm vm) {
        // Stored without marking anything dirty; no view reads it.
        this.mVm = vm;
    }

    @Nullable
    public PersonalSettingVm getVm() {
        return mVm;
    }

    public void setHandler(@Nullable PersonalSettingHandlers handler) {
        // The next tap already uses this handler, because the attached listeners look it up on
        // every click. Passing null turns all thirteen clicks into no-ops.
        this.mHandler = handler;
        synchronized (this) {
            // Sets the handler bit, but executeBindings does not test 0x2. The rebind this
            // triggers only clears the flags and leaves the listeners as they are.
            mDirtyFlags |= 0x2L;
        }
        // Property id 9 is the same id setVariable accepts for the handler, so observers of this
        // binding hear of the change under it.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Nullable
    public PersonalSettingHandlers getHandler() {
        return mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only when invalidateAll set 0x4, normally once after construction. A later
        // setHandler alone skips this block, which is fine because the listener objects never
        // change.
        if ((dirtyFlags & 0x4L) != 0) {
            // Each view gets the callback numbered like its slot: rlBalance in slot 9 gets
            // mCallback9, so a tap on it arrives with sourceId 9.
            this.rlPersonal.setOnClickListener(mCallback1);
            this.tvEdit.setOnClickListener(mCallback2);
            this.rlMessage.setOnClickListener(mCallback3);
            this.rlCollection.setOnClickListener(mCallback4);
            this.rlHistory.setOnClickListener(mCallback5);
            this.rlOrder.setOnClickListener(mCallback6);
            this.rlFollow.setOnClickListener(mCallback7);
            this.rlFans.setOnClickListener(mCallback8);
            this.rlBalance.setOnClickListener(mCallback9);
            this.rlMyCourse.setOnClickListener(mCallback10);
            this.rlMyMicro.setOnClickListener(mCallback11);
            this.rlMyLive.setOnClickListener(mCallback12);
            this.rlSetting.setOnClickListener(mCallback13);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Example: a tap on rlMyMicro in slot 11 sends sourceId 11 and calls onClickMyMicro. An id
        // outside 1 to 13 matches no case and nothing happens.
        switch (sourceId) {
            case 1: {
                // The handler is copied to a local once, so the null check and the call see the
                // same object even if setHandler runs in between.
                PersonalSettingHandlers handler = mHandler;
                if (handler != null) {
                    handler.onClickLayoutPersonal();
                }
                break;
            }
            case 2: {
                PersonalSettingHandlers handler = mHandler;
                if (handler != null) {
                    handler.onClickEdit();
                }
                break;
            }
            case 3: {
                PersonalSettingHandlers handler = mHandler;
                if (handler != null) {
                    handler.onClickMessage();
                }
                break;
            }
            case 4: {
                PersonalSettingHandlers handler = mHandler;
                if (handler != null) {
                    handler.onClickCollection();
                }
                break;
            }
            case 5: {
                PersonalSettingHandlers handler = mHandler;
                if (handler != null) {
                    handler.onClickHistory();
                }
                break;
            }
            case 6: {
                PersonalSettingHandlers handler = mHandler;
                if (handler != null) {
                    handler.onClickOrder();
                }
                break;
            }
            case 7: {
                PersonalSettingHandlers handler = mHandler;
                if (handler != null) {
                    handler.onClickFollow();
                }
                break;
            }
            case 8: {
                PersonalSettingHandlers handler = mHandler;
                if (handler != null) {
                    handler.onClickFans();
                }
                break;
            }
            case 9: {
                PersonalSettingHandlers handler = mHandler;
                if (handler != null) {
                    handler.onClickBalance();
                }
                break;
            }
            case 10: {
                PersonalSettingHandlers handler = mHandler;
                if (handler != null) {
                    handler.onClickMyCourse();
                }
                break;
            }
            case 11: {
                PersonalSettingHandlers handler = mHandler;
                if (handler != null) {
                    handler.onClickMyMicro();
                }
                break;
            }
            case 12: {
                PersonalSettingHandlers handler = mHandler;
                if (handler != null) {
                    handler.onClickMyLive();
                }
                break;
            }
            case 13: {
                PersonalSettingHandlers handler = mHandler;
                if (handler != null) {
                    handler.onClickSetting();
                }
                break;
            }
        }
    }

    @NonNull
    public static FragmentPersonalSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPersonalSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentPersonalSettingBinding>inflate(inflater, R.layout.fragment_personal_setting, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentPersonalSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPersonalSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then bind checks the root's tag before
        // constructing.
        return bind(inflater.inflate(R.layout.fragment_personal_setting, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentPersonalSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPersonalSettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for fragment_personal_setting passes. Any other or missing tag throws
        // before the constructor casts its eighteen slots.
        if (!"layout/fragment_personal_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPersonalSettingBinding(bindingComponent, view);
    }
}
