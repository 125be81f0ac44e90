/*
 * Looks up a member declared on the given class itself, not an inherited one, and makes it
 * accessible before returning it.
 */
package com.dorvolin.template.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reaches declared members, private or hidden ones included.
 */
public class ReflectUtil {

    public static Method getMethod(Class<?> clazz, String name, Class<?>... parameterTypes) throws NoSuchMethodException {
        // Throws NoSuchMethodException if the class does not itself declare this exact name and
        // parameter list.
        Method method = clazz.getDeclaredMethod(name, parameterTypes);
        method.setAccessible(true);
        return method;
    }

    public static Field getField(Class<?> clazz, String name) throws NoSuchFieldException {
        Field field = clazz.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
