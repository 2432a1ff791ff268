// Stand-in for Okio's BufferedSource (obfuscated c.e_2): d() reads the source as an InputStream.
package c;

import java.io.InputStream;

public class e_2 {
    final InputStream a;

    public e_2(InputStream in) { a = in; }

    public InputStream d() { return a; }
}
