// Stand-in for Retrofit 2's @POST (obfuscated d.b.o): a is the path relative to the base URL.
package d.b;

import java.lang.annotation.*;

@Documented @Target(ElementType.METHOD) @Retention(RetentionPolicy.RUNTIME)
public @interface o {
    String a();
}
