/*
 * Binds a user-detail layout of one circular cover image and five text views to a UserDetailVm.
 * Changes are tracked as bits in mDirtyFlags under this object's lock: setting the vm, a change
 * notice from the vm, a change in its userObs field, or invalidateAll each set a bit and ask for a
 * rebind. executeBindings then takes and clears the bits, reads the current UserModel, and pushes
 * its cover URL and text fields into the views. The static inflate and bind methods create an
 * instance either from the layout resource or from a view that already carries the expected layout
 * tag.
 */
package com.brasavia.presentation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasavia.presentation.R;
import com.brasavia.presentation.common.views.CircleImageView;
import com.brasavia.presentation.modules.user.models.UserModel;
import com.brasavia.presentation.modules.user.vms.UserDetailVm;

public class ContentUserDetailBinding extends ViewDataBinding {
    /**
     * Both tables are null: the layout has no included layouts, and every view is found through
     * its binding tag rather than through an id lookup.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final CircleImageView ivCover;
    @Nullable
    private UserDetailVm mUserDetailVm;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tvClassroom;
    @NonNull
    public final TextView tvFullname;
    @NonNull
    public final TextView tvSchool;
    @NonNull
    public final TextView tvStuNumber;
    @NonNull
    public final TextView tvTeacher;
    /**
     * Bit 1 means userObs changed, bit 2 means the vm was set or changed, and bit 4 is the
     * invalidate-all bit. executeBindings tests them together with the mask 7.
     */
    private long mDirtyFlags;

