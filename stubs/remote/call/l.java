// Stand-in for Retrofit 2's Response (obfuscated remote.call.l): a raw response and b its body (null unless 2xx).
package remote.call;

import b.ab;

public class l<T> {
    public final ab a;
    public final T b;

    l(ab raw, T body) { a = raw; b = body; }
}
