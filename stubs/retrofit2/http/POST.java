// Stand-in for Retrofit 2's @POST: value is the path relative to the base URL.
package retrofit2.http;

import java.lang.annotation.*;

@Documented @Target(ElementType.METHOD) @Retention(RetentionPolicy.RUNTIME)
public @interface POST {
    /**
     * Required in this stub; Retrofit defaults it to an empty string.
     */
    String value();
}
