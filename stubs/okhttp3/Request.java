// Stand-in for OkHttp's Request: a POST of a body to a URL, made by its Builder.
package okhttp3;

public final class Request {
    final HttpUrl url;
    final RequestBody body;

    Request(Builder builder) { url = builder.url; body = builder.body; }

    public static final class Builder {
        HttpUrl url;
        RequestBody body;

        public Builder url(HttpUrl url) { this.url = url; return this; }

        public Builder post(RequestBody body) { this.body = body; return this; }

        /**
         * Builds even when no url was set, which OkHttp rejects with IllegalStateException.
         */
        public Request build() { return new Request(this); }
    }
}
