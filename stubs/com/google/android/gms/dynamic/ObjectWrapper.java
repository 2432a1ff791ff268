// Stand-in for Google Play services' ObjectWrapper: wraps an object, and unwraps it on the other side.
package com.google.android.gms.dynamic;

public final class ObjectWrapper<T> implements IObjectWrapper {
    private final T wrapped;

    private ObjectWrapper(T wrapped) {
        this.wrapped = wrapped;
    }

    public static <T> IObjectWrapper wrap(T object) {
        return new ObjectWrapper<>(object);
    }

    @SuppressWarnings("unchecked")
    public static <T> T unwrap(IObjectWrapper remote) {
        return ((ObjectWrapper<T>) remote).wrapped;
    }
}
