/*
 * Registration screen fragment, driven by FragmentRegistVm, which calls back into the public
 * methods here. initView fetches an image captcha, and the two buttons request a new captcha or an
 * SMS verification code through the view model. On a successful code request,
 * verifyCodeSuccessCallback disables the button and starts a two-minute countdown whose ticks show
 * the seconds left; onFinish re-enables it. The fragment cancels the countdown when destroyed, and
 * registerCallback posts a bus event and closes the hosting activity.
 */
package com.brasavia.presentation.modules.login.views;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import com.brasavia.app.AppConfig;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseFragment;
import com.brasavia.presentation.common.rxevents.RegisterClickKnowEvent;
import com.brasavia.presentation.common.utils.CountDownTimer;
import com.brasavia.presentation.common.views.ClearEditText;
import com.brasavia.presentation.databinding.FragmentRegistBinding;
import com.brasavia.presentation.modules.login.vms.FragmentRegistVm;
import com.hwangjr.rxbus.RxBus;

public class RegistFragment extends BaseFragment<FragmentRegistVm, FragmentRegistBinding> implements ModifyPwdPromptFragment.OnKnowClickListener {

    public static final int TYPE_REGISTER_EMAIL = 1;
    /**
     * Evaluates to 2.
     */
    public static final int TYPE_REGISTER_PHONE = TYPE_REGISTER_EMAIL + 1;
    private ClearEditText et_re_code;
    private int type;
    /**
     * Runs 120000 ms with 1000 ms ticks; integer division truncates, so 90500 ms remaining shows
     * "90秒".
     */
    final CountDownTimer timer = new CountDownTimer(2 * 60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            viewDatabinding.btnGetVerifyCode.setText((millisUntilFinished / 1000) + "秒");
        }

        @Override
        public void onFinish() {
            viewDatabinding.btnGetVerifyCode.setEnabled(true);
            viewDatabinding.btnGetVerifyCode.setText("获取验证码");
        }
    };

    /**
     * The mode travels in the arguments Bundle, which the framework restores with the fragment,
     * and initData reads it back.
     */
    public static RegistFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);

        RegistFragment registFragment = new RegistFragment();
        registFragment.setArguments(args);

        return registFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_regist;
    }

    public int getType() {
        return type;
    }

    @Override
    public void initData() {
        // Relies on the fragment having been built through newInstance; otherwise getArguments
        // returns null.
        type = getArguments().getInt("type");
    }

    @Override
    public void initView() {
        viewDatabinding.rlReVerifyCode.setVisibility(View.VISIBLE);
        // The username field is set up for phone-number entry in every mode.
        viewDatabinding.etUsername.setHint("请输入手机号");
        viewDatabinding.etUsername.setInputType(InputType.TYPE_CLASS_PHONE);
        bindEvent();

        viewModel.requestImgCode();

        // The re-code field is hidden only when the schoolcode string resource equals "dayanjoy".
        if ("dayanjoy".equals(AppConfig.getmContext().getResources()
                .getString(R.string.schoolcode))){
            viewDatabinding.etReCode.setVisibility(View.GONE);
        }else {
            viewDatabinding.etReCode.setVisibility(View.VISIBLE);
        }
    }

    private void bindEvent() {
        viewDatabinding.btnGetVerifyCode.setOnClickListener(v -> {
            viewModel.requestVerifyCode();
        });

        viewDatabinding.civGetImgCode.setOnClickListener(v -> {
            viewModel.requestImgCode();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so they don't write to the binding after destruction.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void initVms() {
        viewModel = new FragmentRegistVm(this);
    }

    @Override
    public void setViewModel2Binding() {
        viewDatabinding.setVm(viewModel);
    }

    /**
     * Notifies bus subscribers of RegisterClickKnowEvent, then finishes the host activity.
     */
    public void registerCallback() {
        RxBus.get().post(new RegisterClickKnowEvent());
        getActivity().finish();
    }

    /**
     * 注册 -- 请点击《     》确认我以阅读并知悉遵守相关政策。 -- 知道了 回调
     */
    @Override
    public void onKnowClick() {
    }

    public void verifyCodeStart() {
        viewDatabinding.btnGetVerifyCode.setEnabled(true);
    }

    public void verifyCodeSuccessCallback() {
        // Keeps the button disabled for the whole countdown; the timer's onFinish turns it back
        // on.
        viewDatabinding.btnGetVerifyCode.setEnabled(false);
        timer.start();
    }

    public void failCallBack() {
        // Re-enables the button so the user can request the code again.
        viewDatabinding.btnGetVerifyCode.setEnabled(true);
    }

    public void regenerateImgCode(String text) {
        viewDatabinding.civGetImgCode.regenerate(text);
    }

    /**
     * Reads the code currently held by the captcha view.
     */
    public String getImgCode() {
        return viewDatabinding.civGetImgCode.getCaptchaCode();
    }
}
