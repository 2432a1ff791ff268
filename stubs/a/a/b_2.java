// Stand-in for Dagger's internal Factory under its obfuscated name: a provider made by the generated graph.
package a.a;

public interface b_2<T> extends javax.inject.Provider<T> {
}
