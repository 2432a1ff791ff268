// Stand-in for Retrofit 2's @Streaming (remote.call.http.Streaming).
package remote.call.http;

import java.lang.annotation.*;

@Documented @Target(ElementType.METHOD) @Retention(RetentionPolicy.RUNTIME)
public @interface Streaming {
}
