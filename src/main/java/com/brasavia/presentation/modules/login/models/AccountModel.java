package com.brasavia.presentation.modules.login.models;

/**
 * Plain holder of two public strings, with no defaults and no logic.
 */
public class AccountModel {
    public String name;
    public String sex;
}
