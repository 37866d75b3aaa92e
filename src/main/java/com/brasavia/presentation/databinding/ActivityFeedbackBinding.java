/*
 * Binds the feedback screen's views to a FeedbackVm, whose observable versionName and content
 * strings fill tvVersion and etContent, while edits typed into etContent are written back into
 * content. Each change to the view model or one of its two observable fields sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits under the
 * instance lock, and updates only the views whose bits are set. A click on the frame at binding
 * index 1 goes through the generated OnClickListener to _internalCallbackOnClick, which calls
 * submit on the current view model. The static inflate and bind methods are the entry points that
 * build an instance from the activity_feedback layout.
 */
package com.brasavia.presentation.databinding;

import android.view.View;

import com.brasavia.presentation.R;

/**
 * Implements the generated OnClickListener.Listener so that click callbacks built with this
 * instance come back to _internalCallbackOnClick.
 */
public class ActivityFeedbackBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to binding array slots 4 to 8, so mapBindings places these views by id;
        // slots 0 to 3 are filled from the layout's binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.toolbar_title, 5);
        sViewsWithIds.put(R.id.submit, 6);
        sViewsWithIds.put(R.id.bottom, 7);
        sViewsWithIds.put(R.id.tv_count, 8);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout bottom;
    @android.support.annotation.NonNull
    public final android.widget.EditText etContent;
    @android.support.annotation.NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    @android.support.annotation.NonNull
    private final android.widget.FrameLayout mboundView1;
    @android.support.annotation.NonNull
    public final android.widget.TextView submit;
    @android.support.annotation.NonNull
    public final com.brasavia.presentation.common.views.MyToolBar toolbar;
    @android.support.annotation.NonNull
    public final android.widget.TextView toolbarTitle;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvCount;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvVersion;
    // variables
    @android.support.annotation.Nullable
    private com.brasavia.presentation.modules.personal.handles.FeedbackHandler mFeedbackHandle;
    @android.support.annotation.Nullable
    private com.brasavia.presentation.modules.personal.vms.FeedbackVm mFeedbackVm;
    // listeners
    @android.support.annotation.Nullable
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener etContentandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of feedbackVm.content.get()
            //         is feedbackVm.content.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etContent);
            // localize variables for thread safety
            // feedbackVm.content
            android.databinding.ObservableField<java.lang.String> feedbackVmContent = null;
            // feedbackVm != null
            boolean feedbackVmJavaLangObjectNull = false;
            // feedbackVm
            com.brasavia.presentation.modules.personal.vms.FeedbackVm feedbackVm = mFeedbackVm;
            // feedbackVm.content != null
            boolean feedbackVmContentJavaLangObjectNull = false;



            feedbackVmJavaLangObjectNull = (feedbackVm) != (null);
            if (feedbackVmJavaLangObjectNull) {


                feedbackVmContent = feedbackVm.content;

                feedbackVmContentJavaLangObjectNull = (feedbackVmContent) != (null);
                if (feedbackVmContentJavaLangObjectNull) {




                    feedbackVmContent.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Bits: 0x1 versionName changed, 0x2 content changed, 0x4 view model replaced, 0x10 full
     * refresh; starting at -1 marks every binding pending before the constructor's invalidateAll
     * narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;
    public ActivityFeedbackBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The 3 is the count of observable slots, ids 0 to 2, that updateRegistration and
        // onFieldChange use below.
        super(bindingComponent, root, 3);
        // Collects the 9 bound views into one array; each field below is cast from its fixed slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.bottom = (android.widget.RelativeLayout) bindings[7];
        this.etContent = (android.widget.EditText) bindings[3];
        // Clears the binding tag on views that were found by tag, so the tag no longer holds
        // layout metadata.
        this.etContent.setTag(null);
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.submit = (android.widget.TextView) bindings[6];
        this.toolbar = (com.brasavia.presentation.common.views.MyToolBar) bindings[4];
        this.toolbarTitle = (android.widget.TextView) bindings[5];
        this.tvCount = (android.widget.TextView) bindings[8];
        this.tvVersion = (android.widget.TextView) bindings[2];
        this.tvVersion.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Schedules the first full binding so the text watcher and click listener are attached
        // even before any variable is set.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs, because the full-refresh bit is covered by every mask
                // in executeBindings.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that the setters and executeBindings use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        // Returns false for any other id so the caller can tell that this layout has no such
        // variable.
        boolean variableSet = true;
        // 8 = feedbackVm, 7 = feedbackHandle
        if (8 == variableId) {
            setFeedbackVm((com.brasavia.presentation.modules.personal.vms.FeedbackVm) variable);
        }
        else if (7 == variableId) {
            setFeedbackHandle((com.brasavia.presentation.modules.personal.handles.FeedbackHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFeedbackVm(@android.support.annotation.Nullable com.brasavia.presentation.modules.personal.vms.FeedbackVm FeedbackVm) {
        // Watches the new view model in slot 2, so a change it reports with field id 0 sets bit
        // 0x4 through onChangeFeedbackVm.
        updateRegistration(2, FeedbackVm);
        this.mFeedbackVm = FeedbackVm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        // Only the 0x4 bit is set here; executeBindings then re-reads both versionName and content
        // from the new object and registers them again.
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.brasavia.presentation.modules.personal.vms.FeedbackVm getFeedbackVm() {
        return mFeedbackVm;
    }

    public void setFeedbackHandle(@android.support.annotation.Nullable com.brasavia.presentation.modules.personal.handles.FeedbackHandler FeedbackHandle) {
        // Stores the handler without marking anything dirty or requesting a rebind.
        this.mFeedbackHandle = FeedbackHandle;
    }
    @android.support.annotation.Nullable
    public com.brasavia.presentation.modules.personal.handles.FeedbackHandler getFeedbackHandle() {
        return mFeedbackHandle;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by registration slot: 0 is versionName, 1 is content, 2 is the view model; other
        // slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeFeedbackVmVersionName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeFeedbackVmContent((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeFeedbackVm((com.brasavia.presentation.modules.personal.vms.FeedbackVm) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFeedbackVmVersionName(android.databinding.ObservableField<java.lang.String> feedbackVmVersionName, int fieldId) {
        // Only field id 0, meaning the whole observable changed, marks it dirty; any other field
        // id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFeedbackVmContent(android.databinding.ObservableField<java.lang.String> feedbackVmContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFeedbackVm(com.brasavia.presentation.modules.personal.vms.FeedbackVm feedbackVm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and resets the flags in one locked step, so a change that arrives during this pass
        // sets fresh bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // feedbackVm.versionName
        android.databinding.ObservableField<java.lang.String> feedbackVmVersionName = null;
        // feedbackVm != null
        boolean feedbackVmJavaLangObjectNull = false;
        // feedbackVm.versionName.get()
        java.lang.String feedbackVmVersionNameGet = null;
        // feedbackVm.content.get()
        java.lang.String feedbackVmContentGet = null;
        // feedbackVm
        com.brasavia.presentation.modules.personal.vms.FeedbackVm feedbackVm = mFeedbackVm;
        // feedbackVm.content
        android.databinding.ObservableField<java.lang.String> feedbackVmContent = null;

        // 0x17 is the union of every bit that needs a value read; for example a content-only
        // change (0x2) enters here, skips the 0x15 block, runs the 0x16 block and then updates
        // only etContent.
        if ((dirtyFlags & 0x17L) != 0) {


            // 0x15 is versionName, view model or full refresh, the bits that can change tvVersion.
            if ((dirtyFlags & 0x15L) != 0) {

                    // read feedbackVm != null
                    feedbackVmJavaLangObjectNull = (feedbackVm) != (null);
                if((dirtyFlags & 0x15L) != 0) {
                    if(feedbackVmJavaLangObjectNull) {
                            // read feedbackVm.versionName
                            feedbackVmVersionName = feedbackVm.versionName;
                    }
                }

                    // Moves the slot-0 listener to the current versionName field, or drops it when
                    // that field is null, so changes to a field that has been replaced are no
                    // longer watched.
                    updateRegistration(0, feedbackVmVersionName);


                    if (feedbackVmVersionName != null) {
                        // read feedbackVm.versionName.get()
                        feedbackVmVersionNameGet = feedbackVmVersionName.get();
                    }
            }
            // 0x16 is content, view model or full refresh, the bits that can change etContent.
            if ((dirtyFlags & 0x16L) != 0) {

                    // read feedbackVm != null
                    feedbackVmJavaLangObjectNull = (feedbackVm) != (null);
                if((dirtyFlags & 0x16L) != 0) {
                    if(feedbackVmJavaLangObjectNull) {
                            // read feedbackVm.content
                            feedbackVmContent = feedbackVm.content;
                    }
                }

                    // Registers the current content field in slot 1; a null view model registers
                    // null and leaves feedbackVmContentGet null.
                    updateRegistration(1, feedbackVmContent);


                    if (feedbackVmContent != null) {
                        // read feedbackVm.content.get()
                        feedbackVmContentGet = feedbackVmContent.get();
                    }
            }
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // A null view model leaves feedbackVmContentGet null, which is passed on to the
            // adapter as the text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etContent, feedbackVmContentGet);
        }
        // The watcher and click listener are attached only on a full refresh, because they do not
        // depend on variable values.
        if ((dirtyFlags & 0x10L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etContent, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etContentandroidTextAttrChanged);
            this.mboundView1.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // Shows the version name, or passes null when the view model or its versionName field
            // is null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvVersion, feedbackVmVersionNameGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // localize variables for thread safety
        // feedbackVm
        com.brasavia.presentation.modules.personal.vms.FeedbackVm feedbackVm = mFeedbackVm;
        // feedbackVm != null
        boolean feedbackVmJavaLangObjectNull = false;



        feedbackVmJavaLangObjectNull = (feedbackVm) != (null);
        if (feedbackVmJavaLangObjectNull) {



            feedbackVm.submit();
        }
    }
    @android.support.annotation.NonNull
    public static ActivityFeedbackBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityFeedbackBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout and create this binding under the given parent.
        return (ActivityFeedbackBinding)android.databinding.DataBindingUtil.<ActivityFeedbackBinding>inflate(inflater, R.layout.activity_feedback, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityFeedbackBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityFeedbackBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the resulting root view.
        return bind(inflater.inflate(R.layout.activity_feedback, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityFeedbackBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityFeedbackBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not the one this layout's root carries, so this class
        // cannot bind a different layout.
        if (!"layout/activity_feedback_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFeedbackBinding(bindingComponent, view);
    }

}
