// Stand-in for OkHttp's ResponseBody: a reply's bytes read into memory; reader is the char stream once opened.
package okhttp3;

import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;
import okio.Buffer;
import okio.BufferedSource;

public class ResponseBody implements Closeable {
    public Reader reader;
    private final MediaType contentType;
    private final byte[] content;

    ResponseBody(MediaType contentType, byte[] content) { this.contentType = contentType; this.content = content; }

    public static ResponseBody create(MediaType contentType, byte[] content) { return new ResponseBody(contentType, content); }

    public MediaType contentType() { return contentType; }

    /**
     * Each call returns a new buffer over the same bytes, so the body can be read again; OkHttp's
     * source reads only once.
     */
    public BufferedSource source() { return new Buffer().write(content); }

    @Override public void close() throws IOException { if (reader != null) reader.close(); }
}
