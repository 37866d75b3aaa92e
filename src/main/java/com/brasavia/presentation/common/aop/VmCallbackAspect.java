/*
 * Wraps every executed method whose name starts with "on" in types matching
 * com.brasavia.presentation.common.*OnView, including subtypes. The body runs only when the
 * executing object is a SubscriberOnView whose weak reference still resolves. Otherwise the
 * callback is silently skipped.
 */
package com.brasavia.presentation.common.aop;

import com.brasavia.presentation.common.SubscriberOnView;
import com.brasavia.utils.MyLogUtil;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class VmCallbackAspect {
    public static final String TAG = "VmCallbackAspect";
    //监听以 on 开头的方法
    private static final String POINTCUT_ON_METHOD =
            "execution(* com.brasavia.presentation.common.*OnView+.on*(..))";

    /**
     * 定义切点
     */
    @Pointcut(POINTCUT_ON_METHOD)
    public void vmCallback() {

    }

    @Around("vmCallback()")
    public Object vmCallback(ProceedingJoinPoint joinPoint) throws Throwable {
        Object object = joinPoint.getThis();
        SubscriberOnView subscriberOnView = null;
        Object returnValue = null;
        // Any target not implementing SubscriberOnView leaves the reference null, so its callback
        // is skipped too.
        if (object instanceof SubscriberOnView) {
            subscriberOnView = (SubscriberOnView) object;
        }
        //视图已被回收时不执行回调
        if (subscriberOnView != null &&
                subscriberOnView.getWeakReferenceHelper().mWeakReference.get() != null) {
            //执行方法
            try {
                // The log line follows proceed, so only callbacks that completed without throwing
                // are recorded.
                returnValue = joinPoint.proceed();
                MyLogUtil.d(TAG, "数据操作回调:" + subscriberOnView.toString());
            } catch (Throwable throwable) {
                MyLogUtil.e(TAG, throwable.getLocalizedMessage());
                // Rethrown after logging, so callers still receive the original exception.
                throw throwable;
            }
        }
        // This is null when the callback was skipped, otherwise the intercepted method's own
        // result.
        return returnValue;
    }
}
