/*
 * Times each execution of a method or constructor annotated with DebugTrace and logs the duration
 * through DebugLog. The advice notes which kind of signature it has and runs the call between
 * StopWatch start and stop. It then reads the annotation's lever to choose the log level and logs
 * a message built by buildLogMessage.
 */
package com.brasavia.aoplibrary.aspect;

import com.brasavia.aoplibrary.annotations.DebugTrace;
import com.brasavia.aoplibrary.util.DebugLog;
import com.brasavia.aoplibrary.util.StopWatch;
import com.brasavia.utils.LogLevel;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.ConstructorSignature;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * Class Function:  接口调用耗时诊断
 */
@Aspect
public class TraceAspect {

    private static final String POINTCUT_METHOD =
            "execution(@com.brasavia.aoplibrary.annotations.DebugTrace * *(..))";
    private static final String POINTCUT_CONSTRUCTOR = "execution(@com.brasavia.aoplibrary.annotations.DebugTrace *.new(..))";

    @Pointcut(POINTCUT_METHOD)
    public void methodAnnotatedWithDebugTrace() {
    }

    @Pointcut(POINTCUT_CONSTRUCTOR)
    public void constructorAnnotatedDebugTrace() {
    }

    @Around("methodAnnotatedWithDebugTrace() || constructorAnnotatedDebugTrace()")
    public Object weaveJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        MethodSignature methodSignature = null;
        ConstructorSignature consSignature = null;
        // Only one of the two signature variables gets set, and that decides where the annotation
        // is read from after the call.
        if (joinPoint.getSignature() instanceof MethodSignature) {
            methodSignature = (MethodSignature) joinPoint.getSignature();
        } else if (joinPoint.getSignature() instanceof ConstructorSignature) {
            consSignature = (ConstructorSignature) joinPoint.getSignature();
        }
        //获取调用的哪个类
        String className = joinPoint.getSignature().getDeclaringType().getSimpleName();

        //获取调用的类的完整名称
        String methodName = joinPoint.getSignature().getDeclaringType().getName();
        // Only proceed is timed; if it throws, the exception propagates and neither stop nor the
        // log line runs.
        StopWatch stopWatch = new StopWatch();
        stopWatch.start();

        Object result = joinPoint.proceed();

        stopWatch.stop();

        DebugTrace annotation = null;
        if (methodSignature != null) {
            annotation = methodSignature.getMethod().getAnnotation(DebugTrace.class);
        }

        if (consSignature != null) {
            annotation = (DebugTrace) consSignature.getConstructor().getAnnotation(DebugTrace.class);
        }

        // Falls back to DEBUG when no annotation is found, matching lever's default.
        DebugLog.log(annotation == null ? LogLevel.DEBUG : annotation.lever(), className,
                buildLogMessage(methodName, stopWatch.getTotalTimeMillis()));

        return result;
    }

    /**
     * For class com.example.Foo taking 12 ms this yields "myLogUtil --> com.example.Foo -->
     * [12ms]".
     */
    private static String buildLogMessage(String methodName, long methodDuration) {
        StringBuilder message = new StringBuilder();
        message.append("myLogUtil --> ");
        message.append(methodName);
        message.append(" --> ");
        message.append("[");
        message.append(methodDuration);
        message.append("ms");
        message.append("]");
        return message.toString();
    }
}
