/*
 * Keeps the prompt fragment as its view and defines no logic beyond the base view model.
 */
package com.brasavia.presentation.modules.login.vms;

import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.modules.login.views.ModifyPwdPromptFragment;

/**
 * @Description: 注册成功 / 密码修改成功的提示框
 */
public class ModifyPwdPromptVm extends BaseViewModel<ModifyPwdPromptFragment> {

    public ModifyPwdPromptVm(ModifyPwdPromptFragment view) {
        super(view);
    }
}
