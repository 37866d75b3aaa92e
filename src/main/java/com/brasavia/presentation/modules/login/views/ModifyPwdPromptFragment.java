/*
 * Non-cancelable prompt dialog that shows one of two hint strings, chosen by a "dialog_tag"
 * argument. initView and initVms each wrap their static body in a closure passed to
 * ActivityLifecycleAspect, together with a JoinPoint built from descriptors set once at class
 * load. initData must read the tag before initViewBody runs, since the body compares it. Both the
 * close icon and the "know" button dismiss the dialog and then notify an optional
 * OnKnowClickListener.
 */
package com.brasavia.presentation.modules.login.views;

import android.os.Bundle;
import android.view.Window;

import com.brasavia.aoplibrary.aspect.ActivityLifecycleAspect;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseFragment;
import com.brasavia.presentation.databinding.FragmentModifyPwdPromptBinding;
import com.brasavia.presentation.modules.login.vms.ModifyPwdPromptVm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ModifyPwdPromptFragment extends BaseFragment<ModifyPwdPromptVm, FragmentModifyPwdPromptBinding> {
    private static JoinPoint.StaticPart initViewPart = null;
    private static JoinPoint.StaticPart initVmsPart = null;
    private String dialog_tag;
    private OnKnowClickListener mOnKnowClickListener;

    static {
        // Runs at class load so both descriptors exist before any instance calls makeJP.
        initJoinPoints();
    }

    // Join point descriptors handed to the lifecycle aspect
    private static void initJoinPoints() {
        Factory factory = new Factory("ModifyPwdPromptFragment.java", ModifyPwdPromptFragment.class);
        initViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "initView",
                "com.brasavia.presentation.modules.login.views.ModifyPwdPromptFragment", "", "", "", "void"), 46);
        initVmsPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "initVms",
                "com.brasavia.presentation.modules.login.views.ModifyPwdPromptFragment", "", "", "", "void"), 70);
    }

    public static ModifyPwdPromptFragment newInstance() {
        Bundle args = new Bundle();
        ModifyPwdPromptFragment fragment = new ModifyPwdPromptFragment();
        // The bundle is empty, so callers must add a "dialog_tag" string before initData reads it.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_modify_pwd_prompt;
    }

    @Override
    public void initData() {
        // Bundle.get returns Object, hence the cast; a missing key gives null here.
        dialog_tag = (String) getArguments().get("dialog_tag");

    }

    static final void initViewBody(ModifyPwdPromptFragment fragment, JoinPoint point) {
        // getDialog() must be non-null, so this body needs the fragment to be shown as a dialog;
        // the title feature is requested before anything else touches the window.
        fragment.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        fragment.getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Back presses and outside taps no longer dismiss it, so the two click handlers below are
        // the only way out.
        fragment.setCancelable(false);
        // dialog_tag must be non-null: "register" and "findPwd" pick their hint strings, and any
        // other value leaves the layout's own text in place.
        if (fragment.dialog_tag.equals("register")) {
            fragment.viewDatabinding.tvDialogHint.setText(fragment.mActivity.getResources().getString(R.string.register_success_hint));
        } else if (fragment.dialog_tag.equals("findPwd")) {
            fragment.viewDatabinding.tvDialogHint.setText(fragment.mActivity.getResources().getString(R.string.modify_pwd_hint));

        }
        // Dismissing with state loss allowed avoids an exception if the host state was already
        // saved; the listener is called after dismissal and skipped when none was set.
        fragment.viewDatabinding.ivPwdClose.setOnClickListener(e -> {
            fragment.dismissAllowingStateLoss();
            if (fragment.mOnKnowClickListener != null) {
                fragment.mOnKnowClickListener.onKnowClick();
            }
        });
        // Same behavior as the close icon: dismiss first, then notify.
        fragment.viewDatabinding.btnKnow.setOnClickListener(e -> {
            fragment.dismissAllowingStateLoss();
            if (fragment.mOnKnowClickListener != null) {
                fragment.mOnKnowClickListener.onKnowClick();
            }
        });
    }

    // Runs initViewBody through ActivityLifecycleAspect
    @Override
    public void initView() {
        try {
            JoinPoint point = Factory.makeJP(initViewPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] args = {this, point};
            // The closure reads state[0] as the fragment and state[1] as the JoinPoint, so the
            // args order must stay as built.
            aspect.activityLifecycleJoinPoint(new ModifyPwdPromptFragment$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void initVmsBody(ModifyPwdPromptFragment fragment, JoinPoint point) {
        // setViewModel2Binding binds whatever viewModel holds, so this must run before it.
        fragment.viewModel = new ModifyPwdPromptVm(fragment);
    }

    // Runs initVmsBody through ActivityLifecycleAspect
    @Override
    public void initVms() {
        try {
            JoinPoint point = Factory.makeJP(initVmsPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] args = {this, point};
            aspect.activityLifecycleJoinPoint(new ModifyPwdPromptFragment$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void setViewModel2Binding() {
        viewDatabinding.setVm(viewModel);
    }

    public interface OnKnowClickListener {
        void onKnowClick();
    }

    public void setOnKnowClickListener(OnKnowClickListener onKnowClickListener) {
        // Stores a single listener, replacing any earlier one; passing null turns notification
        // off.
        mOnKnowClickListener = onKnowClickListener;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets any throwable escape as itself; callers write throw rethrow(...)
        // only so the compiler treats the branch as ending.
        throw (T) thrown;
    }
}
