/*
 * Binds the recorder toolbar layout to a RecorderMainHandler, turning taps on six image views into
 * calls on that handler. The constructor resolves nine view slots, creates one OnClickListener per
 * clickable view with its own source id from 1 to 6, then marks the binding dirty. The pass that
 * follows sees bit 2 and attaches those listeners. setHandler only raises bit 1, which
 * executeBindings does not act on, because each click reads mHandler when it fires.
 * _internalCallbackOnClick maps a source id to the matching handler method and drops the tap while
 * no handler is set.
 */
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
import android.widget.TextView;

import com.brasavia.presentation.R;
import com.brasavia.presentation.modules.recorder.handlers.RecorderMainHandler;

public class LayoutRecorderToolBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ImageView ivAdd;
    @NonNull
    public final ImageView ivDrawArrow;
    @NonNull
    public final ImageView ivEraser;
    @NonNull
    public final ImageView ivPencolor;
    @NonNull
    public final ImageView ivRecorder;
    @NonNull
    public final ImageView ivSave;
    @NonNull
    public final LinearLayout llTool;
    @NonNull
    public final LinearLayout llToolBot;
    /**
     * These listeners are built once in the constructor. The number each carries is the source id
     * that _internalCallbackOnClick switches on, e.g. mCallback65 carries 1 and ends in clickSave.
     */
    @Nullable
    private final View.OnClickListener mCallback65;
    @Nullable
    private final View.OnClickListener mCallback66;
    @Nullable
    private final View.OnClickListener mCallback67;
    @Nullable
    private final View.OnClickListener mCallback68;
    @Nullable
    private final View.OnClickListener mCallback69;
    @Nullable
    private final View.OnClickListener mCallback70;
    /**
     * Read at click time, not during executeBindings, so it may be null or replaced at any moment
     * without rewiring.
     */
    @Nullable
    private RecorderMainHandler mHandler;
    /**
     * Bit 1 marks a handler change and bit 2 a full invalidation. -1 keeps every bit set until the
     * constructor narrows it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final TextView tvRecordtime;

    static {
        // Only the two views without click wiring are registered by id. Slots 0 to 6 are found by
        // mapBindings without an entry here, and the constructor clears their tags.
        sViewsWithIds.put(R.id.ll_tool_bot, 7);
        sViewsWithIds.put(R.id.tv_recordtime, 8);
    }

    public LayoutRecorderToolBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots: 0 is the root, 1 to 6 are the clickable images, and 7 and 8 are the ids in
        // sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ivAdd = (ImageView) bindings[6];
        this.ivAdd.setTag(null);
        this.ivDrawArrow = (ImageView) bindings[4];
        this.ivDrawArrow.setTag(null);
        this.ivEraser = (ImageView) bindings[5];
        this.ivEraser.setTag(null);
        this.ivPencolor = (ImageView) bindings[3];
        this.ivPencolor.setTag(null);
        this.ivRecorder = (ImageView) bindings[2];
        this.ivRecorder.setTag(null);
        this.ivSave = (ImageView) bindings[1];
        // Unlike the other bound views, whose tags are cleared, the save button keeps the string
        // tag "true".
        this.ivSave.setTag("true");
        this.llTool = (LinearLayout) bindings[0];
        this.llTool.setTag(null);
        this.llToolBot = (LinearLayout) bindings[7];
        this.tvRecordtime = (TextView) bindings[8];
        setRootTag(root);
        // Each listener stores this binding and a source id. That id, not the field's number,
        // decides which handler method runs.
        this.mCallback67 = new OnClickListener(this, 3);
        this.mCallback70 = new OnClickListener(this, 6);
        this.mCallback68 = new OnClickListener(this, 4);
        this.mCallback65 = new OnClickListener(this, 1);
        this.mCallback66 = new OnClickListener(this, 2);
        this.mCallback69 = new OnClickListener(this, 5);
        // Comes after the listeners exist, because the pass it schedules attaches them to the
        // views.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Setting exactly 2 leaves the listener-attach bit as the only pending work.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        // 9 is the id this binding treats as the handler. Any other id is refused with false and
        // leaves the binding unchanged.
        if (9 == variableId) {
            variableSet = true;
            // A non-null value of another type passed under id 9 fails this cast with
            // ClassCastException.
            setHandler((RecorderMainHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHandler(@Nullable RecorderMainHandler Handler) {
        // Stored first, and clicks read this field directly, so the new handler applies at once.
        this.mHandler = Handler;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies observers of property 9, then schedules a rebind. With only bit 1 set, that
        // rebind attaches nothing.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Nullable
    public RecorderMainHandler getHandler() {
        return this.mHandler;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        RecorderMainHandler recorderMainHandler = this.mHandler;
        // Example: after the constructor the flags hold 2, so the first pass attaches all six
        // listeners. After setHandler alone they hold 1, and this block is skipped.
        if ((dirtyFlags & 2) != 0) {
            this.ivAdd.setOnClickListener(this.mCallback70);
            this.ivDrawArrow.setOnClickListener(this.mCallback68);
            this.ivEraser.setOnClickListener(this.mCallback69);
            this.ivPencolor.setOnClickListener(this.mCallback67);
            this.ivRecorder.setOnClickListener(this.mCallback66);
            this.ivSave.setOnClickListener(this.mCallback65);
        }
    }

    /**
     * Every listener from the constructor lands here. sourceId selects the call: 1 clickSave, 2
     * clickRecorder, 3 clickPenColorWidth, 4 clickDrawArrow, 5 clickEraser, 6 clickAddPage.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean handlerJavaLangObjectNull;
        switch (sourceId) {
            case 1:
                // Copying the field to a local means the null check and the call use the same
                // object, even if setHandler runs in between.
                RecorderMainHandler handler = this.mHandler;
                if (handler != null) {
                    handlerJavaLangObjectNull = true;
                } else {
                    handlerJavaLangObjectNull = false;
                }
                if (handlerJavaLangObjectNull) {
                    handler.clickSave();
                    return;
                }
                // A tap that arrives before any handler is set is dropped without effect.
                return;
            case 2:
                handler = this.mHandler;
                if (handler != null) {
                    handlerJavaLangObjectNull = true;
                } else {
                    handlerJavaLangObjectNull = false;
                }
                if (handlerJavaLangObjectNull) {
                    handler.clickRecorder();
                    return;
                }
                return;
            case 3:
                handler = this.mHandler;
                if (handler != null) {
                    handlerJavaLangObjectNull = true;
                } else {
                    handlerJavaLangObjectNull = false;
                }
                if (handlerJavaLangObjectNull) {
                    handler.clickPenColorWidth();
                    return;
                }
                return;
            case 4:
                handler = this.mHandler;
                if (handler != null) {
                    handlerJavaLangObjectNull = true;
                } else {
                    handlerJavaLangObjectNull = false;
                }
                if (handlerJavaLangObjectNull) {
                    handler.clickDrawArrow();
                    return;
                }
                return;
            case 5:
                handler = this.mHandler;
                if (handler != null) {
                    handlerJavaLangObjectNull = true;
                } else {
                    handlerJavaLangObjectNull = false;
                }
                if (handlerJavaLangObjectNull) {
                    handler.clickEraser();
                    return;
                }
                return;
            case 6:
                handler = this.mHandler;
                if (handler != null) {
                    handlerJavaLangObjectNull = true;
                } else {
                    handlerJavaLangObjectNull = false;
                }
                if (handlerJavaLangObjectNull) {
                    handler.clickAddPage();
                    return;
                }
                return;
            // Source ids outside 1 to 6 are ignored.
            default:
                return;
        }
    }

    @NonNull
    public static LayoutRecorderToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutRecorderToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding, attaching it to root when
        // attachToRoot is true.
        return (LayoutRecorderToolBinding) DataBindingUtil.inflate(inflater, R.layout.layout_recorder_tool, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutRecorderToolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutRecorderToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then passes through bind so the layout tag is still verified.
        return bind(inflater.inflate(R.layout.layout_recorder_tool, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutRecorderToolBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutRecorderToolBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Example: a root tagged layout/layout_recorder_tool_0 gets a new binding. A null tag or
        // any other tag throws the RuntimeException below.
        if ("layout/layout_recorder_tool_0".equals(view.getTag())) {
            return new LayoutRecorderToolBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
