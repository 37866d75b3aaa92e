/*
 * Holds references to the views of the add-course dialog layout: an edit box, a content container
 * and two text actions, all found by id. The bound AddCourseDialogVm is only stored by setVm and
 * read back by getVm. executeBindings clears the pending flags without writing anything to a view,
 * so callers work with the public view fields directly.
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
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brasavia.presentation.R;
import com.brasavia.presentation.common.dialog.AddCourseDialogVm;

public class DialogAddCourseFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array so mapBindings can find these views by
     * id. Slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final EditText etDialogContent;
    @Nullable
    private AddCourseDialogVm mVm;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final RelativeLayout rlCourseContent;
    @NonNull
    public final TextView tvAffirmOperation;
    @NonNull
    public final TextView tvCloseOperation;
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.rl_course_content, 1);
        sViewsWithIds.put(R.id.et_dialog_content, 2);
        sViewsWithIds.put(R.id.tv_affirm_operation, 3);
        sViewsWithIds.put(R.id.tv_close_operation, 4);
    }

    public DialogAddCourseFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, slot 0, which onFieldChange routes to onChangeVm.
        super(bindingComponent, root, 1);
        // Marks everything dirty until invalidateAll narrows the flags below.
        this.mDirtyFlags = -1L;
        // Fills 5 slots: the root at 0, and the views listed in sViewsWithIds at indices 1 to 4.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5,
                sIncludes, sViewsWithIds);
        this.etDialogContent = (EditText) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Only the root tag is cleared because the other views were found by id, not by tag.
        this.rootLayout.setTag(null);
        this.rlCourseContent = (RelativeLayout) bindings[1];
        this.tvAffirmOperation = (TextView) bindings[3];
        this.tvCloseOperation = (TextView) bindings[4];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the invalidate-all bit 2. Bit 1 is set by onChangeVm.
            this.mDirtyFlags = 2L;
        }

        // Schedules executeBindings, which here only resets the flags.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings pass clears the flags.
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 36 is known. Any other id returns false and leaves mVm unchanged.
        if (36 == variableId) {
            this.setVm((AddCourseDialogVm) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setVm(@Nullable AddCourseDialogVm Vm) {
        // Stores the reference only. No dirty bit is set and no rebind is requested.
        this.mVm = Vm;
    }

    @Nullable
    public AddCourseDialogVm getVm() {
        return this.mVm;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable slot. Other slot numbers return false.
        switch (localFieldId) {
            case 0:
                return this.onChangeVm((AddCourseDialogVm) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeVm(AddCourseDialogVm Vm, int fieldId) {
        // Property id 0 is the whole-object change notice. It sets bit 1 and reports that the
        // change was handled.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        // Takes and clears the flags under the lock, so hasPendingBindings returns false
        // afterwards. No value from mVm reaches any view.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static DialogAddCourseFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogAddCourseFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DialogAddCourseFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_add_course_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogAddCourseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogAddCourseFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then binds, which also checks the layout tag.
        return bind(inflater.inflate(R.layout.dialog_add_course_fragment, null, false), bindingComponent);
    }

    @NonNull
    public static DialogAddCourseFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogAddCourseFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's binding tag makes bind throw, with the actual tag
        // in the message.
        if (!"layout/dialog_add_course_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new DialogAddCourseFragmentBinding(bindingComponent, view);
        }
    }
}
