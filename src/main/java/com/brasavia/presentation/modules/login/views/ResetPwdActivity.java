/*
 * Screen for resetting or changing a password; the "type" extra set to 1 switches the title to the
 * change-password wording. Two eye icons toggle plain-text display, one for the old password and
 * one for the new password together with its confirmation. The shown or masked state lives in
 * isOldHidden and isNewHidden, which toggleHide reads and flips. When resetPwdSuccess is called, a
 * success alert appears, and dismissing it navigates back to LoginActivity with the clear-top
 * flag.
 */
package com.brasavia.presentation.modules.login.views;

import android.content.Intent;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseActivity;
import com.brasavia.presentation.databinding.ActivityResetPwdBinding;
import com.brasavia.presentation.modules.login.vms.ResetPwdVm;

public class ResetPwdActivity extends BaseActivity<ResetPwdVm, ActivityResetPwdBinding> {

    /**
     * Both fields start masked, so the first click reveals them.
     */
    private boolean isOldHidden = true;
    private boolean isNewHidden = true;
    int type;

    @Override
    protected void initVms() {
        viewModel = new ResetPwdVm(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected void setViewModel2Binding() {
        viewDatabinding.setVm(viewModel);
    }

    @Override
    protected void initView() {
        super.initView();
        // Defaults to 0 when the extra is absent, leaving the layout's own title.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            viewDatabinding.toolbarTitle.setText("修改密码");
        }

        viewDatabinding.content.ivSeePwd.setOnClickListener(v -> {
            toggleHide(viewDatabinding.content.etOldPwd, isOldHidden);
        });

        viewDatabinding.content.ivSeeNewpwd.setOnClickListener(v -> {
            toggleHide(viewDatabinding.content.etNewPwd, isNewHidden);
        });
    }


    /**
     * Selects the branch by the view's id and reads the instance flags. For example, the first
     * click on the new-password eye sees isNewHidden true, shows both new and confirm fields in
     * plain text, and sets the flag false; the next click masks them again.
     */
    private void toggleHide(EditText pwdEditText, boolean isHidden) {
        switch (pwdEditText.getId()) {
            case R.id.et_old_pwd:
                if (isOldHidden) {
                    pwdEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    pwdEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                isOldHidden = !isOldHidden;
                break;
            case R.id.et_new_pwd:
                if (isNewHidden) {
                    pwdEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // The confirmation field always mirrors the new-password field's visibility.
                    viewDatabinding.content.etNewRePwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    pwdEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    viewDatabinding.content.etNewRePwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                isNewHidden = !isNewHidden;
                break;
        }

        pwdEditText.postInvalidate();
        // 切换后将EditText光标置于末尾
        CharSequence charSequence = pwdEditText.getText();
        // Only Spannable text can carry a Selection, so other text types keep their cursor.
        if (charSequence instanceof Spannable) {
            Spannable spanText = (Spannable) charSequence;
            Selection.setSelection(spanText, charSequence.length());
        }
    }

    public void resetPwdSuccess() {
        showSuccessAlert("","密码修改成功").setOnHideListener(()->{
            // Navigates to login only after the alert is hidden.
            toActivity(LoginActivity.class,Intent.FLAG_ACTIVITY_CLEAR_TOP);
        });
    }
}
