package com.brasavia.presentation.modules.main.models;

/**
 * The editable details of one micro course (MicroEditActivity's form).
 */
public class MicroDetailBean {

    public int id;
    public String title;
    public String into;
    public String learn;
    public String grade;
    public String money;
    public String watchpad;
    public int is_publish;
}
