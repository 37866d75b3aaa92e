/*
 * Runtime-visible method annotation holding an array of permission strings and an integer request
 * code, both required.
 */
package com.brasavia.aoplibrary.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface SecurityCheckAnnotation {
     String[] requestPermissions();

     int requestCode();
}
