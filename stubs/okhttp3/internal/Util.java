// Stand-in for OkHttp's internal Util: the UTF-8 charset.
package okhttp3.internal;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Util {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;
}
