package com.brasavia.presentation.modules.login.models;

/**
 * Holds eight public string fields, all null until set; it has no validation and no logic.
 */
public class RegistModel {
    public String guid;
    public String code;
    public String imgcode;
    public String verifyCode;
    public String phone;
    public String username;
    public String password;
    public String rePassword;
}
