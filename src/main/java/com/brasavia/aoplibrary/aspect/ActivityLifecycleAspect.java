/*
 * Wraps execution of initView, initVms and every method whose name starts with "on" in types whose
 * names end in Activity or Fragment, one package below com.brasavia.presentation, and in their
 * subtypes. The around advice runs the method. If the method throws, the advice logs the message
 * through MyLogUtil instead of letting the throwable escape.
 */
package com.brasavia.aoplibrary.aspect;

import com.brasavia.utils.MyLogUtil;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/**
 * Class Function:  activity、fragment 生命周期消息拦截
 */
@Aspect
public class ActivityLifecycleAspect {
    public final static String TAG = "ActivityLifecycleAspect";

    public final static String POINTCUT_BASE_ACTIVITY = "!execution(* com.brasavia.presentation.base.BaseActivity.*(..))";
    public final static String POINTCUT_BASE_FRAGMENT = "!execution(* com.brasavia.presentation.base.BaseFragment.*(..))";
    /**
     * "Fragment+" matches subtypes of any type whose name ends in Fragment, within exactly one
     * package level below com.brasavia.presentation.
     */
    private static final String POINTCUT_FRAGMENT_VIEW_METHOD = "execution(* com.brasavia.presentation.*.*Fragment+.initView(..))";
    private static final String POINTCUT_FRAGMENT_VM_METHOD = "execution(* com.brasavia.presentation.*.*Fragment+.initVms(..))";
    private static final String POINTCUT_FRAGMENT_METHOD = "execution(* com.brasavia.presentation.*.*Fragment+.on*(..))";

    private static final String POINTCUT_VIEW_METHOD = "execution(* com.brasavia.presentation.*.*Activity+.initView(..))";
    private static final String POINTCUT_VM_METHOD = "execution(* com.brasavia.presentation.*.*Activity+.initVms(..))";
    private static final String POINTCUT_ON_METHOD = "execution(* com.brasavia.presentation.*.*Activity+.on*(..))";


    /**
     * Same naming rule as the Fragment pointcuts, applied to types whose names end in Activity.
     */
    @Pointcut(POINTCUT_ON_METHOD + " || " + POINTCUT_VM_METHOD + " || " + POINTCUT_VIEW_METHOD)
    public void activityLifecycleHandler() {
    }

    @Pointcut(POINTCUT_FRAGMENT_METHOD + " || " + POINTCUT_FRAGMENT_VM_METHOD + " || " + POINTCUT_FRAGMENT_VIEW_METHOD)
    public void fragmentLifecycleHandler() {
    }


    @Around("activityLifecycleHandler() || fragmentLifecycleHandler()")
    public Object activityLifecycleJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        // obj stays null when proceed throws, so the intercepted call returns null and its caller
        // continues as if it had completed; the logged message may itself be null.
        Object obj = null;

        try {
            obj = joinPoint.proceed();
        } catch (Throwable ex) {
            MyLogUtil.e(TAG, ex.getLocalizedMessage());
        }


        return obj;
    }

}
