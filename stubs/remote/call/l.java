// Stand-in for Retrofit 2's Response (obfuscated remote.call.l): a raw response and b its body (null unless 2xx).
package remote.call;

public class l<T> {
    public final okhttp3.Response a;
    public final T b;

    l(okhttp3.Response raw, T body) { a = raw; b = body; }
}
