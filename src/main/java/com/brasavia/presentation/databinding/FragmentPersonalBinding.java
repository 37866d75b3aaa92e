/*
 * Holds the views of the personal screen's layout and routes taps on four of its rows to a handler
 * object. The constructor looks up every view by slot index, creates four click listeners with
 * source ids 1 to 4, and calls invalidateAll so the first binding pass runs. On that pass,
 * executeBindings sees bit 0x4 and attaches the listeners to the room, question, about and quit
 * rows. A tap comes back through _internalCallbackOnClick, which reads mHandler at that moment, so
 * the handler can be set before or after binding. All access to mDirtyFlags is guarded by
 * synchronized(this).
 */
package com.brasavia.presentation.databinding;

import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.brasavia.presentation.R;

/**
 * Implementing Listener lets each of the four shared OnClickListener objects call back into
 * _internalCallbackOnClick with its own source id.
 */
public class FragmentPersonalBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view's resource id to its slot in the bindings array. Slots 5 to 17 are listed here;
     * slots 0 to 4 (the root and the four clickable rows) are not, and are instead found by their
     * binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.textView, 5);
        sViewsWithIds.put(R.id.iv_avatar, 6);
        sViewsWithIds.put(R.id.tv_name, 7);
        sViewsWithIds.put(R.id.iv_room, 8);
        sViewsWithIds.put(R.id.iv_question, 9);
        sViewsWithIds.put(R.id.rl_feedback, 10);
        sViewsWithIds.put(R.id.iv_feedback, 11);
        sViewsWithIds.put(R.id.rl_version, 12);
        sViewsWithIds.put(R.id.iv_version, 13);
        sViewsWithIds.put(R.id.iv_about, 14);
        sViewsWithIds.put(R.id.iv_quit, 15);
        sViewsWithIds.put(R.id.fl_content, 16);
        sViewsWithIds.put(R.id.iv_back, 17);
    }

    // views
    @NonNull
    public final android.widget.FrameLayout flContent;
    @NonNull
    public final android.widget.ImageView ivAbout;
    @NonNull
    public final com.brasavia.presentation.common.views.CircleImageView ivAvatar;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.ImageView ivFeedback;
    @NonNull
    public final android.widget.ImageView ivQuestion;
    @NonNull
    public final android.widget.ImageView ivQuit;
    @NonNull
    public final android.widget.ImageView ivRoom;
    @NonNull
    public final android.widget.ImageView ivVersion;
    // variables
    @Nullable
    private com.brasavia.presentation.modules.main.vms.PersonalVm mVm;
    @Nullable
    private com.brasavia.presentation.modules.main.handlers.PersonalHandlers mHandler;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    /**
     * Pending-work bit mask, starting with every bit set. Bit 0x1 marks a vm change, 0x2 a handler
     * change, and 0x4 the listener setup, which is the only bit executeBindings acts on.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.RelativeLayout rlAbout;
    @NonNull
    public final android.widget.RelativeLayout rlFeedback;
    @NonNull
    public final android.widget.RelativeLayout rlQuestion;
    @NonNull
    public final android.widget.RelativeLayout rlQuit;
    @NonNull
    public final android.widget.RelativeLayout rlRoom;
    @NonNull
    public final android.widget.RelativeLayout rlVersion;
    @NonNull
    public final android.widget.TextView textView;
    @NonNull
    public final android.widget.TextView tvName;
    /**
     * Builds the binding from a view already inflated from this layout; the static bind and
     * inflate methods are the usual way in.
     */
    public FragmentPersonalBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the count of observed local fields, matching the single case 0 handled in
        // onFieldChange.
        super(bindingComponent, root, 1);
        // Resolves 18 slots (0 to 17) into one array; each cast below must match the view type at
        // that slot in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.flContent = (android.widget.FrameLayout) bindings[16];
        this.ivAbout = (android.widget.ImageView) bindings[14];
        this.ivAvatar = (com.brasavia.presentation.common.views.CircleImageView) bindings[6];
        this.ivBack = (android.widget.ImageView) bindings[17];
        this.ivFeedback = (android.widget.ImageView) bindings[11];
        this.ivQuestion = (android.widget.ImageView) bindings[9];
        this.ivQuit = (android.widget.ImageView) bindings[15];
        this.ivRoom = (android.widget.ImageView) bindings[8];
        this.ivVersion = (android.widget.ImageView) bindings[13];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find this view, which leaves the view's tag free.
        this.mboundView0.setTag(null);
        this.rlAbout = (android.widget.RelativeLayout) bindings[3];
        this.rlAbout.setTag(null);
        this.rlFeedback = (android.widget.RelativeLayout) bindings[10];
        this.rlQuestion = (android.widget.RelativeLayout) bindings[2];
        this.rlQuestion.setTag(null);
        this.rlQuit = (android.widget.RelativeLayout) bindings[4];
        this.rlQuit.setTag(null);
        this.rlRoom = (android.widget.RelativeLayout) bindings[1];
        this.rlRoom.setTag(null);
        this.rlVersion = (android.widget.RelativeLayout) bindings[12];
        this.textView = (android.widget.TextView) bindings[5];
        this.tvName = (android.widget.TextView) bindings[7];
        setRootTag(root);
        // listeners
        mCallback16 = new OnClickListener(this, 1);
        mCallback15 = new OnClickListener(this, 3);
        mCallback17 = new OnClickListener(this, 4);
        mCallback14 = new OnClickListener(this, 2);
        // Sets bit 0x4 and requests a rebind, so the listeners are attached on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are replaced by 0x4 alone.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set; a cleared mask means executeBindings has consumed all
            // pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 36 and 9 are handled; any other id returns false so the caller knows this
        // binding has no such variable.
        if (36 == variableId) {
            setVm((com.brasavia.presentation.modules.main.vms.PersonalVm) variable);
        }
        else if (9 == variableId) {
            setHandler((com.brasavia.presentation.modules.main.handlers.PersonalHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.brasavia.presentation.modules.main.vms.PersonalVm Vm) {
        // Only stores the reference; it sets no dirty bit and requests no rebind, so changing vm
        // alone does not run executeBindings.
        this.mVm = Vm;
    }

    @Nullable
    public com.brasavia.presentation.modules.main.vms.PersonalVm getVm() {
        return mVm;
    }

    public void setHandler(@Nullable com.brasavia.presentation.modules.main.handlers.PersonalHandlers Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Marks the handler bit and schedules a pass. Because the listeners read mHandler at
            // tap time, the new handler takes effect even though executeBindings re-attaches
            // nothing for 0x2.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public com.brasavia.presentation.modules.main.handlers.PersonalHandlers getHandler() {
        return mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 (the vm) is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVm((com.brasavia.presentation.modules.main.vms.PersonalVm) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(com.brasavia.presentation.modules.main.vms.PersonalVm Vm, int fieldId) {
        // A change with fieldId 0 marks bit 0x1 and returns true so the base class schedules a
        // rebind; other field ids are ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the mask inside the lock, so bits set by another thread during this
        // pass stay pending for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brasavia.presentation.modules.main.handlers.PersonalHandlers handler = mHandler;

        // Example: after invalidateAll the mask is 0x4, 0x4 & 0x4 is nonzero, and the four
        // listeners are attached. After only setHandler the mask is 0x2, 0x2 & 0x4 is 0, and
        // nothing is re-attached.
        if ((dirtyFlags & 0x4L) != 0) {

            this.rlAbout.setOnClickListener(mCallback15);
            this.rlQuestion.setOnClickListener(mCallback14);
            this.rlQuit.setOnClickListener(mCallback17);
            this.rlRoom.setOnClickListener(mCallback16);
        }
    }

    /**
     * Dispatches a tap by the listener's source id. Each case reads mHandler into a local once, so
     * the null check and the call use the same reference; with no handler set, the tap is silently
     * ignored.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.brasavia.presentation.modules.main.handlers.PersonalHandlers handler = mHandler;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onClickMyRoom();
                }
                break;
            }
            // Source id 2 comes from the question row.
            case 2: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.brasavia.presentation.modules.main.handlers.PersonalHandlers handler = mHandler;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onClickCommonQuestion();
                }
                break;
            }
            // Source id 3 comes from the about row.
            case 3: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.brasavia.presentation.modules.main.handlers.PersonalHandlers handler = mHandler;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onClickAbout();
                }
                break;
            }
            // Source id 4 comes from the quit row.
            case 4: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.brasavia.presentation.modules.main.handlers.PersonalHandlers handler = mHandler;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onClickQuit();
                }
                break;
            }
        }
    }

    @NonNull
    public static FragmentPersonalBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent, which may be null if none was set.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPersonalBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root (attached or not, per attachToRoot) and
        // returns this binding type for it.
        return android.databinding.DataBindingUtil.<FragmentPersonalBinding>inflate(inflater, com.brasavia.presentation.R.layout.fragment_personal, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentPersonalBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPersonalBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so layout params from a parent are not applied, then binds
        // through the tag check in bind.
        return bind(inflater.inflate(com.brasavia.presentation.R.layout.fragment_personal, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentPersonalBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPersonalBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root tag. For example, a view with no
        // tag fails with the message "view tag isn't correct on view:null".
        if (!"layout/fragment_personal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPersonalBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): handler
        flag 2 (0x4L): null
    flag mapping end*/
}
