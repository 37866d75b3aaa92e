/*
 * Runs the password recovery screen, by email prompt or by phone verification code with an image
 * captcha. Four methods (initVms, initView, onKnowClick, onDestroy) do not run their bodies
 * directly. Each builds a JoinPoint from a static part, packs itself and the point into a closure,
 * and hands it to ActivityLifecycleAspect, which reaches the static AroundBody method through the
 * closure's run. The view model is created in initVms, the buttons wired in initView call into it,
 * and the public callback methods update the screen and a shared 120-second countdown that
 * onDestroy cancels.
 */
package com.brasavia.presentation.modules.login.views;

import android.os.Bundle;
import android.view.View;

import com.brasavia.aoplibrary.aspect.ActivityLifecycleAspect;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseActivity;
import com.brasavia.presentation.common.dialog.DialogHelp;
import com.brasavia.presentation.common.utils.CountDownTimer;
import com.brasavia.presentation.databinding.ActivityFindPwdBinding;
import com.brasavia.presentation.modules.login.vms.FindPwdVm;
import com.tapadoo.alerter.OnHideAlertListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@SuppressWarnings("all")
public class FindPwdActivity extends BaseActivity<FindPwdVm,ActivityFindPwdBinding> implements ModifyPwdPromptFragment.OnKnowClickListener{

    /**
     * One static description per routed method. The static block fills these once, and each routed
     * call builds a fresh JoinPoint from its entry.
     */
    private static JoinPoint.StaticPart initVmsJoinPoint = null;
    private static JoinPoint.StaticPart initViewJoinPoint = null;
    private static JoinPoint.StaticPart onKnowClickJoinPoint = null;
    private static JoinPoint.StaticPart onDestroyJoinPoint = null;

    /**
     * Created on the first email callback and then reused, so later calls show the same dialog
     * with its arguments and listener already set.
     */
    private ModifyPwdPromptFragment mModifyPwdPromptFragment;

