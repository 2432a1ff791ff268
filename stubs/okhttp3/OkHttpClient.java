// Stand-in for OkHttp's OkHttpClient and its Builder: its calls POST through java.net.HttpURLConnection with the connect and read timeouts (it has no write timeout); with the system property replacement.url set, requests to the app's API host go there.
package okhttp3;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

public class OkHttpClient implements Call.Factory {
    final int connectTimeout;
    final int readTimeout;

    public OkHttpClient() { this(new Builder()); }

    public OkHttpClient(Builder builder) { connectTimeout = builder.connectTimeout; readTimeout = builder.readTimeout; }

    static URL redirect(HttpUrl url) throws IOException {
        String base = System.getProperty("replacement.url");
        HttpUrl to = base == null ? null : HttpUrl.parse(base);
        if (to == null || !"api.example".equals(url.uri.getHost())) return url.uri.toURL();
        try {
            // Keeps user info, path, query and fragment, and takes only scheme, host and port from
            // replacement.url, so any path in the replacement is dropped; OkHttp itself never
            // rewrites a request's host.
            return new URI(to.uri.getScheme(), url.uri.getUserInfo(), to.uri.getHost(), to.uri.getPort(),
                    url.uri.getPath(), url.uri.getQuery(), url.uri.getFragment()).toURL();
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
    }

    @Override public Call newCall(Request request) {
        return () -> {
            HttpURLConnection connection = (HttpURLConnection) redirect(request.url).openConnection();
            try {
                connection.setConnectTimeout(connectTimeout);
                connection.setReadTimeout(readTimeout);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                if (request.body.contentType != null) connection.setRequestProperty("Content-Type", request.body.contentType.toString());
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.body.content);
                }
                int code = connection.getResponseCode();
                byte[] content;
                try (InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream()) {
                    content = in == null ? new byte[0] : in.readAllBytes();
                }
                String type = connection.getContentType();
                return new Response(code, ResponseBody.create(type == null ? null : MediaType.parse(type), content));
            } finally {
                connection.disconnect();
            }
        };
    }

    public static final class Builder {
        public int connectTimeout = 10000, readTimeout = 10000, writeTimeout = 10000;
    }
}
