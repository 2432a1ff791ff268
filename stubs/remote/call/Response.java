// Stand-in for Retrofit 2's Response under its plain name (remote.call.Response).
package remote.call;

public final class Response<T> extends l<T> {
    Response(okhttp3.Response raw, T body) { super(raw, body); }
}
