// Stand-in for OkHttp's OkHttpClient (obfuscated b.w): a real okhttp3.OkHttpClient; with the system property replacement.url set, requests to the app's API host go there.
package b;

import java.util.concurrent.TimeUnit;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class w implements e_2.a_2 {
    final OkHttpClient a;

    public w() { this(new a_2(), (byte) 0); }

    public w(a_2 builder, byte unused) {
        a = new OkHttpClient.Builder().connectTimeout(builder.w_2, TimeUnit.MILLISECONDS)
                .readTimeout(builder.x, TimeUnit.MILLISECONDS).writeTimeout(builder.y, TimeUnit.MILLISECONDS)
                .addInterceptor(chain -> chain.proceed(redirect(chain.request()))).build();
    }

    static Request redirect(Request request) {
        String base = System.getProperty("replacement.url");
        HttpUrl to = base == null ? null : HttpUrl.parse(base);
        if (to == null || !"api.example".equals(request.url().host())) return request;
        return request.newBuilder().url(request.url().newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build()).build();
    }

    @Override public okhttp3.Call a(Request request) { return a.newCall(request); }

    public static class a_2 {
        public int w_2 = 10000, x = 10000, y = 10000;
    }
}
