/*
 * Shows a two-button confirmation dialog whose hint text and button labels come from fragment
 * arguments, falling back to a text-entry field when no hint is given. initData reads the
 * arguments. initView and initVms hand their real work, initViewBody and initVmsBody, to
 * ActivityLifecycleAspect through closure objects so its advice wraps them. Each button click
 * dismisses the dialog and then notifies the registered BaseDialogListener.
 */
package com.brasavia.presentation.common.dialog;

import android.view.View;
import android.view.Window;

import com.brasavia.aoplibrary.aspect.ActivityLifecycleAspect;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseFragment;
import com.brasavia.presentation.databinding.DialogCommonFragmentBinding;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CommonFragmentDialog extends BaseFragment<CommonDialogVm, DialogCommonFragmentBinding> {
    /**
     * Static join-point descriptors, built once in the class initializer and reused by every
     * initView and initVms call.
     */
    private static JoinPoint.StaticPart initViewPart = null;
    private static JoinPoint.StaticPart initVmsPart = null;
    private String mHintContent;
    private String[] mButtonHint;
    private BaseDialogListener mListener;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("CommonFragmentDialog.java", CommonFragmentDialog.class);
        initViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "initView", "com.brasavia.presentation.common.dialog.CommonFragmentDialog", "",
                "", "", "void"), 46);
        initVmsPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "initVms", "com.brasavia.presentation.common.dialog.CommonFragmentDialog", "",
                "", "", "void"), 74);
    }

    /**
     * Must be set before either button is clicked, since both click handlers call it.
     */
    public void setBaseDialogListener(BaseDialogListener listener) {
        mListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_common_fragment;
    }

    @Override
    public void initData() {
        // A missing hint_content becomes the empty string, which initViewBody treats as text-entry
        // mode.
        mHintContent = getArguments().getString("hint_content", "");
        // Expected to hold at least two labels: index 0 for the affirm button, index 1 for the
        // close button.
        mButtonHint = getArguments().getStringArray("button_hint");
    }

    /**
     * Runs inside the aspect's advice through the closure and expects initData to have filled
     * mHintContent and mButtonHint; the join point is passed along but not read.
     */
    static void initViewBody(CommonFragmentDialog dialog, JoinPoint point) {
        // Android requires window features to be requested before the dialog's content is set up,
        // so this comes first.
        dialog.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.viewDatabinding.tvAffirmOperation.setText(dialog.mButtonHint[0]);
        dialog.viewDatabinding.tvCloseOperation.setText(dialog.mButtonHint[1]);
        dialog.viewDatabinding.tvDialogHintContent.setText(dialog.mHintContent);
        // Example: hint_content absent gives mHintContent "", so the hint text is hidden and the
        // edit field shown; any non-empty hint shows the text and hides the field.
        if ("".equals(dialog.mHintContent)) {
            dialog.viewDatabinding.tvDialogHintContent.setVisibility(View.GONE);
            dialog.viewDatabinding.etDialogContent.setVisibility(View.VISIBLE);
        } else {
            dialog.viewDatabinding.etDialogContent.setVisibility(View.GONE);
            dialog.viewDatabinding.tvDialogHintContent.setVisibility(View.VISIBLE);
        }
        dialog.initEvent();
    }

    // runs the body through the lifecycle aspect
    @Override
    public void initView() {
        try {
            // The closure carries the fragment and this join point so the advice can invoke
            // initViewBody; the body runs only if the advice proceeds.
            JoinPoint point = Factory.makeJP(initViewPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] args = {this, point};
            aspect.activityLifecycleJoinPoint(new CommonFragmentDialog$InitViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the advice or body escapes unchanged, checked or not.
            throw rethrow(throwable);
        }
    }

    private void initEvent() {
        // Dismiss runs before the callback; the affirm button maps to btnLeftClick and the close
        // button to btnRightClick.
        viewDatabinding.tvAffirmOperation.setOnClickListener(view -> {
            this.dismiss();
            mListener.btnLeftClick();
        });
        viewDatabinding.tvCloseOperation.setOnClickListener(view -> {
            this.dismiss();
            mListener.btnRightClick();
        });

    }

    static void initVmsBody(CommonFragmentDialog dialog, JoinPoint point) {
        // The view model is built with a reference to this fragment; setViewModel2Binding hands it
        // to the layout.
        dialog.viewModel = new CommonDialogVm(dialog);
    }

    // runs the body through the lifecycle aspect
    @Override
    public void initVms() {
        try {
            // Same pattern as initView, wrapping initVmsBody instead.
            JoinPoint point = Factory.makeJP(initVmsPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] args = {this, point};
            aspect.activityLifecycleJoinPoint(new CommonFragmentDialog$InitVmsClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void setViewModel2Binding() {
        viewDatabinding.setVm(viewModel);

    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at call sites, so callers can write throw rethrow(t)
        // for a checked throwable with no throws clause; the method never returns normally.
        throw (T) thrown;
    }

    public interface BaseDialogListener {
        void btnLeftClick();

        void btnRightClick();
    }
}
