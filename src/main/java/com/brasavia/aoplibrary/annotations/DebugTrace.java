/*
 * Marks constructors or methods whose run time TraceAspect logs; lever picks the log level, DEBUG
 * unless set.
 */
package com.brasavia.aoplibrary.annotations;

import com.brasavia.utils.LogLevel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Class Function:  接口耗时调试
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.CONSTRUCTOR, ElementType.METHOD})
public @interface DebugTrace {
    LogLevel lever() default LogLevel.DEBUG;
}