    /**
     * 120秒 时间计时器
     */
    final CountDownTimer timer = new CountDownTimer(120 * 1000L, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            viewDatabinding.btnGetPhoneCode.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // Re-enables the button that findPwdPhoneCallback disabled, so another code can be
            // requested once the countdown ends.
            viewDatabinding.btnGetPhoneCode.setEnabled(true);
            viewDatabinding.btnGetPhoneCode.setText("获取验证码");
        }
    };

    static {
        // Runs when the class loads, so the static parts exist before any instance method passes
        // them to Factory.makeJP.
        initJoinPoints();
    }

    /**
     * Static join point descriptions for the methods routed through the lifecycle aspect.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("FindPwdActivity.java", FindPwdActivity.class);
        initVmsJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "initVms", "com.brasavia.presentation.modules.login.views.FindPwdActivity", "",
                "", "", "void"), 25);
        initViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "initView", "com.brasavia.presentation.modules.login.views.FindPwdActivity",
                "", "", "", "void"), 40);
        onKnowClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onKnowClick", "com.brasavia.presentation.modules.login.views.FindPwdActivity",
                "", "", "", "void"), 71);
        onDestroyJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onDestroy", "com.brasavia.presentation.modules.login.views.FindPwdActivity",
                "", "", "", "void"), 76);
    }

    static final void initVmsAroundBody(FindPwdActivity activity, JoinPoint point) {
        // This is the body the aspect runs for initVms. It builds the view model with this
        // activity as its argument.
        activity.viewModel = new FindPwdVm(activity);
    }

    @Override
    protected void initVms() {
        try {
            JoinPoint point = Factory.makeJP(initVmsJoinPoint, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            // The activity goes at index 0 and the join point at index 1. The closure classes cast
            // in that order, so the two must stay in step.
            Object[] state = {this, point};
            // the aspect runs the original body through the closure
            aspect.activityLifecycleJoinPoint(new FindPwdInitVmsClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets checked throwables pass through unchanged even though initVms declares
            // none. The throw keyword only tells the compiler the method ends here.
            throw rethrow(throwable);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_find_pwd;
    }

    @Override
    protected void setViewModel2Binding() {
        viewDatabinding.setVm(viewModel);
    }

    static final void initViewAroundBody(final FindPwdActivity activity, JoinPoint point) {
        // The base initView runs first. Then the reset, captcha and phone-code controls are wired
        // to the view model, and an image code is requested at once so a captcha shows on entry.
        activity.superInitView();
        activity.viewDatabinding.btnResetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.viewModel.phoneResetPwd();
            }
        });
        activity.viewDatabinding.civImgCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.viewModel.requestImgCode();
            }
        });
        activity.viewDatabinding.btnGetPhoneCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.viewModel.requestPhoneCode();
            }
        });
        activity.viewModel.requestImgCode();
    }

    @Override
    protected void initView() {
        try {
            JoinPoint point = Factory.makeJP(initViewJoinPoint, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, point};
            aspect.activityLifecycleJoinPoint(new FindPwdInitViewClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * 邮箱找回密码
     */
    public void findPwdEmailCallback() {
        if (mModifyPwdPromptFragment == null) {
            Bundle bundle = new Bundle();
            bundle.putString("dialog_tag", "findPwd");
            mModifyPwdPromptFragment = new ModifyPwdPromptFragment();
            mModifyPwdPromptFragment.setArguments(bundle);
            mModifyPwdPromptFragment.setOnKnowClickListener(this);
        }
        DialogHelp.showSpecifiedFragmentDialog(mModifyPwdPromptFragment, this.fragmentManager, "findPwd");
    }

    /**
     * 手机验证码找回密码
     */
    public void findPwdPhoneCallback() {
        // Disabling the button right after starting the timer blocks a second request until
        // onFinish runs.
        showDefaultAlert("", "验证码已发送到手机");
        //手机号显示出找回密码布局
        viewDatabinding.linPhoneFindPwd.setVisibility(View.VISIBLE);
        //隐藏绑定按钮
        viewDatabinding.btnBind.setVisibility(View.GONE);
        //开始计时
        timer.start();
        viewDatabinding.btnGetPhoneCode.setEnabled(false);
    }

    /**
     * 手机号重置密码成功，并提示alert
     */
    public void phoneResetPwdCallback(){
        // Finishing waits for the alert's hide listener, so the success message stays visible
        // before the screen closes.
        showDefaultAlert("", "重置密码成功").setOnHideListener(new OnHideAlertListener() {
            @Override
            public void onHide() {
                FindPwdActivity.this.finish();
            }
        });
    }

    static final void onKnowClickAroundBody(FindPwdActivity activity, JoinPoint point) {
        // The whole response to the prompt's acknowledge button is to close this screen.
        activity.finish();
    }

    /**
     * 知道了 回调
     */
    @Override
    public void onKnowClick() {
        try {
            JoinPoint point = Factory.makeJP(onKnowClickJoinPoint, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, point};
            aspect.activityLifecycleJoinPoint(new FindPwdOnKnowClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * 重新生成图片验证码
     */
    public void regenerateImgCode(String imgCode) {
        viewDatabinding.civImgCode.regenerate(imgCode);
    }

    public String getImgCode() {
        return viewDatabinding.civImgCode.getCaptchaCode();
    }

    static final void onDestroyAroundBody(FindPwdActivity activity, JoinPoint point) {
        // Cancelling before the base onDestroy stops later onTick or onFinish calls from touching
        // the binding of a destroyed screen.
        if (activity.timer != null) {
            activity.timer.cancel();
        }
        activity.superOnDestroy();
    }

    /**
     * 退出时，销毁
     */
    @Override
    protected void onDestroy() {
        try {
            JoinPoint point = Factory.makeJP(onDestroyJoinPoint, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, point};
            aspect.activityLifecycleJoinPoint(new FindPwdOnDestroyClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any throwable leaves as it is. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    /**
     * Static AroundBody methods cannot use super, so these private bridges give them the base
     * initView and onDestroy.
     */
    private void superInitView() {
        super.initView();
    }

    private void superOnDestroy() {
        super.onDestroy();
    }
}
