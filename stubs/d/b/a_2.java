// Stand-in for Retrofit 2's @Body (obfuscated d.b.a_2): the parameter sent as the request body.
package d.b;

import java.lang.annotation.*;

@Documented @Target(ElementType.PARAMETER) @Retention(RetentionPolicy.RUNTIME)
public @interface a_2 {
}
