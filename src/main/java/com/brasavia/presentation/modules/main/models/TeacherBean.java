/*
 * Holds one teacher card. The tag, fixed at construction, names the section the card belongs to;
 * the short constructor leaves the public fields at null or zero for the caller to fill, and email
 * is set only directly.
 */
package com.brasavia.presentation.modules.main.models;

/**
 * A teacher card: avatar, name and a one-line description.
 */
public class TeacherBean {

    private String tag;

    public int id;
    public String img;
    public String name;
    public String description;
    public String email;

    public TeacherBean(String tag) {
        this.tag = tag;
    }

    public TeacherBean(String tag, String img, String name, String description) {
        this.tag = tag;
        this.img = img;
        this.name = name;
        this.description = description;
    }

    public String getTag() {
        return tag;
    }

    public String getDescription() {
        return description;
    }
}
