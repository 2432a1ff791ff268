// Stand-in for OkHttp's HttpUrl (obfuscated b.s), wrapping okhttp3.HttpUrl.
package b;

import java.util.List;
import okhttp3.HttpUrl;

public final class s {
    public final HttpUrl a;
    public final List<String> d;

    s(HttpUrl url) { a = url; d = url.pathSegments(); }

    public static s e(String url) {
        HttpUrl parsed = HttpUrl.parse(url);
        return parsed == null ? null : new s(parsed);
    }

    @Override public String toString() { return a.toString(); }
}
