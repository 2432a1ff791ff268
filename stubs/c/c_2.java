// Stand-in for Okio's Buffer (obfuscated c.c_2): a byte sink; c_2$1 is its output stream.
package c;

import java.io.ByteArrayOutputStream;

public class c_2 {
    final ByteArrayOutputStream a = new ByteArrayOutputStream();

    public byte[] l() { byte[] bytes = a.toByteArray(); a.reset(); return bytes; }
}
