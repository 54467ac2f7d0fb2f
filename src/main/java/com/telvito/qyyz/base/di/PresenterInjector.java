/*
 * Walks a screen's class chain to find the first generic superclass whose type argument is a
 * BasePresenter subclass. It then builds that presenter and writes it into the nearest field named
 * mPresenter by reflection.
 */
package com.telvito.qyyz.base.di;

import com.telvito.qyyz.base.mvp.BasePresenter;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

final class PresenterInjector {

    private PresenterInjector() {
    }

    /** Sets the screen's mPresenter to a new presenter of the type its base class names. */
    static void inject(Object screen) {
        // Starting at the concrete class means a subclass that fixes P, as in Foo extends
        // BaseActivity<FooPresenter>, is found first. A type argument that is still a type
        // variable is not a Class and is skipped. If nothing matches, mPresenter is left
        // untouched.
        for (Class<?> c = screen.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) {
                continue;
            }
            for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                if (arg instanceof Class && BasePresenter.class.isAssignableFrom((Class<?>) arg)) {
                    set(screen, create((Class<?>) arg));
                    return;
                }
            }
        }
    }

    private static Object create(Class<?> presenterClass) {
        try {
            try {
                // Only a missing Factory class falls back to the no-argument constructor. Any
                // other reflective failure, such as a Factory with no public create method,
                // becomes an IllegalStateException.
                return Class.forName(presenterClass.getName() + "Factory").getMethod("create").invoke(null);
            } catch (ClassNotFoundException e) {
                return presenterClass.getDeclaredConstructor().newInstance();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + presenterClass.getName(), e);
        }
    }

    private static void set(Object screen, Object presenter) {
        // If no class in the chain declares mPresenter, the loop ends quietly and the presenter is
        // dropped.
        for (Class<?> c = screen.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField("mPresenter");
                field.setAccessible(true);
                field.set(screen, presenter);
                return;
            } catch (NoSuchFieldException e) {
                // declared further up
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
