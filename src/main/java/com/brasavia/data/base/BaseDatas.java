/*
 * Holds an API reply's status code together with a typed data payload.
 */
package com.brasavia.data.base;

/**
 * 接口返回值封装（含有数据体）
 */
public class BaseDatas<T> {

    public int code;
    public T data;
}
