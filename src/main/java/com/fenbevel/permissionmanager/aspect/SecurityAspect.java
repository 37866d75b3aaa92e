/*
 * Woven around every method annotated with SecurityCheckAnnotation, this aspect reads the
 * permissions and request code from the annotation. It asks the SecurityCheckManager singleton to
 * check them, using the method's declaring type name as the lookup key. The original method runs
 * only when all permissions are already granted; otherwise this call of it is skipped.
 * createInstance must have run first, or getInstance returns null.
 */
package com.fenbevel.permissionmanager.aspect;

import com.brasavia.aoplibrary.annotations.SecurityCheckAnnotation;
import com.fenbevel.permissionmanager.SecurityCheckManager;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/**
 * AOP，用于编译时插入运行时权限的检测与申请
 */
@Aspect
public class SecurityAspect {
    public static final String TAG = "SecurityAspect";

    @Pointcut("execution(@com.brasavia.aoplibrary.annotations.SecurityCheckAnnotation * *..*.*(..)) " +
            "&& @annotation(ann)")
    public void checkPermission(SecurityCheckAnnotation ann) {

    }

    @Around("checkPermission(securityCheckAnnotation)")
    public void check(ProceedingJoinPoint joinPoint, SecurityCheckAnnotation securityCheckAnnotation) throws Exception {
        // 提供用户定义好的要申请的权限，以字符串数组的形式存储
        String[] requestPermissions = securityCheckAnnotation.requestPermissions();
        // 请求码
        int requestCode = securityCheckAnnotation.requestCode();
        SecurityCheckManager securityCheckManager = SecurityCheckManager.getInstance();
        // The declaring type name is fully qualified, so a host must be registered under that
        // exact string for the lookup to find it.
        if (securityCheckManager.checkPermission(joinPoint.getSignature().getDeclaringTypeName(), requestPermissions, requestCode)) {
            // 权限均已允许，执行原有方法
            try {
                // Exceptions thrown by the method are rethrown to the caller.
                joinPoint.proceed();
            } catch (Throwable throwable) {
                if (throwable instanceof Exception) {
                    throw (Exception) throwable;
                }
                // proceed() declares Throwable, so Errors are rethrown as they are and any other
                // Throwable is wrapped in RuntimeException to fit this method's throws clause.
                if (throwable instanceof Error) {
                    throw (Error) throwable;
                }
                throw new RuntimeException(throwable);
            }
        }
    }
}
