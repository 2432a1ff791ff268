// Stand-in for Okio's Buffer.outputStream() class (obfuscated c.c_2$1): writes into the buffer.
package c;

import java.io.OutputStream;

public class c_2$1 extends OutputStream {
    final c_2 a;

    public c_2$1(c_2 buffer) { a = buffer; }

    @Override public void write(int b) { a.a.write(b); }

    @Override public void write(byte[] b, int off, int len) { a.a.write(b, off, len); }
}
