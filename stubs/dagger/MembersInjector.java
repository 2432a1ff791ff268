// Stand-in for Dagger's MembersInjector: one injector type that both a(T) and injectMembers(T) reach.
package dagger;

public interface MembersInjector<T> extends a.a_2<T> {
    void injectMembers(T instance);

    @Override
    default void a(T instance) {
        injectMembers(instance);
    }
}
