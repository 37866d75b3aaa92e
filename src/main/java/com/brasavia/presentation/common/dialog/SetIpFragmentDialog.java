/*
 * A dialog fragment lets the user edit the API host and H5 host, pre-filled from AppConfig, and
 * passes the trimmed text to a listener. initView and initVms each build a join point and hand
 * ActivityLifecycleAspect a closure whose state holds the fragment and that join point. The static
 * initViewBody and initVmsBody methods take the same two values in the same order. initViewBody
 * fills the fields and wires the buttons, so the data binding must exist before it runs.
 */
package com.brasavia.presentation.common.dialog;

import android.view.Window;

import com.brasavia.aoplibrary.aspect.ActivityLifecycleAspect;
import com.brasavia.app.AppConfig;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseFragment;
import com.brasavia.presentation.databinding.DialogSetIpFragmentBinding;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SetIpFragmentDialog extends BaseFragment<SetIpDialogVm, DialogSetIpFragmentBinding> {

    /**
     * btnLeftClick receives the trimmed text of both fields; btnRightClick receives nothing.
     */
    public interface BaseDialogListener {
        void btnLeftClick(String host, String h5Host);

        void btnRightClick();
    }

    private static JoinPoint.StaticPart initViewPart;
    private static JoinPoint.StaticPart initVmsPart;

    // Join point descriptors handed to the lifecycle aspect
    static {
        Factory factory = new Factory("SetIpFragmentDialog.java", SetIpFragmentDialog.class);
        initViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "initView", "com.brasavia.presentation.common.dialog.SetIpFragmentDialog", "",
                        "", "", "void"), 44);
        initVmsPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "initVms", "com.brasavia.presentation.common.dialog.SetIpFragmentDialog", "",
                        "", "", "void"), 70);
    }

    /**
     * May stay null, since both click handlers check it before calling, so the dialog still closes
     * without one.
     */
    private BaseDialogListener mListener;

    public void setBaseDialogListener(BaseDialogListener listener) {
        mListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_set_ip_fragment;
    }

    @Override
    public void initData() {
    }

    static final void initViewBody(SetIpFragmentDialog dialog, JoinPoint point) {
        dialog.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With cancelling off, back presses and outside taps do not close the dialog, which leaves
        // the two buttons as the only way out.
        dialog.setCancelable(false);
        dialog.viewDatabinding.etDialogContent.setText(AppConfig.host);
        dialog.viewDatabinding.etDialogH5url.setText(AppConfig.h5Host);
        dialog.initEvent();
    }

    // Runs the body through the lifecycle aspect's around advice
    @Override
    public void initView() {
        try {
            JoinPoint point = Factory.makeJP(initViewPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            // The element order {fragment, join point} matches the parameter order of
            // initViewBody.
            Object[] state = {this, point};
            aspect.activityLifecycleJoinPoint(new SetIpFragmentDialog$InitViewClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow itself throws, so this throw statement only gives the catch block an
            // exit.
            throw sneakyThrow(throwable);
        }
    }

    private void initEvent() {
        viewDatabinding.tvAffirmOperation.setOnClickListener(v -> {
            // Trimming drops surrounding spaces, and a blank field yields "".
            String host = viewDatabinding.etDialogContent.getText().toString().trim();
            String h5host = viewDatabinding.etDialogH5url.getText().toString().trim();
            if (mListener != null) {
                mListener.btnLeftClick(host, h5host);
            }
            // Confirm notifies the listener before dismissing, while close dismisses first and
            // then notifies.
            dismiss();
        });

        viewDatabinding.tvCloseOperation.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.btnRightClick();
            }
        });
    }

    static final void initVmsBody(SetIpFragmentDialog dialog, JoinPoint point) {
        // The view model is constructed with the fragment itself.
        dialog.viewModel = new SetIpDialogVm(dialog);
    }

    // Runs the body through the lifecycle aspect's around advice
    @Override
    public void initVms() {
        try {
            JoinPoint point = Factory.makeJP(initVmsPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, point};
            aspect.activityLifecycleJoinPoint(new SetIpFragmentDialog$InitVmsClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void setViewModel2Binding() {
        // viewModel is assigned only in initVmsBody, so this binding relies on initVms having run
        // first.
        viewDatabinding.setVm(viewModel);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable, checked or not, propagates
        // unchanged.
        throw (T) thrown;
    }
}
