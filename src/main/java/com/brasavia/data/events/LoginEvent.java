package com.brasavia.data.events;

/**
 * Description：<登录事件>
 */

public class LoginEvent {
}
