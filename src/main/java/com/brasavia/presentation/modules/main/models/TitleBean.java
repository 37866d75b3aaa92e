package com.brasavia.presentation.modules.main.models;

/**
 * A section header: its title and the tag of the section it heads.
 */
public class TitleBean {

    private String title;
    private String tag;

    public TitleBean(String title, String tag) {
        this.title = title;
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public String getTag() {
        return tag;
    }
}
