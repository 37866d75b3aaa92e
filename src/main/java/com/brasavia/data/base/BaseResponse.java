/*
 * Holds an API reply's status code and its message text.
 */
package com.brasavia.data.base;

public class BaseResponse {

    public int code;
    public String msg;
}
