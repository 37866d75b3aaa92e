/*
 * Binds one question item layout to a QuestionModel. The constructor looks up the layout's views
 * once. setModel stores the model and marks it dirty. A later executeBindings pass copies the
 * model's question and content strings into two text views. A dirty-flag word, guarded by
 * synchronizing on this, records what changed between a setter or invalidateAll and the next pass,
 * which reads and clears it in one step. The static inflate and bind methods either inflate this
 * layout or wrap an existing root view whose tag names it.
 */
package com.brasavia.presentation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brasavia.presentation.R;
import com.brasavia.presentation.modules.personal.models.QuestionModel;

public class ItemCommonQuestionBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array, which covers slots 3 to 6 only; slots 0 to 2
     * hold the root and the two bound text views, and those are located by their layout tags
     * instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final LinearLayout llContent;
    @Nullable
    private QuestionModel mModel;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout rlQuestion;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvIndex;
    @NonNull
    public final TextView tvQuestion;
    /**
     * Starts with every bit set so the first pass treats everything as changed; bit 1 marks a new
     * model and bit 2 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_question, 3);
        sViewsWithIds.put(R.id.tv_index, 4);
        sViewsWithIds.put(R.id.iv_arrow, 5);
        sViewsWithIds.put(R.id.ll_content, 6);
    }

    public ItemCommonQuestionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root, the two bound text views and four id-mapped views; each cast
        // below must match the view type the layout puts at that slot, or it throws
        // ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivArrow = (ImageView) bindings[5];
        this.llContent = (LinearLayout) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tag leaves getTag null on each bound view once it has been mapped.
        this.mboundView0.setTag(null);
        this.rlQuestion = (RelativeLayout) bindings[3];
        this.tvContent = (TextView) bindings[2];
        this.tvContent.setTag(null);
        this.tvIndex = (TextView) bindings[4];
        this.tvQuestion = (TextView) bindings[1];
        this.tvQuestion.setTag(null);
        // The root is tagged with this binding before invalidateAll schedules the first pass that
        // fills the text views.
        setRootTag(root);
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 2, but executeBindings tests mask 3, so this alone rewrites both text
            // views even if setModel was never called.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 19 is accepted; any other id returns false and leaves the binding
        // unchanged. A value of the wrong type throws at the cast.
        if (19 != variableId) {
            return false;
        }
        setModel((QuestionModel) variable);
        return true;
    }

    public void setModel(@Nullable QuestionModel Model) {
        // The reference is stored before the flag is set, so the pass that requestRebind schedules
        // reads the new model; null is accepted.
        this.mModel = Model;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Uses the same id 19 as setVariable, so observers of this binding are told the model
        // changed.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Nullable
    public QuestionModel getModel() {
        return this.mModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        String modelContent = null;
        synchronized (this) {
            // Reading and zeroing under the lock means a setModel that runs after this point sets
            // a fresh bit and gets a pass of its own.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        QuestionModel model = this.mModel;
        String modelQuestion = null;
        // Example: after setModel alone the flags are 1, and 1 & 3 is nonzero, so both fields are
        // read; with flags 0 nothing is read or written. A null model leaves both strings null,
        // and null is what gets passed to setText.
        if ((dirtyFlags & 3) != 0 && model != null) {
            modelContent = model.content;
            modelQuestion = model.question;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.tvContent, modelContent);
            TextViewBindingAdapter.setText(this.tvQuestion, modelQuestion);
        }
    }

    @NonNull
    public static ItemCommonQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCommonQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemCommonQuestionBinding) DataBindingUtil.inflate(inflater, R.layout.item_common_question, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemCommonQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCommonQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attaches nothing, then validates the root's tag through
        // bind.
        return bind(inflater.inflate(R.layout.item_common_question, null, false), bindingComponent);
    }

    @NonNull
    public static ItemCommonQuestionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCommonQuestionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view whose tag equals this layout's tag string qualifies; any other view,
        // including one with a null tag, throws RuntimeException quoting the tag found.
        if ("layout/item_common_question_0".equals(view.getTag())) {
            return new ItemCommonQuestionBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
