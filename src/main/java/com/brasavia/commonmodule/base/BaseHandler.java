/*
 * Base for handlers that keep the application object passed to their constructor.
 */
package com.brasavia.commonmodule.base;

public abstract class BaseHandler {
    protected CommonBaseApplication activity;

    public BaseHandler(CommonBaseApplication activity) {
        this.activity = activity;
    }
}
