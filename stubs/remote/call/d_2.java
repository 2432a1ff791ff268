// Stand-in for Retrofit 2's Callback under its second obfuscated name (remote.call.d_2): failures reach whichever overload an implementation overrides.
package remote.call;

public interface d_2<T> extends d.d_2<T> {
    default void a(b_2<T> call, Throwable t) {}

    @Override default void a(d.b_2<T> call, Throwable t) { if (call instanceof b_2) a((b_2<T>) call, t); }
}
