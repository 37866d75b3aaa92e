/*
 * Runtime-retained parameter annotation for an int flags argument; flags defaults to an empty
 * array.
 */
package com.fenbevel.router.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface Flags {
    int[] flags() default {};
}
