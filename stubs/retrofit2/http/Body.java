// Stand-in for Retrofit 2's @Body: the parameter sent as the request body.
package retrofit2.http;

import java.lang.annotation.*;

@Documented @Target(ElementType.PARAMETER) @Retention(RetentionPolicy.RUNTIME)
public @interface Body {
}
