// Stand-in for Retrofit 2's Callback (obfuscated d.d_2): failure with the call, or the response.
package d;

public interface d_2<T> {
    void a(b_2<T> call, Throwable t);

    void a(remote.call.l<T> response);
}
