// Stand-in for Retrofit 2's Call under its second obfuscated name (remote.call.b_2).
package remote.call;

public interface b_2<T> extends d.b_2<T> {
    @Override b_2<T> b();
}
