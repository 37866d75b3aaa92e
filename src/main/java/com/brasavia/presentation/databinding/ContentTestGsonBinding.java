/*
 * Connects the content_test_gson layout to a TestGsonVm: it shows the name and age of the user
 * held in the view model's userObs field in two text views, and sends clicks on two buttons back
 * to the view model. Setters, observer callbacks and invalidateAll only set bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the same lock,
 * then pushes values into the views. The two click listeners are built once in the constructor but
 * are attached only on a pass that carries the invalidateAll bit. bind refuses any view whose tag
 * is not layout/content_test_gson_0.
 */
package com.brasavia.presentation.databinding;

import android.support.annotation.Nullable;
import android.view.View;

import com.brasavia.presentation.modules.demo.models.TestUserModel;
import com.brasavia.presentation.modules.demo.vms.TestGsonVm;

/**
 * Implementing the callback Listener lets both button listeners call _internalCallbackOnClick,
 * which tells them apart by a source id of 1 or 2.
 */
public class ContentTestGsonBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Both static tables stay null, so mapBindings gets no included layouts and no extra
     * id-to-index table for this layout.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout contentTestGson;
    @android.support.annotation.NonNull
    private final android.widget.Button mboundView1;
    @android.support.annotation.NonNull
    private final android.widget.Button mboundView2;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView3;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView4;
    // variables
    @Nullable
    private TestGsonVm mTestGsonVm;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4 before
     * any bind runs; 0x1 means the view model changed, 0x2 means userObs changed, 0x4 means rebind
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;

    public ContentTestGsonBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The 2 is the number of observer slots: slot 0 watches the view model and slot 1 its
        // userObs field, the same ids used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2);
        // Fills a 5-element array by binding index: 0 is the root layout, 1 and 2 the buttons, 3
        // and 4 the text views; the casts below rely on that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.contentTestGson = (android.widget.LinearLayout) bindings[0];
        // Each view's binding tag is cleared once it has been found, and setRootTag then stores
        // this binding on the root view.
        this.contentTestGson.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback17 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Called last, after every view and listener field is set, so the first pass both attaches
        // the listeners and fills the text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any pending 0x1 or 0x2 bits, which is harmless because
                // executeBindings tests them together with 0x4 through the 0x7 mask.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit has not yet been taken by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 31 is accepted, the same id announced by notifyPropertyChanged in
        // setTestGsonVm; any other id leaves the binding untouched and returns false.
        if (31 == variableId) {
            setTestGsonVm((TestGsonVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTestGsonVm(@Nullable TestGsonVm TestGsonVm) {
        // Moves the slot-0 observer to the new view model, or drops it for null, so later
        // notifications from it reach onChangeTestGsonVm.
        updateRegistration(0, TestGsonVm);
        this.mTestGsonVm = TestGsonVm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Nullable
    public TestGsonVm getTestGsonVm() {
        return mTestGsonVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration; returning true reports that
        // the change marked something dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeTestGsonVm((TestGsonVm) object, fieldId);
            case 1 :
                return onChangeTestGsonVmUserObs((android.databinding.ObservableField<com.brasavia.presentation.modules.demo.models.TestUserModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTestGsonVm(TestGsonVm TestGsonVm, int fieldId) {
        // Only fieldId 0 marks the view model dirty; notifications carrying any other field id are
        // ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTestGsonVmUserObs(android.databinding.ObservableField<TestUserModel> TestGsonVmUserObs, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a change that arrives during
            // this pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidSplit0 = null;
        int testUserModelAge = 0;
        java.lang.String androidSplit1 = null;
        android.databinding.ObservableField<TestUserModel> testGsonVmUserObs = null;
        TestGsonVm testGsonVm = mTestGsonVm;
        com.brasavia.presentation.modules.demo.models.TestUserModel testUserModel = null;
        java.lang.String testUserModelName = null;

        // Any of the three bits recomputes both labels, because both hang off the same view model,
        // userObs and user chain.
        if ((dirtyFlags & 0x7L) != 0) {

                if (testGsonVm != null) {
                    // read testGsonVm.userObs
                    testGsonVmUserObs = testGsonVm.userObs;
                }
            // Registered again on every pass so slot 1 follows whatever userObs the current view
            // model holds; a null field leaves the slot with nothing to observe.
            updateRegistration(1, testGsonVmUserObs);

                if (testGsonVmUserObs != null) {
                    // read testGsonVm.userObs.get()
                    testUserModel = testGsonVmUserObs.get();
                }

                // If any link in the chain is null, age stays 0 and name stays null.
                if (testUserModel != null) {
                    // read testGsonVm.userObs.get().age
                    testUserModelAge = testUserModel.age;

                    // read testGsonVm.userObs.get().name
                    testUserModelName = testUserModel.name;
                }
            // With no user, Java string concatenation turns these into the fixed prefix followed
            // by "0" for age and by "null" for name.
            androidSplit1 = "年龄: "+ testUserModelAge;
            androidSplit0 = "名字: "+ testUserModelName;
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // The listeners are set only on full rebinds; they read mTestGsonVm when clicked, so
            // swapping the view model needs no new listener.
            this.mboundView1.setOnClickListener(mCallback16);
            this.mboundView2.setOnClickListener(mCallback17);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, androidSplit0);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, androidSplit1);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId 1 comes from the first button and 2 from the second; any other id does nothing.
        switch(sourceId)
        {
            case 1: {
                // TestGsonVm != null
                boolean testGsonVmJavaLangObjectNull = false;
                // TestGsonVm
                com.brasavia.presentation.modules.demo.vms.TestGsonVm testGsonVm = mTestGsonVm;


                // A click before any view model is set is silently ignored.
                testGsonVmJavaLangObjectNull = (testGsonVm) != (null);
                if (testGsonVmJavaLangObjectNull) {
                    testGsonVm.onGetSchoolListBtnClick();
                }
                break;
            }
            case 2: {
                // TestGsonVm != null
                boolean testGsonVmJavaLangObjectNull = false;
                // TestGsonVm
                com.brasavia.presentation.modules.demo.vms.TestGsonVm testGsonVm = mTestGsonVm;


                testGsonVmJavaLangObjectNull = (testGsonVm) != (null);
                if (testGsonVmJavaLangObjectNull) {
                    testGsonVm.onGetUserEntityBtnClick();
                }
                break;
            }
        }
    }
    @android.support.annotation.NonNull
    public static ContentTestGsonBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ContentTestGsonBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates content_test_gson under the given parent and returns the
        // matching binding, cast to this class.
        return (ContentTestGsonBinding)android.databinding.DataBindingUtil.<com.brasavia.presentation.databinding.ContentTestGsonBinding>inflate(inflater, com.brasavia.presentation.R.layout.content_test_gson, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ContentTestGsonBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ContentTestGsonBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then goes through bind so the layout tag is
        // still checked.
        return bind(inflater.inflate(com.brasavia.presentation.R.layout.content_test_gson, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ContentTestGsonBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ContentTestGsonBinding bind(@android.support.annotation.NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root tag marks which layout the view came from; any other tag, including none,
        // throws a RuntimeException naming the tag found.
        if (!"layout/content_test_gson_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContentTestGsonBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): testGsonVm
        flag 1 (0x2L): testGsonVm.userObs
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
