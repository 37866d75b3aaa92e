/*
 * Holds one category with its display name, its code, and whether it is currently selected in
 * bSelected.
 */
package com.brasavia.presentation.modules.main.models;

public class CategoryBean {

    public String name;
    public String code;
    public boolean bSelected;

    public CategoryBean() {}

    public CategoryBean(String name, String code, boolean bSelected) {
        this.name = name;
        this.code = code;
        this.bSelected = bSelected;
    }


}
