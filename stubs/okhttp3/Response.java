// Stand-in for OkHttp's Response: the HTTP status and the body of a reply.
package okhttp3;

public class Response {
    private final int code;
    private final ResponseBody body;

    Response(int code, ResponseBody body) { this.code = code; this.body = body; }

    public int code() { return code; }

    public boolean isSuccessful() { return code >= 200 && code < 300; }

    public ResponseBody body() { return body; }
}
