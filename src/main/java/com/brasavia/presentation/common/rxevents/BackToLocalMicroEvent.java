package com.brasavia.presentation.common.rxevents;

/**
 * 这是一个返回到首页的通知。
 */
public class BackToLocalMicroEvent {
}
