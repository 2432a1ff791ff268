// Stand-in for Dagger's MembersInjector under its obfuscated name: injects the members of an instance.
package a;

public interface a_2<T> {
    void a(T instance);
}
