/*
 * Event carrying one public tag string given to the constructor.
 */
package com.brasavia.presentation.common.rxevents;

/**
 * description：个人信息保存
 */

public class PersonInfoSaveEvent {
    public String tag;

    public PersonInfoSaveEvent(String tag) {
        this.tag = tag;
    }
}
