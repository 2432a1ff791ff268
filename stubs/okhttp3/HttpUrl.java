// Stand-in for OkHttp's HttpUrl: an http or https URL; pathSegments are its path split at '/' (an empty last one after a trailing '/').
package okhttp3;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

public final class HttpUrl {
    final URI uri;
    public final List<String> pathSegments;

    HttpUrl(URI uri) { this.uri = uri; pathSegments = List.of(uri.getPath().replaceFirst("^/", "").split("/", -1)); }

    /** The URL, or null unless it is an absolute http or https URL with a host. */
    public static HttpUrl parse(String url) {
        try {
            URI uri = new URI(url);
            boolean http = "http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme());
            return http && uri.getHost() != null ? new HttpUrl(uri) : null;
        } catch (URISyntaxException e) {
            return null;
        }
    }

    /**
     * A link that java.net.URI cannot parse throws IllegalArgumentException here, where OkHttp's
     * resolve returns null.
     */
    public HttpUrl resolve(String link) { return parse(uri.resolve(link).toString()); }

    @Override public String toString() { return uri.toString(); }
}
