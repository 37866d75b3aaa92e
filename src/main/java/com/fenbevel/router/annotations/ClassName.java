/*
 * Runtime-retained method annotation whose single value is a fully qualified Activity class name.
 */
package com.fenbevel.router.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ClassName {
    String value();
}
