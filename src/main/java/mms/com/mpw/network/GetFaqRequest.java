/*
 * Immutable locale-and-version pair for a FAQ request, plus named result codes, two of which (0
 * and 1) carry success names.
 */
package mms.com.mpw.network;

public class GetFaqRequest {

    public static final int OPERATION_SUCCESS = 0;
    public static final int OPERATION_SUCCESS_NO_LOCALE = 1;
    public static final int INTERNAL_ERROR = 200;
    public static final int INVALID_VERSION_NUMBER = 100;
    private String Locale;
    private int Version;

    public GetFaqRequest(String locale, int version) {
        Locale = locale;
        Version = version;
    }

    public String getLocale() {
        return Locale;
    }

    public int getVersion() {
        return Version;
    }
}
