// Stand-in for Dagger's DoubleCheck under its obfuscated name: a provider that asks its delegate once and keeps the value.
package a.a;

import javax.inject.Provider;

public final class a_2<T> implements Provider<T> {
    private Provider<T> delegate;
    private volatile T value;

    private a_2(Provider<T> delegate) {
        this.delegate = delegate;
    }

    public static <T> Provider<T> a(Provider<T> delegate) {
        c_2.a(delegate);
        return delegate instanceof a_2 ? delegate : new a_2<>(delegate);
    }

    @Override
    public T get() {
        T v = value;
        if (v == null) {
            synchronized (this) {
                if (value == null) {
                    value = delegate.get();
                    delegate = null;
                }
                v = value;
            }
        }
        return v;
    }
}
