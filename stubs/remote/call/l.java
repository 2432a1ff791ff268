// Stand-in for Retrofit 2's Response (obfuscated remote.call.l): a raw response, b body (null unless 2xx), c error body.
package remote.call;

import b.ab;
import b.ac;

public class l<T> {
    public final ab a;
    public final T b;
    public final ac c;

    l(ab raw, T body, ac errorBody) { a = raw; b = body; c = errorBody; }
}
