/*
 * Public-field holder for telphone, yam and the student and parent check states.
 */
package com.brasavia.presentation.modules.personal.models;

public class BindPhoneModel {

    public String telphone;

    public String yam;

    public boolean studentChecked;

    public boolean parentChecked;
}
