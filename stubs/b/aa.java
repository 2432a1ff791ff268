// Stand-in for OkHttp's RequestBody (obfuscated b.aa): bytes and their media type, sent as an okhttp3.RequestBody.
package b;

import okhttp3.RequestBody;

public class aa {
    final u a;
    final byte[] b;

    aa(u type, byte[] content) { a = type; b = content; }

    public static aa a(u type, byte[] content) { return new aa(type, content); }

    public RequestBody b() { return RequestBody.create(a == null ? null : a.a, b); }
}
