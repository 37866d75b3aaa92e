package com.fenbevel.router.interceptors;

import com.fenbevel.router.wrappers.IntentWrapper;

/**
 * Returning true blocks the jump described by the wrapper; false lets it go on.
 */
public interface Interceptor {
    /**
     * 是否拦截跳转
     * @param intentWrapper intent包装类
     * @return 是否拦截
     */
    boolean intercept(IntentWrapper intentWrapper);
}
