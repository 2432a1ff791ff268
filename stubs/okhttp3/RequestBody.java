// Stand-in for OkHttp's RequestBody: bytes and their media type.
package okhttp3;

public class RequestBody {
    final MediaType contentType;
    final byte[] content;

    RequestBody(MediaType contentType, byte[] content) { this.contentType = contentType; this.content = content; }

    public static RequestBody create(MediaType contentType, byte[] content) { return new RequestBody(contentType, content); }
}
