// Stand-in for OkHttp's MediaType (obfuscated b.u), wrapping okhttp3.MediaType; b is the charset name.
package b;

import java.nio.charset.Charset;
import okhttp3.MediaType;

public final class u {
    public final MediaType a;
    public final String b;

    u(MediaType type) { a = type; Charset charset = type.charset(); b = charset == null ? null : charset.name(); }

    public static u a(String type) {
        MediaType parsed = MediaType.parse(type);
        return parsed == null ? null : new u(parsed);
    }
}
