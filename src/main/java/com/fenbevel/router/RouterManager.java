/*
 * Turns calls on the IntentService interface into activity starts through a dynamic proxy.
 * getService wraps a context, and each interface call builds an Intent from the annotations on the
 * method and its parameters, then hands it to IntentWrapper to start. Calls that come from Object,
 * such as equals, hashCode and toString, are answered locally and never route. A call whose
 * annotations name no target class throws, and nothing is cached between calls.
 */
package com.fenbevel.router;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.fenbevel.router.annotations.ClassName;
import com.fenbevel.router.annotations.Flags;
import com.fenbevel.router.annotations.Key;
import com.fenbevel.router.annotations.RequestCode;
import com.fenbevel.router.annotations.SpecifiedActivity;
import com.fenbevel.router.interfaces.IntentService;
import com.fenbevel.router.wrappers.IntentWrapper;

import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 路由：getService 返回 IntentService 的实现，调用其中一个方法即按方法上的注解跳转。
 * 目标类来自方法的 @ClassName 或参数的 @SpecifiedActivity，@Key 参数成为同名 extra，
 * @Flags 参数的每个值加到 intent 的 flags 上，@RequestCode 的方法以 startActivityForResult 启动。
 */
public class RouterManager {

    public static IntentService getService(final Context context) {
        // The handler captures the given context, so it stays referenced for as long as the
        // returned service object does.
        return (IntentService) Proxy.newProxyInstance(IntentService.class.getClassLoader(),
                new Class<?>[]{IntentService.class}, (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return objectMethod(proxy, method, args);
                    }
                    // The proxy returns null for every routed call, whatever the method's return
                    // type.
                    route(context, method, args);
                    return null;
                });
    }

    private static void route(Context context, Method method, Object[] args) {
        String className = null;
        ClassName classAnnotation = method.getAnnotation(ClassName.class);
        if (classAnnotation != null) {
            // The method's class name is only a default; a @SpecifiedActivity argument read later
            // replaces it.
            className = classAnnotation.value();
        }
        Intent intent = new Intent();
        Annotation[][] parameterAnnotations = method.getParameterAnnotations();
        // Parameters are read in order, so with several @SpecifiedActivity arguments the last one
        // wins. For a method with no parameters args is null, but then the loop does not run.
        for (int i = 0; i < parameterAnnotations.length; i++) {
            Object arg = args[i];
            for (Annotation annotation : parameterAnnotations[i]) {
                if (annotation instanceof SpecifiedActivity) {
                    className = (String) arg;
                } else if (annotation instanceof Key) {
                    putExtra(intent, ((Key) annotation).value(), arg);
                } else if (annotation instanceof Flags && arg != null) {
                    // The argument must be an int[]; each value is ORed into the flags, so {A, B}
                    // adds both.
                    for (int flag : (int[]) arg) {
                        intent.addFlags(flag);
                    }
                }
            }
        }
        if (className == null) {
            throw new IllegalArgumentException("route " + method.getName() + " names no activity");
        }
        // setClassName with a context resolves the class name within this app's own package.
        intent.setClassName(context, className);
        RequestCode requestCode = method.getAnnotation(RequestCode.class);
        // -1 when there is no @RequestCode, which IntentWrapper treats as no result wanted.
        new IntentWrapper(context, intent, requestCode == null ? -1 : requestCode.value()).start();
    }

    private static void putExtra(Intent intent, String key, Object value) {
        // The checks run in this order, so a Bundle stays a Bundle and a value that is both
        // Parcelable and Serializable goes as Parcelable. A null value is cast to Bundle only to
        // pick an overload, and it stores a null extra under the key.
        if (value == null || value instanceof Bundle) {
            intent.putExtra(key, (Bundle) value);
        } else if (value instanceof Parcelable) {
            intent.putExtra(key, (Parcelable) value);
        } else if (value instanceof CharSequence) {
            intent.putExtra(key, (CharSequence) value);
        } else if (value instanceof Serializable) {
            intent.putExtra(key, (Serializable) value);
        } else {
            // Any other value stops the route with an exception before anything starts.
            throw new IllegalArgumentException("extra " + key + " cannot be put into an intent: " + value.getClass());
        }
    }

    private static Object objectMethod(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "equals":
                // Equality and hash are by identity, so two service objects are never equal.
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            default:
                // toString gets this fixed text.
                return "IntentService router";
        }
    }

    /**
     * Sets up the router once at start (BaseApplication); the routes need nothing more.
     */
    public static class Builder {
        /**
         * Returns a new instance with no state; the routing methods are static and do not use it.
         */
        public RouterManager build() {
            return new RouterManager();
        }
    }
}
