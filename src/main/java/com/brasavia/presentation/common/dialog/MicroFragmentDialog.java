/*
 * Shows a no-title dialog with two entries, each of which opens another screen through the router
 * and then closes the dialog. initView and initVms pass their bodies, initViewBody and
 * initVmsBody, to ActivityLifecycleAspect in closure objects. The static join-point descriptors
 * are built once when the class loads. No arguments or listener are involved.
 */
package com.brasavia.presentation.common.dialog;

import android.view.Window;

import com.brasavia.aoplibrary.aspect.ActivityLifecycleAspect;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseFragment;
import com.brasavia.presentation.databinding.DialogMicroFragmentBinding;
import com.fenbevel.router.RouterManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MicroFragmentDialog extends BaseFragment<MicroDialogVm, DialogMicroFragmentBinding> {
    /**
     * Built once by initJoinPoints in the static initializer and shared by every instance.
     */
    private static JoinPoint.StaticPart initViewPart = null;
    private static JoinPoint.StaticPart initVmsPart = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MicroFragmentDialog.java", MicroFragmentDialog.class);
        initViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "initView", "com.brasavia.presentation.common.dialog.MicroFragmentDialog", "",
                "", "", "void"), 41);
        initVmsPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "initVms", "com.brasavia.presentation.common.dialog.MicroFragmentDialog", "",
                "", "", "void"), 60);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_micro_fragment;
    }

    /**
     * Nothing to read, since the dialog takes no arguments.
     */
    @Override
    public void initData() {

    }

    /**
     * Called through the closure from the aspect's advice; requests the no-title feature before
     * content is set up, then wires the click handlers.
     */
    static void initViewBody(MicroFragmentDialog dialog, JoinPoint point) {
        dialog.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.initEvent();
    }

    // runs the body through the lifecycle aspect
    @Override
    public void initView() {
        try {
            // The closure captures the fragment and this join point so the advice can run
            // initViewBody; the body runs only if the advice proceeds.
            JoinPoint point = Factory.makeJP(initViewPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] args = {this, point};
            aspect.activityLifecycleJoinPoint(new MicroFragmentDialog$InitViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked or unchecked, the throwable escapes as-is.
            throw rethrow(throwable);
        }
    }

    private void initEvent() {
        // Navigation is requested before dismissing: the whiteboard entry opens the recorder
        // screen and the material entry opens the material screen, both through the router service
        // for mActivity.
        viewDatabinding.linMicroWhiteboard.setOnClickListener(view -> {
            RouterManager.getService(mActivity).toRecorderActivity();
            this.dismiss();
        });
        viewDatabinding.linMicroMaterial.setOnClickListener(view -> {
            RouterManager.getService(mActivity).toMaterialActivity();
            this.dismiss();
        });
    }

    static void initVmsBody(MicroFragmentDialog dialog, JoinPoint point) {
        // Creates the view model tied to this fragment; setViewModel2Binding hands it to the
        // layout.
        dialog.viewModel = new MicroDialogVm(dialog);
    }

    // runs the body through the lifecycle aspect
    @Override
    public void initVms() {
        try {
            // Same pattern as initView, wrapping initVmsBody instead.
            JoinPoint point = Factory.makeJP(initVmsPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] args = {this, point};
            aspect.activityLifecycleJoinPoint(new MicroFragmentDialog$InitVmsClosure(args).linkClosureAndJoinPoint(69648));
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
        // T becomes RuntimeException at the call site, letting a checked throwable escape without
        // a throws clause; the return type only lets callers write throw.
        throw (T) thrown;
    }

}
