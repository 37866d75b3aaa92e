package com.brasavia.presentation.modules.personal.models;

/**
 * @describe 密码修改
 */

public class ResetPwdModel {

    //旧密码
    public String oldPwd;
    //新密码
    public String newPwd;
    //新密码确认
    public String rePwd;

}
