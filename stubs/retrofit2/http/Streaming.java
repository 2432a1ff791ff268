// Stand-in for Retrofit 2's @Streaming.
package retrofit2.http;

import java.lang.annotation.*;

@Documented @Target(ElementType.METHOD) @Retention(RetentionPolicy.RUNTIME)
public @interface Streaming {
}
