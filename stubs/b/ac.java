// Stand-in for OkHttp's ResponseBody (obfuscated b.ac): a response body read into memory; a is the char reader once opened.
package b;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import okhttp3.ResponseBody;

public class ac implements Closeable {
    public java.io.Reader a;
    final u b;
    final byte[] d;

    public ac(u type, byte[] content) { b = type; d = content; }

    public static ac a(ResponseBody body) throws IOException {
        return new ac(body.contentType() == null ? null : new u(body.contentType()), body.bytes());
    }

    public u a() { return b; }

    public c.e_2 c() { return new c.e_2(new ByteArrayInputStream(d)); }

    @Override public void close() throws IOException { if (a != null) a.close(); }
}
