// Stand-in for Retrofit 2's Response: the raw response's HTTP code and the converted body (null unless 2xx).
package retrofit2;

/**
 * Keeps no error body, while Retrofit's Response also offers errorBody() for a reply that is not
 * 2xx.
 */
public final class Response<T> {
    private final okhttp3.Response rawResponse;
    private final T body;

    Response(okhttp3.Response rawResponse, T body) { this.rawResponse = rawResponse; this.body = body; }

    public int code() { return rawResponse.code(); }

    public T body() { return body; }
}
