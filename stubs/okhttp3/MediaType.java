// Stand-in for OkHttp's MediaType: a Content-Type value; charset is its charset parameter, or null.
package okhttp3;

public final class MediaType {
    private final String mediaType;
    public final String charset;

    private MediaType(String mediaType, String charset) { this.mediaType = mediaType; this.charset = charset; }

    /** The media type, or null unless the text starts with type/subtype. */
    public static MediaType parse(String string) {
        String[] parts = string.split(";");
        if (!parts[0].trim().matches("[^/\\s]+/[^/\\s]+")) return null;
        String charset = null;
        for (int i = 1; i < parts.length; i++) {
            String[] parameter = parts[i].split("=", 2);
            if (parameter.length == 2 && "charset".equalsIgnoreCase(parameter[0].trim())) {
                charset = parameter[1].trim().replaceAll("^[\"']|[\"']$", "");
            }
        }
        return new MediaType(string, charset);
    }

    @Override public String toString() { return mediaType; }
}
