/*
 * Around advice for methods matched by DB_METHOD. It runs the method, then reflectively invokes
 * the signature's Method with the join point object as target, and returns the first call's
 * result. An exception from either call propagates.
 */
package com.brasavia.aoplibrary.aspect;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

import java.lang.reflect.Method;

@Aspect
public class DBAspect {
    private static final String DB_METHOD = "execution(@com.zhixue.aoplibrary.annotations.DBClose * *(..))";

    @Pointcut(DB_METHOD)
    public void methodAnnotatedWithDebugTrace() {
    }

    @Around("methodAnnotatedWithDebugTrace()")
    public Object weaveJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        Object ret = joinPoint.proceed();

        MethodSignature signature = (MethodSignature) joinPoint.getSignature();

        Method method = signature.getMethod();

        method.invoke(joinPoint);

        return ret;
    }
}
