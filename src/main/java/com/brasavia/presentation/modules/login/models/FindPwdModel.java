package com.brasavia.presentation.modules.login.models;

/**
 * Holds six public string fields that are read and written directly, with no validation and no
 * defaults.
 */
public class FindPwdModel {
    public String guid;
    public String code;
    public String imgcode;
    public String password;
    public String mobile;
    public String repassword;
}
