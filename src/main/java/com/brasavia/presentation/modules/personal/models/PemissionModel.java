/*
 * Public-field holder of seven string contact and identity values, all null until assigned.
 */
package com.brasavia.presentation.modules.personal.models;

public class PemissionModel {

    public String name;
    public String email;
    public String phone;
    public String cardId;
    public String qq;
    public String wx;
    public String identity;
}
