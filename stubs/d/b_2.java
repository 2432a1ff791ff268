// Stand-in for Retrofit 2's Call (obfuscated d.b_2): a enqueues, b clones.
package d;

public interface b_2<T> {
    void a(d_2<T> callback);

    b_2<T> b();
}
