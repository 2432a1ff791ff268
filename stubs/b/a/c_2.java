// Stand-in for OkHttp's internal Util (obfuscated b.a.c_2): the UTF-8 charset.
package b.a;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class c_2 {
    public static final Charset c_4 = StandardCharsets.UTF_8;
}
