// Stand-in for OkHttp's Response (obfuscated b.ab): the HTTP status of an okhttp3.Response.
package b;

public class ab {
    public final int b_4;

    public ab(okhttp3.Response response) { b_4 = response.code(); }
}