    public ContentUserDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observable slots: slot 0 follows the vm's userObs field and slot
        // 1 follows the vm itself. onFieldChange switches on these slot numbers.
        super(bindingComponent, root, 2);
        // Marks everything dirty until invalidateAll narrows the flags to the invalidate-all bit a
        // few lines below.
        this.mDirtyFlags = -1L;
        // Walks the view tree and fills 7 slots. Slot 0 is the root and slots 1 to 6 are the
        // tagged child views, matched by their tag index.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7,
                sIncludes, sViewsWithIds);
        this.ivCover = (CircleImageView) bindings[1];
        // Clears the binding tag once the view has been captured, so the tag no longer marks it
        // for mapping.
        this.ivCover.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvClassroom = (TextView) bindings[5];
        this.tvClassroom.setTag(null);
        this.tvFullname = (TextView) bindings[2];
        this.tvFullname.setTag(null);
        this.tvSchool = (TextView) bindings[3];
        this.tvSchool.setTag(null);
        this.tvStuNumber = (TextView) bindings[4];
        this.tvStuNumber.setTag(null);
        this.tvTeacher = (TextView) bindings[6];
        this.tvTeacher.setTag(null);
        this.setRootTag(root);
        // Queues a first full pass, so the views show the vm's state (or nulls) even when no
        // variable is ever set.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Value 4 sets only the invalidate-all bit. It is enough because executeBindings
            // rebinds when any of the bits 1, 2 or 4 is set.
            this.mDirtyFlags = 4L;
        }

        // Schedules executeBindings rather than running it here, so several changes made in a row
        // can share one pass.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings has taken and cleared the flags.
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 32 is known. Any other id leaves the state alone and returns false so
        // the caller can tell it was not applied.
        if (32 == variableId) {
            this.setUserDetailVm((UserDetailVm) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setUserDetailVm(@Nullable UserDetailVm UserDetailVm) {
        // Registering before the field is stored moves the change listener from the previous vm to
        // the new one. Passing null drops the listener.
        this.updateRegistration(1, UserDetailVm);
        this.mUserDetailVm = UserDetailVm;
        synchronized (this) {
            // Bit 2 is enough to make the next pass reread userObs and refill every view, for
            // example flags 0 | 2 = 2 and 2 & 7 = 2, which is not 0.
            this.mDirtyFlags |= 2L;
        }

        // Tells anyone listening to this binding that the variable with id 32 changed, then asks
        // for a rebind.
        this.notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Nullable
    public UserDetailVm getUserDetailVm() {
        return this.mUserDetailVm;
    }

    /**
     * localFieldId is the slot number given to updateRegistration: 0 is userObs and 1 is the vm.
     * Returning true means the change marked something dirty.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeUserDetailVmUserObs((ObservableField<UserModel>) object, fieldId);
            case 1:
                return this.onChangeUserDetailVm((UserDetailVm) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeUserDetailVmUserObs(ObservableField<UserModel> UserDetailVmUserObs, int fieldId) {
        // Property id 0 is what an ObservableField reports when its value is set. Any other
        // property id is ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeUserDetailVm(UserDetailVm UserDetailVm, int fieldId) {
        // Reacts only to a change notice carrying property id 0 from the vm, marking bit 2 so
        // userObs is read again.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change that arrives during this
            // pass sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String userDetailVmUserObsCoverUrl = null;
        String userDetailVmUserObsStudentNumber = null;
        String userDetailVmUserObsClassroom = null;
        String userDetailVmUserObsName = null;
        ObservableField<UserModel> userDetailVmUserObs = null;
        UserDetailVm userDetailVm = this.mUserDetailVm;
        String userDetailVmUserObsSchool = null;
        String userDetailVmUserObsTeacher = null;
        UserModel userDetailVmUserObsGet = null;
        // With flags 1 (only userObs changed), 1 & 7 = 1, so every field is read and all six views
        // are rewritten, not only the one that changed.
        if ((7L & dirtyFlags) != 0L) {
            if (userDetailVm != null) {
                userDetailVmUserObs = userDetailVm.userObs;
            }

            // Re-registers slot 0 on each pass so the listener follows whichever ObservableField
            // the current vm holds. A null vm or null userObs drops it.
            this.updateRegistration(0, userDetailVmUserObs);
            if (userDetailVmUserObs != null) {
                userDetailVmUserObsGet = userDetailVmUserObs.get();
            }

            // When the vm, userObs or its value is null, all six locals stay null and are passed
            // on as null below.
            if (userDetailVmUserObsGet != null) {
                userDetailVmUserObsCoverUrl = userDetailVmUserObsGet.coverUrl;
                userDetailVmUserObsStudentNumber = userDetailVmUserObsGet.studentNumber;
                userDetailVmUserObsClassroom = userDetailVmUserObsGet.classroom;
                userDetailVmUserObsName = userDetailVmUserObsGet.name;
                userDetailVmUserObsSchool = userDetailVmUserObsGet.school;
                userDetailVmUserObsTeacher = userDetailVmUserObsGet.teacher;
            }
        }

        if ((7L & dirtyFlags) != 0L) {
            // The cover URL, possibly null, goes to the static loadImage helper on UserDetailVm,
            // which draws into ivCover.
            UserDetailVm.loadImage(this.ivCover, userDetailVmUserObsCoverUrl);
            this.tvClassroom.setText(userDetailVmUserObsClassroom);
            this.tvFullname.setText(userDetailVmUserObsName);
            this.tvSchool.setText(userDetailVmUserObsSchool);
            this.tvStuNumber.setText(userDetailVmUserObsStudentNumber);
            this.tvTeacher.setText(userDetailVmUserObsTeacher);
        }

    }

    @NonNull
    public static ContentUserDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentUserDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ContentUserDetailBinding) DataBindingUtil.inflate(inflater, R.layout.content_user_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ContentUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentUserDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then hands the new view to bind, which checks its
        // tag.
        return bind(inflater.inflate(R.layout.content_user_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ContentUserDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentUserDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry the layout's binding tag. Any other view, including one with no
        // tag, throws a RuntimeException that shows the tag it found.
        if (!"layout/content_user_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ContentUserDetailBinding(bindingComponent, view);
        }
    }
}
