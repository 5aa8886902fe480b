package com.aurora.mscope.common.util;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.Objects;

/**
 * Object helpers: null-safe equality and JavaBeans property reads.
 */
public final class ObjectUtil {
    private ObjectUtil() {
    }

    /**
     * Null-safe equals.
     */
    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /**
     * The value of the bean's named property; null for a null bean. An unknown property or a
     * failing getter throws IllegalArgumentException.
     */
    public static Object getProperty(Object bean, String name) {
        if (bean == null) {
            return null;
        }
        try {
            for (PropertyDescriptor d : Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors()) {
                Method getter = d.getReadMethod();
                if (d.getName().equals(name) && getter != null) {
                    // The bean's class may be package-private.
                    getter.setAccessible(true);
                    return getter.invoke(bean);
                }
            }
        } catch (IntrospectionException | ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot read " + name + " of " + bean.getClass().getName(), e);
        }
        throw new IllegalArgumentException("No property " + name + " in " + bean.getClass().getName());
    }
}
