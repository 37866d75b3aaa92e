package com.brasavia.data.base;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数基类
 * <p>
 * getParams() turns the request's own fields into the map that NetWorks hands to Retrofit's
 * @QueryMap / @FieldMap: the key is the field name, the value its String.valueOf. Fields of every
 * class from the request up to this one are taken; static fields (constants such as TYPE_STUDENT)
 * are not parameters. A null field is left out, since Retrofit rejects a null map value; an int
 * that was never set goes as "0".
 */
public abstract class BaseRequest {

    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        for (Class<?> clz = getClass(); clz != null && clz != BaseRequest.class; clz = clz.getSuperclass()) {
            for (Field field : clz.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(this);
                    if (value != null) {
                        params.put(field.getName(), String.valueOf(value));
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return params;
    }
}
